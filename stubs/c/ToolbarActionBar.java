// Stand-in for the appcompat library's toolbar action bar: the toolbar shows the title and the
// screen's options menu, and a tap on an item reaches the window callback.
package c;

import android.view.Menu;
import android.view.Window;
import android.widget.Toolbar;

public class ToolbarActionBar extends ActionBar {

    private final Toolbar toolbar;
    /** The window callback that the window uses while the toolbar is the action bar. */
    public Window.Callback c;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        this.toolbar = toolbar;
        c = callback;
        toolbar.setTitle(title);
        toolbar.setOnMenuItemClickListener(item -> c.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
    }

    void populateMenu() {
        Menu menu = toolbar.getMenu();
        menu.clear();
        if (c.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)) {
            c.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        }
    }

    @Override
    public void h() {
        toolbar.setOnMenuItemClickListener(null);
    }
}
