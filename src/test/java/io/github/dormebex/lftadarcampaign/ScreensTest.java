/*
 * Robolectric tests for screens that need no spreadsheet. The launcher test reads the manifest's
 * launch intent, taps every row and compares each row's label with the class started. The media
 * coverage tests read each tab's label and the URL its WebView loaded, both online and with no
 * active network. The SOS test checks that an edited preference reaches the default preferences,
 * and the information screens are each checked for an inflated layout and a title of their own.
 */
package io.github.dormebex.lftadarcampaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher, media coverage, the SOS settings and the information screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void launcherListsEveryScreenAndOpensTheOneTapped() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent must name Home, so the manifest's launcher entry is checked as well as
		// the screen.
		assertEquals(Home.class.getName(), launch.getComponent().getClassName());
		Home home = Robolectric.buildActivity(Home.class, launch).setup().get();
		ListView list = home.getListView();
		// 15 is the length of Home.SCREENS.
		assertEquals(15, list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			shadowOf(list).performItemClick(i);
			// getShortClassName gives a name relative to the package with a leading dot, so
			// ".NewUpdate" becomes "NewUpdate", the simple name the row shows.
			assertEquals(list.getItemAtPosition(i),
					shadowOf(home).getNextStartedActivity().getComponent().getShortClassName().substring(1));
		}
	}

	@Test
	public void mediaCoverageLoadsEachTabsArticleWhenOnline() {
		MediaCoverage media = Robolectric.buildActivity(MediaCoverage.class).setup().get();
		String[] tabs = { "Deccan", "Zee News", "One India", "The Hindu" };
		String[] hosts = { "deccanchronicle", "zeenews", "oneindia", "thehindu" };
		WebView[] browsers = { media.ourBrow1, media.ourBrow2, media.ourBrow3, media.ourBrow4 };
		for (int i = 0; i < 4; i++) {
			// Tab tags count from one, "tag1" to "tag4", so index i maps to i + 1.
			assertEquals(tabs[i], shadowOf(shadowOf(media.th).getSpecByTag("tag" + (i + 1))).getIndicatorLabel());
			assertTrue(shadowOf(browsers[i]).getLastLoadedUrl().contains(hosts[i]));
		}
	}

	@Test
	public void mediaCoverageOfflineToastsOnceAndLoadsNothing() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MediaCoverage media = Robolectric.buildActivity(MediaCoverage.class).setup().get();
		// One toast for the whole screen, not one for each of its four browsers.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Please check your network.\n\nInternet not available.", ShadowToast.getTextOfLatestToast());
		for (WebView browser : new WebView[] { media.ourBrow1, media.ourBrow2, media.ourBrow3, media.ourBrow4 }) {
			assertNull(shadowOf(browser).getLastLoadedUrl());
		}
	}

	@Test
	public void sosSettingsOpenAndStoreWhatTheyHold() {
		SosPref sos = Robolectric.buildActivity(SosPref.class).setup().get();
		// Preference 0 is the first one on the screen, and its own key is used to read the stored
		// value back.
		EditTextPreference number = (EditTextPreference) sos.getPreferenceScreen().getPreference(0);
		number.setText("112");
		assertEquals("112", PreferenceManager.getDefaultSharedPreferences(app).getString(number.getKey(), null));
	}

	@Test
	public void informationScreensOpenWithTheirLayoutAndLabel() {
		Class<?>[] screens = { Adapt.class, Adar.class, Cleanathon.class, CollectionDrives.class,
				GoodnessDays.class, IYM.class, NationalLevel.class, SDP.class, StateLevel.class,
				VisitForCompassion.class };
		for (Class<?> screen : screens) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			// One child under the content frame shows that a layout was set.
			assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
			// A title that differs from the application label shows that each Activity has a label
			// of its own.
			assertNotEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()), activity.getTitle());
		}
	}
}
