package u3;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * The home screen's banner listener; the other helper screens' listeners are this one.
 */
public class MainAdListener extends AdListener {

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		Log.w(getClass().getSimpleName(), "banner failed to load: " + errorCode);
	}
}
