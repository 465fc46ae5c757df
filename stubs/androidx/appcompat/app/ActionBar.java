// Stand-in for the appcompat library's action bar.
package androidx.appcompat.app;

public abstract class ActionBar {

    /** Releases this action bar when another replaces it. */
    public abstract void onDestroy();
}
