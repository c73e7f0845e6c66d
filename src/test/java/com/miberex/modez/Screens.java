package com.miberex.modez;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Drives the app's screens as a user does, each opened through the manifest. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

	@Before
	public void resetSharedState() {
		ModTypeActivity.customItems = "";
		ModTypeActivity.extraOptions = "";
		ModTypeActivity.player = "";
		ModTypeActivity.setPlayerHealth_used = false;
		ModTypeActivity.pranks = "";
		ModTypeActivity.explodePlayer_used = false;
	}

	static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.miberex.modez");
	}

	/** Starts the activity that the manifest resolves the intent to. */
	static Activity launch(Intent intent) throws Exception {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity for " + intent, info);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the button and starts the screen it opens, if any. */
	static Activity clickAndFollow(Activity activity, int button) throws Exception {
		click(activity, button);
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : launch(next);
	}

	static void click(Activity activity, int button) {
		activity.findViewById(button).performClick();
		shadowOf(activity.getMainLooper()).idle();
	}

	/** The form's fields, in the order they stand on the screen. */
	static List<EditText> fields(Activity form) {
		List<EditText> fields = new ArrayList<>();
		ViewGroup layout = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof EditText) {
				fields.add((EditText) child);
			}
		}
		return fields;
	}

	/** Fills the form's first fields with the values, in order, and clicks done. */
	static Activity submit(Activity form, String... values) {
		List<EditText> fields = fields(form);
		for (int i = 0; i < values.length; i++) {
			fields.get(i).setText(values[i]);
		}
		click(form, R.id.done_custom_item);
		return form;
	}

	static void type(Activity activity, int field, String text) {
		((TextView) activity.findViewById(field)).setText(text);
	}

	static String text(Activity activity, int view) {
		return ((TextView) activity.findViewById(view)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
