package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for AndroidX AppCompatDialog: a platform Dialog with a delegate for view lookups. */
public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
    }

    public AppCompatDelegate getDelegate() {
        // Fresh delegate; AndroidX caches.
        return new AppCompatDelegate(this);
    }
}
