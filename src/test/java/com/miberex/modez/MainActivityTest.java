/*
 * Checks that the manifest's launcher intent resolves to MainActivity and that its two buttons
 * start the mod editor and the developer-name screen.
 */
package com.miberex.modez;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class MainActivityTest extends Screens {

	@Test
	public void launcherOpensHomeWhoseButtonsOpenEditorAndNameScreen() throws Exception {
		Activity home = launch(launcher());
		assertTrue(home instanceof MainActivity);
		assertTrue(clickAndFollow(home, R.id.create_mod_button) instanceof ModTypeActivity);
		assertTrue(clickAndFollow(home, R.id.dev_name_button) instanceof InputNameActivity);
	}
}
