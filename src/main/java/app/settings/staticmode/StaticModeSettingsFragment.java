/*
 * Shows the static-mode settings screen, which has a single switch. onStart sets the switch from
 * the staticMode preference and attaches a StaticModeToggleListener to the switch itself rather
 * than to its row. Because onStart runs on every return, the switch always reflects the stored
 * value.
 */
package app.settings.staticmode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.misc.PrefKeys;

import nl.talririx.views.settings.SettingsNormalLayout;

import app.ui.settings.SettingsBaseFragment;

public final class StaticModeSettingsFragment extends SettingsBaseFragment {
    /**
     * Layout id to view cache, filled by findCachedView and cleared with the view.
     */
    public HashMap viewCache;

    @Override
    public String getTitle() {
        return this.getString(R.string.settings_static_mode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_static_mode, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) this.viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        Context safeContext = this.getContext();
        // A detached fragment has no context, so binding is skipped until a later start.
        if (safeContext == null) return;
        ((SettingsNormalLayout) this.findCachedView(R.id.staticModeSwitchLayout)).getSwitch().setChecked(PrefKeys.staticMode.get(safeContext));
        ((SettingsNormalLayout) this.findCachedView(R.id.staticModeSwitchLayout)).getSwitch().setOnClickListener(new StaticModeToggleListener((SettingsNormalLayout) this.findCachedView(R.id.staticModeSwitchLayout), safeContext, this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.Helpers.logEvent("settings - static mode - screen");
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) this.viewCache.clear();
    }

    /**
     * A miss searches the current root and caches the result; a call without a view returns null
     * and caches nothing.
     */
    public View findCachedView(int resource) {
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
