package com.miberex.modez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormsTest extends Screens {

	/**
	 * Opens a new editor and follows the button to the form it starts; gives null when the click
	 * starts nothing.
	 */
	private static Activity form(int button) throws Exception {
		return clickAndFollow(ModTypeActivityTest.editor(), button);
	}

	/**
	 * Starts the activity the manifest resolves a VIEW intent for this URI to, so the manifest's
	 * link filters are tested too.
	 */
	private static Activity link(String url) throws Exception {
		return launch(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	private static List<String> texts(Activity form) {
		List<String> texts = new ArrayList<>();
		for (EditText field : fields(form)) {
			texts.add(field.getText().toString());
		}
		return texts;
	}

	@Test
	public void itemFormAddsSetItem() throws Exception {
		// Fields run id, texture, name; the saved call puts a 0 between texture and name, so 260,
		// apple, Pie becomes setItem(260, "apple", 0, "Pie").
		Activity form = submit(form(R.id.setItem_button), "260", "apple", "Pie");
		assertEquals("ModPE.setItem(260, \"apple\", 0, \"Pie\");\n", ModTypeActivity.customItems);
		assertEquals("Custom Item Added", toast());
		assertTrue(form.isFinishing());
	}

	@Test
	public void foodFormAddsSetFoodItem() throws Exception {
		submit(form(R.id.setFoodItem_button), "260", "apple", "Pie", "4");
		assertEquals("ModPE.setFoodItem(260, \"apple\", 0, 4, \"Pie\");\n", ModTypeActivity.customItems);
	}

	@Test
	public void toolFormAddsItemDamageAndCategory() throws Exception {
		submit(form(R.id.setItemTool_button), "270", "pick", "Pick", "100");
		assertEquals("ModPE.setItem(270, \"pick\", 0, \"Pick\");\n", ModTypeActivity.customItems);
		// The tool form splits its output: the setItem line goes to customItems, and the damage
		// and category lines go to extraOptions with no trailing newline.
		assertEquals("Item.setMaxDamage(270, 100);\nItem.setCategory(270, ItemCategory.TOOL);", ModTypeActivity.extraOptions);
	}

	@Test
	public void healthFormSetsHealth() throws Exception {
		submit(form(R.id.setHealth_button), "20");
		assertEquals("Player.setHealth(20);", ModTypeActivity.player);
		assertEquals("Player Health Set", toast());
	}

	@Test
	public void explosionFormAddsExplodeAtThePoint() throws Exception {
		// Radius comes first on the form but last in the call: 4, 1, 2, 3 gives explode(1, 2, 3,
		// 4).
		submit(form(R.id.explode_button), "4", "1", "2", "3");
		assertEquals("explode(1, 2, 3, 4);", ModTypeActivity.pranks);
		assertEquals("Explosion set", toast());
	}

	@Test
	public void playerExplosionFormAddsExplodeAtThePlayer() throws Exception {
		submit(form(R.id.explode_player_button), "5");
		assertEquals("explode(getPlayerX(), getPlayerY(), getPlayerZ(), 5);", ModTypeActivity.pranks);
	}

	@Test
	public void everyFormRefusesAnEmptyField() throws Exception {
		int[] buttons = {R.id.setItem_button, R.id.setFoodItem_button, R.id.setItemTool_button,
				R.id.setHealth_button, R.id.explode_button, R.id.explode_player_button};
		for (int button : buttons) {
			// Submitting with no values leaves every field empty; each form must toast and stay
			// open.
			Activity form = submit(form(button));
			assertEquals("Please fill all fields...", toast());
			assertFalse(form.isFinishing());
		}
		assertEquals("", ModTypeActivity.customItems + ModTypeActivity.extraOptions + ModTypeActivity.player + ModTypeActivity.pranks);
	}

	@Test
	public void healthAndPlayerExplosionAreOncePerModUntilASave() throws Exception {
		Activity editor = ModTypeActivityTest.editor();
		submit(clickAndFollow(editor, R.id.setHealth_button), "20");
		submit(clickAndFollow(editor, R.id.explode_player_button), "5");
		// Once set, these two buttons start no form, so clickAndFollow yields null and only a
		// toast appears.
		assertNull(clickAndFollow(editor, R.id.setHealth_button));
		assertEquals("You have already set the player health", toast());
		assertNull(clickAndFollow(editor, R.id.explode_player_button));
		assertEquals("The player is already being blown up...", toast());

		type(editor, R.id.mod_name_field, "boom");
		click(editor, R.id.save_mod_button);
		// A successful save clears the flags and finishes the editor, so a fresh editor is opened
		// to see both forms start again.
		editor = ModTypeActivityTest.editor();
		assertTrue(clickAndFollow(editor, R.id.setHealth_button) instanceof PlayerHealthActivity);
		assertTrue(clickAndFollow(editor, R.id.explode_player_button) instanceof ExplodePlayerActivity);
	}

	@Test
	public void linksOpenTheirFormsFilledInAndDoneOpensTheEditor() throws Exception {
		// Each row holds a link and then the texts its form should show, in screen order.
		String[][] links = {
				{"modez://item?id=260&texture=apple&name=Pie", "260", "apple", "Pie"},
				{"modez://food?id=260&texture=apple&name=Pie&hearts=4", "260", "apple", "Pie", "4"},
				{"modez://tool?id=270&texture=pick&name=Pick&damage=100", "270", "pick", "Pick", "100"},
				{"modez://health?hearts=20", "20"},
				{"modez://explode?radius=4&x=1&y=2&z=3", "4", "1", "2", "3"},
				{"modez://explodeplayer?radius=5", "5"}};
		Class<?>[] forms = {CustomItemActivity.class, CustomFoodActivity.class, CustomToolActivity.class,
				PlayerHealthActivity.class, ExplodeActivity.class, ExplodePlayerActivity.class};
		for (int i = 0; i < links.length; i++) {
			Activity form = link(links[i][0]);
			assertEquals(forms[i], form.getClass());
			assertEquals(Arrays.asList(links[i]).subList(1, links[i].length), texts(form));
			click(form, R.id.done_custom_item);
			assertEquals(ModTypeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void healthLinkTakesOnlyANumber() throws Exception {
		// %2007%20 decodes to " 07 ", yet the field shows 7, so the value is trimmed and parsed as
		// a number before it is filled in.
		assertEquals(Arrays.asList("7"), texts(link("modez://health?hearts=%2007%20")));
		Activity form = link("modez://health?hearts=lots");
		assertTrue(toast(), toast().startsWith("Error: java.lang.NumberFormatException"));
		// A value that fails to parse gives an error toast and leaves the field empty rather than
		// showing the raw text.
		assertEquals(Arrays.asList(""), texts(form));
	}
}
