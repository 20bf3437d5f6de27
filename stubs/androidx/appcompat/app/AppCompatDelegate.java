package androidx.appcompat.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for AndroidX AppCompatDelegate: finds views in its dialog's window; for an activity it
 * sets the content of the activity's window.
 */
public class AppCompatDelegate {
    final Dialog dialog;
    Activity activity;

    AppCompatDelegate(Dialog dialog) {
        this.dialog = dialog;
    }

    AppCompatDelegate(Activity activity) {
        this((Dialog) null);
        this.activity = activity;
    }

    Window window() {
        return dialog != null ? dialog.getWindow() : activity.getWindow();
    }

    public void setContentView(int resId) {
        window().setContentView(resId);
    }

    public void setContentView(View view) {
        window().setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        window().setContentView(view, params);
    }

    public <T extends View> T findViewById(int id) {
        // Searches only the dialog, where AndroidX also serves an activity.
        return dialog.findViewById(id);
    }
}
