/*
 * Collects a health value and appends a Player.setHealth call to ModTypeActivity's shared player
 * fragment. The value can be typed in or prefilled from a "hearts" query parameter on the
 * launching URI. When the screen was opened that way, finishing also starts ModTypeActivity
 * instead of only returning to the previous screen.
 */
package com.miberex.modez;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class PlayerHealthActivity extends Activity {
	
	String hearts;
	/**
	 * Set to true only when the launching URI was parsed without an exception.
	 */
	Boolean intent_used = false;

	@Override
	public void onCreate (Bundle savedInstanceState) {
		
		super.onCreate (savedInstanceState);
		setContentView (R.layout.activity_player_health);
		
		final EditText hearts_hearts_box = (EditText) findViewById (R.id.hearts_hearts_box);
		
		Intent intent = getIntent ();
		String url = intent.getDataString ();
		
		// Prefill the hearts value when opened through a link carrying a "hearts" parameter
		if (url != "" && url != null) {
			
			try {
				String scheme_hearts = intent.getData().getQueryParameter ("hearts");
				if (scheme_hearts != null) {
					// Round-tripping through an int trims and normalises the value, so " 08 "
					// becomes "8". Non-numeric text throws, which is caught below, so nothing is
					// prefilled and intent_used stays false.
					scheme_hearts = String.valueOf (Integer.parseInt (scheme_hearts.trim ()));
				}
		    	
		    	hearts_hearts_box.setText (scheme_hearts);
		    	
		    	intent_used = true;
		    	
			} catch (Exception e) {
				Toast.makeText (getApplicationContext(), "Error: "+ e, Toast.LENGTH_SHORT).show();
			}
		}
		
		Button done_custom_item = (Button) findViewById (R.id.done_custom_item);
		
		done_custom_item.setOnClickListener(new View.OnClickListener() {
			@SuppressLint ("NewApi")
			@Override
			public void onClick(View v) {
				hearts = hearts_hearts_box.getText().toString();
				// Typed text is not checked as a number; it is placed verbatim, so "20" becomes
				// "Player.setHealth(20);".
				if (hearts != null && !hearts.isEmpty()) {
					Toast.makeText(getApplicationContext(), "Player Health Set", Toast.LENGTH_SHORT).show();
					// Appended with no separator; ModTypeActivity reads the flag on the next line
					// to stop this screen from being opened again.
					ModTypeActivity.player += "Player.setHealth("+ hearts +");";
					ModTypeActivity.setPlayerHealth_used = true;
					
					if (intent_used) {
						startActivity(new Intent(PlayerHealthActivity.this, ModTypeActivity.class));
					}
					finish();
				} else {
					YoYo.with (Techniques.Shake).playOn(findViewById (R.id.player_health_ll));
					Toast.makeText(getApplicationContext(), "Please fill all fields...", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
  	
  	@Override
    protected void onNewIntent (Intent intent) {
      	super.onNewIntent (intent);
      	// Stores the new intent so later getIntent() calls return it; onCreate does not run again,
      	// so the field is not prefilled a second time.
      	setIntent (intent);
    }
}
