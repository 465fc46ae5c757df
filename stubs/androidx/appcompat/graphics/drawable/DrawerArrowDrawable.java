// Stand-in for the appcompat library's drawer arrow; the support library's one does the drawing.
package androidx.appcompat.graphics.drawable;

import android.content.Context;

public class DrawerArrowDrawable extends android.support.v7.graphics.drawable.DrawerArrowDrawable {

    public DrawerArrowDrawable(Context context) {
        super(context);
    }
}
