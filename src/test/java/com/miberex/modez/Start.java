package com.miberex.modez;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start, not a test: brings the manifest's launcher activity up under Robolectric, the app's
 * host here, and prints its screen. Run it with: mvn -q test -Dtest=Start
 */
public class Start extends Screens {

	@Test
	public void start() throws Exception {
		Activity home = launch(launcher());
		System.out.println(home.getClass().getName() + " \"" + home.getTitle() + "\"");
		print(home.findViewById(android.R.id.content), "  ");
	}

	private static void print(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
