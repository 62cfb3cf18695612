/*
 * Checks MainActivity's two login branches: with no stored credentials the typed PIN goes to
 * Confirmpwd, and once a PIN and Counter 2 are stored, only the matching PIN opens Deshboard.
 */
package com.bridania.video_locker_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Builds a fresh MainActivity, types the PIN and presses OK, returning the activity so the
	 * intent it started can be read.
	 */
	private MainActivity login(String pin) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edtpwd)).setText(pin);
		activity.findViewById(R.id.ok).performClick();
		return activity;
	}

	@Test
	public void firstStartHandsThePinToConfirmpwd() {
		Intent next = shadowOf(login("4321")).getNextStartedActivity();
		assertEquals(Confirmpwd.class.getName(), next.getComponent().getClassName());
		assertEquals("4321", next.getStringExtra("pass"));
	}

	@Test
	public void storedPasswordOpensDeshboardAndAWrongOneNothing() {
		// commit() writes synchronously, so the logins below already see these values; Counter 2
		// selects the compare branch.
		RuntimeEnvironment.getApplication().getSharedPreferences("Login Credentials", Context.MODE_PRIVATE)
				.edit().putString("Password", "4321").putInt("Counter", 2).commit();
		assertEquals(Deshboard.class.getName(),
				shadowOf(login("4321")).getNextStartedActivity().getComponent().getClassName());
		MainActivity wrong = login("1111");
		assertNull(shadowOf(wrong).getNextStartedActivity());
		assertEquals("", ((EditText) wrong.findViewById(R.id.edtpwd)).getText().toString());
	}
}
