/*
 * Home screen that reports whether the Play Store package is installed and, if it is, its version
 * name, version code and last update time. Its buttons and menu items lead to other screens, Utils
 * helpers and market pages. onCreate fills the version block through initData, then initAd loads
 * the banner and preloads one interstitial. On every third resume a counter triggers
 * postDelayShowAd, which shows a spinner and shows the interstitial a second later if it has
 * loaded. The ad listeners reload after a close and retry failed loads, and onDestroy cancels
 * pending handler work and the spinner.
 */
package com.brabeto.playstoreupdate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brabeto.play.store.update.gp.R;
import com.brabeto.android.tools.update.play.store.helper.HelpActivity;

public class MainActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    //admob
    private int mLoadAdFailTimes = 0;
    private AdView mAdmobBannerView = null;
    private InterstitialAd mInterstitial = null;
    /**
     * Resume counter: an ad is scheduled only when its value mod 3 is 1. The counter is not
     * advanced when no ad was ready, so the next resume tries again.
     */
    private int mShowInterstitial = 0;
    /**
     * Time in ms of the back press that armed exit; 0 until the first press.
     */
    private long mPreKeyDownTime = 0;
    /**
     * Set by onDestroy so that showAdmobInterstitial stops starting loads, including retries from
     * listeners that fire afterwards.
     */
    private boolean isDestroy = false;
    private boolean resume = true;
    /**
     * Runs the delayed ad display; onDestroy clears all of its callbacks so none runs against a
     * destroyed activity.
     */
    private final Handler mHandler = new Handler();
    private TextView mTvInstall = null;

    private View mViewVesionInfo = null;
    private TextView mTvVersionName = null;
    private TextView mTvVersionCode = null;
    private TextView mTvUpdateTime = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        mTvVersionName = findViewById(R.id.tx_versionname);
        mTvVersionCode = findViewById(R.id.tx_versioncode);
        mTvUpdateTime = findViewById(R.id.tx_updatetime);

        mTvInstall = findViewById(R.id.tx_install);
        mViewVesionInfo = findViewById(R.id.ll_version);
        // initData must run after these lookups because it writes to the views found here.
        initData();
        initAd();
    }

    public void initAd() {
        mAdmobBannerView = findViewById(R.id.adView);
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(Constant.AD_ADMOB_INTERSTITIAL);
        // isCanShowAds returns true on every call, so both the banner load and the first
        // interstitial load start here.
        if (isCanShowAds()) {
            showAdmobBanner();
        }
        if (isCanShowAds()) {
            showAdmobInterstitial(false);
        }
    }

    private void initData() {
        if (Utils.isInstall(this, Constant.PLAY_STORE_PKG_NAME, -1)) {
            mViewVesionInfo.setVisibility(View.VISIBLE);
            mTvInstall.setText(R.string.playstoreinstalled);
            try {
                // getPackageInfo throws if the package cannot be found; the catch then hides the
                // version block while the status text still reads installed.
                PackageInfo pkgInfo = getPackageManager().getPackageInfo(Constant.PLAY_STORE_PKG_NAME, PackageManager.GET_CONFIGURATIONS);
                if (pkgInfo != null) {
                    mTvVersionName.setText(getString(R.string.versionname) + " " + pkgInfo.versionName);
                    mTvVersionCode.setText(getString(R.string.versioncode) + " " + pkgInfo.versionCode);
                    mTvUpdateTime.setText(getString(R.string.updatetime) + " " + Utils.getTime(pkgInfo.lastUpdateTime));
                }
            } catch (Exception e) {
                mViewVesionInfo.setVisibility(View.GONE);
            }
        } else {
            mViewVesionInfo.setVisibility(View.GONE);
            mTvInstall.setText(R.string.playstorenotinstalled);
            // Only the not-installed branch turns the status text red.
            mTvInstall.setTextColor(Color.parseColor("#ff0000"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isDestroy = false;
        if (mAdmobBannerView != null) {
            mAdmobBannerView.resume();
        }
        // Counter trace from 0: the resume after onCreate moves it to 1, and the next resume sees
        // 1 % 3 == 1 and schedules the ad. If an ad was loaded the counter goes to 2, two more
        // resumes move it to 3 and 4 without ads, and the one after that sees 4 % 3 == 1. If no ad
        // was loaded it stays at 1, though the delayed call still runs.
        if ((mShowInterstitial % 3) == 1) {//Avoid continuous receipt interstitial
            boolean isLoad = postDelayShowAd(Constant.NUMBER_ONE_SECOND);
            if (isLoad) mShowInterstitial++;
        } else {
            mShowInterstitial++;
        }
        resume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdmobBannerView != null) {
            mAdmobBannerView.pause();
        }
        resume = false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdmobBannerView != null) {
            mAdmobBannerView.destroy();
        }
        isDestroy = true;
        resume = false;
        // Passing null removes every pending runnable, including a scheduled interstitial display,
        // before the spinner is dismissed.
        mHandler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
    }

    // Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_view, menu);
        return  true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The home item is consumed without doing anything.
            case android.R.id.home:
                return true;
            case R.id.share://分享
                Utils.share(this);
                return true;
            case R.id.rating://五星好评
                Utils.goToMarket(this, getPackageName());
                return true;
            case R.id.help://帮助
                // Passes null because onClickUpdateHelpActivity does not read its view.
                onClickUpdateHelpActivity(null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The public View-argument signature matches android:onClick bindings, and the view is not
     * read. A toast replaces the call when the package is not installed.
     */
    public void onClickAppinfo(View view) {
        if (!Utils.isInstall(this, Constant.PLAY_STORE_PKG_NAME, -1)) {
            Toast.makeText(this, R.string.playstorenotinstalled, Toast.LENGTH_LONG).show();
            return;
        }
        Utils.gotoAppDetailIntent(this, Constant.PLAY_STORE_PKG_NAME);
    }

    public void onClickOriginalActivity(View view) {
        Intent intent = new Intent();
        intent.setClass(this, OriginalActivity.class);
        startActivity(intent);
    }

    public void onClickUpdateActivity(View view) {
        Intent intent = new Intent();
        intent.setClass(this, UpdateActivity.class);
        startActivity(intent);
    }

    public void onClickUpdateFitActivity(View view) {
        Intent intent = new Intent();
        intent.setClass(this, UpdateFitActivity.class);
        startActivity(intent);
    }

    public void onClickUpdateHelpActivity(View view) {
        Intent intent = new Intent();
        intent.setClass(this, HelpActivity.class);
        startActivity(intent);
    }

    public void onClickPlaystoreFix(View view) {
        Utils.goToMarket(this, "com.brabeto.fix.play.error.gp");
    }

    public void onClickDownloadErrorFix(View view) {
        Utils.goToMarket(this, "com.brabeto.download.error.code.fix.playstore");
    }

    public void onClicklaunch(View view) {
        try {
            if (!Utils.isInstall(this, Constant.PLAY_STORE_PKG_NAME, -1)) {
                Toast.makeText(this, getString(R.string.playstorenotinstalled), Toast.LENGTH_LONG).show();
                return;
            }
            // Any exception from looking up or starting the launch intent is shown as a toast with
            // its text and printed, and the activity stays open.
            Intent intent = getPackageManager().getLaunchIntentForPackage(Constant.PLAY_STORE_PKG_NAME);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public void showAdmobBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Every callback is empty, so a failed banner load is not retried.
        AdListener listener = new AdListener() {
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdFailedToLoad(int i) {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLoaded() {
            }
        };
        mAdmobBannerView.setAdListener(listener);
        mAdmobBannerView.loadAd(adRequest);
    }

    public void showAdmobInterstitial(final boolean show) {
        // These guards make the call do nothing while the activity is destroyed, while a load is
        // running or while an ad is already waiting, so only one request is in flight at a time.
        if (isDestroy) return;
        if (mInterstitial != null && mInterstitial.isLoading()) return;
        if (mInterstitial != null && mInterstitial.isLoaded()) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        AdListener listener = new AdListener() {
            @Override
            public void onAdClosed() {
                // Once a shown ad is closed, isLoaded is false again, so this starts preloading
                // the next ad.
                showAdmobInterstitial(false);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Retry limit trace: six failures in a row move the count from 0 to 6, each
                // followed by a retry. The seventh failure sees 6 > 5 and loading stops until
                // showInterstitial resets the count.
                if (mLoadAdFailTimes > 5) return;
                mLoadAdFailTimes++;
                showAdmobInterstitial(show);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
            }
        };
        mInterstitial.setAdListener(listener);
        mInterstitial.loadAd(adRequest);
    }

    /**
     * Shows the ad and returns true when one is ready now; otherwise it starts a load and returns
     * false. The failure count is reset first so each call gets fresh retries.
     */
    public boolean showInterstitial() {
        mLoadAdFailTimes = 0;
        if(!isCanShowAds()) {
            return false;
        }

        if (mInterstitial != null && mInterstitial.isLoaded()) {
            mInterstitial.show();
            return true;
        } else {
            showAdmobInterstitial(true);
            return false;
        }
    }

    /**
     * Returns true on every call, whatever the current time.
     */
    public static boolean isCanShowAds() {
        long now = System.currentTimeMillis();
        int compare = now < 1574433505000L ? -1 : now == 1574433505000L ? 0 : 1;
        return true;
    }

    public boolean postDelayShowAd(long delay) {
        // The spinner is shown before the delay and dismissed by the same runnable right after
        // showInterstitial, so it stays up for roughly the delay.
        showProgressDialog(this, "Loading...");
        mHandler.postDelayed(new Runnable() {
            public void run() {
                showInterstitial();
                dismissProgressDialog();
            }
        }, delay);
        // The result reflects whether an ad was loaded when the display was scheduled, not whether
        // one is shown a second later.
        if(mInterstitial == null || !mInterstitial.isLoaded()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2 × 1000 = 2000 ms finish the activity. A first press at t arms
            // with t; a press at t+1500 finishes, while one at t+2500 re-arms with the new time
            // and shows the toast again.
            if (mPreKeyDownTime > 0 && System.currentTimeMillis() - mPreKeyDownTime < Constant.NUMBER_ONE_SECOND * 2) {
                finish();
            } else {
                mPreKeyDownTime = System.currentTimeMillis();
                Toast.makeText(this, getResources().getString(R.string.app_prees), Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    public void showProgressDialog(Context context, String msg) {
        // One dialog is created lazily and reused; later calls only update its message and show it
        // again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        // The dialog is not cancelable, so only dismissProgressDialog closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public Boolean dismissProgressDialog() {
        // Returns true only when a showing dialog was dismissed; a null or hidden dialog gives
        // false.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            return true;
        }
        return false;
    }
}
