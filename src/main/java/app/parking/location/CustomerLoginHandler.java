/*
 * Runs after the customer record is fetched following a successful token login, and ends the login
 * wait state. The fetched customer itself is not used.
 */
package app.parking.location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.talririx.services.parking.model.common.Parking4411Customer;

public final class CustomerLoginHandler extends Lambda<Unit> implements Function1<Parking4411Customer,Unit> {

    public final ParkingLoginFragment.LoginCallback callback;
    public final LoginResultHandler loginHandler;

    public CustomerLoginHandler(ParkingLoginFragment.LoginCallback loginCallback, LoginResultHandler loginResultHandler) {
        super(1);
        this.callback = loginCallback;
        this.loginHandler = loginResultHandler;
    }


    @Override
    public Unit invoke(Parking4411Customer parking4411Customer) {
        this.callback.setProgressVisible(false);
        // Clearing the flag lets ParkingWebChromeClient hide the progress indicator again once a
        // page finishes loading.
        ParkingLoginFragment.setLoginInProgress(this.loginHandler.fragment, false);
        return Unit.INSTANCE;
    }
}
