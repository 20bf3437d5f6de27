/*
 * Settings screen for trip registration. onResume does all the wiring each time the screen comes
 * back. It loads the enabled flag into the switch, hides or shows the dependent rows to match, and
 * attaches click listeners to the toggle, history and export rows. It then fills the
 * default-trip-target chooser with one entry per target, marking the stored default as selected.
 * setTripSectionVisible is the single place that shows or hides the four rows, and
 * applyTripSectionVisibility exposes it statically to other classes.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import java.util.HashMap;
import java.util.LinkedHashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.misc.PrefKeys;
import app.settings.fragments.TripExportClickListener;
import app.settings.fragments.TripHistoryClickListener;
import app.settings.fragments.TripRegistrationClickTask;
import app.settings.fragments.TripRegistrationToggleListener;
import app.trip.TripTarget;
import app.ui.settings.SettingsBaseFragment;

import n.a.f.q.preferences.PreferenceStore;

import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsMultiCheckLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class SettingsTripRegistrationFragment extends SettingsBaseFragment {
    public HashMap viewCache;

    /**
     * Static entry point for callers holding the fragment, which forwards to
     * setTripSectionVisible.
     */
    public static final void applyTripSectionVisibility(SettingsTripRegistrationFragment fragment, boolean visible) {
        fragment.setTripSectionVisible(visible);
    }

    @Override
    public String getTitle() {
        String title = this.getString(R.string.tripregistration);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.tripregistration)");
        return title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }

        return inflater.inflate(R.layout.fragment_settings_trip_registration, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All state is re-read here rather than in onViewCreated, so a preference changed
        // elsewhere is picked up when the screen resumes; listeners are replaced with new
        // instances on each resume.
        SettingsNormalLayout toggleTripRegistration = (SettingsNormalLayout) this.getCachedView(R.id.toggleTripRegistration);
        SwitchCompat tripSwitch = toggleTripRegistration.getSwitch();
        PreferenceStore preference = PrefKeys.tripregistrationEnabled;
        Context layoutContext = toggleTripRegistration.getContext();
        Intrinsics.checkNotNullExpressionValue(layoutContext, "context");
        tripSwitch.setChecked(preference.getBoolean(layoutContext));
        // Reads back the switch just set, so the dependent rows start in step with the stored
        // preference.
        this.setTripSectionVisible(toggleTripRegistration.getSwitch().isChecked());
        toggleTripRegistration.setOnClickListener(new TripRegistrationToggleListener(toggleTripRegistration, this));
        SettingsNormalLayout historyLayout = (SettingsNormalLayout) this.getCachedView(R.id.gotoTripHistory);
        historyLayout.setOnClickListener(new TripHistoryClickListener(this));
        historyLayout = (SettingsNormalLayout) this.getCachedView(R.id.exportTripHistory);
        historyLayout.setOnClickListener(new TripExportClickListener(this));
        // Keyed by display title in insertion order, private before business; two targets with the
        // same title text would collapse into one entry.
        LinkedHashMap<String, Runnable> settings = new LinkedHashMap<>();
        this.addTripTargetOption(settings, TripTarget.PRIVATE.value);
        this.addTripTargetOption(settings, TripTarget.BUSINESS.value);
        // Only the chooser section depends on getContext(); the steps above use the layout's own
        // context.
        Context context = this.getContext();
        if (context != null) {
            SettingsMultiCheckLayout defaultTripTarget = (SettingsMultiCheckLayout) this.getCachedView(R.id.defaultTripTarget);
            TripTarget.Companion companion = TripTarget.Companion;
            preference = PrefKeys.tripregistrationDefaultTripgoal;
            Intrinsics.checkNotNullExpressionValue(context, "it");
            // The stored int is mapped through TripTarget.fromValue to its title resource, and
            // that title names the option shown as selected.
            String selectedTitle = this.getString(companion.fromValue(preference.getInt(context)).titleRes);
            defaultTripTarget.populate(settings, selectedTitle);
        }

    }

    public final void setTripSectionVisible(boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE, so a disabled registration removes the history,
        // export, header and target rows from the layout; the toggle row itself stays visible.
        int visibility = visible ? 0 : 8;
        SettingsNormalLayout exportTripHistory = (SettingsNormalLayout) this.getCachedView(R.id.exportTripHistory);
        Intrinsics.checkNotNullExpressionValue(exportTripHistory, "exportTripHistory");
        exportTripHistory.setVisibility(visibility);
        exportTripHistory = (SettingsNormalLayout) this.getCachedView(R.id.gotoTripHistory);
        Intrinsics.checkNotNullExpressionValue(exportTripHistory, "gotoTripHistory");
        exportTripHistory.setVisibility(visibility);
        SettingsHeaderLayout headerTripSettings = (SettingsHeaderLayout) this.getCachedView(R.id.headerTripSettings);
        Intrinsics.checkNotNullExpressionValue(headerTripSettings, "headerTripSettings");
        headerTripSettings.setVisibility(visibility);
        SettingsMultiCheckLayout defaultTripTarget = (SettingsMultiCheckLayout) this.getCachedView(R.id.defaultTripTarget);
        Intrinsics.checkNotNullExpressionValue(defaultTripTarget, "defaultTripTarget");
        defaultTripTarget.setVisibility(visibility);
    }

    /**
     * Adds one chooser entry whose key is the target's localized title and whose action is a
     * TripRegistrationClickTask bound to this fragment and the target's int value.
     */
    public final void addTripTargetOption(LinkedHashMap<String, Runnable> settings, int value) {
        String title = this.getString(TripTarget.Companion.fromValue(value).titleRes);
        Intrinsics.checkNotNullExpressionValue(title, "getString(TripTarget.get…um(value).stringResource)");
        settings.put(title, new TripRegistrationClickTask(this, value));
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            this.viewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }
}
