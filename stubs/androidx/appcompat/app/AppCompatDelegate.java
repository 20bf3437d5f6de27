package androidx.appcompat.app;

import android.app.Dialog;
import android.view.View;

/** Stand-in for AndroidX AppCompatDelegate: finds views in its dialog's window. */
public class AppCompatDelegate {
    final Dialog dialog;

    AppCompatDelegate(Dialog dialog) {
        this.dialog = dialog;
    }

    public <T extends View> T findViewById(int id) {
        return dialog.findViewById(id);
    }
}
