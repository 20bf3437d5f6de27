/*
 * Flips a switch inside a settings row and applies its new state. Mode 0 toggles the parking
 * notification row and passes the state to toggleNotifications. Mode 1 toggles the suggestion row
 * and stores the state as a boolean preference. Any other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.settings.fragments.ParkingSettingsFragment;
import app.misc.Prefs;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class ParkingToggleClickListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public ParkingToggleClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View receiver) {
        switch (mode) {
            case 0:
                SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ((ParkingSettingsFragment) owner).getCachedView(R.id.parkingNotificationToggle);
                // The row is looked up again through getCachedView for each read. The state is
                // read after setChecked, so the value passed on is the new one: an unchecked
                // switch becomes checked and true is passed.
                settingsNormalLayout.getSwitch().setChecked(!((SettingsNormalLayout) ((ParkingSettingsFragment) owner).getCachedView(R.id.parkingNotificationToggle)).getSwitch().isChecked());
                ParkingSettingsFragment.toggleNotifications((ParkingSettingsFragment) owner, ((SettingsNormalLayout) ((ParkingSettingsFragment) owner).getCachedView(R.id.parkingNotificationToggle)).getSwitch().isChecked());
                return;
            case 1:
                SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) ((ParkingSettingsFragment) owner).getCachedView(R.id.parkingSuggestionToggle);
                settingsNormalLayout2.getSwitch().setChecked(!((SettingsNormalLayout) ((ParkingSettingsFragment) owner).getCachedView(R.id.parkingSuggestionToggle)).getSwitch().isChecked());
                // The preference receives the switch's new state, boxed as a Boolean.
                Prefs.setBooleanPref(((ParkingSettingsFragment) owner).getContext(), Prefs.parkingActiveSessionSuggestionEnabled, Boolean.valueOf(((SettingsNormalLayout) ((ParkingSettingsFragment) owner).getCachedView(R.id.parkingSuggestionToggle)).getSwitch().isChecked()));
                return;
            default:
                throw null;
        }
    }
}
