/*
 * Handles the two buttons of the unauthorized dialog. Kind 0 only cancels it. Kind 1 cancels it,
 * finishes the current activity if that is the parking activity, and then opens the parking
 * onboarding screen using the dialog's context.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import nl.talririx.TalririxApplication;
import nl.talririx.controllers.activities.parking.Parking4411Activity;
import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;
import app.dialog.parking.UnauthorizedDialog;

public final class ParkingOnboardingClickListener implements View.OnClickListener {
    public final Object dialog;
    public final int kind;

    public ParkingOnboardingClickListener(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ((UnauthorizedDialog) this.dialog).cancel();
        } else if (i == 1) {
            ((UnauthorizedDialog) this.dialog).cancel();
            // The current activity may be any screen or null. The instanceof check turns anything
            // other than the parking activity into null, so only that activity is finished.
            Activity activity = TalririxApplication.Companion.getCurrentActivity();
            if (!(activity instanceof Parking4411Activity)) {
                activity = null;
            }
            Parking4411Activity parking4411Activity = (Parking4411Activity) activity;
            if (parking4411Activity != null) {
                parking4411Activity.finish();
            }
            ((UnauthorizedDialog) this.dialog).getContext().startActivity(new Intent(((UnauthorizedDialog) this.dialog).getContext(), ParkingOnboardingActivity.class));
        } else {
            // Any other kind throws a NullPointerException.
            throw null;
        }
    }
}
