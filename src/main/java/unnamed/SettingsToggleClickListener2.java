/*
 * Handles clicks on the sound settings. Actions 0 to 3 open sub-screens through the fragment by
 * number. Actions 4 to 6 flip boolean preferences and update a switch to match. The target's type
 * depends on the action: a SettingsFragment for 0 to 3 and 5, and the clicked SettingsNormalLayout
 * itself for 4 and 6. The listener must therefore be built with the object that matches its
 * action.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import n.a.f.q.preferences.PreferenceStore;
import app.settings.audio.SettingsFragment;
import app.misc.PrefKeys;
import app.misc.Prefs;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.settings.SettingsNormalLayout;
import nl.talririx.views.settings.SettingsSoundDelaySlider;

public final class SettingsToggleClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        boolean playWelcomeMessage;
        switch (this.action) {
            case 0:
                ((SettingsFragment) this.target).openFragment(28);
                return;
            case 1:
                ((SettingsFragment) this.target).openFragment(27);
                return;
            case 2:
                ((SettingsFragment) this.target).openFragment(32);
                return;
            case 3:
                ((SettingsFragment) this.target).openFragment(33);
                return;
            case 4:
                // Here the target is the row itself, so its own context and switch are used: the
                // startup sound flag is negated, saved and then shown.
                playWelcomeMessage = !Prefs.getBooleanPref(((SettingsNormalLayout) this.target).getContext(), Prefs.startupSound);
                Prefs.setBooleanPref(((SettingsNormalLayout) this.target).getContext(), Prefs.startupSound, Boolean.valueOf(playWelcomeMessage));
                ((SettingsNormalLayout) this.target).getSwitch().setChecked(playWelcomeMessage);
                return;
            case 5:
                boolean checked = !Prefs.getBooleanPref(((SettingsFragment) this.target).getContext(), Prefs.frontSpeakerFix);
                Prefs.setBooleanPref(((SettingsFragment) this.target).getContext(), Prefs.frontSpeakerFix, Boolean.valueOf(checked));
                ((SettingsNormalLayout) ((SettingsFragment) this.target).getView().findViewById(R.id.soundDelay)).getSwitch().setChecked(checked);
                SettingsSoundDelaySlider findCachedView = (SettingsSoundDelaySlider) ((SettingsFragment) this.target).getView().findViewById(R.id.soundDelaySlider);
                // The delay slider is VISIBLE (0) only while the front speaker option is on, and
                // GONE (8) otherwise.
                findCachedView.setVisibility(checked ? 0 : 8);
                return;
            case 6:
                PreferenceStore<Boolean> preferenceStore = PrefKeys.muteSoundWhileCalling;
                Context context = ((SettingsNormalLayout) this.target).getContext();
                // Uses the PreferenceStore API instead of Prefs, with the same order of read,
                // negate, store and then check the switch, here for muting sound while calling.
                playWelcomeMessage = !preferenceStore.getValue(context);
                preferenceStore = PrefKeys.muteSoundWhileCalling;
                Context context2 = ((SettingsNormalLayout) this.target).getContext();
                preferenceStore.setValue(context2, playWelcomeMessage);
                ((SettingsNormalLayout) this.target).getSwitch().setChecked(playWelcomeMessage);
                return;
            default:
                throw null;
        }
    }

    public SettingsToggleClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
