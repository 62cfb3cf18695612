/*
 * Runs a second PIN-entry screen with an on-screen keypad. The digit buttons append to the text
 * field, and OK compares the typed string with the expected password from the launching intent's
 * "pass" extra. On a match it saves both strings and a counter of 2 to the private "Login
 * Credentials" preferences, then opens the dashboard and finishes. On a mismatch it clears the
 * field. onCreate must run before any click, because it binds every view, the shared fade
 * animation and the expected password.
 */
package com.bridania.video_locker_app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Confirmpwd extends Activity implements View.OnClickListener {
	Button digit0Button, digit1Button, digit2Button, digit3Button,
			digit4Button, digit5Button, digit6Button, digit7Button,
			digit8Button, digit9Button,bok,back,bdel;
	TextView txt;

	private Animation animFadeIn;
	String fontPath,confirmpwd, password;
	Typeface fontTypeface;
	SharedPreferences sh_Pref;
	/**
	 * Stays 0 until a successful OK press sets it to 2, which is the value sharedPreferences()
	 * saves under "Counter".
	 */
	int count = 0;
	SharedPreferences.Editor toEdit;
	private EditText pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginsecond);
		 // Without FLAG_NOT_FOCUSABLE, this flag makes the window act as if it needs no input
		 // method, so the soft keyboard stays hidden and digits arrive only through the on-screen
		 // keypad.
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				 WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		digit1Button = (Button) findViewById(R.id.one);
		digit2Button = (Button) findViewById(R.id.two);
		digit3Button = (Button) findViewById(R.id.three);
		digit4Button = (Button) findViewById(R.id.four);
		digit5Button = (Button) findViewById(R.id.five);
		digit6Button = (Button) findViewById(R.id.six);
		digit7Button = (Button) findViewById(R.id.seven);
		digit8Button = (Button) findViewById(R.id.eight);
		digit9Button = (Button) findViewById(R.id.nine);
		digit0Button = (Button) findViewById(R.id.zero);
		bdel=(Button) findViewById(R.id.btnbackspace);
		bok=(Button) findViewById(R.id.ok);
		back=(Button) findViewById(R.id.back);
		txt =(TextView) findViewById(R.id.vtxt);
		fontPath="fonts/planetbe.ttf";
		fontTypeface = Typeface.createFromAsset(getAssets(), fontPath);
		txt.setTypeface(fontTypeface);

		digit0Button.setOnClickListener(this);
		digit1Button.setOnClickListener(this);
		digit2Button.setOnClickListener(this);
		digit3Button.setOnClickListener(this);
		digit4Button.setOnClickListener(this);
		digit5Button.setOnClickListener(this);
		digit6Button.setOnClickListener(this);
		digit7Button.setOnClickListener(this);
		digit8Button.setOnClickListener(this);
		digit9Button.setOnClickListener(this);
		bdel.setOnClickListener(this);
		bok.setOnClickListener(this);
		back.setOnClickListener(this);
	
		pwd = (EditText) findViewById(R.id.edtpwd);

		// One Animation instance is shared by all ten digit buttons.
		animFadeIn = AnimationUtils.loadAnimation(this, R.drawable.buttonanim);

		// getExtras() is null when the launching intent carries no extras; the swallowed exception
		// then leaves password null, and since String.equals(null) is false, no entry can pass the
		// OK check.
		try {
			password = getIntent().getExtras().getString("pass");
		} catch (Exception e) {

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.one:
			// Each digit case replaces the text with the digit appended, then moves the cursor to
			// the end so it sits after the new digit.
			pwd.setText(pwd.getText() + "1");
			pwd.setSelection(pwd.getText().length());
			digit1Button.startAnimation(animFadeIn);
			break;
		case R.id.two:
			pwd.setText(pwd.getText() + "2");
			digit2Button.startAnimation(animFadeIn);
			pwd.setSelection(pwd.getText().length());
			break;
		case R.id.three:
			pwd.setText(pwd.getText() + "3");
			digit3Button.startAnimation(animFadeIn);
			pwd.setSelection(pwd.getText().length());
			break;
		case R.id.four:
			pwd.setText(pwd.getText() + "4");
			digit4Button.startAnimation(animFadeIn);
			pwd.setSelection(pwd.getText().length());
			break;
		case R.id.five:
			pwd.setText(pwd.getText() + "5");
			digit5Button.startAnimation(animFadeIn);
			pwd.setSelection(pwd.getText().length());
			break;
		case R.id.six:
			pwd.setText(pwd.getText() + "6");
			digit6Button.startAnimation(animFadeIn);
			pwd.setSelection(pwd.getText().length());
			break;
		case R.id.seven:
			pwd.setText(pwd.getText() + "7");
			digit7Button.startAnimation(animFadeIn);
			pwd.setSelection(pwd.getText().length());
			break;
		case R.id.eight:
			pwd.setText(pwd.getText() + "8");
			digit8Button.startAnimation(animFadeIn);
			pwd.setSelection(pwd.getText().length());
			break;
		case R.id.nine:
			pwd.setText(pwd.getText() + "9");
			digit9Button.startAnimation(animFadeIn);
			pwd.setSelection(pwd.getText().length());
			break;
		// Starts MainActivity and finishes this screen, so it does not stay on the back stack.
		case R.id.back:
			Intent in2=new Intent(getApplicationContext(),MainActivity.class);
			startActivity(in2);
			finish();
			
			break;
		case R.id.zero:
			pwd.setText(pwd.getText() + "0");
			digit0Button.startAnimation(animFadeIn);
			pwd.setSelection(pwd.getText().length());
			break;
		case R.id.btnbackspace:
			String stringText = pwd.getText().toString();
			// Drops only the last character, for example "4821" becomes "482"; an empty field is
			// left as is.
			if (stringText.length() > 0) {
				stringText = stringText.substring(0, stringText.length() - 1);
				pwd.setText(stringText);
				pwd.setSelection(pwd.getText().length());
			}
			break;
		case R.id.ok:

			confirmpwd = pwd.getText().toString();
			// Compares the whole typed string with the expected password, so "123" never matches
			// "1234".
			if (confirmpwd.equals(password)) {
				count = 2;
				// Preferences are written before leaving because sharedPreferences() reads
				// confirmpwd and count, both set just above.
				sharedPreferences();
				Intent in = new Intent(getApplicationContext(), Deshboard.class);
				startActivity(in);
				finish();
				Toast.makeText(getApplicationContext(),
						"Password Match sucessfully ", Toast.LENGTH_LONG)
						.show();

			} else {
				// A mismatch clears the field so the whole code must be entered again; nothing is
				// saved.
				pwd.setText("");
				Toast.makeText(getApplicationContext(),
						" Password Not Match sucessfully", Toast.LENGTH_LONG)
						.show();
				
			}

			break;

		}

	}

	/**
	 * Stores the typed confirmation, the expected password and count in the private "Login
	 * Credentials" preferences; commit() writes synchronously on the calling thread, here the UI
	 * thread.
	 */
	public void sharedPreferences() {
		sh_Pref = getSharedPreferences("Login Credentials", MODE_PRIVATE);
		toEdit = sh_Pref.edit();
		toEdit.putString("Confirmpwd", confirmpwd);
		toEdit.putString("Password", password); // Storing password
		toEdit.putInt("Counter", count);
		toEdit.commit(); // commit changes

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() finishes this activity by default; MainActivity is then started
		// explicitly so the user lands there.
		super.onBackPressed();
		Intent in2=new Intent(getApplicationContext(),MainActivity.class);
		startActivity(in2);
		finish();
	}
	

	 
	
}
