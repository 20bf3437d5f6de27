/*
 * Dispatches clicks from the advanced settings screen by action number; the target must be the
 * AdvancedSettingsFragment for every action. Most actions ask the fragment to navigate to a fixed
 * screen number. One action starts the settings activity at a chosen first screen. Two actions
 * flip VRI preferences, clear the matching bus when the preference is turned off, and write the
 * new state as the row's secondary text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.cits.bus.SpeedAdviceWrapper;
import app.cits.bus.VRIPortalBusHolder;
import app.cits.bus.VRISpeedAdviceBusHolder;
import n.a.f.q.preferences.PreferenceStore;
import ui.settings.advanced.AdvancedSettingsFragment;
import app.misc.PrefKeys;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.settings.SettingsActivity_;
import nl.talririx.fmcore.models.data.cits.CitsPortalItem;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class MainSettingsClickListener implements View.OnClickListener {
    /**
     * Actions 0 to 23 are handled, each by one fixed branch; any other value throws a
     * NullPointerException from throw null.
     */
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Context context;
        boolean enabled;
        switch (this.action) {
            case 0:
                // The number is passed unchanged to navigateTo; each action has its own number,
                // except that actions 3 and 12 both pass 21.
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 38);
                return;
            case 1:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 40);
                return;
            case 2:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 39);
                return;
            case 3:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 21);
                return;
            case 4:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 20);
                return;
            case 5:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 8);
                return;
            case 6:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 23);
                return;
            case 7:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 22);
                return;
            case 8:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 34);
                return;
            case 9:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 19);
                return;
            case 10:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 11);
                return;
            case 11:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 10);
                return;
            case 12:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 21);
                return;
            case 13:
                AdvancedSettingsFragment advancedSettingsFragment = (AdvancedSettingsFragment) this.target;
                // Unlike the navigateTo cases, this starts a new SettingsActivity_ and names the
                // screen it should open first through the mFirstSettingsScreen extra, here 25.
                advancedSettingsFragment.startActivity(new Intent(advancedSettingsFragment.getContext(), SettingsActivity_.class)
                        .putExtra("mFirstSettingsScreen", 25));
                return;
            case 14:
                context = ((AdvancedSettingsFragment) this.target).getContext();
                // getContext is null when the fragment is not attached; in that case the click is
                // ignored and no preference changes.
                if (context != null) {
                    PreferenceStore<Boolean> preferenceStore = PrefKeys.vriSpeedAdviceEnabled;
                    enabled = !preferenceStore.getValue(context);
                    PrefKeys.vriSpeedAdviceEnabled.setValue(context, enabled);
                    if (!enabled) {
                        // When the advice is turned off, a SpeedAdviceWrapper holding null and
                        // false is emitted on the speed advice subject, so subscribers get a value
                        // that carries no advice.
                        VRISpeedAdviceBusHolder.getBusVRISpeedAdvice().subject.onNext(new SpeedAdviceWrapper(null, false));
                    }
                    ((SettingsNormalLayout) ((AdvancedSettingsFragment) this.target).findCachedView(R.id.citsVRISpeedAdviceEnabled)).setSecondaryText(String.valueOf(enabled));
                    return;
                }
                return;
            case 15:
                // Same order as action 14: read, negate, store, clear when disabled, then update
                // the row, but for the waiting motivation preference and the portal bus.
                context = ((AdvancedSettingsFragment) this.target).getContext();
                if (context != null) {
                    PreferenceStore<Boolean> preferenceStore = PrefKeys.vriWaitingMotivationEnabled;
                    enabled = !preferenceStore.getValue(context);
                    PrefKeys.vriWaitingMotivationEnabled.setValue(context, enabled);
                    if (!enabled) {
                        // When the motivation is turned off, an empty CitsPortalItem array is
                        // emitted, so subscribers get a list with no items.
                        VRIPortalBusHolder.INSTANCE.getBusVRIPortal().subject.onNext(new CitsPortalItem[0]);
                    }
                    ((SettingsNormalLayout) ((AdvancedSettingsFragment) this.target).findCachedView(R.id.citsVRIWaitingMotivationEnabled)).setSecondaryText(String.valueOf(enabled));
                    return;
                }
                return;
            case 16:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 12);
                return;
            case 17:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 13);
                return;
            case 18:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 14);
                return;
            case 19:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 29);
                return;
            case 20:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 15);
                return;
            case 21:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 16);
                return;
            case 22:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 17);
                return;
            case 23:
                AdvancedSettingsFragment.navigateTo((AdvancedSettingsFragment) this.target, 37);
                return;
            default:
                throw null;
        }
    }

    public MainSettingsClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
