package com.garvevo.mobilesdk.publisher.monitors;

import android.content.Context;

/** Stand-in for the Garvevo ad SDK's DeviceMonitors: the network and location monitors of an ad request. */
public class DeviceMonitors {
    private final NetworkMonitor networkMonitor = new NetworkMonitor();
    private final LocationMonitor locationMonitor = new LocationMonitor();

    public DeviceMonitors(Context context) {
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    public LocationMonitor getLocationMonitor() {
        return locationMonitor;
    }

    public void reload(Context context) {
    }

    public void destroy() {
        networkMonitor.unregisterAll();
    }
}
