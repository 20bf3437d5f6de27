/*
 * Handles the buttons of the parking home screen, one mode per button. Each action is followed by
 * an analytics event named "Parking - home" whose click parameter labels the button. Mode 0 asks
 * the hosting activity to show its location fragment. Modes 1 to 3 replace the current fragment
 * with the license plate, history or walkthrough fragment. Modes 4 to 6 need a context to open the
 * support URL, request a web login token or show a dialog. The event is logged even when a missing
 * activity or context skips the action, and other modes throw a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils.Helpers;
import app.ui.base2.BaseFragment;
import app.parking.map2.EnableViewCallback;
import app.parking.map2.ParkingHistoryFragment;
import app.parking.map2.ParkingHomeFragment;
import app.parking.map2.ParkingLicensePlateFragment;
import app.parking.walkthrough.WalkthroughFragment;
import app.licenseplate.ParkingTokenUrlAction;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.controllers.activities.parking.Parking4411Activity;
import nl.talririx.services.parking.Parking4411Api;

public final class ParkingHomeClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int mode;

    public ParkingHomeClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View receiver) {
        switch (mode) {
            case 0: {
                FragmentActivity activity = ((ParkingHomeFragment) fragment).getActivity();
                // The instanceof guard makes a host of any other activity type yield null, so the
                // location fragment is then not shown.
                Parking4411Activity parkingActivity = (Parking4411Activity) (!(activity instanceof Parking4411Activity) ? null : activity);
                if (parkingActivity != null) {
                    parkingActivity.showLocationFragment();
                }
                Helpers.logEventWithParams("Parking - home", new AnalyticsParam[]{new AnalyticsParam("click", "Parkeeractie bekijken/starten")});
                return;
            }
            case 1:
                // The $default helper takes a bit mask of defaulted arguments. Here 14 is binary
                // 1110, so the three booleans passed are ignored and their declared defaults
                // apply, while only the fragment argument is taken as given.
                BaseFragment.replaceFragment$default((ParkingHomeFragment) fragment, new ParkingLicensePlateFragment(), false, false, false, 14, null);
                Helpers.logEventWithParams("Parking - home", new AnalyticsParam[]{new AnalyticsParam("click", "Kentekens")});
                return;
            case 2:
                BaseFragment.replaceFragment$default((ParkingHomeFragment) fragment, new ParkingHistoryFragment(), false, false, false, 14, null);
                Helpers.logEventWithParams("Parking - home", new AnalyticsParam[]{new AnalyticsParam("click", "Parkeerhistorie")});
                return;
            case 3:
                BaseFragment.replaceFragment$default((ParkingHomeFragment) fragment, new WalkthroughFragment(), false, false, false, 14, null);
                Helpers.logEventWithParams("Parking - home", new AnalyticsParam[]{new AnalyticsParam("click", "Hoe werkt parkeren?")});
                return;
            case 4: {
                // getContext() is null when the fragment is not attached, and modes 4 to 6 then
                // skip their action but still log.
                Context ctx = ((ParkingHomeFragment) fragment).getContext();
                if (ctx != null) {
                    ParkingHomeFragment.access$openSupportUrl((ParkingHomeFragment) fragment, ctx);
                }
                Helpers.logEventWithParams("Parking - home", new AnalyticsParam[]{new AnalyticsParam("click", "Support")});
                return;
            }
            case 5: {
                Context ctx2 = ((ParkingHomeFragment) fragment).getContext();
                if (ctx2 != null) {
                    // Kotlin's null check on the clicked view throws if it is null.
                    Intrinsics.checkNotNullParameter(receiver, "it");
                    // The button stays disabled while the web login token is requested
                    receiver.setEnabled(false);
                    EnableViewCallback cb = new EnableViewCallback(receiver);
                    Parking4411Api.INSTANCE.getWebLoginToken(ctx2, new ParkingTokenUrlAction(ctx2, cb));
                }
                Helpers.logEventWithParams("Parking - home", new AnalyticsParam[]{new AnalyticsParam("click", "Jouw 4411 account")});
                return;
            }
            case 6: {
                Context ctx3 = ((ParkingHomeFragment) fragment).getContext();
                if (ctx3 != null) {
                    ParkingHomeFragment.access$showParkingDialog((ParkingHomeFragment) fragment, ctx3);
                }
                Helpers.logEventWithParams("Parking - home", new AnalyticsParam[]{new AnalyticsParam("click", "Ontkoppel mijn 4411 account")});
                return;
            }
            default:
                throw null;
        }
    }
}
