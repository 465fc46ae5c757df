// Stand-in for the appcompat library's toolbar action bar: the toolbar shows the title and the
// screen's options menu, and a tap on an item reaches the window callback.
package androidx.appcompat.app;

import android.view.Menu;
import android.view.Window;
import android.widget.Toolbar;

public class ToolbarActionBar extends ActionBar {

    private final Toolbar toolbar;
    /** The window callback that the window uses while the toolbar is the action bar. */
    public Window.Callback mWindowCallback;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        this.toolbar = toolbar;
        mWindowCallback = callback;
        toolbar.setTitle(title);
        toolbar.setOnMenuItemClickListener(item -> mWindowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
    }

    void populateMenu() {
        Menu menu = toolbar.getMenu();
        menu.clear();
        if (mWindowCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)) {
            mWindowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        }
    }

    @Override
    public void onDestroy() {
        toolbar.setOnMenuItemClickListener(null);
    }
}
