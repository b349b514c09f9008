/*
 * Runs the app by hand under Robolectric. System properties set the stored password and switch the
 * network off before any screen opens. The launcher from the manifest is built, its views are
 * printed, and if -Dopen matches a row, that row is tapped and the Activity it started is built
 * and printed the same way. The spreadsheet server runs for the whole test and is stopped in the
 * finally block.
 */
package io.github.dormebex.lftadarcampaign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpsServer;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import spreadsheet.SpreadsheetServer;

/**
 * The app's start under Robolectric, with the spreadsheet stand-in serving stubs/sample.csv:
 * mvn -q test -Dtest=Start [-Dopen=NewUpdate] [-Dpassword=...] [-Doffline=true]
 * It launches the manifest's launcher Activity and prints what it lists, then taps the screen
 * named by -Dopen and prints what that one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		if (System.getProperty("password") != null) {
			PreferenceManager.getDefaultSharedPreferences(app).edit()
					.putString("password", System.getProperty("password")).commit();
		}
		// Boolean.getBoolean is true only when the "offline" system property is the text "true".
		if (Boolean.getBoolean("offline")) {
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		// The path is relative to the working directory, and the server starts before any screen
		// so that the first download can reach it.
		HttpsServer server = SpreadsheetServer.serve(Files.readAllLines(Paths.get("stubs/sample.csv")));
		try {
			Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
			String open = System.getProperty("open");
			if (open != null) {
				ListView list = ((Home) screen).getListView();
				for (int i = 0; i < list.getCount(); i++) {
					// Rows show simple class names, so -Dopen takes a name such as NewUpdate, not
					// a full class name.
					if (open.equals(list.getItemAtPosition(i))) {
						shadowOf(list).performItemClick(i);
					}
				}
				// Robolectric records the started intent without creating its Activity, so the
				// next screen is built here from that intent.
				launch(shadowOf(screen).getNextStartedActivity());
			}
		} finally {
			server.stop(0);
		}
	}

	private static Activity launch(Intent intent) throws Exception {
		// The intent is passed to buildActivity so that the built Activity receives it, extras
		// included.
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		awaitDownload();
		System.out.println("== " + activity.getTitle());
		// The toast count runs across the whole test, so the second screen's count also includes
		// the launcher's toasts.
		if (ShadowToast.shownToastCount() > 0) {
			System.out.println(ShadowToast.shownToastCount() + " toast(s), the last: " + ShadowToast.getTextOfLatestToast());
		}
		print(activity.getWindow().getDecorView());
		return activity;
	}

	/** Runs the main looper until the "Fetching Update" dialog is gone, for at most ten seconds. */
	static void awaitDownload() throws InterruptedException {
		// The dialog is checked before sleeping, so a screen that shows none returns at once.
		// Idling the main looper runs the work the background download posted back, which
		// dismisses the dialog.
		for (int i = 0; i < 100; i++) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog == null || !dialog.isShowing()) {
				return;
			}
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void print(View view) {
		// WebView and AdapterView are ViewGroups, so they are tested before the general ViewGroup
		// case, or their pages and rows would never print.
		if (view instanceof WebView) {
			System.out.println("web page: " + shadowOf((WebView) view).getLastLoadedUrl());
		} else if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof AdapterView) {
			// List rows are asked from the adapter, not read as children, so rows not yet laid out
			// still print; a null convertView makes the adapter build a fresh row.
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				print(adapter.getView(i, null, (ViewGroup) view));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
