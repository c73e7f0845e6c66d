/*
 * Collects a custom tool's ID, texture, name and damage, typed in or prefilled from the launching
 * URI's query. Confirming writes to two static buffers in ModTypeActivity. A ModPE.setItem line
 * goes into customItems, while the durability and tool-category calls go into extraOptions. All
 * four boxes must be non-empty before anything is written. Afterwards the activity finishes,
 * starting ModTypeActivity first when opened from a URI.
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

public class CustomToolActivity extends Activity {
	
	String id, name, texture, damage;
	/**
	 * True only after every query value has been placed in its box; it controls the hand-off to
	 * ModTypeActivity on confirm.
	 */
	Boolean intent_used = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_tool);
        
        final EditText tool_id_box = (EditText) findViewById(R.id.tool_id_box);
        final EditText tool_texture_box = (EditText) findViewById(R.id.tool_texture_box);
        final EditText tool_name_box = (EditText) findViewById(R.id.tool_name_box);
        final EditText tool_damage_box = (EditText) findViewById(R.id.tool_damage_box);
        
        Intent intent = getIntent();
		String url = intent.getDataString();
		if (url != "" && url != null) {
			try {
				// Missing parameters are null. Any exception skips intent_used and shows a toast
				// with the error.
				String scheme_id = intent.getData().getQueryParameter("id");
				String scheme_texture = intent.getData()
						.getQueryParameter("texture");
				String scheme_name = intent.getData().getQueryParameter("name");
				String scheme_damage = intent.getData().getQueryParameter("damage");
				
				tool_id_box.setText(scheme_id);
				tool_texture_box.setText(scheme_texture);
				tool_name_box.setText(scheme_name);
				tool_damage_box.setText(scheme_damage);
				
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
				
				id = tool_id_box.getText().toString();
				texture = tool_texture_box.getText().toString();
				name = tool_name_box.getText().toString();
				damage = tool_damage_box.getText().toString();
		        
		        if (id != null && texture != null && name != null && damage != null
		        		&& !id.isEmpty() && !texture.isEmpty() && !name.isEmpty() && !damage.isEmpty()) {
		        	
		        	Toast.makeText(getApplicationContext(), "Custom Item Added", Toast.LENGTH_SHORT).show();
		        	
		        	// Same item line as a plain custom item: third argument 0, texture and name
		        	// quoted.
		        	ModTypeActivity.customItems = ModTypeActivity.customItems + "ModPE.setItem(" + id + ", " + "\"" + texture + "\"" + ", 0, " + "\"" + name + "\"" + ");\n";
		        	// For example, ID 300 and damage 250 append Item.setMaxDamage(300, 250); then
		        	// a newline and Item.setCategory(300, ItemCategory.TOOL); with no newline
		        	// after it. The damage value is inserted exactly as typed.
		        	ModTypeActivity.extraOptions = ModTypeActivity.extraOptions + "Item.setMaxDamage(" + id + ", " + damage + ");" + "\n"
							+ "Item.setCategory(" + id + ", ItemCategory.TOOL);";
		        	
		        	if (intent_used) {
			        	Intent goToModz = new Intent(CustomToolActivity.this, ModTypeActivity.class);
						startActivity(goToModz);
		        	}
					
					finish();
		        } else {
		        	YoYo.with(Techniques.Shake).playOn(findViewById(R.id.custom_tool_ll));
		        	Toast.makeText(getApplicationContext(), "Please fill all fields...", Toast.LENGTH_SHORT).show();
		        }
			}
		});
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current; it does not refill the boxes.
        setIntent(intent);
    }
    
}
