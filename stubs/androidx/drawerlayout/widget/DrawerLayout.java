// Stand-in for the androidx drawer layout; the support library's DrawerLayout does the work and
// this one tells the listeners in D of its drawers.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.List;

public class DrawerLayout extends android.support.v4.widget.DrawerLayout
        implements android.support.v4.widget.DrawerLayout.DrawerListener {

    /** The drawer listeners; made by the first one to add itself. */
    public List<DrawerListener> D;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(this);
    }

    /** The drawer child at that gravity, or null. */
    public View e(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
            if ((childGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == wanted) {
                return child;
            }
        }
        return null;
    }

    /** Whether that drawer is open. */
    public static boolean n(View drawer) {
        return ((DrawerLayout) drawer.getParent()).isDrawerOpen(drawer);
    }

    /** Opens the start drawer. */
    public void r() {
        openDrawer(GravityCompat.START);
    }

    /** Closes the drawers. */
    public void c() {
        closeDrawers();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (D != null) {
            for (DrawerListener listener : D) {
                listener.onDrawerSlide(drawerView, slideOffset);
            }
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (D != null) {
            for (DrawerListener listener : D) {
                listener.onDrawerOpened(drawerView);
            }
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (D != null) {
            for (DrawerListener listener : D) {
                listener.onDrawerClosed(drawerView);
            }
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (D != null) {
            for (DrawerListener listener : D) {
                listener.onDrawerStateChanged(newState);
            }
        }
    }
}
