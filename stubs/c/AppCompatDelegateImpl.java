// Stand-in for the appcompat library's delegate: it holds the host, its window and action bar.
package c;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public class AppCompatDelegateImpl {

    /** The host activity. */
    public Object m;
    /** The host's window. */
    public Window l;
    /** The window's own callback. */
    public Window.Callback n;
    /** The action bar. */
    public ActionBar p;
    /** The menu inflater. */
    public MenuInflater q;

    public AppCompatDelegateImpl(Activity activity) {
        m = activity;
        l = activity.getWindow();
        n = l.getCallback();
    }

    /** Takes the window's own action bar, when the window has one. */
    public void t() {
        if (p == null && ((Activity) m).getActionBar() != null) {
            p = new WindowDecorActionBar();
        }
    }

    /** Rebuilds the options menu: into the toolbar when one stands in for the action bar. */
    public void e() {
        if (p instanceof ToolbarActionBar) {
            ((ToolbarActionBar) p).populateMenu();
        } else {
            ((Activity) m).invalidateOptionsMenu();
        }
    }
}
