/*
 * Resolves the launcher class by the name in the package manager's launch intent rather than
 * naming a class, so it follows whatever the manifest declares.
 */
package com.welridor.wedding.cakes.ideas.set1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test: run by the README's start command, it starts the activity that the
 * manifest names for the launcher, as Android's launcher would, and prints its title and rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// The launch intent is passed on so the activity receives what a real launch would give
		// it.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		System.out.println("Started " + launcher.getSimpleName() + ": " + activity.getTitle());
		// Assumes the launched screen has lv_gallery and rows holding txt_menu_item; without them
		// findViewById returns null and this throws.
		ListAdapter rows = ((ListView) activity.findViewById(R.id.lv_gallery)).getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			TextView row = (TextView) rows.getView(i, null, null).findViewById(R.id.txt_menu_item);
			System.out.println("  " + row.getText());
		}
	}
}
