/*
 * Static Android device queries: the network operator name, shell command output, and whether the
 * battery is charging. Each method catches its own exceptions, logs them under TAG and returns a
 * fallback value.
 */
package landeto.cits.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DeviceHelper {

    public static final String TAG = DeviceHelper.class.getSimpleName();

    public static String getOperatorName(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = manager.getNetworkOperatorName();
            // A null or empty operator name maps to "UNKNOWN_OPERATOR", the same text returned
            // when the lookup throws.
            return TextUtils.isEmpty(name) ? "UNKNOWN_OPERATOR" : name;
        } catch (Exception e) {
            Log.e(TAG, "Error", e);
            return "UNKNOWN_OPERATOR";
        }
    }

    public static String executeCmd(String cmd, boolean sudo) {
        try {
            Process p;
            // Without su, Runtime.exec splits the command string on whitespace, so quoted
            // arguments are not kept together. With su, the whole string is passed as the single
            // argument to -c.
            if (!sudo)
                p = Runtime.getRuntime().exec(cmd);
            else {
                p = Runtime.getRuntime().exec(new String[]{"su", "-c", cmd});
            }
            // Only standard output is read. Each line gets a newline appended, so the result
            // always ends with one when there is output.
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            String res = "";
            while ((line = reader.readLine()) != null) {
                res += line + "\n";
            }
            p.destroy();
            return res;
        } catch (Exception e) {
            Log.e(TAG, "Error", e);
        }
        // Any failure, including a missing su binary, yields an empty string, the same as a
        // command with no output.
        return "";
    }

    public static boolean isBatteryCharging(Context context) {
        try {
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            // Only the CHARGING status counts. A full or discharging battery, or a missing extra
            // (-1), returns false.
            return status == BatteryManager.BATTERY_STATUS_CHARGING;
        } catch (Exception e) {
            Log.e(TAG, "Error", e);
        }

        return false;
    }

}
