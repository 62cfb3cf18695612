/*
 * Drives Confirmpwd's on-screen keypad, started with "123" as the PIN typed at login, and checks
 * both outcomes of confirming it.
 */
package com.bridania.video_locker_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfirmpwdTest {

	/**
	 * Starts Confirmpwd with "pass" set to "123" as MainActivity would, then clicks each view id
	 * in turn, simulating key presses.
	 */
	private Confirmpwd type(int... keys) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Confirmpwd.class)
				.putExtra("pass", "123");
		Confirmpwd activity = Robolectric.buildActivity(Confirmpwd.class, intent).setup().get();
		for (int key : keys) {
			activity.findViewById(key).performClick();
		}
		return activity;
	}

	@Test
	public void matchStoresCredentialsAndOpensDeshboard() {
		// Typing 1, 2, 4, backspace, 3 leaves "123", so the match passes only if backspace removes
		// the last digit.
		Confirmpwd activity = type(R.id.one, R.id.two, R.id.four, R.id.btnbackspace, R.id.three, R.id.ok);
		SharedPreferences prefs = activity.getSharedPreferences("Login Credentials", Context.MODE_PRIVATE);
		assertEquals("123", prefs.getString("Password", null));
		// Counter 2 is the value MainActivity reads as a stored PIN, which ties the two screens
		// together.
		assertEquals(2, prefs.getInt("Counter", 0));
		assertEquals(Deshboard.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mismatchClearsTheFieldAndBackReturnsToMainActivity() {
		Confirmpwd activity = type(R.id.one, R.id.two, R.id.ok);
		assertEquals("", ((EditText) activity.findViewById(R.id.edtpwd)).getText().toString());
		// A mismatch empties the field and starts nothing; only the back button then leaves, to
		// MainActivity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.back).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
