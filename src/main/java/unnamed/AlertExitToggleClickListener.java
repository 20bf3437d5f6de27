/*
 * Toggles one of two boolean preferences when a settings row is clicked, then shows the new value
 * on that row's switch. Action 0 also passes the change to the CITS parking service. The target
 * field must be the Context used to read and write preferences. The extra field must be the
 * AdvancedSettingsFragment whose cached views hold both switches.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import n.a.f.q.preferences.PreferenceStore;
import app.parking.cits.CitsParkingService;
import ui.settings.advanced.AdvancedSettingsFragment;
import app.misc.PrefKeys;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class AlertExitToggleClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 or 1 reaches throw null, which throws
     * a NullPointerException.
     */
    public final int action;
    public final Object extra;
    public final Object target;

    @Override
    public final void onClick(View view) {
        boolean enabled = true;
        switch (this.action) {
            case 0:
                PreferenceStore<Boolean> preferenceStore = PrefKeys.bumpmeisterEnabled;
                Context context = (Context) this.target;
                // Reads the stored flag and negates it, so a stored true is saved back as false
                // and the switch is unchecked.
                enabled = !preferenceStore.getValue(context);
                PreferenceStore preferenceStore2 = PrefKeys.bumpmeisterEnabled;
                Context context2 = (Context) this.target;
                preferenceStore2.setValue(context2, enabled);
                ((SettingsNormalLayout) ((AdvancedSettingsFragment) this.extra).findCachedView(R.id.citsBumpmeister)).getSwitch().setChecked(enabled);
                // The preference and switch are updated first. Then the service instance for the
                // clicked view's context gets the same flag for sensor data collection, and only
                // after that is its registration refreshed.
                CitsParkingService instance = (CitsParkingService) CitsParkingService.Companion.getInstance(view.getContext());
                instance.citsService.enableSensorDataCollecting(enabled);
                instance.refreshRegistration();
                return;
            case 1:
                PreferenceStore<Boolean> preferenceStore3 = PrefKeys.confirmExit;
                Context context3 = (Context) this.target;
                // enabled starts as true and is cleared only when the stored value is true, so it
                // always ends up as the negation of what was stored.
                if (preferenceStore3.getValue(context3)) {
                    enabled = false;
                }
                PreferenceStore preferenceStore4 = PrefKeys.confirmExit;
                Context context4 = (Context) this.target;
                preferenceStore4.setValue(context4, enabled);
                ((SettingsNormalLayout) ((AdvancedSettingsFragment) this.extra).findCachedView(R.id.toggleAlertOnExit)).getSwitch().setChecked(enabled);
                return;
            default:
                throw null;
        }
    }

    public AlertExitToggleClickListener(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }
}
