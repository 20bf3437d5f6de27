/*
 * Handles clicks on the static-mode switch. It flips the staticMode preference, mirrors the new
 * value on the switch and logs it. It then stops the shared location service when static mode
 * turns on and starts it when static mode turns off.
 */
package app.settings.staticmode;

import android.content.Context;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;
import location.DefaultLocationService;
import app.misc.PrefKeys;

import nl.talririx.views.settings.SettingsNormalLayout;

public final class StaticModeToggleListener implements View.OnClickListener {
    public final SettingsNormalLayout layout;
    public final Context context;
    public final StaticModeSettingsFragment fragment;

    @Override
    public final void onClick(View v) {
        boolean enabled = PrefKeys.staticMode.get(this.context);
        // The new value is the negation of the stored one: stored false writes true.
        PrefKeys.staticMode.set(this.context, !enabled);
        ((SettingsNormalLayout) this.fragment.findCachedView(R.id.staticModeSwitchLayout)).getSwitch().setChecked(!enabled);
        // The logged value is the new state as the text "true" or "false".
        AppUtils.Helpers.logEventWithParams("settings - static mode - action - toggle static mode enabled", new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(!enabled))});
        // The branch reads the switch just set to the new value, so it matches the preference:
        // turning static mode on stops the location service.
        if (((SettingsNormalLayout) this.fragment.findCachedView(R.id.staticModeSwitchLayout)).getSwitch().isChecked()) {
            // The location service singleton is obtained with the row layout's context, not the
            // stored one.
            DefaultLocationService.getInstance(this.layout.getContext()).stop();
        } else {
            DefaultLocationService.getInstance(this.layout.getContext()).start();
        }
    }

    public StaticModeToggleListener(SettingsNormalLayout layout, Context context, StaticModeSettingsFragment fragment) {
        this.layout = layout;
        this.context = context;
        this.fragment = fragment;
    }
}
