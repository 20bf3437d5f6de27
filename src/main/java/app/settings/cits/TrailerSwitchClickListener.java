/*
 * Toggles the trailer preference for VehicleFragment. It inverts the stored flag and shows or
 * hides the trailer weight field to match. It then saves the new flag and sets the switch, so the
 * field, the preference and the switch agree.
 */
package app.settings.cits;

import android.view.View;
import android.widget.RelativeLayout;

import app.misc.Prefs;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.settings.SettingsEditTextLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class TrailerSwitchClickListener implements View.OnClickListener {
    public final SettingsNormalLayout switchLayout;
    public final VehicleFragment fragment;

    @Override
    public final void onClick(View v) {
        // value is the new state, the opposite of what is currently stored.
        boolean value = !Prefs.getBooleanPref(switchLayout.getContext(), Prefs.vehicleTrailer);

        RelativeLayout trailerWeight = (SettingsEditTextLayout) fragment.findCachedView(R.id.trailerWeight);
        // The trailer weight field is visible only while a trailer is on, the same rule
        // VehicleFragment applies when it builds the view.
        trailerWeight.setVisibility(value ? View.VISIBLE : View.GONE);
        Prefs.setBooleanPref(switchLayout.getContext(), Prefs.vehicleTrailer, Boolean.valueOf(value));
        switchLayout.getSwitch().setChecked(value);
        switchLayout.clearFocus();
    }

    public TrailerSwitchClickListener(SettingsNormalLayout switchLayout, VehicleFragment fragment) {
        this.switchLayout = switchLayout;
        this.fragment = fragment;
    }
}
