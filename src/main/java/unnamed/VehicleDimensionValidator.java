/*
 * Validates and stores one vehicle dimension typed into a SettingsEditTextLayout, with the mode
 * picking the preference: 0 height, 1 width, 2 weight, 3 trailer weight. Each branch hands the
 * text and its KeyedValue to VehicleFragment.savePreferenceValue. Only when that reports success
 * does it read the stored integer back from preferences and show it in the layout. The boolean
 * result tells the layout whether the edit was accepted.
 */
package unnamed;

import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import app.settings.cits.VehicleFragment;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.views.settings.SettingsEditTextLayout;

/**
 * Validator for the vehicle dimension settings, used via the [SettingsEditTextLayout.Validator] interface.
 *
 * Parsing and storing the edited text is handled by [VehicleFragment.savePreferenceValue]; on success
 * the stored value is shown in the [SettingsEditTextLayout].
 */
public final class VehicleDimensionValidator implements SettingsEditTextLayout.Validator {
    public final int mode;
    /**
     * The SettingsEditTextLayout that receives the stored value and supplies the context for
     * reading it back.
     */
    public final Object layout;
    /**
     * The VehicleFragment that parses and saves the text.
     */
    public final Object presenter;

    @Override
    public final boolean validate(String editedText) {
        boolean saved;
        int i = this.mode;
        // Stays false unless a branch saves successfully, so a rejected edit returns false and
        // leaves the layout unchanged.
        boolean accepted = false;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        VehicleFragment vehicleFragment = (VehicleFragment) this.presenter;
                        KeyedValue<Integer> keyedValue = Prefs.vehicleWeightTrailer;
                        Intrinsics.checkNotNullExpressionValue(keyedValue, "AppPreferences.VEHICLE_WEIGHT_TRAILER");
                        // A null editedText throws here, before anything is saved.
                        Intrinsics.checkNotNullParameter(editedText, "editedText");
                        if (VehicleFragment.access$savePreferenceValue(vehicleFragment, keyedValue, editedText)) {
                            ((SettingsEditTextLayout) this.layout).setValue(Prefs.getIntPrefFromContext(((SettingsEditTextLayout) this.layout).getContext(), Prefs.vehicleWeightTrailer).intValue());
                            saved = true;
                        } else {
                            saved = false;
                        }
                    } else {
                        // Modes above 3 throw a NullPointerException, so the edit is neither saved
                        // nor accepted.
                        throw null;
                    }
                } else {
                    VehicleFragment vehicleFragment2 = (VehicleFragment) this.presenter;
                    KeyedValue<Integer> keyedValue2 = Prefs.vehicleWeight;
                    Intrinsics.checkNotNullExpressionValue(keyedValue2, "AppPreferences.VEHICLE_WEIGHT");
                    Intrinsics.checkNotNullParameter(editedText, "editedText");
                    if (VehicleFragment.access$savePreferenceValue(vehicleFragment2, keyedValue2, editedText)) {
                        ((SettingsEditTextLayout) this.layout).setValue(Prefs.getIntPrefFromContext(((SettingsEditTextLayout) this.layout).getContext(), Prefs.vehicleWeight).intValue());
                        saved = true;
                    } else {
                        saved = false;
                    }
                }
            } else {
                VehicleFragment vehicleFragment3 = (VehicleFragment) this.presenter;
                KeyedValue<Integer> keyedValue3 = Prefs.vehicleWidth;
                Intrinsics.checkNotNullExpressionValue(keyedValue3, "AppPreferences.VEHICLE_WIDTH");
                Intrinsics.checkNotNullParameter(editedText, "editedText");
                if (VehicleFragment.access$savePreferenceValue(vehicleFragment3, keyedValue3, editedText)) {
                    ((SettingsEditTextLayout) this.layout).setValue(Prefs.getIntPrefFromContext(((SettingsEditTextLayout) this.layout).getContext(), Prefs.vehicleWidth).intValue());
                    saved = true;
                } else {
                    saved = false;
                }
            }
            // Modes 1 to 3 copy their outcome into accepted, while mode 0 sets it directly.
            accepted = saved;
        } else {
            VehicleFragment vehicleFragment4 = (VehicleFragment) this.presenter;
            KeyedValue<Integer> keyedValue4 = Prefs.vehicleHeight;
            Intrinsics.checkNotNullExpressionValue(keyedValue4, "AppPreferences.VEHICLE_HEIGHT");
            Intrinsics.checkNotNullParameter(editedText, "editedText");
            if (VehicleFragment.access$savePreferenceValue(vehicleFragment4, keyedValue4, editedText)) {
                ((SettingsEditTextLayout) this.layout).setValue(Prefs.getIntPrefFromContext(((SettingsEditTextLayout) this.layout).getContext(), Prefs.vehicleHeight).intValue());
                accepted = true;
            }
        }
        return accepted;
    }

    public VehicleDimensionValidator(int mode, Object layout, Object presenter) {
        this.mode = mode;
        this.layout = layout;
        this.presenter = presenter;
    }
}
