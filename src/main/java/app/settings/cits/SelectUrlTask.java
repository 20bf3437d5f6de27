/*
 * The Runnable for one base URL entry: it stores that URL's enum name as the CITS base URL
 * preference, then shows the restart dialog so the choice takes effect.
 */
package app.settings.cits;

import android.content.Context;

import app.navigation.checker.NavigationPreferences;
import n.a.f.q.preferences.PreferenceStore;

import landeto.cits.sdk.core.utils.Constants;

public final class SelectUrlTask implements Runnable {
    public final Context context;
    public final Constants.BaseURL baseUrl;
    public final CitsBaseUrlFragment fragment;

    @Override
    public final void run() {
        PreferenceStore store = NavigationPreferences.citsBaseUrl;
        // This stores name() rather than the display label; CitsBaseUrlFragment formats it back
        // into a label to mark the current choice.
        store.set(context, this.baseUrl.name());
        CitsBaseUrlFragment.showRestartDialog(fragment);
    }

    public SelectUrlTask(Context context, Constants.BaseURL baseUrl, CitsBaseUrlFragment fragment) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.fragment = fragment;
    }
}
