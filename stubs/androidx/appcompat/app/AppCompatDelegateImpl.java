// Stand-in for the appcompat library's delegate: it holds the host, its window and action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public class AppCompatDelegateImpl {

    /** The host activity. */
    public Object mHost;
    /** The host's window. */
    public Window mWindow;
    /** The window's own callback. */
    public Window.Callback mAppCompatWindowCallback;
    /** The action bar. */
    public ActionBar mActionBar;
    /** The menu inflater. */
    public MenuInflater mMenuInflater;

    public AppCompatDelegateImpl(Activity activity) {
        mHost = activity;
        mWindow = activity.getWindow();
        mAppCompatWindowCallback = mWindow.getCallback();
    }

    /** Takes the window's own action bar, when the window has one. */
    public void initWindowDecorActionBar() {
        if (mActionBar == null && ((Activity) mHost).getActionBar() != null) {
            mActionBar = new WindowDecorActionBar();
        }
    }

    /** Rebuilds the options menu: into the toolbar when one stands in for the action bar. */
    public void invalidateOptionsMenu() {
        if (mActionBar instanceof ToolbarActionBar) {
            ((ToolbarActionBar) mActionBar).populateMenu();
        } else {
            ((Activity) mHost).invalidateOptionsMenu();
        }
    }
}
