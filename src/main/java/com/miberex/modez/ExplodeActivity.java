/*
 * Collects an explosion radius and x, y, z coordinates, typed in or prefilled from the launching
 * URI's query. On confirmation it appends an explode call to the static ModTypeActivity.pranks
 * buffer. All four boxes must be non-empty; otherwise the layout shakes and a toast asks for
 * input. After writing, it finishes, first starting ModTypeActivity when the values came from a
 * URI. This screen has no onNewIntent override.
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

public class ExplodeActivity extends Activity {
	
	String radius, x, y, z;
	/**
	 * Set once every query value has been copied into its box; it decides whether ModTypeActivity
	 * is started on confirm.
	 */
	Boolean intent_used = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explode);
        
        final EditText explode_radius_box = (EditText) findViewById(R.id.explode_radius_box);
        final EditText explode_x_box = (EditText) findViewById(R.id.explode_x_box);
        final EditText explode_y_box = (EditText) findViewById(R.id.explode_y_box);
        final EditText explode_z_box = (EditText) findViewById(R.id.explode_z_box);
        
        Intent intent = getIntent();
		String url = intent.getDataString();
		if (url != "" && url != null) {
			try {
				// Each parameter is read and placed immediately. If an exception occurs partway,
				// the boxes filled so far keep their values while intent_used stays false.
				String scheme_radius = intent.getData().getQueryParameter("radius");
				explode_radius_box.setText(scheme_radius);
				
				String scheme_x = intent.getData().getQueryParameter("x");
				explode_x_box.setText(scheme_x);
				String scheme_y = intent.getData().getQueryParameter("y");
				explode_y_box.setText(scheme_y);
				String scheme_z = intent.getData().getQueryParameter("z");
				explode_z_box.setText(scheme_z);
				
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
				
				radius = explode_radius_box.getText().toString();
				x = explode_x_box.getText().toString();
				y = explode_y_box.getText().toString();
				z = explode_z_box.getText().toString();
		        
		        if (radius != null && !radius.isEmpty() && x != null
		        		&& !x.isEmpty() && y != null && !y.isEmpty() && z != null && !z.isEmpty()) {
		        	
		        	Toast.makeText(getApplicationContext(), "Explosion set", Toast.LENGTH_SHORT).show();
		        	
		        	// Coordinates come first and the radius last. For example, x 10, y 64, z -5
		        	// and radius 4 append explode(10, 64, -5, 4); with no newline after it.
		        	ModTypeActivity.pranks = ModTypeActivity.pranks + "explode(" + x + ", " + y + ", " + z + ", " + radius + ");";
		        	
		        	if (intent_used) {
			        	Intent goToModz = new Intent(ExplodeActivity.this, ModTypeActivity.class);
						startActivity(goToModz);
		        	}
					
					finish();
		        } else {
		        	YoYo.with(Techniques.Shake).playOn(findViewById(R.id.explode_ll));
		        	Toast.makeText(getApplicationContext(), "Please fill all fields...", Toast.LENGTH_SHORT).show();
		        }
			}
		});
    }
    
}
