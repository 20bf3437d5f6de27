/*
 * Moves the fragment's country picker to the user's country when that country is supported; an
 * unsupported country or a missing picker leaves the selection as it was.
 */
package app.map.overview;

import app.countries.CountryHelper;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.views.CountryPickerView;
import rx.functions.Action1;

public final class CountryCallback<T> implements Action1<Object> {
    public final ReportsFragment fragment;

    public CountryCallback(ReportsFragment reportsFragment) {
        this.fragment = reportsFragment;
    }

    @Override
    public final void call(Object obj) {
        Integer userCountry = (Integer) obj;
        // A null emission fails here with an exception before any country check is made.
        Intrinsics.checkExpressionValueIsNotNull(userCountry, "userCountry");
        if (CountryHelper.isSupportedCountry(userCountry.intValue())) {
            CountryPickerView countryPickerView = this.fragment.getCountryPicker();
            if (countryPickerView != null) {
                countryPickerView.setSelectedCountry(userCountry);
            }
        }
    }
}
