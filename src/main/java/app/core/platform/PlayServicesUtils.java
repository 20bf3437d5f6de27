package app.core.platform;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether Google Play services are installed on the device.
 */
public final class PlayServicesUtils {

    public static boolean isPlayServicesAvailable(Context context) {
        try {
            // Being installed is enough: the version is not checked, so an outdated Play services
            // still counts as available.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
