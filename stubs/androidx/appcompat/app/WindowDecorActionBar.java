// Stand-in for the appcompat library's action bar of the window decor: the window's own bar.
package androidx.appcompat.app;

public class WindowDecorActionBar extends ActionBar {

    @Override
    public void onDestroy() {
        // The window keeps its own bar; there is nothing to release.
    }
}
