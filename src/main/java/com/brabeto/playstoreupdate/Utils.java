package com.brabeto.playstoreupdate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.brabeto.play.store.update.gp.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Package checks and the store, share and settings intents that the screens start.
 */
public class Utils {

    /**
     * Whether the package is installed at versionCode or above; -1 means any version.
     */
    public static boolean isInstall(Context context, String packageName, int versionCode) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return versionCode == -1 || info.versionCode >= versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The time in local time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * Shares this app's store link as text.
     */
    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, Constant.GP_URL + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    /**
     * Opens the store listing of the package; the web link when no app takes the market link.
     */
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.MARKET_URL + packageName));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse(Constant.GP_URL + packageName));
        }
        context.startActivity(intent);
    }

    /**
     * Opens the system app-details screen of the package.
     */
    public static void gotoAppDetailIntent(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        context.startActivity(intent);
    }
}
