/*
 * Drives the helper app's home screen under Robolectric, adding the Play Store through PlayStore's
 * shadow package manager only before the clicks that depend on it. Each test builds a fresh screen
 * with setup(), then reads several things: the screen's exposed views and fields, the intents
 * PlayStore.started returns, the toasts shown and the static state of AdsHelper, AppSettings,
 * Globals and Prefs.
 */
package com.brabeto.play.store.update.gp;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.Toolbar;

import com.brabeto.android.tools.update.play.store.helper.AboutActivity;
import com.brabeto.android.tools.update.play.store.helper.FactoryActivity;
import com.brabeto.android.tools.update.play.store.helper.HelpActivity;
import com.brabeto.android.tools.update.play.store.helper.MainActivity;
import com.brabeto.android.tools.update.play.store.helper.MyApplication;
import com.brabeto.android.tools.update.play.store.helper.PrivacyPolicyActivity;
import com.brabeto.android.tools.update.play.store.helper.UpdateNewActivity;
import com.brabeto.android.tools.update.play.store.helper.UpdateOldActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import b.AdsHelper;
import u3.AppSettings;
import u3.Globals;
import u3.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The launcher's home screen, from the app's start to its routes, menu and interstitial cadence. */
@RunWith(RobolectricTestRunner.class)
public class HelperHomeTest {

    /**
     * Saved because one test switches the default zone to UTC; restoreZone puts it back after
     * every test so later formatting is unaffected.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The application comes from the manifest. Its class, the app references in AppSettings and
     * Globals, and the single AdInitListener log show that MyApplication's start ran and that the
     * ad SDK reported its initialisation once.
     */
    @Test
    public void appStartSetsUpAdsAndStaticState() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppSettings.app);
        assertSame(RuntimeEnvironment.getApplication(), Globals.app);
        assertFalse(AppSettings.enabled);
        assertTrue(Prefs.active);
        assertFalse(Prefs.stale);
        assertEquals(0, AdsHelper.counter);
        assertEquals(1, ShadowLog.getLogsForTag("AdInitListener").size());
    }

    @Test
    public void statusFollowsPlayStoreOnEachResume() throws Exception {
        // UTC fixes the formatted times, since Utils.getTime formats in the default zone:
        // LAST_UPDATE 1704164645000 becomes 2024-01-02 03:04:05 and FIRST_INSTALL 1600000000000
        // becomes 2020-09-13 12:26:40.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertEquals(home.getString(R.string.playstoredoesnotinstalled), home.installStatusView.getText().toString());
        assertEquals(home.getColor(R.color.color_Primary), home.installStatusView.getCurrentTextColor());
        assertEquals(View.GONE, home.versionInfoLayout.getVisibility());

        PlayStore.install(true);
        // The same activity is only paused and resumed, so the new status shows that the screen
        // rereads the Play Store's package info on resume, not only on create.
        controller.pause().resume();
        assertEquals(home.getString(R.string.playstorehasinstalled), home.installStatusView.getText().toString());
        assertEquals(home.getColor(R.color.text_title_color), home.installStatusView.getCurrentTextColor());
        assertEquals(View.VISIBLE, home.versionInfoLayout.getVisibility());
        assertEquals("Version name: 40.1.19", home.versionNameView.getText().toString());
        assertEquals("Version code: 84011900", home.versionCodeView.getText().toString());
        assertEquals("Last update: 2024-01-02 03:04:05", home.updateTimeView.getText().toString());
        assertEquals("First install: 2020-09-13 12:26:40", home.firstInstallTimeView.getText().toString());
    }

    @Test
    public void toolbarShowsTitleAndMenuAndDrivesTheDrawer() {
        MainActivity home = home();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals(home.getString(R.string.app_name), toolbar.getTitle().toString());
        // The share item is reached by id through the toolbar's own menu; its intent comes back
        // unwrapped from the chooser.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_share, 0));
        assertEquals(com.brabeto.playstoreupdate.Constant.GP_URL + home.getPackageName(), PlayStore.started().getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(home.getString(R.string.drawer_open), toolbar.getNavigationContentDescription().toString());
        navigationButton(toolbar).performClick();
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(home.getString(R.string.drawer_close), toolbar.getNavigationContentDescription().toString());

        // With the drawer open, back only closes it: the screen stays and no exit toast appears.
        home.onBackPressed();
        settle(home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // Selecting the home item opens the drawer again and is reported as handled.
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backTwiceWithinASecondExits() {
        MainActivity home = home();
        home.onBackPressed();
        assertEquals(home.getString(R.string.app_press), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Backdating the last press by 1500 ms puts the next press outside the one-second window,
        // so that press toasts again instead of exiting. Since the press right after it does exit,
        // that second press must have reset lastBackPressTime.
        home.lastBackPressTime = System.currentTimeMillis() - 1500;
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void playStoreShortcutsNeedItInstalled() throws Exception {
        MainActivity home = home();
        // With no Play Store installed, the app-info button toasts the not-installed message and
        // the launch button starts nothing, one toast per click, two in all.
        PlayStore.click(home, R.string.app_info);
        assertEquals(home.getString(R.string.playstoredoesnotinstalled), ShadowToast.getTextOfLatestToast());
        PlayStore.click(home, R.string.launch_play_store);
        assertNull(PlayStore.started());
        assertEquals(2, ShadowToast.shownToastCount());

        // The package is present but has no launcher activity, so the launch click toasts text
        // beginning java.lang. rather than the not-installed message.
        PlayStore.install(false);
        PlayStore.click(home, R.string.launch_play_store);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang."));

        PlayStore.install(true);
        PlayStore.assertOpensDetailsAndLaunches(home);
    }

    @Test
    public void buttonsAndDrawerOpenEveryScreen() {
        MainActivity home = home();
        // Each label is found by searching the whole window's views for that text, and the first
        // match in tree order is the one clicked.
        PlayStore.assertRoutes(home, new Object[][] {
                {R.string.update_new, UpdateNewActivity.class},
                {R.string.update_old, UpdateOldActivity.class},
                {R.string.factory, FactoryActivity.class},
                {R.string.privacy_policy, PrivacyPolicyActivity.class},
                {R.string.help, HelpActivity.class},
                {R.string.about, AboutActivity.class},
        });
        PlayStore.click(home, R.string.contact_us);
        Intent mail = PlayStore.started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + home.getString(R.string.contact_email), mail.getDataString());
        assertEquals(home.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void ratingOpensThisAppsListingInTheStoreElseOnTheWeb() throws Exception {
        MainActivity home = home();
        // Without the Play Store nothing answers the market link, so the listing falls back to the
        // web address.
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rating)));
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), PlayStore.started().getDataString());
        PlayStore.install(true);
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rating)));
        Intent listing = PlayStore.started();
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), listing.getDataString());
    }

    @Test
    public void bannerShowsAndReachesItsListener() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View banner = controller.get().adView;
        // The banner is laid out with a real size. The single MainAdListener log means its load
        // failed once, since that listener logs only on failure.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getHeight() > 0 && banner.getWidth() > 0);
        assertEquals(1, ShadowLog.getLogsForTag("MainAdListener").size());
        controller.pause().resume().stop().destroy();
    }

    @Test
    public void interstitialCounterCountsResumesAcrossScreensUntilHomeIsDestroyed() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() resumes home once. The counter before each resume here reads 0, 1 and 2, and
        // only the one at 1, HelpActivity's, would show a loaded interstitial.
        assertEquals(1, AdsHelper.counter);
        home.pause();
        ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class).setup();
        assertEquals(2, AdsHelper.counter);
        help.pause().stop().destroy();
        home.resume();
        assertEquals(3, AdsHelper.counter);
        // Destroying home resets the shared counter to 0, marks all three holders stale and
        // deactivates Prefs; Prefs.init is what sets the last two back.
        home.pause().stop().destroy();
        assertEquals(0, AdsHelper.counter);
        assertTrue(AppSettings.stale && Prefs.stale && Globals.stale);
        assertFalse(Prefs.active);
    }

    /** Runs the drawer's slide to its end, as frames would. */
    private static void settle(MainActivity home) {
        // 60 frames of 16 ms each give 960 ms of main-looper time. computeScroll advances the
        // drawer's slide each frame, so the open state has settled before the next check.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            home.drawerLayout.computeScroll();
        }
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button is the toolbar child whose content description matches the
            // toolbar's navigation description.
            if (toolbar.getNavigationContentDescription().equals(child.getContentDescription())) {
                return child;
            }
        }
        throw new AssertionError("no navigation button");
    }
}
