/*
 * Shows the vehicle settings: type, height, width, weight, a trailer switch and trailer weight,
 * each filled from Prefs when the view is created. The type row opens another screen through
 * openFragment. The four number fields get VehicleDimensionValidator instances with indexes 0 to
 * 3, and the trailer switch toggles through TrailerSwitchClickListener. savePreferenceValue turns
 * field text into an int, stores it and refreshes the CitsParkingService singleton. On failure it
 * logs and returns false. Views are looked up through a per-fragment cache, which is emptied when
 * the view is destroyed.
 */
package app.settings.cits;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.logging.ReportLogger;
import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import app.parking.cits.CitsParkingService;
import app.ui.settings.SettingsBaseFragment;
import app.util.singleton.SingletonHolder;
import app.reports.model.VehicleType2;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.settings.SettingsEditTextLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import unnamed.VehicleDimensionValidator;

/**
 * Show cits specific settings
 */
public final class VehicleFragment extends SettingsBaseFragment {
    public HashMap viewCache;

    /**
     * A static bridge so that VehicleTypeClickListener can reach openFragment; the int is passed
     * through unchanged.
     */
    public static final void access$setVehicleValue(VehicleFragment fragment, int value) {
        fragment.openFragment(value);
    }

    @Override
    public String getTitle() {
        return getString(R.string.vehicle_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_cits_parking, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SettingsNormalLayout typeLayout = (SettingsNormalLayout) findCachedView(R.id.vehicleType);
        String modeName = Prefs.getStringPref(typeLayout.getContext(), Prefs.vehicleType);
        // valueOf throws IllegalArgumentException if the stored string is not the name of a
        // VehicleType2 constant.
        VehicleType2 mode = VehicleType2.valueOf(modeName);
        Context context = typeLayout.getContext();
        typeLayout.setSecondaryText(mode.resolveLabel(context));
        typeLayout.setOnClickListener(new VehicleTypeClickListener(this));

        SettingsEditTextLayout heightLayout = (SettingsEditTextLayout) findCachedView(R.id.vehicleHeight);
        Integer height = Prefs.getIntPrefFromContext(heightLayout.getContext(), Prefs.vehicleHeight);
        heightLayout.setValue(height.intValue());
        // Each validator gets an index plus the field and this fragment: height is 0, width 1,
        // weight 2 and trailer weight 3.
        heightLayout.setValidator(new VehicleDimensionValidator(0, heightLayout, this));

        SettingsEditTextLayout widthLayout = (SettingsEditTextLayout) findCachedView(R.id.vehicleWidth);
        Integer width = Prefs.getIntPrefFromContext(widthLayout.getContext(), Prefs.vehicleWidth);
        widthLayout.setValue(width.intValue());
        widthLayout.setValidator(new VehicleDimensionValidator(1, widthLayout, this));

        SettingsEditTextLayout weightLayout = (SettingsEditTextLayout) findCachedView(R.id.vehicleWeight);
        Integer weight = Prefs.getIntPrefFromContext(weightLayout.getContext(), Prefs.vehicleWeight);
        weightLayout.setValue(weight.intValue());
        weightLayout.setValidator(new VehicleDimensionValidator(2, weightLayout, this));

        SettingsNormalLayout trailerSwitchLayout = (SettingsNormalLayout) findCachedView(R.id.switchTrailer);
        Boolean trailer = Prefs.getBooleanPref(trailerSwitchLayout.getContext(), Prefs.vehicleTrailer);
        trailerSwitchLayout.getSwitch().setChecked(trailer);
        trailerSwitchLayout.setOnClickListener(new TrailerSwitchClickListener(trailerSwitchLayout, this));

        SettingsEditTextLayout trailerWeightLayout = (SettingsEditTextLayout) findCachedView(R.id.trailerWeight);
        // The trailer weight field is hidden unless the trailer flag is set, matching
        // TrailerSwitchClickListener.
        trailerWeightLayout.setVisibility(Prefs.getBooleanPref(trailerWeightLayout.getContext(), Prefs.vehicleTrailer) ? View.VISIBLE : View.GONE);
        Integer trailerWeight = Prefs.getIntPrefFromContext(trailerWeightLayout.getContext(), Prefs.vehicleWeightTrailer);
        trailerWeightLayout.setValue(trailerWeight.intValue());
        trailerWeightLayout.setValidator(new VehicleDimensionValidator(3, trailerWeightLayout, this));
    }

    /**
     * A static bridge that lets the validators save through this fragment.
     */
    public static final boolean access$savePreferenceValue(VehicleFragment fragment, KeyedValue preference, String value) {
        return fragment.savePreferenceValue(preference, value);
    }

    /**
     * Any exception from parsing or storing is logged and reported as false. For example, text
     * "12a" makes parseInt throw, so false is returned and nothing is saved.
     */
    public final boolean savePreferenceValue(KeyedValue<Integer> preference, String value) {
        try {
            return savePreference(preference, value);
        } catch (Exception e) {
            ReportLogger.logger.error("Fout bij savePrefference: " + e);
            return false;
        }
    }

    private boolean savePreference(KeyedValue<Integer> preference, String value) {
        // Empty or null text is stored as 0; "250" becomes 250.
        int intValue = !TextUtils.isEmpty(value) ? Integer.parseInt(value) : 0;
        Context context = getContext();
        // When the fragment is detached, nothing is saved but the method still returns true.
        if (context != null) {
            Prefs.setIntPref(context, preference, Integer.valueOf(intValue));
            SingletonHolder holder = CitsParkingService.Companion;
            ((CitsParkingService) holder.getInstance(context)).refresh();
        }
        return true;
    }

    @Override
    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks up a view of this fragment by id and caches it
    public View findCachedView(int id) {
        if (viewCache == null) {
            // The cache is created lazily, so it is absent until the first lookup.
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            // No root view yet means nothing is cached, so a later call can still find the view.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
