/*
 * Handles the two night mode toggles, with the target a NightModeSettingsFragment. Each action
 * reads a boolean pref, negates it, checks its switch, writes it back and logs an analytics event.
 * The event's value parameter is the new state as "true" or "false". Action 0 also shows or hides
 * the always-on row depending on the automatic setting.
 */
package unnamed;

import android.view.View;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.settings.nightmode.NightModeSettingsFragment;
import app.misc.Prefs;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class NightModeClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Boolean currentValue = Prefs.getBooleanPref(((NightModeSettingsFragment) this.target).getContext(), Prefs.automaticNightMode);
                boolean currentValue2 = !currentValue.booleanValue();
                SettingsNormalLayout alwaysEnableNightMode = (SettingsNormalLayout) ((NightModeSettingsFragment) this.target).findCachedView(R.id.alwaysEnableNightMode);
                // Visibility uses the old value, where 0 is View.VISIBLE and 8 is View.GONE.
                // Turning automatic mode off (old true, new false) shows the always-on row, and
                // turning it on hides the row.
                alwaysEnableNightMode.setVisibility(currentValue.booleanValue() ? 0 : 8);
                ((SettingsNormalLayout) ((NightModeSettingsFragment) this.target).findCachedView(R.id.autoNightMode)).getSwitch().setChecked(currentValue2);
                Prefs.setBooleanPref(((NightModeSettingsFragment) this.target).getContext(), Prefs.automaticNightMode, Boolean.valueOf(currentValue2));
                AppUtils.Helpers.logEventWithParams("settings - night mode - action - toggle night mode auto",
                        new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(currentValue2))});
                return;
            case 1:
                // currentValue2 is reused for the forced night mode flag; the switch, store and
                // log follow the same order as action 0, but no row visibility changes.
                currentValue2 = !Prefs.getBooleanPref(((NightModeSettingsFragment) this.target).getContext(), Prefs.nightModeForceActive).booleanValue();
                ((SettingsNormalLayout) ((NightModeSettingsFragment) this.target).findCachedView(R.id.alwaysEnableNightMode)).getSwitch().setChecked(currentValue2);
                Prefs.setBooleanPref(((NightModeSettingsFragment) this.target).getContext(), Prefs.nightModeForceActive, Boolean.valueOf(currentValue2));
                AppUtils.Helpers.logEventWithParams("settings - night mode - action - toggle night mode enabled",
                        new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(currentValue2))});
                return;
            default:
                throw null;
        }
    }

    public NightModeClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
