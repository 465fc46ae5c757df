// Stand-in for the appcompat library's action bar.
package c;

public abstract class ActionBar {

    /** Releases this action bar when another replaces it. */
    public abstract void h();
}
