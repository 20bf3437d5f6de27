/*
 * Forwards a tap to the country spinner in RegisterPhoneNumberFragment's layout by calling
 * performClick on it, which opens the spinner's choices. requireView throws if the fragment has no
 * view when the tap arrives.
 */
package app.register.flow;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.register.RegisterPhoneNumberFragment;

public final class CountrySpinnerClickListener implements View.OnClickListener {

    public final RegisterPhoneNumberFragment fragment;

    public CountrySpinnerClickListener(RegisterPhoneNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((AppCompatSpinner) this.fragment.requireView().findViewById(R.id.registerPhoneNumberFragmentSpinner)).performClick();
    }
}
