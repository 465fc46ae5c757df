// Stand-in for the material navigation view: the drawer's panel, holding the views of its layout.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NavigationView extends LinearLayout {

    /** What listens for the drawer's item selections. */
    public interface OnNavigationItemSelectedListener {
    }

    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
