/*
 * Asks for a developer name, saves it to the app's private preferences and then opens
 * MainActivity. An empty entry shakes the text box and shows a toast instead of saving.
 */
package com.miberex.modez;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class InputNameActivity extends Activity {
	
	String dev_name = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dev_name);
		
		final EditText edit_name = (EditText)findViewById(R.id.edit_name); 
		Button in_save_button = (Button)findViewById(R.id.in_save_button);
		
		in_save_button.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				
				dev_name = edit_name.getText().toString();
				if (dev_name != null && !dev_name.isEmpty()) {
					// Stored under DEV_NAME in the private preferences file
					// com.miberex.modez.PREFS. commit writes synchronously, and its success result
					// is not checked.
					SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("com.miberex.modez.PREFS", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putString("DEV_NAME", dev_name);
					editor.commit();
				
					// MainActivity is started before this screen finishes, so the name is already
					// saved when it opens.
					Intent goToMain = new Intent(InputNameActivity.this, MainActivity.class);
					startActivity(goToMain);
						
					finish();
				} else {
					YoYo.with(Techniques.Shake).playOn(findViewById(R.id.edit_name));
					Toast.makeText(getApplicationContext(), "Please input a name...", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
}
