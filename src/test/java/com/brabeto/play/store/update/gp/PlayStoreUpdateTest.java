/*
 * Exercises the screens in com.brabeto.playstoreupdate under Robolectric: the home screen's Play
 * Store status, menu and buttons, the Original, Update and UpdateFit screens, the loading dialog
 * shown on a second resume and the two-press exit. The Play Store is added through PlayStore's
 * shadow package manager, and started intents are read back through PlayStore.started.
 */
package com.brabeto.play.store.update.gp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brabeto.android.tools.update.play.store.helper.HelpActivity;
import com.brabeto.playstoreupdate.MainActivity;
import com.brabeto.playstoreupdate.OriginalActivity;
import com.brabeto.playstoreupdate.UpdateActivity;
import com.brabeto.playstoreupdate.UpdateFitActivity;
import com.brabeto.playstoreupdate.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The earlier version: home, its menu and buttons, the three screens and the interstitial attempt. */
@RunWith(RobolectricTestRunner.class)
public class PlayStoreUpdateTest {

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void statusShowsPlayStoreVersionWhenInstalled() throws Exception {
        MainActivity home = home();
        TextView status = home.findViewById(R.id.tx_install);
        assertEquals(home.getString(R.string.playstorenotinstalled), status.getText().toString());
        // Without the Play Store the status is the not-installed text in red and the version block
        // is hidden.
        assertEquals(Color.RED, status.getCurrentTextColor());
        assertEquals(View.GONE, home.findViewById(R.id.ll_version).getVisibility());

        PlayStore.install(true);
        // A new screen is built after install, so the status here is read on creation.
        home = home();
        assertEquals(home.getString(R.string.playstoreinstalled), ((TextView) home.findViewById(R.id.tx_install)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_version).getVisibility());
        assertEquals("Version name: 40.1.19", ((TextView) home.findViewById(R.id.tx_versionname)).getText().toString());
        assertEquals("Version code: 84011900", ((TextView) home.findViewById(R.id.tx_versioncode)).getText().toString());
        // The expected time goes through Utils.getTime itself, so the check holds in any default
        // zone; the regex below pins only the yyyy-MM-dd HH:mm:ss shape.
        assertEquals("Update time: " + Utils.getTime(PlayStore.LAST_UPDATE), ((TextView) home.findViewById(R.id.tx_updatetime)).getText().toString());
        assertTrue(Utils.getTime(PlayStore.LAST_UPDATE).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void menuSharesRatesAndOpensHelp() {
        MainActivity home = home();
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.share)));
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), PlayStore.started().getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.rating)));
        // No Play Store is installed, so the rating link falls back to the web address.
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), PlayStore.started().getDataString());
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.help)));
        // Help leads to the HelpActivity of the helper package, not to a screen of this package.
        assertEquals(HelpActivity.class.getName(), PlayStore.started().getComponent().getClassName());
    }

    @Test
    public void homeButtonsOpenScreensAndStoreListings() throws Exception {
        MainActivity home = home();
        // Before install, the app-info and launch buttons toast playstorenotinstalled and start
        // nothing.
        PlayStore.assertNeedsPlayStore(home, R.string.playstorenotinstalled);
        PlayStore.assertRoutes(home, new Object[][] {
                {R.string.original, OriginalActivity.class},
                {R.string.update_new, UpdateActivity.class},
                {R.string.update_fit, UpdateFitActivity.class},
                {R.string.help, HelpActivity.class},
        });
        PlayStore.install(true);
        PlayStore.click(home, R.string.playstore_fix);
        assertEquals("market://details?id=com.brabeto.fix.play.error.gp", PlayStore.started().getDataString());
        PlayStore.click(home, R.string.download_error_fix);
        assertEquals("market://details?id=com.brabeto.download.error.code.fix.playstore", PlayStore.started().getDataString());
        PlayStore.assertOpensDetailsAndLaunches(home);
    }

    @Test
    public void originalAndUpdateFitOpenDetailsAndLaunch() throws Exception {
        List<Class<? extends Activity>> screens = Arrays.asList(OriginalActivity.class, UpdateFitActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // Both screens behave like the home screen's shortcuts, first without and then with
            // the Play Store.
            PlayStore.assertNeedsPlayStore(Robolectric.buildActivity(screen).setup().get(), R.string.playstorenotinstalled);
        }
        PlayStore.install(true);
        for (Class<? extends Activity> screen : screens) {
            PlayStore.assertOpensDetailsAndLaunches(Robolectric.buildActivity(screen).setup().get());
        }
    }

    @Test
    public void updateOpensSettingsElseTheLaunchIntent() throws Exception {
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // Without the Play Store the settings button toasts the not-installed message and starts
        // nothing.
        PlayStore.click(update, R.string.play_store_settings);
        assertNull(PlayStore.started());
        assertEquals(update.getString(R.string.playstorenotinstalled), ShadowToast.getTextOfLatestToast());

        PlayStore.install(true);
        PlayStore.assertOpensDetailsAndLaunches(update);
        // From here Robolectric makes startActivity throw for an intent no activity answers, so
        // the screen's fallback can be seen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PlayStore.click(update, R.string.play_store_settings);
        // No settings activity exists yet, so the click ends with the Play Store's launch intent.
        assertEquals(PlayStore.LAUNCHER, PlayStore.started().getComponent());
        ComponentName settings = new ComponentName(PlayStore.PACKAGE, "com.google.android.finsky.activities.SettingsActivity");
        shadowOf(update.getPackageManager()).addActivityIfNotPresent(settings);
        PlayStore.click(update, R.string.play_store_settings);
        // With the settings component present, the same click opens it directly.
        assertEquals(settings, PlayStore.started().getComponent());
    }

    @Test
    public void secondResumeShowsLoadingUntilTheDelayEnds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first resume, inside setup(), shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().resume();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        // One second of main-looper time is enough for the dialog's delayed dismissal.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(loading.isShowing());
    }

    @Test
    public void destroyWhileLoadingClosesTheDialogAndDropsItsTasks() {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, OriginalActivity.class, UpdateActivity.class, UpdateFitActivity.class)) {
            // The pause and resume after setup give each screen its second resume, which brings up
            // the loading dialog.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup().pause().resume();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            controller.pause().stop().destroy();
            assertFalse(screen.getName(), loading.isShowing());
            shadowOf(Looper.getMainLooper()).idle();
            // After idle runs every due task, a zero next-task time means no delayed task is left,
            // so destroy dropped the pending work.
            assertEquals(screen.getName(), Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity home = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first press toasts app_prees and leaves the screen open.
        assertEquals(home.getString(R.string.app_prees), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        Thread.sleep(2100); // the screen reads the wall clock
        // This press comes more than two seconds after the first, so it toasts again instead of
        // exiting; the immediate third press exits.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
