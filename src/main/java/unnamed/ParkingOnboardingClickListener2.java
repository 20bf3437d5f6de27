/*
 * Handles clicks on the add-license-plate onboarding step, with a ParkingAddLicensePlateFragment
 * as the target. Branch 1 logs a close event and finishes the host activity if it is attached.
 * Branch 0 acts only when the host is a ParkingOnboardingActivity: it sets the add button to
 * loading, hides and disables the add-later button, and then checks prerequisites with a
 * ShowAddLaterAction built on that activity. Other values throw a NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils.Helpers;
import app.parking.onboarding.ParkingAddLicensePlateFragment;
import app.parking.onboarding.ShowAddLaterAction;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;
import nl.talririx.views.LoaderButton;

public final class ParkingOnboardingClickListener2 implements View.OnClickListener {
    public final int branch;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            Helpers.logEvent("parking walthrough action - license plate  - tap close");
            Activity activity = ((ParkingAddLicensePlateFragment) obj).getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        FragmentActivity activity2 = ((ParkingAddLicensePlateFragment) obj).getActivity();
        // A host of any other type, or no host, becomes null here, so the click is ignored instead
        // of failing on the cast below.
        if (!(activity2 instanceof ParkingOnboardingActivity)) {
            activity2 = null;
        }
        ParkingOnboardingActivity parkingOnboardingActivity = (ParkingOnboardingActivity) activity2;
        if (parkingOnboardingActivity != null) {
            ((LoaderButton) parkingOnboardingActivity.findViewById(R.id.addLicensePlateBtn)).setLoading(true);
            TextView textView = (TextView) parkingOnboardingActivity.findViewById(R.id.addLaterBtn);
            Intrinsics.checkNotNullExpressionValue(textView, "addLaterBtn");
            // INVISIBLE keeps the button's space in the layout; the button is also made
            // unclickable on the following lines.
            textView.setVisibility(View.INVISIBLE);
            textView = (TextView) parkingOnboardingActivity.findViewById(R.id.addLaterBtn);
            Intrinsics.checkNotNullExpressionValue(textView, "addLaterBtn");
            textView.setClickable(false);
            // The trailing 3 is a Kotlin default-argument mask with bits 0 and 1 set. The two
            // false values are therefore replaced by the first two parameters' defaults, and only
            // the action argument is taken as given.
            ParkingOnboardingActivity.checkPrerequisitesFor$default(parkingOnboardingActivity, false, false, new ShowAddLaterAction(parkingOnboardingActivity), 3);
        }
    }

    public ParkingOnboardingClickListener2(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
