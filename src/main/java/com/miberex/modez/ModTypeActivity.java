/*
 * Builds a script mod out of text fragments gathered on several screens and writes it to a .js
 * file in external storage. The fragments are static strings (customItems, extraOptions, player,
 * pranks) with static flags, so other activities can append to them directly, as
 * PlayerHealthActivity does with player. Saving joins a header, the item and option fragments, and
 * then a newLevel() function made from player, the optional init message and pranks. After a
 * successful write, the fragments and flags are reset, an interstitial is shown if one has loaded,
 * and control moves to MainActivity.
 */
package com.miberex.modez;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

public class ModTypeActivity extends Activity {
	
	/**
	 * Static, so these outlive any one instance of this screen and collect whatever the child
	 * screens add until a save resets them.
	 */
	static String customItems = "";
	static String extraOptions = "";
	static String player = "";
	/**
	 * Set to true by PlayerHealthActivity once a health call is appended; the health button checks
	 * it so only one setHealth call is added.
	 */
	static Boolean setPlayerHealth_used = false;
	static String pranks = "";
	static Boolean explodePlayer_used = false;
	
	/**
	 * These are instance fields, unlike the static ones, so they begin false again whenever the
	 * activity is recreated.
	 */
	Boolean serverJoined_used = false;
	Boolean setTime_used = false;
	Boolean leaveGame_used = false;
	
	String game;
	String blocks;
	String customCrafting;
	
	String mod_name;
	
	/**
	 * When true, a clientMessage naming the mod is placed inside newLevel() between the player and
	 * prank lines.
	 */
	Boolean add_init = false;
	
	String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modtype);
		
		final EditText mod_name_field = (EditText) findViewById (R.id.mod_name_field);
		
		Button setItem_button = (Button) findViewById (R.id.setItem_button);
		
		setItem_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ModTypeActivity.this, CustomItemActivity.class));
			}
		});
		
		Button setFoodItem_button = (Button) findViewById (R.id.setFoodItem_button);
		
		setFoodItem_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ModTypeActivity.this, CustomFoodActivity.class));
			}
		});
		
		Button setItemTool_button = (Button) findViewById (R.id.setItemTool_button);
		
		setItemTool_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ModTypeActivity.this, CustomToolActivity.class));
			}
		});
		
		Button setHealth_button = (Button) findViewById (R.id.setHealth_button);
		
		setHealth_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is set by the child screen, so it only blocks the button after a value
				// has actually been entered there.
				if (!setPlayerHealth_used) {
					startActivity(new Intent(ModTypeActivity.this, PlayerHealthActivity.class));
				} else {
					Toast.makeText(getApplicationContext(), "You have already set the player health", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		Button leaveGame_button = (Button) findViewById (R.id.leaveGame_button);
		
		leaveGame_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first click appends the prank and sets the flag; later clicks do nothing and
				// show no message.
				if (!leaveGame_used) {
					pranks += "ModPE.leaveGame();";
					Toast.makeText(getApplicationContext(), "Nice one! That will annoy people.", Toast.LENGTH_LONG).show();
					leaveGame_used = true;
				}
			}
		});
		
		Button explode_button = (Button) findViewById (R.id.explode_button);
		
		explode_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ModTypeActivity.this, ExplodeActivity.class));
			}
		});
		
		Button explodePlayer_button = (Button) findViewById (R.id.explode_player_button);
		
		explodePlayer_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!explodePlayer_used) {
					startActivity(new Intent(ModTypeActivity.this, ExplodePlayerActivity.class));
				} else {
					Toast.makeText(getApplicationContext(), "The player is already being blown up...", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		final Button mod_init_button = (Button) findViewById (R.id.mod_init_button);
		
		mod_init_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button label always states the new value, so its text and add_init stay in
				// step.
				if (!add_init) {
					mod_init_button.setText("Add 'Mod Initialized' message upon mod start: Yes");
					add_init = true;
				} else if (add_init) {
					mod_init_button.setText("Add 'Mod Initialized' message upon mod start: No");
					add_init = false;
				}
			}
		});
		
		Button save_mod_button = (Button) findViewById (R.id.save_mod_button);
		
		save_mod_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mod_name = mod_name_field.getText().toString();
				String devs_name = "";
				String final_mod = "";
				
				// Returns null when no developer name has ever been stored; the null case then
				// takes the shorter header below.
				devs_name = getApplicationContext().getSharedPreferences("com.miberex.modez.PREFS", Context.MODE_PRIVATE).getString("DEV_NAME", null);
				
				if (devs_name != null && !devs_name.isEmpty()) {
					final_mod = "// --==MOD MADE USING MODEZ BY EXAMPLEDEV==-- \\\\\n"
						+ "//**DO NOT REDISTRIBUTE THIS MOD WITHOUT WRITTEN CONSENT FROM THE MAKER**\\\\\n"
						+ "//**THIS MOD WAS MADE BY "+ devs_name +"!**\\\\\n\n";
				} else {
					final_mod = "// --==MOD MADE USING MODEZ BY EXAMPLEDEV==-- \\\\\n"
						+ "//**DO NOT REDISTRIBUTE THIS MOD WITHOUT WRITTEN CONSENT FROM THE MAKER**\\\\\n\n";
				}
				
				// Checks run in order: a name is required first, then at least one of the four
				// fragments must be non-empty.
				if (mod_name != null && !mod_name.isEmpty()) {
					if (customItems != null && !customItems.isEmpty() && customItems != "" || extraOptions != null && !extraOptions.isEmpty() && extraOptions != "" || player != null && !player.isEmpty() && player != "" || pranks != null && !pranks.isEmpty() && pranks != "") {
						
						// Body of the script's newLevel() hook
						String newLevel = "";
						
						if (customItems != null && !customItems.isEmpty() && customItems != "") {
							final_mod += customItems;
						}
						
						if (extraOptions != null && !extraOptions.isEmpty() && extraOptions != "") {
							final_mod += extraOptions;
						}
						
						// newLevel body order is player, then init message, then pranks. For
						// example, with player "Player.setHealth(10);", add_init on, name "Boom",
						// and no pranks, the body is "Player.setHealth(10);\nclientMessage(\"Mod
						// Initialized: Boom\");".
						if (player != null && !player.isEmpty() && player != "") {
							newLevel += player + "\n";
						}
						
						if (add_init) {
							newLevel += "clientMessage(\"Mod Initialized: " + mod_name + "\");";
						}
						
						if (pranks != null && !pranks.isEmpty() && pranks != "") {
							newLevel += pranks + "\n";
						}
						
						// The function is emitted only when it has a body, so a mod holding only
						// custom items gets no newLevel().
						if (newLevel != null && !newLevel.isEmpty() && newLevel != "") {
							final_mod += "\nfunction newLevel() {\n"+ newLevel +"\n}";
						}
						
						File sd = Environment.getExternalStorageDirectory();
						File mod;
						
						// For example, mod name "Boom" and developer name "dev" give "Boom_dev.js"
						// in the storage root, while no developer name gives "Boom.js".
						if (devs_name != null && !devs_name.isEmpty()) {
							mod = new File (sd, mod_name +"_"+ devs_name +".js");
						} else {
							mod = new File (sd, mod_name +".js");
						}
						
						try {
							
							// If the storage root does not exist, nothing is written and no
							// message is shown.
							if (sd.exists()) {
								
								// An existing file is never overwritten, and the collected
								// fragments are kept so the user can rename and try again.
								if (mod.exists()) {
									
									Toast.makeText(getApplicationContext(), "Mod already exists!", Toast.LENGTH_SHORT).show();
									
								} else {
									
									mod.createNewFile();
									FileOutputStream fos = new FileOutputStream (mod);
									
									try {
										// getBytes() encodes using the platform default charset.
										fos.write (final_mod.getBytes ());
										fos.flush ();
									} finally {
										fos.close ();
									}
									
									// The reset runs only after a complete write, so a failed
									// write keeps everything for a retry, and the next mod starts
									// empty.
									mod_name = null;
					            	customItems = "";
					            	extraOptions = "";
					            	player = "";
					            	setPlayerHealth_used = false;
					            	pranks = "";
					            	leaveGame_used = false;
					            	explodePlayer_used = false;
					            	
					            	add_init = false;
					            	
					            	Toast.makeText(getApplicationContext(), "Mod created! Mod is located on the SDCard.", Toast.LENGTH_LONG).show();
					            				
					            	// The ad is shown before MainActivity starts, and only if
					            	// loading has already finished.
					            	displayInterstitial();
					            	
					            	startActivity(new Intent(ModTypeActivity.this, MainActivity.class));
					            	
					            	finish();
					            	
								}
							}
							
						} catch (Exception e) {
							// Any failure, such as a denied or failed file write, is reported
							// here, and the collected state is left unchanged.
							Toast.makeText(getApplicationContext(), "Error: "+ e, Toast.LENGTH_SHORT).show();
						}
						
					} else {
						YoYo.with(Techniques.Shake).playOn(findViewById(R.id.save_mod_button));
						Toast.makeText(getApplicationContext(), "You have to add SOMETHING to the mod...", Toast.LENGTH_SHORT).show();
					}
				} else {
					YoYo.with(Techniques.Shake).playOn(findViewById(R.id.save_mod_button));
					Toast.makeText(getApplicationContext(), "Please give your mod a name...", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Loading starts when the screen opens, so the ad has time to arrive before the user
		// saves.
		interstitial = new InterstitialAd (this);
		interstitial.setAdUnitId (AD_UNIT_ID);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd (adRequest);
		
	}
	
	/**
	 * Does nothing if the ad has not finished loading.
	 */
	public void displayInterstitial () {
		if (interstitial.isLoaded ()) {
			interstitial.show();
		}
	}
	
}
