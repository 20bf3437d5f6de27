package app.net.sync.callback;

import app.callbacks.location.LocationCallback;

/**
 * An account backend that keeps the signed-in profile in step with the server.
 */
public interface SyncClient {
    /**
     * Reloads the profile from the server; the completion gets whether it worked and the profile.
     */
    void fetchProfile(LocationCallback completion);
}
