/*
 * Collects a custom item's ID, texture and name, typed in or prefilled from the launching URI's
 * query. On confirmation it appends a ModPE.setItem line to the static buffer
 * ModTypeActivity.customItems. The done button's listener requires all three boxes to be
 * non-empty, then writes the line and finishes. It starts ModTypeActivity first only when the
 * boxes were prefilled from a URI.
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

public class CustomItemActivity extends Activity {
	
	String id, name, texture;
	/**
	 * Becomes true only once all three query values have been copied into the boxes.
	 */
	Boolean intent_used = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_item);
        
        final EditText item_id_box = (EditText) findViewById(R.id.item_id_box);
        final EditText item_texture_box = (EditText) findViewById(R.id.item_texture_box);
        final EditText item_name_box = (EditText) findViewById(R.id.item_name_box);
        
        Intent intent = getIntent();
		String url = intent.getDataString();
		if (url != "" && url != null) {
			try {
				// Absent parameters come back as null. Any exception here skips setting
				// intent_used and is reported in a toast.
				String scheme_id = intent.getData().getQueryParameter("id");
				String scheme_texture = intent.getData()
						.getQueryParameter("texture");
				String scheme_name = intent.getData().getQueryParameter("name");
				
				item_id_box.setText(scheme_id);
				item_texture_box.setText(scheme_texture);
				item_name_box.setText(scheme_name);
				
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
				
				id = item_id_box.getText().toString();
				texture = item_texture_box.getText().toString();
				name = item_name_box.getText().toString();
		        
		        if (id != null && texture != null && name != null
		        		&& !id.isEmpty() && !texture.isEmpty() && !name.isEmpty()) {
		        	
		        	Toast.makeText(getApplicationContext(), "Custom Item Added", Toast.LENGTH_SHORT).show();
		        	
		        	// The third argument is fixed at 0 and only texture and name are quoted. For
		        	// example, ID 400, texture gem and name Ruby append ModPE.setItem(400, "gem",
		        	// 0, "Ruby"); and a newline.
		        	ModTypeActivity.customItems = ModTypeActivity.customItems + "ModPE.setItem(" + id + ", " + "\"" + texture + "\"" + ", 0, " + "\"" + name + "\"" + ");\n";
		        	
		        	if (intent_used) {
			        	Intent goToModz = new Intent(CustomItemActivity.this, ModTypeActivity.class);
						startActivity(goToModz);
		        	}
					
					finish();
		        } else {
		        	YoYo.with(Techniques.Shake).playOn(findViewById(R.id.custom_item_ll));
		        	Toast.makeText(getApplicationContext(), "Please fill all fields...", Toast.LENGTH_SHORT).show();
		        }
			}
		});
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only updates what getIntent returns; the query values are read in onCreate alone.
        setIntent(intent);
    }
    
}
