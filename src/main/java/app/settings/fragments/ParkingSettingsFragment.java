/*
 * Parking settings screen with a notification toggle, an interval chooser (15, 30, 60 or 120
 * minutes), a description line and a suggestion toggle. onViewCreated loads the four interval
 * labels and maps each one to an IntervalDescriptionRunnable in an insertion-ordered map. It then
 * fills a single-select list with the stored interval preselected. Preferences hold the interval
 * and both toggle flags. applyNotificationState shows or hides the chooser and description and
 * writes the enabled flag. The runnable reaches the fragment through the static helpers
 * formatInterval and saveInterval.
 */
package app.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.Prefs;
import app.ui.settings.SettingsBaseFragment;
import nl.talririx.views.settings.SettingsMultiCheckLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class ParkingSettingsFragment extends SettingsBaseFragment {
    /**
     * The label fields are null until onViewCreated sets them, so intervalLabel yields null for a
     * known interval before that.
     */
    public String label120;

    public String label15;

    public String label30;

    public String label60;
    public HashMap viewCache;

    @Override
    public String getTitle() {
        String title = getString(R.string.menu_parking);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.menu_parking)");
        return title;
    }

    /**
     * Hides or shows the chooser and description together and persists the flag. At view creation
     * it is called with the stored value, which rewrites the same value.
     */
    public final void applyNotificationState(boolean enabled) {
        SettingsMultiCheckLayout settingsMultiCheckLayout = (SettingsMultiCheckLayout) getCachedView(R.id.parkingNotificationTimeMultiCheck);
        Intrinsics.checkExpressionValueIsNotNull(settingsMultiCheckLayout, "parkingNotificationTimeMultiCheck");
        settingsMultiCheckLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) getCachedView(R.id.notificationDescriptionText);
        Intrinsics.checkExpressionValueIsNotNull(textView, "notificationDescriptionText");
        textView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        Prefs.setBooleanPref(getContext(), Prefs.parkingActiveSessionNotificationEnabled, Boolean.valueOf(enabled));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        return layoutInflater.inflate(R.layout.fragment_settings_parking, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String str = null;
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        // Labels are reloaded on every view creation.
        this.label15 = getString(R.string.parking_4411_notification_interval_15);
        this.label30 = getString(R.string.parking_4411_notification_interval_30);
        this.label60 = getString(R.string.parking_4411_notification_interval_60);
        this.label120 = getString(R.string.parking_4411_notification_interval_120);
        String text15 = this.label15;
        String text30 = this.label30;
        String text60 = this.label60;
        String text120 = this.label120;
        // Actions are registered only when all four labels are present. The labels are the map
        // keys, so two identical label strings would collapse into one entry.
        if (!(text15 == null || text30 == null || text60 == null || text120 == null)) {
            // intervalActions is a field and is not cleared, so re-creating the view puts the same
            // keys again. This replaces the runnables and keeps the original order.
            intervalActions.put(text15, createIntervalAction(15));
            intervalActions.put(text30, createIntervalAction(30));
            intervalActions.put(text60, createIntervalAction(60));
            intervalActions.put(text120, createIntervalAction(120));
        }
        Long longPref = Prefs.getLongPrefFromContext(getContext(), Prefs.parkingActiveSessionNotificationInterval);
        Intrinsics.checkExpressionValueIsNotNull(longPref, "intervalLong");
        // Maps the stored minutes to a label; a value other than the four intervals gives an empty
        // string.
        String intervalLabel = intervalLabel(longPref.longValue());
        TextView textView = (TextView) getCachedView(R.id.notificationDescriptionText);
        Intrinsics.checkExpressionValueIsNotNull(textView, "notificationDescriptionText");
        // For example, a stored 60 puts the 60-minute label, lower-cased, into the description.
        CharSequence format = String.format(getString(R.string.parking_4411_notification_settings_description), Arrays.copyOf(new Object[]{intervalLabel != null ? intervalLabel.toLowerCase() : str}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(this, *args)");
        textView.setText(format);
        TextView suggestionDescriptionText = (TextView) getCachedView(R.id.suggestionDescriptionText);
        Intrinsics.checkExpressionValueIsNotNull(suggestionDescriptionText, "suggestionDescriptionText");
        suggestionDescriptionText.setText(getString(R.string.parking_4411_suggestion_settings_description));
        SettingsMultiCheckLayout settingsMultiCheckLayout = (SettingsMultiCheckLayout) getCachedView(R.id.parkingNotificationTimeMultiCheck);
        // Multi-select is switched off before populate so the list is built with that mode.
        settingsMultiCheckLayout.setMultiSelect(false);
        // The preselection is given as label text, so it has to equal one of the map keys.
        settingsMultiCheckLayout.populate(intervalActions, intervalLabel);
        ((SettingsNormalLayout) getCachedView(R.id.parkingNotificationToggle)).setOnClickListener(new unnamed.ParkingToggleClickListener(0, this));
        ((SettingsNormalLayout) getCachedView(R.id.parkingSuggestionToggle)).setOnClickListener(new unnamed.ParkingToggleClickListener(1, this));
        SwitchCompat notificationSwitch = ((SettingsNormalLayout) getCachedView(R.id.parkingNotificationToggle)).getSwitch();
        Boolean notificationEnabled = Prefs.getBooleanPref(getContext(), Prefs.parkingActiveSessionNotificationEnabled);
        Intrinsics.checkExpressionValueIsNotNull(notificationEnabled, "getBoolean(context, PARK\u2026ION_NOTIFICATION_ENABLED)");
        notificationSwitch.setChecked(notificationEnabled.booleanValue());
        SwitchCompat suggestionSwitch = ((SettingsNormalLayout) getCachedView(R.id.parkingSuggestionToggle)).getSwitch();
        Boolean suggestionEnabled = Prefs.getBooleanPref(getContext(), Prefs.parkingActiveSessionSuggestionEnabled);
        Intrinsics.checkExpressionValueIsNotNull(suggestionEnabled, "getBoolean(context, PARK\u2026SSION_SUGGESTION_ENABLED)");
        suggestionSwitch.setChecked(suggestionEnabled.booleanValue());
        SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) getCachedView(R.id.parkingNotificationToggle);
        Intrinsics.checkExpressionValueIsNotNull(settingsNormalLayout, "parkingNotificationToggle");
        // Runs after the switch has been set, so visibility matches the stored enabled state.
        applyNotificationState(settingsNormalLayout.getSwitch().isChecked());
    }

    public static final String formatInterval(ParkingSettingsFragment fragment, long interval) {
        return fragment.intervalLabel(interval);
    }

    /**
     * Insertion order keeps the list in the order 15, 30, 60, 120.
     */
    public LinkedHashMap<String, Runnable> intervalActions = new LinkedHashMap<>();

    public final String intervalLabel(long interval) {
        // For example, 45 matches none of the four intervals and returns an empty string.
        return interval == 15 ? this.label15 : interval == 30 ? this.label30 : interval == 60 ? this.label60 : interval == 120 ? this.label120 : "";
    }

    public static final void saveInterval(ParkingSettingsFragment fragment, long interval) {
        Prefs.setLongPrefFromContext(fragment.getContext(), Prefs.parkingActiveSessionNotificationInterval, Long.valueOf(interval));
    }

    public static final void toggleNotifications(ParkingSettingsFragment fragment, boolean enabled) {
        fragment.applyNotificationState(enabled);
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id, or finds it under the root and caches it. Returns null
     * when the fragment has no view.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    /**
     * Each action is bound to this fragment and its fixed number of minutes.
     */
    public final Runnable createIntervalAction(long interval) {
        return new IntervalDescriptionRunnable(this, interval);
    }
}
