/*
 * Handles two settings clicks chosen by mode: mode 0 sends a ForceSpeakerFragment to the system
 * screen for notification policy access, and mode 1 flips the forceSpeaker preference behind a
 * SettingsNormalLayout. The target's type depends on the mode, so pairing a mode with the wrong
 * target fails with a ClassCastException on click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.misc.Prefs;
import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.settings.audio.ForceSpeakerFragment;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * Simple [View.OnClickListener] to respond to click events on the settings layouts.
 */
public final class ForceSpeakerClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                // The new state is the inverse of the stored preference, not of the switch. For
                // example, stored false gives true, which is then saved, shown on the switch and
                // logged as "true".
                boolean isSwitchEnabled = !Prefs.getBooleanPref(((SettingsNormalLayout) this.target).getContext(), Prefs.forceSpeaker);
                Prefs.setBooleanPref(((SettingsNormalLayout) this.target).getContext(), Prefs.forceSpeaker, Boolean.valueOf(isSwitchEnabled));
                ((SettingsNormalLayout) this.target).getSwitch().setChecked(isSwitchEnabled);
                AppUtils.Helpers.logEventWithParams("settings - audio - action - toggle force speaker", new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(isSwitchEnabled))});
                return;
            }
            throw null;
        }
        ((ForceSpeakerFragment) this.target).startActivityForResult(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"), 892);
    }

    public ForceSpeakerClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
