package com.garvevo.mobilesdk.publisher.monitors;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Garvevo ad SDK's NetworkMonitor: keeps its listeners; no network change is watched here. */
public class NetworkMonitor {
    public interface NetworkMonitorListener {
        void onNetworkStateChanged(boolean networkConnected);
    }

    private final List<NetworkMonitorListener> listeners = new ArrayList<>();

    public void registerNetworkMonitorListener(NetworkMonitorListener listener) {
        listeners.add(listener);
    }

    void unregisterAll() {
        listeners.clear();
    }
}
