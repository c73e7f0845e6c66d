/*
 * Tests the mod editor's save: the script it writes to external storage under the mod's name, the
 * checks that can refuse a save, and the toggle and once-only buttons. The collected code lives in
 * ModTypeActivity's static fields, so it outlives a single editor and is cleared only by a save or
 * by Screens before each test.
 */
package com.miberex.modez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class ModTypeActivityTest extends Screens {

	/**
	 * The opening that every script saved here starts with, since no developer name has been
	 * stored in these tests.
	 */
	private static final String HEADER = "// --==MOD MADE USING MODEZ BY EXAMPLEDEV==-- \\\\\n"
			+ "//**DO NOT REDISTRIBUTE THIS MOD WITHOUT WRITTEN CONSENT FROM THE MAKER**\\\\\n\n";

	/**
	 * Each call starts a new editor instance; the collected code carries over to it because it is
	 * static.
	 */
	static Activity editor() throws Exception {
		return launch(new Intent(RuntimeEnvironment.getApplication(), ModTypeActivity.class));
	}

	private static String read(String name) throws Exception {
		return Files.readString(new File(Environment.getExternalStorageDirectory(), name).toPath());
	}

	@Test
	public void leaveGameIsAddedOncePerEditor() throws Exception {
		Activity editor = editor();
		click(editor, R.id.leaveGame_button);
		click(editor, R.id.leaveGame_button);
		assertEquals("ModPE.leaveGame();", ModTypeActivity.pranks);
		assertEquals("Nice one! That will annoy people.", toast());
		// A second click on the same editor adds nothing, but a new editor may add the line again,
		// with no separator between the copies.
		click(editor(), R.id.leaveGame_button);
		assertEquals("ModPE.leaveGame();ModPE.leaveGame();", ModTypeActivity.pranks);
	}

	@Test
	public void initMessageTogglesAndIsNoContentAlone() throws Exception {
		Activity editor = editor();
		type(editor, R.id.mod_name_field, "fly");
		click(editor, R.id.mod_init_button);
		click(editor, R.id.mod_init_button);
		// Two clicks bring the toggle back to No, so it starts at No; the third click leaves it at
		// Yes for the save.
		assertEquals("Add 'Mod Initialized' message upon mod start: No", text(editor, R.id.mod_init_button));
		click(editor, R.id.mod_init_button);
		assertEquals("Add 'Mod Initialized' message upon mod start: Yes", text(editor, R.id.mod_init_button));
		click(editor, R.id.save_mod_button);
		// The init message alone does not count as content.
		assertEquals("You have to add SOMETHING to the mod...", toast());

		submit(clickAndFollow(editor, R.id.setItem_button), "260", "apple", "Pie");
		click(editor, R.id.save_mod_button);
		assertEquals(HEADER + "ModPE.setItem(260, \"apple\", 0, \"Pie\");\n"
				+ "\nfunction newLevel() {\nclientMessage(\"Mod Initialized: fly\");\n}", read("fly.js"));
	}

	@Test
	public void saveWritesTheScriptInOrderClearsTheStateAndGoesHome() throws Exception {
		Activity editor = editor();
		submit(clickAndFollow(editor, R.id.explode_button), "4", "1", "2", "3");
		submit(clickAndFollow(editor, R.id.setHealth_button), "20");
		submit(clickAndFollow(editor, R.id.setItemTool_button), "270", "pick", "Pick", "100");
		submit(clickAndFollow(editor, R.id.setItem_button), "260", "apple", "Pie");
		click(editor, R.id.mod_init_button);
		type(editor, R.id.mod_name_field, "fly");
		click(editor, R.id.save_mod_button);

		// The order on disk is fixed, not the order of entry: items, then extra options, then a
		// newLevel function holding health, the init message and the pranks.
		assertEquals(HEADER
				+ "ModPE.setItem(270, \"pick\", 0, \"Pick\");\nModPE.setItem(260, \"apple\", 0, \"Pie\");\n"
				+ "Item.setMaxDamage(270, 100);\nItem.setCategory(270, ItemCategory.TOOL);"
				+ "\nfunction newLevel() {\nPlayer.setHealth(20);\n"
				+ "clientMessage(\"Mod Initialized: fly\");explode(1, 2, 3, 4);\n\n}", read("fly.js"));
		assertEquals("Mod created! Mod is located on the SDCard.", toast());
		assertFalse(ModTypeActivity.setPlayerHealth_used || ModTypeActivity.explodePlayer_used);
		// Save empties all four strings and both flags, then starts the home screen and finishes
		// the editor.
		assertEquals("", ModTypeActivity.customItems + ModTypeActivity.extraOptions + ModTypeActivity.player + ModTypeActivity.pranks);
		assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void saveRefusesNoNameNoContentAndAnExistingFile() throws Exception {
		Activity editor = editor();
		click(editor, R.id.save_mod_button);
		// The name is checked before the content.
		assertEquals("Please give your mod a name...", toast());
		type(editor, R.id.mod_name_field, "fly");
		click(editor, R.id.save_mod_button);
		assertEquals("You have to add SOMETHING to the mod...", toast());

		File existing = new File(Environment.getExternalStorageDirectory(), "fly.js");
		Files.writeString(existing.toPath(), "old");
		click(editor, R.id.leaveGame_button);
		click(editor, R.id.save_mod_button);
		// An existing file is not overwritten, the collected code is kept and the editor stays
		// open.
		assertEquals("Mod already exists!", toast());
		assertEquals("old", read("fly.js"));
		assertEquals("ModPE.leaveGame();", ModTypeActivity.pranks);
		assertFalse(editor.isFinishing());
	}
}
