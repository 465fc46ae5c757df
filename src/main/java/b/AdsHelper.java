package b;

import android.app.Activity;

import com.brabeto.playstoreupdate.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The helper screens' interstitial: prepared by each screen, shown on a cadence of resumes.
 */
public class AdsHelper {

	/** Resumes counted across the helper screens. */
	public static int counter = 0;

	private static InterstitialAd interstitial = null;

	public static void init(Activity activity)
	{
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(Constant.AD_ADMOB_INTERSTITIAL);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Counts the resume. As on the playstoreupdate screens, the second resume and every third
	 * after it show the interstitial when one is loaded.
	 */
	public static void resume(Activity activity)
	{
		if (counter % 3 == 1 && interstitial != null && interstitial.isLoaded())
			interstitial.show();
		counter++;
	}
}
