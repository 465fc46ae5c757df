// Stand-in for the appcompat library's activity: a framework Activity whose delegate lets a
// screen put a toolbar in place of the window's action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuInflater;

public class AppCompatActivity extends Activity {

    private AppCompatDelegateImpl delegate;

    /** This screen's delegate. */
    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    @Override
    public MenuInflater getMenuInflater() {
        AppCompatDelegateImpl impl = getDelegate();
        if (impl.mMenuInflater == null) {
            impl.mMenuInflater = new MenuInflater(this);
        }
        return impl.mMenuInflater;
    }

    /** Navigates up. */
    public boolean onSupportNavigateUp() {
        return onNavigateUp();
    }
}
