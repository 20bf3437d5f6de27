/*
 * Shows the enabled vehicle types as a choice list and stores the one picked. The list is rebuilt
 * in onResume, with each label mapped to a VehicleTypeSelector that saves the choice. The stored
 * preference marks the checked row. Views come from a per-fragment cache that onDestroyView
 * clears.
 */
package app.settings.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.LinkedHashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.reports.model.VehicleType2;
import app.misc.Prefs;
import app.ui.settings.SettingsBaseFragment;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsMultiCheckLayout;

public final class VehicleTypeFragment extends SettingsBaseFragment {
    /**
     * Maps view ids to found views. It is created on first lookup and emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;

    @Override
    public String getTitle() {
        String title = getString(R.string.vehicle_type);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.vehicle_type)");
        return title;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_settings_vehicle_type, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding in onResume makes the list and its check mark follow the stored type each
        // time the screen comes back to the front.
        Context context = getContext();
        if (context != null) {
            // LinkedHashMap keeps the declaration order of VehicleType2.values() for the rows, and
            // disabled types are left out. A label that repeats an earlier one replaces that
            // entry's action but keeps the first position.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (VehicleType2 vehicleType : VehicleType2.values()) {
                if (vehicleType.enabled) {
                    Intrinsics.checkNotNullExpressionValue(context, "safeContext");
                    String displayName = vehicleType.resolveLabel(context);
                    linkedHashMap.put(displayName, new VehicleTypeSelector(vehicleType, context, linkedHashMap, this));
                }
            }
            SettingsMultiCheckLayout settingsMultiCheckLayout = (SettingsMultiCheckLayout) findCachedViewById(R.id.vehicleTypes);
            String stringPref = Prefs.getStringPref(context, Prefs.vehicleType);
            Intrinsics.checkNotNullExpressionValue(stringPref, "AppPreferences.getString\u2026Preferences.VEHICLE_TYPE)");
            // valueOf throws IllegalArgumentException if the stored text names no VehicleType2
            // constant. VehicleTypeSelector writes the value with name(), so saved choices read
            // back.
            VehicleType2 selected = VehicleType2.valueOf(stringPref);
            Intrinsics.checkNotNullExpressionValue(context, "safeContext");
            settingsMultiCheckLayout.populate(linkedHashMap, selected.resolveLabel(context));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            // Only the scroll view is handed to the base class here; the list is filled in
            // onResume.
            scrollView = (NightmodeScrollView) findCachedViewById(com.facebook.R.id.scrollView);
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view, or finds it under the root view and caches it. While getView is
     * null it returns null and caches nothing.
     */
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
