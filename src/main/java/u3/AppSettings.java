package u3;

import android.app.Application;

/**
 * App-wide settings, set once per process by MyApplication.
 */
public class AppSettings {

	public static Application app = null;
	public static boolean enabled = false;
	/** Set when the home screen is destroyed. */
	public static boolean stale = false;

	public static void setEnabled(boolean value)
	{
		enabled = value;
	}
}
