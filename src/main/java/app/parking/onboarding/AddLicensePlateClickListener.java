/*
 * Click handler for the add-license-plate screen. It validates the typed plate and either shows an
 * error or formats the field, puts the add button into its loading state and sends the plate to
 * Parking4411Api; a LicensePlateAddCallback receives the outcome.
 */
package app.parking.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.licenseplate.LicensePlateKt;
import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.views.LoaderButton;

public final class AddLicensePlateClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {

            TextView errorTv0 = (TextView) this.fragment.findCachedView(R.id.licensePlateErrorTv);
            // Hidden first so that an error from an earlier attempt does not stay visible.
            errorTv0.setVisibility(View.GONE);

            EditText licensePlateEt = (EditText) this.fragment.findCachedView(R.id.licensePlateEt);
            String licensePlateString = licensePlateEt.getText().toString();

            if (LicensePlateKt.isValid(licensePlateString)) {
              EditText licensePlateEt2 = (EditText) this.fragment.findCachedView(R.id.licensePlateEt);
              // Only the field shows the formatted plate; the API call below receives
              // licensePlateString as it was read before formatting.
              licensePlateEt2.setText(LicensePlateKt.formatPlate(licensePlateString));

              LoaderButton addLicensePlateBtn = (LoaderButton) this.fragment.findCachedView(R.id.addLicensePlateBtn);
              addLicensePlateBtn.setLoading(true);

              Parking4411Api parking4411Api = Parking4411Api.INSTANCE;
              // The context comes from the view given at construction, not from the clicked view.
              Context context2 = this.view.getContext();
              // The callback holds this listener so it can reach the fragment and the view when
              // the result arrives.
              parking4411Api.addLicensePlateToCustomer(context2, licensePlateString, new LicensePlateAddCallback(this));
            } else {
              TextView errorTv = (TextView) this.fragment.findCachedView(R.id.licensePlateErrorTv);
              errorTv.setVisibility(View.VISIBLE);
            }

          }

        public final ParkingAddLicensePlateFragment fragment;

        public final View view;

        public AddLicensePlateClickListener(ParkingAddLicensePlateFragment fragment, View view) {
            this.fragment = fragment;
            this.view = view;
        }
}
