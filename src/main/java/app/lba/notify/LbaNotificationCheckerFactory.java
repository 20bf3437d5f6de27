package app.lba.notify;

import android.content.Context;

/**
 * Gives the app's LbaNotificationChecker, the LbaNotifier singleton.
 */
public final class LbaNotificationCheckerFactory {

    /**
     * Hands out LbaNotifier's shared instance typed as the checker interface.
     */
    public static LbaNotificationChecker getInstance(Context context) {
        return LbaNotifier.getInstance(context);
    }
}
