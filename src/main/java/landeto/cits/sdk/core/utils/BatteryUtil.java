/*
 * Reads the current battery charge as a whole percentage from the sticky battery-status broadcast.
 */
package landeto.cits.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryUtil {

    public final static BatteryUtil INSTANCE = new BatteryUtil();

    public final int getBatteryLevel(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        // Registering a null receiver returns the last sticky battery broadcast without
        // subscribing to later ones.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // The percentage is level divided by scale, times 100, truncated toward zero: level 45 of
        // scale 50 gives 90.
        return (int) (100.0f * (( (float)batteryIntent.getIntExtra("level", -1))
                / ( (float)batteryIntent.getIntExtra( "scale", -1))));
    }

}
