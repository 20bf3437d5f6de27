/*
 * Handles the outcome of obtaining a parking login token for ParkingLoginFragment. On success it
 * checks the parking service for an active session; if one exists it posts an error and closes the
 * activity, otherwise it asks the host activity, through LoginCallback, to fetch the customer, and
 * CustomerLoginHandler ends the wait afterwards. On failure it ends the wait itself and restarts
 * the authentication flow. Both outcomes log an analytics event with their status.
 */
package app.parking.location;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.AppUtilsKt;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;
import app.parking.location.ParkingLoginFragment.LoginCallback;

import nl.talririx.services.parking.Parking4411Service;

public final class LoginResultHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ParkingLoginFragment fragment;
    public final Context context;

    public LoginResultHandler(ParkingLoginFragment parkingLoginFragment, Context context) {
        super(1);
        this.fragment = parkingLoginFragment;
        this.context = context;
    }

    @Override
    public Unit invoke(Boolean success) {
        // The boxed Function1 entry point unboxes with booleanValue and delegates to the primitive
        // overload below.
        return invoke(success.booleanValue());
    }

    public final Unit invoke(boolean success) {
        if (success) {
            // An existing session blocks the new login flow, so the activity is closed instead of
            // going on to fetch the customer.
            if (Parking4411Service.Companion.getInstance(this.context).getActiveParkingSession() != null) {
                Context context2 = this.context;
                String string = context2.getString(R.string.parking_4411_error_active_session);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri…411_error_active_session)");
                AppUtilsKt.postMessage(context2, string);
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            } else {
                FragmentActivity activity2 = this.fragment.getActivity();
                // The activity is used only if it implements LoginCallback; otherwise no customer
                // fetch is started and the progress state is left as it is.
                if (!(activity2 instanceof LoginCallback)) {
                    activity2 = null;
                }
                LoginCallback loginCallback = (LoginCallback) activity2;
                if (loginCallback != null) {
                    loginCallback.fetchCustomer(new CustomerLoginHandler(loginCallback, this));
                }
            }
            // The success event is logged in both branches, including when the activity was closed
            // because of an active session.
            AppUtils.Helpers.logEventWithParams("parking4411 - login", new AnalyticsParam[]{new AnalyticsParam("status", "successful")});
        } else {
            FragmentActivity activity3 = this.fragment.getActivity();
            if (!(activity3 instanceof LoginCallback)) {
                activity3 = null;
            }
            LoginCallback loginCallback2 = (LoginCallback) activity3;
            if (loginCallback2 != null) {
                loginCallback2.setProgressVisible(false);
            }
            // The flag is cleared before the flow restarts, so the restarted page loads can hide
            // the progress indicator again.
            ParkingLoginFragment.setLoginInProgress(this.fragment, false);
            ParkingLoginFragment.startAuthFlow(this.fragment, this.context);
            AppUtils.Helpers.logEventWithParams("parking4411 - login", new AnalyticsParam[]{new AnalyticsParam("status", "failed-to-retrieve-token")});
        }
        return Unit.INSTANCE;
    }
}
