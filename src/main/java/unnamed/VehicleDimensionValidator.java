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
    /**
     * Mode 0 is height, 1 width, 2 weight and 3 trailer weight; other modes throw.
     */
    public final int mode;
    public final Object layout;
    public final Object presenter;

    @Override
    public final boolean validate(String str) {
        boolean z;
        int i = this.mode;
        // False is the default result, so a failed save rejects the input and leaves the field's
        // shown value unchanged.
        boolean z2 = false;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        VehicleFragment vehicleFragment = (VehicleFragment) this.presenter;
                        KeyedValue<Integer> keyedValue = Prefs.vehicleWeightTrailer;
                        Intrinsics.checkNotNullExpressionValue(keyedValue, "AppPreferences.VEHICLE_WEIGHT_TRAILER");
                        // A null edited text throws before any save is tried.
                        Intrinsics.checkNotNullParameter(str, "editedText");
                        // The value is read back from the preferences instead of parsing the text
                        // here, so the field shows exactly what was stored.
                        if (VehicleFragment.access$savePreferenceValue(vehicleFragment, keyedValue, str)) {
                            ((SettingsEditTextLayout) this.layout).setValue(Prefs.getIntPrefFromContext(((SettingsEditTextLayout) this.layout).getContext(), Prefs.vehicleWeightTrailer).intValue());
                            z = true;
                        } else {
                            z = false;
                        }
                    } else {
                        throw null;
                    }
                } else {
                    VehicleFragment vehicleFragment2 = (VehicleFragment) this.presenter;
                    KeyedValue<Integer> keyedValue2 = Prefs.vehicleWeight;
                    Intrinsics.checkNotNullExpressionValue(keyedValue2, "AppPreferences.VEHICLE_WEIGHT");
                    Intrinsics.checkNotNullParameter(str, "editedText");
                    if (VehicleFragment.access$savePreferenceValue(vehicleFragment2, keyedValue2, str)) {
                        ((SettingsEditTextLayout) this.layout).setValue(Prefs.getIntPrefFromContext(((SettingsEditTextLayout) this.layout).getContext(), Prefs.vehicleWeight).intValue());
                        z = true;
                    } else {
                        z = false;
                    }
                }
            } else {
                VehicleFragment vehicleFragment3 = (VehicleFragment) this.presenter;
                KeyedValue<Integer> keyedValue3 = Prefs.vehicleWidth;
                Intrinsics.checkNotNullExpressionValue(keyedValue3, "AppPreferences.VEHICLE_WIDTH");
                Intrinsics.checkNotNullParameter(str, "editedText");
                if (VehicleFragment.access$savePreferenceValue(vehicleFragment3, keyedValue3, str)) {
                    ((SettingsEditTextLayout) this.layout).setValue(Prefs.getIntPrefFromContext(((SettingsEditTextLayout) this.layout).getContext(), Prefs.vehicleWidth).intValue());
                    z = true;
                } else {
                    z = false;
                }
            }
            z2 = z;
        } else {
            VehicleFragment vehicleFragment4 = (VehicleFragment) this.presenter;
            KeyedValue<Integer> keyedValue4 = Prefs.vehicleHeight;
            Intrinsics.checkNotNullExpressionValue(keyedValue4, "AppPreferences.VEHICLE_HEIGHT");
            Intrinsics.checkNotNullParameter(str, "editedText");
            if (VehicleFragment.access$savePreferenceValue(vehicleFragment4, keyedValue4, str)) {
                ((SettingsEditTextLayout) this.layout).setValue(Prefs.getIntPrefFromContext(((SettingsEditTextLayout) this.layout).getContext(), Prefs.vehicleHeight).intValue());
                z2 = true;
            }
        }
        return z2;
    }

    public VehicleDimensionValidator(int mode, Object layout, Object presenter) {
        this.mode = mode;
        this.layout = layout;
        this.presenter = presenter;
    }
}
