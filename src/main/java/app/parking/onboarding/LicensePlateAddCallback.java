/*
 * Result callback for adding a license plate. When the API answers, it stops the add button's
 * loading state and logs the outcome to analytics. On success it asks a ParkingOnboardingActivity
 * host to check its prerequisites again; on failure it shows a ParkingErrorDialog. Nothing is done
 * once the fragment is no longer added.
 */
package app.parking.onboarding;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import lu.rtl.newmedia.rtltrafic.R;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;
import app.dialog.parking.ParkingErrorDialog;
import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;
import nl.talririx.views.LoaderButton;

public final class LicensePlateAddCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

        @Override
        public Unit invoke(Boolean success) {
          // The result is unboxed here, so it must not be null.
          boolean succeeded = success;
          // The answer can arrive after the fragment is gone, and findCachedView would then have
          // no root view to search.
          if (owner.fragment.isAdded()) {
            ((LoaderButton) owner.fragment.findCachedView(R.id.addLicensePlateBtn)).setLoading(false);

            if (succeeded) {
              AppUtils.Helpers.logEventWithParams("parking walthrough action - license plate  - add license plate", new AnalyticsParam[]{new AnalyticsParam("status", "success")});
              FragmentActivity fragmentActivity = owner.fragment.getActivity();
              ParkingOnboardingActivity parkingActivity = fragmentActivity instanceof ParkingOnboardingActivity ? (ParkingOnboardingActivity) fragmentActivity : null;
              if (parkingActivity != null) {
                // Runs only when the host activity is a ParkingOnboardingActivity; any other host
                // gets no follow-up step.
                ParkingOnboardingActivity.checkPrerequisitesWithDefaults(parkingActivity, false, false, null, 7);
              }
            } else {
              AppUtils.Helpers.logEventWithParams("parking walthrough action - license plate  - add license plate", new AnalyticsParam[]{new AnalyticsParam("status", "failure")});

              // The dialog uses the context of the view captured by the click listener.
              Context context = owner.view.getContext();
              ParkingErrorDialog dialog = new ParkingErrorDialog(context, R.string.unfortunately_common, R.string.parking_4411_error_add_licenseplate, false, null, null, 48);
              dialog.show();
            }
          }

          return Unit.INSTANCE;
        }

        public final AddLicensePlateClickListener owner;

    public LicensePlateAddCallback(AddLicensePlateClickListener owner) {
        // Arity one for the Kotlin Lambda base.
        super(1);
        this.owner = owner;
    }
}
