/*
 * Handles two clicks on the about screen, and what target and extra hold depends on the action.
 * Action 0 opens an Instagram profile whose name is in extra, first in the Instagram app and then
 * as a plain web link. Action 1 flips the test manager preference; here target is a Context and
 * extra is the AboutFragment that holds the switch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import n.a.f.q.preferences.PreferenceStore;
import settings.about.AboutFragment;
import app.misc.PrefKeys;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class InstagramClickListener implements View.OnClickListener {
    public final int action;
    public final Object extra;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                try {
                    AboutFragment aboutFragment = (AboutFragment) this.target;
                    StringBuilder urlBuilder = new StringBuilder().append("https://www.instagram.com/").append("_u/");
                    String profileName = (String) this.extra;
                    Uri profileUri = Uri.parse(urlBuilder.append(profileName).toString());
                    // setPackage limits the intent to the Instagram app package; if no activity
                    // there can handle it, startActivity throws and the catch below runs.
                    aboutFragment.startActivity(new Intent("android.intent.action.VIEW", profileUri).setPackage("com.instagram.android"));
                } catch (Throwable th) {
                    // Fall back to the web profile when the Instagram app cannot open it
                    AboutFragment aboutFragment2 = (AboutFragment) this.target;
                    Uri webProfileUri = Uri.parse("https://www.instagram.com/" + ((String) this.extra));
                    aboutFragment2.startActivity(new Intent("android.intent.action.VIEW", webProfileUri));
                }
                return;
            case 1:
                PreferenceStore<Boolean> preferenceStore = PrefKeys.testManager;
                Context context = (Context) this.target;
                boolean enabled = !preferenceStore.getValue(context);
                ((SettingsNormalLayout) ((AboutFragment) this.extra).findCachedView(R.id.testManager)).getSwitch().setChecked(enabled);
                preferenceStore = PrefKeys.testManager;
                Context context2 = (Context) this.target;
                preferenceStore.setValue(context2, enabled);
                return;
            default:
                throw null;
        }
    }

    public InstagramClickListener(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }
}
