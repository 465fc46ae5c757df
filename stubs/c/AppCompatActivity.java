// Stand-in for the appcompat library's activity: a framework Activity whose delegate lets a
// screen put a toolbar in place of the window's action bar.
package c;

import android.app.Activity;
import android.view.MenuInflater;

public class AppCompatActivity extends Activity {

    private AppCompatDelegateImpl delegate;

    /** This screen's delegate. */
    public AppCompatDelegateImpl k() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    @Override
    public MenuInflater getMenuInflater() {
        AppCompatDelegateImpl impl = k();
        if (impl.q == null) {
            impl.q = new MenuInflater(this);
        }
        return impl.q;
    }

    /** Navigates up. */
    public boolean l() {
        return onNavigateUp();
    }
}
