package com.brabeto.play.store.update.gp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the Play Store installed through the shadow package manager, and the app's views and intents. */
final class PlayStore {

    static final String PACKAGE = "com.android.vending";
    static final ComponentName LAUNCHER = new ComponentName(PACKAGE, "com.android.vending.AssetBrowserActivity");
    static final long LAST_UPDATE = 1704164645000L; // 2024-01-02 03:04:05 UTC
    static final long FIRST_INSTALL = 1600000000000L; // 2020-09-13 12:26:40 UTC

    /** Installs the Play Store, with a launcher activity that also takes market:// links when launcher is true. */
    static void install(boolean launcher) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = "40.1.19";
        info.versionCode = 84011900;
        info.lastUpdateTime = LAST_UPDATE;
        info.firstInstallTime = FIRST_INSTALL;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        if (launcher) {
            pm.addActivityIfNotPresent(LAUNCHER);
            IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
            main.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(LAUNCHER, main);
            IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
            market.addCategory(Intent.CATEGORY_DEFAULT);
            market.addDataScheme("market");
            pm.addIntentFilterForActivity(LAUNCHER, market);
        }
    }

    /** The shown view whose text is that string. */
    static View withText(Activity activity, int text) {
        View view = find(activity.getWindow().getDecorView(), activity.getString(text));
        if (view == null) {
            throw new AssertionError("no view shows " + activity.getString(text));
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Activity activity, int text) {
        withText(activity, text).performClick();
    }

    /** Its app-info and launch buttons start nothing and toast that message, with the Play Store absent. */
    static void assertNeedsPlayStore(Activity activity, int message) {
        click(activity, R.string.app_info);
        click(activity, R.string.launch_play_store);
        assertNull(started());
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** Its app-info button opens the Play Store's details screen and its launch button the Play Store. */
    static void assertOpensDetailsAndLaunches(Activity activity) {
        click(activity, R.string.app_info);
        Intent details = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.android.vending", details.getDataString());
        click(activity, R.string.launch_play_store);
        assertEquals(LAUNCHER, started().getComponent());
    }

    /** Each button, found by its label, starts its screen: {label, screen class} pairs. */
    static void assertRoutes(Activity activity, Object[][] routes) {
        for (Object[] route : routes) {
            click(activity, (Integer) route[0]);
            assertEquals(((Class<?>) route[1]).getName(), started().getComponent().getClassName());
        }
    }

    /** The next activity started, with a chooser unwrapped to the intent it offers. */
    static Intent started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent != null && Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            return intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        return intent;
    }
}
