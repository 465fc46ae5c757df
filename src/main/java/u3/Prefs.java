package u3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences, opened once per process by MyApplication.
 */
public class Prefs {

	public static SharedPreferences preferences = null;
	public static boolean active = false;
	/** Set when the home screen is destroyed. */
	public static boolean stale = false;

	public static void init(Context context)
	{
		preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		active = true;
		stale = false;
	}
}
