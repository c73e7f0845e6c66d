/*
 * Collects a custom food's ID, texture, name and hearts, either typed in or prefilled from the
 * query of the URI that launched the activity. On confirmation it appends a ModPE.setFoodItem
 * script line to the static buffer ModTypeActivity.customItems. Prefilling happens once, in
 * onCreate. The done button's listener checks that all four boxes are filled, writes the line and
 * then finishes, first starting ModTypeActivity if the screen was opened from a URI.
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

public class CustomFoodActivity extends Activity {
	
	String id, name, texture, hearts;
	/**
	 * Set only after the URI's query has been copied into the boxes; it decides whether confirming
	 * opens ModTypeActivity before this screen closes.
	 */
	Boolean intent_used = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_food);
        
        final EditText food_id_box = (EditText) findViewById(R.id.food_id_box);
        final EditText food_texture_box = (EditText) findViewById(R.id.food_texture_box);
        final EditText food_name_box = (EditText) findViewById(R.id.food_name_box);
        final EditText food_hearts_box = (EditText) findViewById(R.id.food_hearts_box);
        
        Intent intent = getIntent();
		String url = intent.getDataString();
		if (url != "" && url != null) {
			try {
				// A parameter missing from the query gives null. Any exception in this block, such
				// as a non-hierarchical URI, leaves intent_used false and shows the error in a
				// toast.
				String scheme_id = intent.getData().getQueryParameter("id");
				String scheme_texture = intent.getData()
						.getQueryParameter("texture");
				String scheme_name = intent.getData().getQueryParameter("name");
				String scheme_hearts = intent.getData().getQueryParameter("hearts");
				
				food_id_box.setText(scheme_id);
				food_texture_box.setText(scheme_texture);
				food_name_box.setText(scheme_name);
				food_hearts_box.setText(scheme_hearts);
				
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
				
				id = food_id_box.getText().toString();
				texture = food_texture_box.getText().toString();
				name = food_name_box.getText().toString();
				hearts = food_hearts_box.getText().toString();
		        
		        if (id != null && texture != null && name != null && hearts != null
		        		&& !id.isEmpty() && !texture.isEmpty() && !name.isEmpty() && !hearts.isEmpty()) {
		        	
		        	Toast.makeText(getApplicationContext(), "Custom Item Added", Toast.LENGTH_SHORT).show();
		        	
		        	// ID and hearts go in unquoted, texture and name in quotes, and the third
		        	// argument is always 0. For example, ID 500, texture apple, hearts 4 and name
		        	// Pie append ModPE.setFoodItem(500, "apple", 0, 4, "Pie"); plus a newline.
		        	ModTypeActivity.customItems = ModTypeActivity.customItems + "ModPE.setFoodItem(" + id + ", " + "\"" + texture + "\"" + ", 0, " + hearts + ", " + "\"" + name + "\"" + ");\n";
		        	
		        	if (intent_used) {
			        	Intent goToModz = new Intent(CustomFoodActivity.this, ModTypeActivity.class);
						startActivity(goToModz);
		        	}
					
					finish();
		        } else {
		        	YoYo.with(Techniques.Shake).playOn(findViewById(R.id.custom_food_ll));
		        	Toast.makeText(getApplicationContext(), "Please fill all fields...", Toast.LENGTH_SHORT).show();
		        }
			}
		});
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newer intent; the boxes were filled in onCreate and are not
        // refilled here.
        setIntent(intent);
    }
    
}
