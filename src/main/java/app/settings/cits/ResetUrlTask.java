/*
 * The Runnable for the default entry: it clears the stored CITS base URL by setting it to null,
 * then shows the restart dialog. The context and fragment are captured when the list is built.
 */
package app.settings.cits;

import android.content.Context;

import app.navigation.checker.NavigationPreferences;
import n.a.f.q.preferences.PreferenceStore;

public final class ResetUrlTask implements Runnable {
    public final Context context;
    public final CitsBaseUrlFragment fragment;

    @Override
    public final void run() {
        PreferenceStore store = NavigationPreferences.citsBaseUrl;
        store.set(context, null);
        CitsBaseUrlFragment.showRestartDialog(fragment);
    }

    public ResetUrlTask(Context context, CitsBaseUrlFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }
}
