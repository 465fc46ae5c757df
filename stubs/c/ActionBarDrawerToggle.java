// Stand-in for the appcompat library's drawer toggle: the toolbar's navigation icon shows the
// drawer arrow, follows the start drawer and opens or closes it when tapped.
package c;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brabeto.play.store.update.gp.R;

import e.DrawerArrowDrawable;

public class ActionBarDrawerToggle implements android.support.v4.widget.DrawerLayout.DrawerListener {

    /** The toolbar's navigation icon, where the indicator shows. */
    public static class Indicator {

        private final Toolbar toolbar;

        Indicator(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon can show: a toolbar always shows the one it is given. */
        public boolean a() {
            return true;
        }

        /** Sets the icon and its description. */
        public void d(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }

    /** The indicator. */
    public Indicator a;
    /** The drawer layout. */
    public DrawerLayout b;
    /** The drawer arrow. */
    public DrawerArrowDrawable c;
    /** Description of the icon while the drawer is closed: it opens it. */
    public int d = R.string.drawer_open;
    /** Description of the icon while the drawer is open: it closes it. */
    public int e = R.string.drawer_close;
    /** Whether the invisible-icon warning was logged. */
    public boolean f;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        a = new Indicator(toolbar);
        b = drawerLayout;
        c = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationOnClickListener(v -> {
            if (b.isDrawerVisible(GravityCompat.START)) {
                b.closeDrawer(GravityCompat.START);
            } else {
                b.openDrawer(GravityCompat.START);
            }
        });
    }

    /** Sets the arrow's position: 0 the menu icon, 1 the arrow. */
    public void e(float position) {
        if (position == 1f) {
            c.setVerticalMirror(true);
        } else if (position == 0f) {
            c.setVerticalMirror(false);
        }
        c.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        e(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1f);
        a.d(c, e);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0f);
        a.d(c, d);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
