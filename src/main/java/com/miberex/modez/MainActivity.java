package com.miberex.modez;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The home screen: the way to the mod editor and to the developer-name screen, both of which
 * come back here when done.
 */
public class MainActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		Button create_mod_button = (Button) findViewById (R.id.create_mod_button);
		
		create_mod_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ModTypeActivity.class));
			}
		});
		
		Button dev_name_button = (Button) findViewById (R.id.dev_name_button);
		
		dev_name_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, InputNameActivity.class));
			}
		});
	}
	
}
