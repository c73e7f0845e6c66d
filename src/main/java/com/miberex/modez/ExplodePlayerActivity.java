/*
 * Takes a single explosion radius, typed in or prefilled from the launching URI's query. On
 * confirmation it appends an explode call centred on the player's current position to
 * ModTypeActivity.pranks. It also raises ModTypeActivity.explodePlayer_used. After that it
 * finishes, starting ModTypeActivity first when opened from a URI.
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

public class ExplodePlayerActivity extends Activity {
	
	String radius;
	/**
	 * Set only after the radius from the URI has been placed in the box.
	 */
	Boolean intent_used = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explode_player);
        
        final EditText explode_radius_box = (EditText) findViewById(R.id.explode_player_radius_box);
        
        Intent intent = getIntent();
		String url = intent.getDataString();
		if (url != "" && url != null) {
			try {
				String scheme_radius = intent.getData().getQueryParameter("radius");
				explode_radius_box.setText(scheme_radius);
				
		        intent_used = true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Error: " + e,
						Toast.LENGTH_SHORT).show();
			}
		}
		
		Button done_custom_item = (Button) findViewById(R.id.done_custom_item);
		done_custom_item.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				
				// Only the radius is user-supplied; the position is resolved by the getPlayer
				// calls inside the script.
				radius = explode_radius_box.getText().toString();
		        
		        if (radius != null && !radius.isEmpty()) {
		        	
		        	Toast.makeText(getApplicationContext(), "Explosion set", Toast.LENGTH_SHORT).show();
		        	
		        	// For example, radius 3 appends explode(getPlayerX(), getPlayerY(),
		        	// getPlayerZ(), 3); without a trailing newline.
		        	ModTypeActivity.pranks = ModTypeActivity.pranks + "explode(getPlayerX(), getPlayerY(), getPlayerZ(), " + radius + ");";
		        	// Records in ModTypeActivity that this prank has been added.
		        	ModTypeActivity.explodePlayer_used = true;
		        	
		        	if (intent_used) {
			        	Intent goToModz = new Intent(ExplodePlayerActivity.this, ModTypeActivity.class);
						startActivity(goToModz);
		        	}
					
					finish();
		        } else {
		        	YoYo.with(Techniques.Shake).playOn(findViewById(R.id.explode_player_ll));
		        	Toast.makeText(getApplicationContext(), "Please fill all fields...", Toast.LENGTH_SHORT).show();
		        }
			}
		});
    }
    
}
