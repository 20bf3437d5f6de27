package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for AndroidX AppCompatActivity: a FragmentActivity whose support action bar is the
 * platform action bar (a given Toolbar becomes the platform action bar).
 */
public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public AppCompatDelegate getDelegate() {
        // New delegate per call, unlike AndroidX.
        return new AppCompatDelegate(this);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar platform = getActionBar();
        return platform == null ? null : new ActionBar(platform);
    }
}
