/*
 * Screen offering two Play Store actions: passing its package name to Utils.gotoAppDetailIntent,
 * or launching it. Each action first checks that the package is installed and reports exceptions
 * in a toast. It repeats MainActivity's ad flow: initAd loads the banner and preloads an
 * interstitial, and onResume schedules a delayed display through postDelayShowAd on every third
 * resume. Listeners reload after a close and retry failed loads. Its progress dialog also gets a
 * one-minute backup dismissal on the same handler, which onDestroy clears together with any
 * pending ad display.
 */
package com.brabeto.playstoreupdate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brabeto.play.store.update.gp.R;

public class OriginalActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    private int mLoadAdFailTimes = 0;
    private AdView mAdmobBannerView = null;
    private InterstitialAd mInterstitial = null;
    /**
     * Resume counter: a delayed ad is scheduled when its value mod 3 is 1, and at that point the
     * counter advances only if an ad was already loaded.
     */
    private int mShowInterstitial = 0;
    /**
     * Set in onDestroy so that later listener retries and reloads return at once.
     */
    private boolean isDestroy = false;
    private final Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original);

        initAd();
    }

    public void initAd() {
        mAdmobBannerView = findViewById(R.id.adView);
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(Constant.AD_ADMOB_INTERSTITIAL);
        if (isCanShowAds()) {
            showAdmobBanner();
        }
        if (isCanShowAds()) {
            showAdmobInterstitial(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isDestroy = false;
        if (mAdmobBannerView != null) {
            mAdmobBannerView.resume();
        }
        // From 0, the first resume makes the counter 1 and the second schedules the ad. With an ad
        // loaded it goes to 2, the next two resumes reach 4, and the fifth sees 4 % 3 == 1 and
        // schedules again.
        if ((mShowInterstitial % 3) == 1) {//Avoid continuous receipt interstitial
            boolean isLoad = postDelayShowAd(Constant.NUMBER_ONE_SECOND);
            if (isLoad) mShowInterstitial++;
        } else {
            mShowInterstitial++;
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, the reverse of onResume, where super runs
        // first.
        if (mAdmobBannerView != null) {
            mAdmobBannerView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdmobBannerView != null) {
            mAdmobBannerView.destroy();
        }
        isDestroy = true;
        // Removes both the pending ad display and the one-minute dismissal posted by
        // showProgressDialog.
        mHandler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
    }

    public void onClickGoPlayStoreDetails(View view) {
        try {
            // The install check and the detail call share one try, so a failure in either becomes
            // a toast.
            if (!Utils.isInstall(this, Constant.PLAY_STORE_PKG_NAME, -1)) {
                Toast.makeText(this, R.string.playstorenotinstalled, Toast.LENGTH_LONG).show();
                return;
            }
            Utils.gotoAppDetailIntent(this, Constant.PLAY_STORE_PKG_NAME);
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public void onClickGoLaunch(View view) {
        try {
            if (!Utils.isInstall(this, Constant.PLAY_STORE_PKG_NAME, -1)) {
                Toast.makeText(this, getString(R.string.playstorenotinstalled), Toast.LENGTH_LONG).show();
                return;
            }
            // Any exception from the lookup or the start is caught and shown as a toast instead of
            // ending the activity.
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
        // Returns without a new request when the activity is destroyed, a load is running or an ad
        // is already loaded, which keeps one request at a time.
        if (isDestroy) return;
        if (mInterstitial != null && mInterstitial.isLoading()) return;
        if (mInterstitial != null && mInterstitial.isLoaded()) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        AdListener listener = new AdListener() {
            @Override
            public void onAdClosed() {
                // A closed ad leaves nothing loaded, so this preloads the next one.
                showAdmobInterstitial(false);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Allows six retries: the count reaches 6 after the sixth failure, and the seventh
                // failure sees 6 > 5 and stops.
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
     * Shows the ad and returns true if one is ready now; otherwise it begins a load and returns
     * false.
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
     * Returns true on every call, so every ad guard in this class passes.
     */
    public static boolean isCanShowAds() {
        long now = System.currentTimeMillis();
        int compare = now < 1574433505000L ? -1 : now == 1574433505000L ? 0 : 1;
        return true;
    }

    public boolean postDelayShowAd(long delay) {
        showProgressDialog(this, "Loading...");
        mHandler.postDelayed(new Runnable() {
            public void run() {
                showInterstitial();
                dismissProgressDialog();
            }
        }, delay);
        // Reports the loaded state at scheduling time; the runnable above still runs and may show
        // an ad that loads within the delay.
        if(mInterstitial == null || !mInterstitial.isLoaded()) {
            return false;
        }
        return true;
    }

    public void showProgressDialog(Context context, String msg) {
        // Built once and then reused with a new message on each call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Safety timeout so the dialog never stays up indefinitely
        mHandler.postDelayed(new Runnable() {
            public void run() {
                dismissProgressDialog();
            }
        }, Constant.NUMBER_ONE_MINUTE);
    }

    public Boolean dismissProgressDialog() {
        // True only when a visible dialog was closed; with no dialog or a hidden one it does
        // nothing and returns false.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            return true;
        }
        return false;
    }
}
