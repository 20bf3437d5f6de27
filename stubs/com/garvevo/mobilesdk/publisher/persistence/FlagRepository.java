package com.garvevo.mobilesdk.publisher.persistence;

/** Stand-in for the Garvevo ad SDK's flag store (PersistenceClient.flagRepository): the caching flags, in memory. */
public class FlagRepository {
    private boolean cacheOnlyOnWifi;
    private boolean cachingEnabled;

    public synchronized void saveWifiOnlyFlag(boolean flag) {
        cacheOnlyOnWifi = flag;
    }

    public synchronized boolean getCacheOnlyOnWifiFlag() {
        return cacheOnlyOnWifi;
    }

    public synchronized void saveCachingEnabledFlag(boolean flag) {
        cachingEnabled = flag;
    }
}
