/*
 * Checks the developer-name screen. A saved name is kept under DEV_NAME in the app's preferences,
 * the screen returns home and closes, and the next saved mod carries the name in its file name and
 * in a credit line. An empty name is refused with a toast.
 */
package com.miberex.modez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class InputNameActivityTest extends Screens {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.miberex.modez.PREFS", Context.MODE_PRIVATE);
	}

	@Test
	public void savedNameGoesHomeAndCreditsTheNextMod() throws Exception {
		Activity home = launch(launcher());
		Activity names = clickAndFollow(home, R.id.dev_name_button);
		type(names, R.id.edit_name, "dev");
		assertTrue(clickAndFollow(names, R.id.in_save_button) instanceof MainActivity);
		assertTrue(names.isFinishing());
		assertEquals("dev", prefs().getString("DEV_NAME", null));

		Activity editor = clickAndFollow(home, R.id.create_mod_button);
		// Setting pranks directly gives the save some content without opening a form.
		ModTypeActivity.pranks = "ModPE.leaveGame();";
		type(editor, R.id.mod_name_field, "fly");
		click(editor, R.id.save_mod_button);
		// The mod name and the developer name are joined with an underscore: fly and dev give
		// fly_dev.js.
		String mod = Files.readString(new File(Environment.getExternalStorageDirectory(), "fly_dev.js").toPath());
		assertTrue(mod, mod.contains("//**THIS MOD WAS MADE BY dev!**\\\\\n\n"));
	}

	@Test
	public void emptyNameIsRefused() throws Exception {
		Activity names = launch(new Intent(RuntimeEnvironment.getApplication(), InputNameActivity.class));
		click(names, R.id.in_save_button);
		assertEquals("Please input a name...", toast());
		// Nothing is stored and the screen stays open.
		assertNull(prefs().getString("DEV_NAME", null));
		assertFalse(names.isFinishing());
	}
}
