/*
 * Presents buttons that open the Play Store's details page, launch the Play Store, or open its
 * settings screen, and runs AdMob banner and interstitial ads around them. onCreate sets the
 * layout and then calls initAd, which binds the banner and starts loading both ad types. Each
 * resume advances a counter, and on certain counts onResume schedules an interstitial behind a
 * spinner dialog. The delayed show and the dialog timeout run on one Handler that onDestroy
 * clears. The interstitial loader retries failed loads against a counter that showInterstitial
 * resets.
 */
package com.brabeto.playstoreupdate;

import android.app.ProgressDialog;
import android.content.ComponentName;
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

public class UpdateActivity extends AppCompatActivity {

    /**
     * Created lazily by showProgressDialog and reused after that, so each activity holds at most
     * one spinner; dismissProgressDialog also copes with it being null.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initAd runs, because initAd looks up the banner view by id
        // in it.
        setContentView(R.layout.activity_update);
        initAd();
    }

    //----------------------------------------Admob banner-------------------------------------------

    private int mLoadAdFailTimes = 0;
    private AdView mAdmobBannerView = null;
    private InterstitialAd mInterstitial = null;
    /**
     * Counts resumes for the interstitial cadence; onResume tries to show an ad only when this
     * value mod 3 is 1.
     */
    private int mShowInterstitial = 0;
    private boolean isDestroy = false;
    /**
     * Carries the delayed ad-show and dialog-dismiss tasks so that onDestroy can cancel them
     * together.
     */
    private final Handler mHandler = new Handler();

    public void initAd(){
        mAdmobBannerView = this.findViewById(R.id.adView);
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        if(isCanShowAds()){
            showAdmobBanner();
        }

        if(isCanShowAds()){
            // Preloads with show=false, so a later showInterstitial call can display the ad at
            // once instead of waiting for a load.
            showAdmobInterstitial(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdmobBannerView != null) {
            mAdmobBannerView.resume();
        }
        // First resume: 0 mod 3 is not 1, so the count becomes 1. On the second resume a show is
        // scheduled one second later, and the count moves to 2 only if an ad was already loaded;
        // otherwise it stays at 1 and the next resume schedules again. From 2, the next two
        // resumes raise it to 4, which is 1 mod 3 again.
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
        // A null token drops every pending runnable, so neither the delayed showInterstitial nor
        // the one-minute dismiss runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
    }

    //-------------------------------------Button click----------------------------------------------

    public void onClickGoPlayStoreDetails(View v){
        // When Utils.isInstall reports the Play Store package absent, only a toast is shown and no
        // intent is sent.
        if(!Utils.isInstall(this,"com.android.vending",-1)){
            Toast.makeText(this,R.string.playstorenotinstalled, Toast.LENGTH_LONG).show();
            return;
        }

        Utils.gotoAppDetailIntent(this,"com.android.vending");
    }

    public void onClickGoLaunchPlayStore(View v){
        // Any exception from the install check, the launch-intent lookup or startActivity ends in
        // a toast with the exception text.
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

    public void onClickGoLaunchSettings(View v){
        try {
            if(!Utils.isInstall(this,"com.android.vending",-1)){
                Toast.makeText(this,this.getString(R.string.playstorenotinstalled), Toast.LENGTH_LONG).show();
                return;
            }
            // Targets a settings activity inside the Play Store package directly, instead of going
            // through the package's launcher entry.
            ComponentName componentName = new ComponentName("com.android.vending",
                    "com.google.android.finsky.activities.SettingsActivity");//设置设定界面
            // The explicit settings component is tried first. If starting it throws, the plain
            // launch intent is used instead, and a failure there is shown as a toast.
            try{
                Intent launchIntent=new Intent();
                launchIntent.setComponent(componentName);
                startActivity(launchIntent);
            }catch (Exception e ){
                e.printStackTrace();
                try {
                    Intent launchIntent = getPackageManager().
                            getLaunchIntentForPackage("com.android.vending");
                    startActivity(launchIntent);
                }catch (Exception ex){
                    Toast.makeText(this,ex.toString(), Toast.LENGTH_LONG).show();
                    ex.printStackTrace();
                }
            }
        }catch (Exception e){
            Toast.makeText(this,e.toString(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    //----------------------------------------Admob banner-------------------------------------------
    public void showAdmobBanner(){//admob广告
        // Every listener callback is empty, so a banner that fails to load is not retried here.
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
        // Returns early while a request is in flight or an ad is waiting, so calls from onResume,
        // onAdClosed and retries never overlap.
        if(mInterstitial != null && (mInterstitial.isLoading() || mInterstitial.isLoaded())) {
            return;//正在加载
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        AdListener listener = new AdListener(){

            @Override
            public void onAdFailedToLoad(int errorCode) { //请求失败，加载失败
                // The counter starts at 0 and is raised before each retry. Failures at counts 0
                // through 5 retry and a failure at 6 stops, which gives six retries after the
                // first attempt.
                if (mLoadAdFailTimes > 5) {
                    return;
                }
                mLoadAdFailTimes++;
                showAdmobInterstitial(show);
            }

            @Override
            public void onAdLoaded() { //请求成功，加载完成
                // Only requests made with show=true display on arrival; preloads stay ready for
                // showInterstitial.
                if (show) {
                    mInterstitial.show();
                }
            }

            @Override
            public void onAdOpened() { //请求成功(插入类广告)，打开广告内容
            }

            @Override
            public void onAdClosed() {
                // Starts loading the next interstitial as soon as the current one closes.
                showAdmobInterstitial(false);
            }
        };
        mInterstitial.setAdListener(listener);
        mInterstitial.loadAd(adRequest);
    }

    public boolean showInterstitial() {
        // Restores the full retry budget for each explicit show request.
        mLoadAdFailTimes = 0;
        if(!isCanShowAds()){
            return false;
        }
        // If no ad is ready, this starts a load with show=true and returns false, but the ad can
        // still appear once that load completes.
        if (mInterstitial != null &&  mInterstitial.isLoaded()) {
            mInterstitial.show();
            return true;
        } else {
            showAdmobInterstitial(true);
        }
        return false;
    }

    /**
     * Returns true on every call, so each isCanShowAds check in this class passes.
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
        // Reports whether an ad was loaded when the task was posted, not whether it is later
        // shown; onResume uses this to decide whether to advance its counter.
        return (mInterstitial != null &&  mInterstitial.isLoaded());
    }

    public void showProgressDialog(Context context, String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        progressDialog.setMessage(msg);
        // Non-cancelable, so the spinner stays up until the posted task or the timeout dismisses
        // it.
        progressDialog.setCancelable(false);

        progressDialog.show();

        // Dismisses the dialog after one minute in case nothing else does; every call posts
        // another such task.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, Constant.NUMBER_ONE_MINUTE);


    }

    public Boolean dismissProgressDialog() {
        // Returns true only when a visible dialog was actually dismissed; with no dialog, or one
        // already hidden, nothing happens.
        if (progressDialog != null  &&  progressDialog.isShowing()) {
            progressDialog.dismiss();
            return true;
        }
        return false;
    }
}
