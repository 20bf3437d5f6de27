/*
 * Shared behaviour for the settings home screen. It keeps one field per settings row, maps each
 * row's click to openFragment with a fixed integer, and refreshes the night mode summary on every
 * resume. A subclass binds the row fields.
 */
package app.settings.home;

import android.view.View;
import android.widget.ScrollView;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.Prefs;
import nl.talririx.views.settings.SettingsNormalLayout;

public class SettingsBaseFragment extends app.ui.settings.SettingsBaseFragment {
    public ScrollView scrollView6;
    public SettingsNormalLayout soundChannelItem;
    public SettingsNormalLayout nightModeItem;
    public SettingsNormalLayout autoStartItem;
    public SettingsNormalLayout calendarItem;
    public SettingsNormalLayout advancedItem;
    public SettingsNormalLayout navigationItem;
    public SettingsNormalLayout parkingItem;
    public SettingsNormalLayout staticModeItem;

    /**
     * Each handler passes a different fixed code to the parent's openFragment.
     */
    public void onNavigationClick(View view) {
        openFragment(2);
    }

    public void onParkingClick(View view) {
        openFragment(7);
    }

    public void onSoundChannelClick(View view) {
        openFragment(0);
    }

    public void onNightModeClick(View view) {
        openFragment(1);
    }

    public void onAutoStartClick(View view) {
        openFragment(3);
    }

    public void onCalendarClick(View view) {
        openFragment(36);
    }

    public void onAdvancedClick(View view) {
        openFragment(6);
    }

    public void onStaticModeClick(View view) {
        openFragment(35);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Automatic mode takes priority over the forced setting. Automatic true shows the
        // automatic label whatever the forced flag is; with automatic false, forced true shows on
        // and forced false shows off.
        boolean isAutomatic = Prefs.getBooleanPref(getContext(), Prefs.automaticNightMode);
        boolean isForceActive = Prefs.getBooleanPref(getContext(), Prefs.nightModeForceActive);

        int modeVal = isAutomatic ? R.string.screen_settings_volume_automatic :
                isForceActive ? R.string.common_on : R.string.common_off;
        String nightModeValue = getString(modeVal);
        // nightModeItem must already be bound when onResume runs, or this call throws.
        nightModeItem.setSecondaryText(nightModeValue);
    }

    @Override
    public String getTitle() {
        return getString(R.string.screen_settings_title);
    }
}
