/*
 * Login screen: on OK it either checks the typed PIN against the one kept in the "Login
 * Credentials" preferences or, before any PIN is stored, hands the typed text to Confirmpwd to be
 * confirmed.
 */
package com.bridania.video_locker_app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends Activity implements View.OnClickListener {
	Button bok;
	SharedPreferences sh_Pref;
	private EditText pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		pwd = (EditText) findViewById(R.id.edtpwd);
		bok = (Button) findViewById(R.id.ok);
		bok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String password = pwd.getText().toString();
		sh_Pref = getSharedPreferences("Login Credentials", MODE_PRIVATE);
		// A Counter of 2 is what Confirmpwd writes along with the password; any other value,
		// including the default 0 when the key is absent, takes the first-start branch.
		if (sh_Pref.getInt("Counter", 0) != 2) {
			// first start: the PIN is confirmed on Confirmpwd
			Intent in = new Intent(getApplicationContext(), Confirmpwd.class);
			in.putExtra("pass", password);
			startActivity(in);
			finish();
		} else if (password.equals(sh_Pref.getString("Password", null))) {
			Intent in = new Intent(getApplicationContext(), Deshboard.class);
			startActivity(in);
			finish();
		} else {
			pwd.setText("");
			Toast.makeText(getApplicationContext(),
					"Password does not match", Toast.LENGTH_LONG).show();
		}
	}
}
