/*
 * Settings screen for the overlay: a show switch plus vertical and horizontal start radio buttons,
 * all mirrored from two boolean preferences. refreshOverlayViews syncs the views to those
 * preferences and runs after each preference write in this class. From API 23, the draw-over-apps
 * permission is enforced. onResume turns the show preference off when the permission is missing,
 * and a result for request code 2244 turns it on once the permission is granted. Clicks are
 * handled by OverlayClickListener instances, which reach back through the static accessors.
 */
package app.settings.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import app.dialog.confirm.ConfirmDialog;
import app.ui.settings.SettingsBaseFragment;
import nl.talririx.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class OverlaySettingsFragment extends SettingsBaseFragment {
    /**
     * Cache of views keyed by id. It is created lazily on first lookup and emptied in
     * onDestroyView.
     */
    public HashMap _$_findViewCache;

    // Accessor used by the click listeners.
    public static final boolean overlaySupported(OverlaySettingsFragment fragment) {
        return fragment.isOverlaySupported();
    }

    @Override
    public String getTitle() {
        String title = getString(R.string.common_overlay);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.common_overlay)");
        return title;
    }

    /**
     * With show on, the orientation header and container become visible and exactly one radio
     * button is checked according to the horizontal preference. With show off, both are hidden and
     * the switch is unchecked.
     */
    public final void refreshOverlayViews() {
        if (GeneratedOutlineSupport.booleanPref(getContext(), Prefs.showOverlay, "AppPreferences.getBoolea\u2026references.START_OVERLAY)")) {
            ((SettingsNormalLayout) _$_findCachedViewById(R.id.show_switch)).getSwitch().setChecked(true);
            SettingsHeaderLayout settingsHeaderLayout = (SettingsHeaderLayout) _$_findCachedViewById(R.id.layout_orientation);
            Intrinsics.checkExpressionValueIsNotNull(settingsHeaderLayout, "layout_orientation");
            settingsHeaderLayout.setVisibility(View.VISIBLE);
            NightmodeLinearLayout nightmodeLinearLayout = (NightmodeLinearLayout) _$_findCachedViewById(R.id.overlay_orientation_container);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeLinearLayout, "overlay_orientation_container");
            nightmodeLinearLayout.setVisibility(View.VISIBLE);
            // Horizontal true checks horizontal and unchecks vertical; false does the reverse.
            // Both buttons are set explicitly so that only one ends up checked.
            if (GeneratedOutlineSupport.booleanPref(getContext(), Prefs.showOverlayHorizontal, "AppPreferences.getBoolea\u2026START_OVERLAY_HORIZONTAL)")) {
                AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) _$_findCachedViewById(R.id.overlay_start_vertical);
                Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton, "overlay_start_vertical");
                appCompatRadioButton.setChecked(false);
                AppCompatRadioButton appCompatRadioButton2 = (AppCompatRadioButton) _$_findCachedViewById(R.id.overlay_start_horizontal);
                Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton2, "overlay_start_horizontal");
                appCompatRadioButton2.setChecked(true);
                // The early return stops the vertical branch below from overriding the horizontal
                // choice.
                return;
            }
            AppCompatRadioButton appCompatRadioButton3 = (AppCompatRadioButton) _$_findCachedViewById(R.id.overlay_start_vertical);
            Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton3, "overlay_start_vertical");
            appCompatRadioButton3.setChecked(true);
            AppCompatRadioButton appCompatRadioButton4 = (AppCompatRadioButton) _$_findCachedViewById(R.id.overlay_start_horizontal);
            Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton4, "overlay_start_horizontal");
            appCompatRadioButton4.setChecked(false);
            return;
        }
        // Show is off: the orientation controls are hidden but their radio states are left as they
        // were.
        SettingsHeaderLayout settingsHeaderLayout2 = (SettingsHeaderLayout) _$_findCachedViewById(R.id.layout_orientation);
        Intrinsics.checkExpressionValueIsNotNull(settingsHeaderLayout2, "layout_orientation");
        settingsHeaderLayout2.setVisibility(View.GONE);
        NightmodeLinearLayout nightmodeLinearLayout2 = (NightmodeLinearLayout) _$_findCachedViewById(R.id.overlay_orientation_container);
        Intrinsics.checkExpressionValueIsNotNull(nightmodeLinearLayout2, "overlay_orientation_container");
        nightmodeLinearLayout2.setVisibility(View.GONE);
        ((SettingsNormalLayout) _$_findCachedViewById(R.id.show_switch)).getSwitch().setChecked(false);
    }

    /**
     * Settings.canDrawOverlays exists from API 23 (M), so below that every permission check here
     * is skipped.
     */
    public final boolean isOverlaySupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 2244 is handled. The show preference is switched on only if the
        // permission was actually granted; a denial leaves it unchanged.
        if (requestCode == 2244) {
            FragmentActivity activity = getActivity();
            if (activity != null && isOverlaySupported()) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                if (Settings.canDrawOverlays(activity.getApplicationContext())) {
                    Prefs.setBooleanPref(getContext(), Prefs.showOverlay, Boolean.valueOf(true));
                    refreshOverlayViews();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_settings_overlay, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops views from the destroyed layout being returned after the view
        // is re-created.
        clearCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (isOverlaySupported()) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                // If the preference says show but the permission is missing, the preference is
                // reset to false so the switch reflects what can actually be drawn.
                if (!Settings.canDrawOverlays(activity.getApplicationContext()) && GeneratedOutlineSupport.booleanPref(activity, Prefs.showOverlay,
                        "AppPreferences.getBoolea\u2026references.START_OVERLAY)")) {
                    setOverlayPreference(false, Prefs.showOverlay);
                }
            }
            // The views are refreshed on every resume while attached, including below API 23.
            refreshOverlayViews();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.scrollView = (NightmodeScrollView) _$_findCachedViewById(com.facebook.R.id.scrollView);
        ((AppCompatRadioButton) _$_findCachedViewById(R.id.overlay_start_vertical)).setOnClickListener(new unnamed.OverlayClickListener(0, this));
        ((AppCompatRadioButton) _$_findCachedViewById(R.id.overlay_start_horizontal)).setOnClickListener(new unnamed.OverlayClickListener(1, this));
        ((SettingsNormalLayout) _$_findCachedViewById(R.id.show_switch)).setOnClickListener(new unnamed.OverlayClickListener(2, this));
    }

    // Accessor used by the click listeners.
    public static final void applyOverlayPreference(OverlaySettingsFragment fragment, boolean enabled, KeyedValue keyedValue) {
        // Same write-then-refresh as setOverlayPreference, for callers that hold only the
        // fragment.
        Prefs.setBooleanPref(fragment.getContext(), keyedValue, Boolean.valueOf(enabled));
        fragment.refreshOverlayViews();
    }

    // Asks the user to grant the draw-over-other-apps permission in the system settings.
    public static final void showOverlayPermissionDialog(OverlaySettingsFragment fragment) {
        // Without an activity, no dialog is shown.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
            String title = fragment.getString(R.string.alert_permission_title);
            String message = fragment.getString(R.string.alert_permission_overlay_message);
            String positive = fragment.getString(R.string.alert_go_to_settings);
            String negative = fragment.getString(R.string.action_cancel);
            OverlayPermissionAction action = new OverlayPermissionAction(activity, fragment);
            // The dialog is created with the cancellable flag set to false. Its positive action is
            // an OverlayPermissionAction built from the activity and this fragment.
            new ConfirmDialog(activity, title, message, false, positive, negative, action, null, 128).show();
        }
    }

    /**
     * Writes the flag under the given key, then refreshes so the switch and orientation controls
     * follow the new value.
     */
    public final void setOverlayPreference(boolean enabled, KeyedValue<Boolean> keyedValue)
    {
        Prefs.setBooleanPref(getContext(), keyedValue, Boolean.valueOf(enabled));
        refreshOverlayViews();
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id, or finds it under the fragment's root and caches it.
     * Returns null without caching when the fragment has no view. A null result from findViewById
     * is stored, but because get then returns null, the id is looked up again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
