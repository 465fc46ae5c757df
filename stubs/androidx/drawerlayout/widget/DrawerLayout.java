// Stand-in for the androidx drawer layout; the support library's DrawerLayout does the work and
// this one tells the listeners in mListeners of its drawers.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.List;

public class DrawerLayout extends android.support.v4.widget.DrawerLayout
        implements android.support.v4.widget.DrawerLayout.DrawerListener {

    /** The drawer listeners; made by the first one to add itself. */
    public List<DrawerListener> mListeners;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(this);
    }

    /** The drawer child at that gravity, or null. */
    public View findDrawerWithGravity(int gravity) {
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

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (mListeners != null) {
            for (DrawerListener listener : mListeners) {
                listener.onDrawerSlide(drawerView, slideOffset);
            }
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (mListeners != null) {
            for (DrawerListener listener : mListeners) {
                listener.onDrawerOpened(drawerView);
            }
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (mListeners != null) {
            for (DrawerListener listener : mListeners) {
                listener.onDrawerClosed(drawerView);
            }
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (mListeners != null) {
            for (DrawerListener listener : mListeners) {
                listener.onDrawerStateChanged(newState);
            }
        }
    }
}
