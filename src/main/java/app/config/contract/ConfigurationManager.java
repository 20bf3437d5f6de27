package app.config.contract;

import app.coverage.UsersAheadTracker;

/**
 * Marker type; ConfigAccess expects every instance to be an AppSettings.
 */
public interface ConfigurationManager {
    /** The tracker of the users ahead on the current road. */
    UsersAheadTracker getUsersAheadTracker();
}
