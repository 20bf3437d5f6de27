/*
 * Reports to analytics whether the device is charging, where a status of charging or full both
 * count as charging. isCharging reads the status from the last sticky battery-changed broadcast.
 * reportChargerState logs the matching event on demand, while onReceive first ends the opposite
 * state's timed event and then logs the current one, so the two events alternate.
 */
package nl.talririx.receivers.powerconnection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Map;

import app.config.contract.AppUtils;

public class PowerConnectionReceiver extends BroadcastReceiver {

    public static void reportChargerState(Context context) {
        if (isCharging(context.getApplicationContext())) {
            /*
             * The battery is charging or full
             */
            AppUtils.Helpers.logFlurryEvent("app - charger - connected", (Map) null);
        } else {
            AppUtils.Helpers.logFlurryEvent("app - charger - not connected", (Map) null);
        }
    }

    public static boolean isCharging(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver registers nothing and returns the current sticky battery-changed
        // intent.
        Intent batteryStatus = context.getApplicationContext().registerReceiver(null, ifilter);
        // A missing status extra gives -1, which counts as not charging.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING ||
         status == BatteryManager.BATTERY_STATUS_FULL;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isCharging(context.getApplicationContext())) {
            /*
             * The battery is charging or full
             */
            AppUtils.Helpers.endTimedEvent("app - charger - not connected", (Map) null);
            AppUtils.Helpers.logFlurryEvent("app - charger - connected", (Map) null);
        } else {
            AppUtils.Helpers.endTimedEvent("app - charger - connected", (Map) null);
            AppUtils.Helpers.logFlurryEvent("app - charger - not connected", (Map) null);
        }
    }
}
