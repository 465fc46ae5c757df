package m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brabeto.play.store.update.gp.R;
import com.brabeto.playstoreupdate.Constant;
import com.brabeto.playstoreupdate.Utils;

/**
 * The helper screens' actions on the Play Store and this app; the store and share intents are
 * Utils'.
 */
public class AppActions {

	public static boolean isPlayStoreInstalled(Context context)
	{
		return Utils.isInstall(context, Constant.PLAY_STORE_PKG_NAME, -1);
	}

	public static void openPlayStoreDetails(Context context)
	{
		Utils.gotoAppDetailIntent(context, Constant.PLAY_STORE_PKG_NAME);
	}

	public static void shareApp(Context context)
	{
		Utils.share(context);
	}

	public static void openStoreListing(Context context, String packageName)
	{
		Utils.goToMarket(context, packageName);
	}

	/**
	 * Writes an email to the app's contact address, with the app name as subject.
	 */
	public static void contactUs(Activity activity)
	{
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.contact_email)));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.contact_us)));
	}
}
