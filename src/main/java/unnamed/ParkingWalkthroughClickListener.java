/*
 * Handles three buttons of a ParkingConnectAccountFragment by mode. Mode 0 opens a
 * ParkingLoginFragment in REGISTER mode, mode 2 opens it in LOGIN mode, and mode 1 opens a web
 * page through an ACTION_VIEW intent. Each path records analytics events. The two login paths log
 * the same walkthrough view event, followed by an action event naming the button.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.ui.base2.BaseFragment;
import app.parking.location.ParkingLoginFragment;
import app.parking.onboarding.ParkingConnectAccountFragment;

/**
 * Some [View.OnClickListener] for the 4411 onboarding step 3
 */
public final class ParkingWalkthroughClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // The login tap is logged before navigation and again as a walkthrough action
                    // afterwards; the register path logs only the latter two events.
                    AppUtils.Helpers.logEvent("parking4411 - login");
                    ParkingConnectAccountFragment parkingConnectAccountFragment = (ParkingConnectAccountFragment) this.target;
                    ParkingLoginFragment parkingLoginFragment = new ParkingLoginFragment();
                    // The auth mode is set on the new fragment before it is handed to
                    // replaceFragment$default.
                    parkingLoginFragment.setAuthMode(ParkingLoginFragment.AuthMode.LOGIN);
                    BaseFragment.replaceFragment$default(parkingConnectAccountFragment, parkingLoginFragment, false, false, false, 14, null);
                    AppUtils.Helpers.logEventWithParams("parking walkthrough view", new AnalyticsParam[]{new AnalyticsParam("view", "3 4411 website")});
                    AppUtils.Helpers.logEvent("parking walthrough action - parkeren inschakelen - tap aanmelden bij 4411");
                    return;
                }
                throw null;
            }
            // Logged before the context check, so the tap is recorded even if no page opens.
            AppUtils.Helpers.logEvent("parking walthrough action - parkeren inschakelen - tap meer weten 4411");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.4411.be/"));
            Context context = ((ParkingConnectAccountFragment) this.target).getContext();
            // A fragment that is not attached returns a null context, and the click then does
            // nothing more.
            if (context != null) {
                context.startActivity(intent);
                return;
            }
            return;
        }
        ParkingConnectAccountFragment parkingConnectAccountFragment2 = (ParkingConnectAccountFragment) this.target;
        ParkingLoginFragment parkingLoginFragment2 = new ParkingLoginFragment();
        // Mirrors mode 2, but with AuthMode.REGISTER and without the separate login event.
        parkingLoginFragment2.setAuthMode(ParkingLoginFragment.AuthMode.REGISTER);
        BaseFragment.replaceFragment$default(parkingConnectAccountFragment2, parkingLoginFragment2, false, false, false, 14, null);
        AppUtils.Helpers.logEventWithParams("parking walkthrough view", new AnalyticsParam[]{new AnalyticsParam("view", "3 4411 website")});
        AppUtils.Helpers.logEvent("parking walthrough action - parkeren inschakelen - tap registreren bij 4411");
    }

    public ParkingWalkthroughClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
