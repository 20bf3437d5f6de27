/*
 * Shows the night mode settings screen with two rows, automatic and always-on. onViewCreated
 * stores the scroll view in the inherited scrollView field and attaches NightModeClickListener
 * with indexes 0 and 1 to the rows. onResume reloads both switches from AppPreferences every time
 * the screen returns. The always-on row is shown only while the automatic switch is unchecked.
 */
package app.settings.nightmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.misc.AppPreferences;

import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsNormalLayout;

import app.ui.settings.SettingsBaseFragment;

import unnamed.NightModeClickListener;

public final class NightModeSettingsFragment extends SettingsBaseFragment {
    /**
     * Per-fragment cache from layout id to view, emptied in onDestroyView and clearCache.
     */
    public HashMap viewCache;

    @Override
    public String getTitle() {
        return this.getString(R.string.action_enable_nightmode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_settings_night_mode_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) this.viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Switch state is reloaded on each resume rather than once, so changes made while the
        // screen was away are reflected.
        SwitchCompat autoSwitch = ((SettingsNormalLayout) this.findCachedView(R.id.autoNightMode)).getSwitch();
        Boolean autoModeEnabled = AppPreferences.getBooleanPref(this.getContext(), AppPreferences.NIGHTMODE_AUTOMATIC);
        autoSwitch.setChecked(autoModeEnabled);
        Boolean activeModeEnabled = AppPreferences.getBooleanPref(((SettingsNormalLayout) this.findCachedView(R.id.alwaysEnableNightMode)).getContext(), AppPreferences.NIGHTMODE_FORCE_ACTIVE);
        ((SettingsNormalLayout) this.findCachedView(R.id.alwaysEnableNightMode)).getSwitch().setChecked(activeModeEnabled);
        ((SettingsNormalLayout) this.findCachedView(R.id.alwaysEnableNightMode)).setVisibility(!((SettingsNormalLayout) this.findCachedView(R.id.autoNightMode)).getSwitch().isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigns the scrollView field declared in the base class; this fragment does not declare
        // it.
        this.scrollView = (NightmodeScrollView) this.findCachedView(com.facebook.R.id.scrollView);
        ((SettingsNormalLayout) this.findCachedView(R.id.autoNightMode)).setOnClickListener(new NightModeClickListener(0, this));
        ((SettingsNormalLayout) this.findCachedView(R.id.alwaysEnableNightMode)).setOnClickListener(new NightModeClickListener(1, this));
        AppUtils.Helpers.logEvent("settings - night mode - screen");
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) this.viewCache.clear();
    }

    public View findCachedView(int resource) {
        // On a miss, the view is searched in the current root and cached; with no root, null is
        // returned and nothing is stored.
        if (this.viewCache == null) this.viewCache = new HashMap();
        View layout = (View) this.viewCache.get(resource);
        if (layout == null) {
            View root = this.getView();
            if (root == null) return null;
            layout = root.findViewById(resource);
            this.viewCache.put(resource, layout);
        }
        return layout;
    }
}
