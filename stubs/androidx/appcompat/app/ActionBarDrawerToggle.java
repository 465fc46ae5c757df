// Stand-in for the appcompat library's drawer toggle: the toolbar's navigation icon shows the
// drawer arrow, follows the start drawer and opens or closes it when tapped.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.Toolbar;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brabeto.play.store.update.gp.R;

public class ActionBarDrawerToggle implements android.support.v4.widget.DrawerLayout.DrawerListener {

    /** The toolbar's navigation icon, where the indicator shows. */
    public static class Indicator {

        private final Toolbar toolbar;

        Indicator(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon can show: a toolbar always shows the one it is given. */
        public boolean isNavigationVisible() {
            return true;
        }

        /** Sets the icon and its description. */
        public void setActionBarUpIndicator(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }

    /** The indicator. */
    public Indicator mActivityImpl;
    /** The drawer layout. */
    public DrawerLayout mDrawerLayout;
    /** The drawer arrow. */
    public DrawerArrowDrawable mSlider;
    /** Description of the icon while the drawer is closed: it opens it. */
    public int mOpenDrawerContentDescRes = R.string.drawer_open;
    /** Description of the icon while the drawer is open: it closes it. */
    public int mCloseDrawerContentDescRes = R.string.drawer_close;
    /** Whether the invisible-icon warning was logged. */
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        mActivityImpl = new Indicator(toolbar);
        mDrawerLayout = drawerLayout;
        mSlider = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationOnClickListener(v -> {
            if (mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    /** Sets the arrow's position: 0 the menu icon, 1 the arrow. */
    public void setPosition(float position) {
        if (position == 1f) {
            mSlider.setVerticalMirror(true);
        } else if (position == 0f) {
            mSlider.setVerticalMirror(false);
        }
        mSlider.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
        mActivityImpl.setActionBarUpIndicator(mSlider, mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        mActivityImpl.setActionBarUpIndicator(mSlider, mOpenDrawerContentDescRes);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
