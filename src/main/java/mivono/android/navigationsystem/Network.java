/*
 * A connectivity broadcast receiver that forwards every network change to native code and answers
 * queries about carrier country, roaming, mobile data use and traffic counters. The constructor
 * needs NavigationSystem.context and NavigationSystem.instance to be set already. It registers
 * itself with the instance and copies the byte baselines that later totals are measured against.
 */
package mivono.android.navigationsystem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.telephony.TelephonyManager;

public class Network extends BroadcastReceiver {
    public ConnectivityManager connManager;
    public TelephonyManager telephonyManager;
    public boolean isReceiverRegistered = false;
    /**
     * Baselines taken from NavigationSystem. Example: a current receive count of 5000 with a
     * baseline of 1200 reports 3800.
     */
    public long initialUidRxBytes = 0;
    public long initialUidTxBytes = 0;

    public Network() {
        final Context context = NavigationSystem.context;
        connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        final NavigationSystem system = NavigationSystem.instance;
        system.registerNetwork(this);

        initialUidRxBytes = system.getInitialUidRxBytes();
        initialUidTxBytes = system.getInitialUidTxBytes();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public String getCarrierIso2Code() {
        // An empty string stands for both a missing telephony service and a null country.
        if (telephonyManager == null) return "";
        String iso = telephonyManager.getNetworkCountryIso();
        return iso == null ? "" : iso;
    }

    public long getTotalBytesReceived() {
        // If TrafficStats returns UNSUPPORTED (-1), the result is -1 minus the baseline.
        return TrafficStats.getUidRxBytes(android.os.Process.myUid()) - initialUidRxBytes;
    }

    public long getTotalBytesSent() {
        return TrafficStats.getUidTxBytes(android.os.Process.myUid()) - initialUidTxBytes;
    }

    public boolean hasNetworkConnection() {
        final NetworkInfo info = connManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isConnectedOverMobileNetwork() {
        final NetworkInfo info = connManager.getActiveNetworkInfo();
        // Only the mobile connection types listed count. Wi-Fi, any other type, or no active
        // network all give false.
        return info != null && (info.getType() == ConnectivityManager.TYPE_MOBILE
                || info.getType() == ConnectivityManager.TYPE_MOBILE_DUN
                || info.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI
                || info.getType() == ConnectivityManager.TYPE_MOBILE_MMS
                || info.getType() == ConnectivityManager.TYPE_MOBILE_SUPL);
    }

    public boolean isRoaming() {
        final NetworkInfo info = connManager.getActiveNetworkInfo();
        return info != null && info.isRoaming();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.LogI("Received broadcast event: " + intent.getAction());

        // Only connectivity changes reach native code. Any other action is only logged.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            onNetworkStateChanged();
        }
    }

    public void registerReceiver(final Context context) {
        // The flag prevents registering twice. A null context leaves the flag false, so a later
        // call can still register.
        if (isReceiverRegistered) return;

        Logger.LogI("[Network] Registering broadcast receiver");
        if (context != null) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            isReceiverRegistered = true;
            // Reports the current state right after registering, so native code does not have to
            // wait for the first broadcast.
            onNetworkStateChanged();
        }
    }

    public void unregisterReceiver(final Context context) {
        if (!isReceiverRegistered) return;

        Logger.LogI("[Network] Unregistering broadcast receiver");
        // With a null context the receiver stays registered and the flag stays true.
        if (context != null) {
            context.unregisterReceiver(this);
            isReceiverRegistered = false;
        }
    }

    private native void onNetworkStateChanged();

    static {
        // Runs once when the class loads, before any constructor or native callback can be used.
        nativeInit();
    }

    public static native void nativeInit();
}
