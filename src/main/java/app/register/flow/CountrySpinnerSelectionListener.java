/*
 * Handles a country picked in the spinner. It maps the item position to an id in
 * RegisterPhoneNumberFragment.countryIds, looks that country up through CountryHelper, and passes
 * its phone code to setNumberPrefix. Spinner positions must line up one to one with countryIds.
 * Clearing the selection does nothing.
 */
package app.register.flow;

import android.view.View;
import android.widget.AdapterView;

import app.countries.CountryHelper;
import nl.talririx.controllers.fragments.register.RegisterPhoneNumberFragment;

public final class CountrySpinnerSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {

    public final RegisterPhoneNumberFragment fragment;

    public CountrySpinnerSelectionListener(RegisterPhoneNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        RegisterPhoneNumberFragment.setNumberPrefix(this.fragment, CountryHelper.getCountryValue(RegisterPhoneNumberFragment.countryIds[position]).getMCountryPhoneCode());
    }
}
