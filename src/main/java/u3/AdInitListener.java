package u3;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/**
 * Told by the ad SDK when it has been initialised.
 */
public class AdInitListener implements MobileAds.OnInitializationCompleteListener {

	@Override
	public void onInitializationComplete()
	{
		Log.i("AdInitListener", "ads initialised");
	}
}
