package app.core.util;

import nl.talririx.TalririxApplication;
import nl.talririx.services.parking.Parking4411Api;

/**
 * Whether the user is logged out of the parking account (no parking token stored), for screens
 * that have no context at hand.
 */
public final class LogoutFragment {
    private LogoutFragment() {
    }

    public static boolean isLoggedOut() {
        TalririxApplication app = TalririxApplication.instance;
        // Before the application instance exists, the user counts as logged out.
        return app == null || !Parking4411Api.INSTANCE.isUserLoggedIn(app);
    }
}
