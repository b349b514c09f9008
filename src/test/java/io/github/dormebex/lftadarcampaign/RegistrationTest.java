/*
 * Robolectric tests that build Registration, then read the last URL its ourBrow WebView loaded and
 * the latest toast. They cover no stored password, a wrong one, one set through CMngrPref, no
 * network, and the options menu.
 */
package io.github.dormebex.lftadarcampaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The form Registration loads for the password stored on the campaign manager screen. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	private static final String PLEDGE = "17sQk2psTo-DRoRk_EEb9HOjxEGf1_XlR2GblPGv8mVQ";
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * The password is written to the default preferences before the Activity is built, because the
	 * URL is chosen during setup(). A null password leaves the key unset. The result is the last
	 * URL loaded, or null if none was.
	 */
	private String loaded(String password) {
		if (password != null) {
			PreferenceManager.getDefaultSharedPreferences(app).edit().putString("password", password).commit();
		}
		return shadowOf(Robolectric.buildActivity(Registration.class).setup().get().ourBrow).getLastLoadedUrl();
	}

	@Test
	public void noPasswordDeniesAccessAndLoadsThePledgeForm() {
		assertTrue(loaded(null).contains(PLEDGE));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Warning: ACCESS DENIED"));
	}

	@Test
	public void wrongPasswordWarnsAndLoadsThePledgeForm() {
		assertTrue(loaded("guess").contains(PLEDGE));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Warning: WRONG PASSWORD"));
	}

	@Test
	public void passwordEnteredOnTheCampaignManagerScreenOpensTheMembershipForm() {
		// Setting the text on CMngrPref's "password" preference checks that the settings screen
		// writes the same key Registration reads, so loaded(null) adds nothing of its own.
		CMngrPref settings = Robolectric.buildActivity(CMngrPref.class).setup().get();
		((EditTextPreference) settings.findPreference("password")).setText("PASSWORD_PLACEHOLDER");
		assertTrue(loaded(null).contains("1llg520c3W-WPM0EL12Hp999bSRP3_AMsC1KNb93NSng"));
		// A correct password shows no toast at all, neither warning.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void offlineToastsAndLoadsNothing() {
		// A null active network fails the connectivity check, so nothing loads and
		// getLastLoadedUrl returns null.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(loaded(null));
		assertEquals("Please check your network.\n\nInternet not available.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuOpensTheCampaignManagerAndExitsAndPausingFinishes() {
		Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
		RoboMenu menu = new RoboMenu(registration);
		registration.onCreateOptionsMenu(menu);
		registration.onOptionsItemSelected(menu.findItem(R.id.cm_campaign));
		Intent started = shadowOf(registration).getNextStartedActivity();
		// Resolving the intent through the package manager checks the activity it reaches, whether
		// it names a class or an action.
		assertEquals(CMngrPref.class.getName(),
				app.getPackageManager().resolveActivity(started, 0).activityInfo.name);

		// A fresh Registration is built, so exit is tried on an Activity that has not just started
		// another one.
		registration = Robolectric.buildActivity(Registration.class).setup().get();
		registration.onOptionsItemSelected(menu.findItem(R.id.cm_exit));
		assertTrue(registration.isFinishing());

		// Pausing alone, with no menu item chosen, must finish the screen.
		assertTrue(Robolectric.buildActivity(Registration.class).setup().pause().get().isFinishing());
	}
}
