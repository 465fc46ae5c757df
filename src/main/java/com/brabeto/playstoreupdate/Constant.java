/*
 * Holds the shared keys, ad-network ids, millisecond durations, store platform codes, store URL
 * prefixes and Play Store component names that activities read. The activities shown here use only
 * the Play Store package name, the AdMob interstitial unit and the one-second and one-minute
 * durations.
 */
package com.brabeto.playstoreupdate;

public class Constant {

    public final static String KEY_SHARED = "hasShare";
    public final static String KEY_BUY_SUCCESS = "buySuccess";
    public final static String KEY_PAGE= "keyPage";
    public final static String KEY_COUNT= "keyCount";

    public final static String AD_ADMOB_APPID = "ca-app-pub-0000000000000000~0000000000";
    public final static String AD_ADMOB_BANNER = "ca-app-pub-0000000000000000/0000000000";
    public final static String AD_ADMOB_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000000";

    public final static String AD_UNITY_APPID = "YOUR_UNITY_APP_ID";
    public final static String AD_UNITY_BANNER = "Banner";
    public final static String AD_UNITY_INTERSTITIAL = "cy";

    public static final String AD_FACEBOOK_BANNER = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static final String AD_FACEBOOK_INTERSTITIAL = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";

    /**
     * Each duration builds on the one before it, in milliseconds: a minute is 60 × 1000 = 60,000,
     * an hour is 3,600,000 and a day is 24 × 3,600,000 = 86,400,000. The l suffix keeps every
     * product in long arithmetic.
     */
    public final static long NUMBER_ONE_SECOND = 1000l;
    public final static long NUMBER_ONE_MINUTE = 60l * NUMBER_ONE_SECOND;
    public final static long NUMBER_ONE_HOUR =  60l * NUMBER_ONE_MINUTE;
    public final static long NUMBER_ONE_DAY = 24l * NUMBER_ONE_HOUR;

    /**
     * PLATFORM equals PLATFORM_GOOGLE_PLAY (both 0), which is the first of four platform codes
     * numbered 0 to 3.
     */
    public final static int PLATFORM = 0;
    public final static int PLATFORM_GOOGLE_PLAY = 0;
    public final static int PLATFORM_SAMSUNG = 1;
    public final static int PLATFORM_HUAWEI = 2;
    public final static int PLATFORM_AMAZON = 3;

    /**
     * Each prefix ends in an id query parameter, so a package or app id is appended directly to
     * it.
     */
    public final static String GP_URL = "https://play.google.com/store/apps/details?id=";
    public static final String MARKET_URL = "market://details?id=";
    public static final String SAMSUNG_URL = "http://www.samsungapps.com/appquery/appDetail.as?appId=";

    /**
     * The package name used for install checks, package info lookups and launch intents in the
     * activities.
     */
    public static final String PLAY_STORE_PKG_NAME = "com.android.vending";
    public static final String PLAY_STORE_SETTINGS_ACTIVITY = "com.google.android.finsky.activities.SettingsActivity";
    public static final String PLAY_STORE_PROTECT_ACTIVITY = "com.google.android.finsky.protect.impl.PlayProtectHomeDeepLinkActivity";
}
