/*
 * Provides a second screen with the same AdMob banner and interstitial handling as UpdateActivity,
 * but a different layout and two buttons: one for the Play Store details page and one for a plain
 * Play Store launch. onCreate sets the layout before initAd, resumes drive a counter that
 * sometimes schedules an interstitial behind a spinner, and one Handler holds the delayed tasks
 * that onDestroy cancels.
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

public class UpdateFitActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAd finds the banner by id, so the layout has to be in place first.
        setContentView(R.layout.activity_update_fit);
        initAd();
    }

    //----------------------------------------Admob banner-------------------------------------------

    private int mLoadAdFailTimes = 0;
    private AdView mAdmobBannerView = null;
    private InterstitialAd mInterstitial = null;
    /**
     * Resume counter; ads are attempted only when this value mod 3 is 1.
     */
    private int mShowInterstitial = 0;
    private boolean isDestroy = false;
    private final Handler mHandler = new Handler();

    public void initAd(){
        mAdmobBannerView = this.findViewById(R.id.adView);
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        if(isCanShowAds()){
            showAdmobBanner();
        }

        if(isCanShowAds()){
            showAdmobInterstitial(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdmobBannerView != null) {
            mAdmobBannerView.resume();
        }
        // This value stays at 1, and each resume retries, until postDelayShowAd finds an ad
        // already loaded. After that, two more resumes pass before the next attempt, at a count of
        // 4.
        if(mShowInterstitial % 3 == 1){
            if (postDelayShowAd(Constant.NUMBER_ONE_SECOND)) {
                mShowInterstitial++;
            }
        } else {
            mShowInterstitial++;
        }
        isDestroy = false;
    }

    @Override
    public void onPause() {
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
        // Removes every queued runnable, so no ad show or dialog dismiss fires after destruction.
        mHandler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
    }

    //-------------------------------------Button click----------------------------------------------

    public void onClickGoPlayStoreDetails(View v){
        // If the Play Store package is reported missing, a toast explains why nothing opens.
        if(!Utils.isInstall(this,"com.android.vending",-1)){
            Toast.makeText(this,R.string.playstorenotinstalled, Toast.LENGTH_LONG).show();
            return;
        }

        Utils.gotoAppDetailIntent(this,"com.android.vending");
    }

    public void onClickGoLaunch(View v){
        // Any failure while resolving or starting the launch intent is shown to the user as the
        // exception's text.
        try {
            if(!Utils.isInstall(this,"com.android.vending",-1)){
                Toast.makeText(this,this.getString(R.string.playstorenotinstalled), Toast.LENGTH_LONG).show();
                return;
            }
            Intent launchIntent = getPackageManager()
                    .getLaunchIntentForPackage("com.android.vending");
            startActivity(launchIntent);
        }catch (Exception e){
            Toast.makeText(this,e.toString(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    //----------------------------------------Admob banner-------------------------------------------
    public void showAdmobBanner(){//admob广告
        AdRequest adRequest = new AdRequest.Builder().build();
        AdListener listener = new AdListener(){

            @Override
            public void onAdFailedToLoad(int errorCode) { //请求失败，加载失败
            }

            @Override
            public void onAdLoaded() { //请求成功，加载完成
            }

            @Override
            public void onAdOpened() { //请求成功(插入类广告)，打开广告内容
            }
            @Override
            public void onAdClosed() {
            }
        };
        mAdmobBannerView.setAdListener(listener);
        mAdmobBannerView.loadAd(adRequest);
    }

    public void showAdmobInterstitial(final boolean show){//admob插屏广告
        // Skips the request when one is loading or already loaded, so only one interstitial
        // request exists at a time.
        if(mInterstitial != null && (mInterstitial.isLoading() || mInterstitial.isLoaded())) {
            return;//正在加载
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        AdListener listener = new AdListener(){

            @Override
            public void onAdFailedToLoad(int errorCode) { //请求失败，加载失败
                // The failure count is raised before each retry, so loads are retried six times
                // (counts 0 to 5) and the seventh failure ends the chain until showInterstitial
                // resets the count.
                if (mLoadAdFailTimes > 5) {
                    return;
                }
                mLoadAdFailTimes++;
                showAdmobInterstitial(show);
            }

            @Override
            public void onAdLoaded() { //请求成功，加载完成
                // An ad displays on arrival only when the caller asked for it; preloads wait.
                if (show) {
                    mInterstitial.show();
                }
            }

            @Override
            public void onAdOpened() { //请求成功(插入类广告)，打开广告内容
            }

            @Override
            public void onAdClosed() {
                // Refills the slot once the shown ad is closed.
                showAdmobInterstitial(false);
            }
        };
        mInterstitial.setAdListener(listener);
        mInterstitial.loadAd(adRequest);
    }

    public boolean showInterstitial() {
        mLoadAdFailTimes = 0;
        if(!isCanShowAds()){
            return false;
        }
        if (mInterstitial != null &&  mInterstitial.isLoaded()) {
            mInterstitial.show();
            return true;
        } else {
            // A miss triggers a load that shows the ad when ready, yet this call still returns
            // false.
            showAdmobInterstitial(true);
        }
        return false;
    }

    /**
     * Every call returns true, so the ad checks in this class never block.
     */
    public static boolean isCanShowAds(){
        long currTime = System.currentTimeMillis();
        long limitTime = 1574433505000L;
        // the time comparison does not affect the result
        boolean reached = currTime >= limitTime;
        return true;
    }

    public boolean postDelayShowAd(long delay) {
        showProgressDialog(this, "Loading...");

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitial();
                dismissProgressDialog();
            }
        }, delay);
        // Only tells whether an ad was ready at scheduling time; the delayed task decides the
        // actual show.
        return (mInterstitial != null &&  mInterstitial.isLoaded());
    }

    public void showProgressDialog(Context context, String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);

        progressDialog.show();

        // One-minute fallback dismiss; repeated calls queue several of these on mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, Constant.NUMBER_ONE_MINUTE);


    }

    public Boolean dismissProgressDialog() {
        // Reports true only if a showing dialog was closed, so calling it twice is harmless.
        if (progressDialog != null  &&  progressDialog.isShowing()) {
            progressDialog.dismiss();
            return true;
        }
        return false;
    }
}
