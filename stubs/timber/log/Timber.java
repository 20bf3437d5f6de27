/** Stand-in for Timber: logs through android.util.Log, tagged with the calling class. */
package timber.log;

import android.util.Log;

public final class Timber {
    private Timber() {
    }

    public static void e(String message, Object... args) {
        String caller = new Throwable().getStackTrace()[1].getClassName();
        // Logs even with no Tree planted, unlike Timber.
        Log.e(caller.substring(caller.lastIndexOf('.') + 1), args.length == 0 ? message : String.format(message, args));
    }
}
