package u3;

import android.app.Application;

/**
 * App-wide references, set once per process by MyApplication.
 */
public class Globals {

	public static Application app = null;
	/** Set when the home screen is destroyed. */
	public static boolean stale = false;
}
