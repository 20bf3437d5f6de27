/*
 * Handles the buttons of a dialog on Parking4411ActivityOld. Both branches set an auth mode on the
 * activity's single loginFragment, REGISTER for branch 1 and LOGIN for branch 0. Each then adds
 * that fragment to fragmentContainer with animation, cancels the dialog, and logs one analytics
 * event whose action parameter names the choice. Other values throw a NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.AppUtilsKt;
import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;
import app.parking.location.ParkingLoginFragment;
import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final int branch;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object obj = this.target;
        AnalyticsParam analyticsParam;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            ((Parking4411ActivityOld) obj).loginFragment.setAuthMode(ParkingLoginFragment.AuthMode.REGISTER);
            Parking4411ActivityOld parking4411ActivityOld = (Parking4411ActivityOld) this.target;
            // The mode is set on the same fragment instance before it is added, so it is in place
            // when the fragment is attached. The true flag and null are passed unchanged to
            // addFragmentWithAnimation.
            AppUtilsKt.addFragmentWithAnimation(parking4411ActivityOld, R.id.fragmentContainer, parking4411ActivityOld.loginFragment, true, null);
            dialogInterface.cancel();
            analyticsParam = new AnalyticsParam("action", "register");
        } else {
            ((Parking4411ActivityOld) obj).loginFragment.setAuthMode(ParkingLoginFragment.AuthMode.LOGIN);
            Parking4411ActivityOld parking4411ActivityOld2 = (Parking4411ActivityOld) this.target;
            AppUtilsKt.addFragmentWithAnimation(parking4411ActivityOld2, R.id.fragmentContainer, parking4411ActivityOld2.loginFragment, true, null);
            dialogInterface.cancel();
            analyticsParam = new AnalyticsParam("action", "login");
        }
        // Shared by both branches; for example, the login path logs action "login". The dialog's
        // which argument is ignored, and only the branch decides the action.
        Helpers.logEventWithParams("parking4411 - not logged in dialog action", new AnalyticsParam[]{analyticsParam});
    }

    public LoginDialogClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
