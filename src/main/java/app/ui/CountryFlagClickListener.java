/*
 * Handles a tap on a country flag. It adds that country's code to the string set stored under the
 * enablePopupNotSupportedCountry preference and then hides the alert view. The set is read,
 * changed in memory and written back with put, and the context for both the read and the write
 * comes from the flag image view.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.countries.CountryHelper;
import n.a.f.q.preferences.PreferenceStore;
import app.misc.PrefKeys;

import nl.talririx.views.InformationAlertView;

public final class CountryFlagClickListener implements View.OnClickListener {
    public final int countryId;
    public final ImageView flagImageView;
    public final InformationAlertView informationAlertView;

    public CountryFlagClickListener(ImageView imageView, InformationAlertView informationAlertView, int i) {
        this.flagImageView = imageView;
        this.informationAlertView = informationAlertView;
        this.countryId = i;
    }

    @Override
    public final void onClick(View view) {
        PreferenceStore preferenceStore = PrefKeys.enablePopupNotSupportedCountry;
        Context context = this.flagImageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Set<String> shownCountries = (Set<String>) preferenceStore.get(context);
        // countryId is boxed and turned into a code by CountryHelper. Because the collection is a
        // Set, tapping the same country twice still leaves a single entry.
        shownCountries.add(CountryHelper.getCountryCode(Integer.valueOf(this.countryId)));
        PreferenceStore preferenceStore2 = PrefKeys.enablePopupNotSupportedCountry;
        Context context2 = this.flagImageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        Intrinsics.checkNotNullExpressionValue(shownCountries, "shownCountries");
        preferenceStore2.put(context2, shownCountries);
        // The view is hidden only after the preference has been written, so the stored set already
        // includes this country.
        InformationAlertView.hideView(this.informationAlertView);
    }
}
