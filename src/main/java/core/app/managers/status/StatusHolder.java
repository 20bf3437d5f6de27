package core.app.managers.status;

import app.lba.notify.LbaNotificationChecker;
import app.lba.notify.LbaNotifier;

/**
 * Asks the backend, off the main thread, whether a location-based message may be shown for a
 * key; the answer comes back through the callback.
 */
public class StatusHolder {
    /**
     * Must be set before checkStatus is called; StatusHolder_ sets it when it creates the
     * instance.
     */
    public LbaNotifier checker;

    public void checkStatus(String key, LbaNotificationChecker.ResultCallback callback) {
        checker.checkNotificationAllowed(key, callback);
    }
}
