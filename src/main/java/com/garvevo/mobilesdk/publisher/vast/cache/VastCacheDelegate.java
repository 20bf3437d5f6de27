/*
 * Persists caching configurations and their ad limits through DAOs and starts the caching service
 * whenever work may be pending. The service is started when the network connects, on resume, when
 * a configuration is started and when a limit changes. Pause and resume only toggle a persisted
 * flag. The free-space quota is a static field on MediaStorage, so it is shared by every instance.
 */
package com.garvevo.mobilesdk.publisher.vast.cache;

import android.content.Context;
import android.content.Intent;

import com.garvevo.mobilesdk.publisher.log.SDKLogger;
import com.garvevo.mobilesdk.publisher.monitors.DeviceMonitors;
import com.garvevo.mobilesdk.publisher.monitors.NetworkMonitor;
import com.garvevo.mobilesdk.publisher.persistence.DAOException;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.vast.GarvevoVideoConfiguration;
import com.garvevo.mobilesdk.publisher.vast.cache.persistence.CachedAdDAO;
import com.garvevo.mobilesdk.publisher.vast.cache.persistence.VastPersistenceClient;
import com.garvevo.mobilesdk.publisher.vast.cache.persistence.VideoAdConfigurationDAO;
import com.garvevo.mobilesdk.publisher.vast.model.cacheable.CacheableConfig;
import com.garvevo.mobilesdk.publisher.vast.model.cacheable.CachedVastResponse;

import java.util.ArrayList;
import java.util.List;

public class VastCacheDelegate implements NetworkMonitor.NetworkMonitorListener {
    public static final SDKLogger LOGGER = new SDKLogger(VastCacheDelegate.class);
    /**
     * Holds the application context, so that the service intents sent later do not keep a
     * short-lived component alive.
     */
    public Context context;
    public VastPersistenceClient vastDbClient;

    public VastCacheDelegate(Context context) {
        this.context = context.getApplicationContext();
        vastDbClient = new VastPersistenceClient(context);
        DeviceMonitors deviceMonitors = new DeviceMonitors(context);
        NetworkMonitor network = deviceMonitors.getNetworkMonitor();
        // Registering here makes every change to a connected network state start the caching
        // service for as long as this delegate is registered.
        network.registerNetworkMonitorListener(this);
        PersistenceClient.connect(context);
    }

    /**
     * Uses startService each time without checking whether the service is already running.
     */
    private void sendCachingServiceStartingIntent() {
        Intent intent = new Intent(context, VastCachingService.class);
        context.startService(intent);
    }

    /**
     * Retrieves the maximum number of cached ads stored for the given configuration.
     * @param videoConfiguration The configuration of interest.
     * @return The ad limit, or 0 if the configuration is not registered or cannot be read.
     */
    public int getAdLimitForConfig(GarvevoVideoConfiguration videoConfiguration) {
        // A DAO failure is swallowed, so an unregistered configuration and an unreadable one both
        // produce 0.
        int limit = 0;
        try {
            VideoAdConfigurationDAO dao = vastDbClient.getVideoAdConfigurationDAO();
            String id = videoConfiguration.getConfigurationSignature();
            CacheableConfig dbConfig = dao.getConfigurationBySignature(id);
            if (dbConfig != null) {
                limit = dbConfig.getMaxNumberOfCachedAds();
            }
        } catch (DAOException e) {
        }
        return limit;
    }

    public double getFreeSpaceQuota() {
        // Reads the static quota shared by every delegate, not a per-configuration value.
        return MediaStorage.freeStorageQuota;
    }

    public int getNumberOfCachedAdsForConfig(GarvevoVideoConfiguration videoConfiguration) {
        CachedAdDAO dao = vastDbClient.getCachedAdDAO();
        int count = 0;
        // Starts as an empty list so that a DAOException yields a count of 0 instead of failing.
        List<CachedVastResponse> cachedAds = new ArrayList<>();
        try {
            cachedAds = dao.getCachedAdsForSignature(videoConfiguration.getConfigurationSignature());
        } catch (DAOException e) {
            LOGGER.e("Failed to fetch number of cached ads for config.", e);
        }
        count = cachedAds.size();
        return count;
    }

    public List<CacheableConfig> getRegisteredConfigs() {
        VideoAdConfigurationDAO dao = vastDbClient.getVideoAdConfigurationDAO();
        List<CacheableConfig> configs = null;
        try {
            configs = dao.getAllConfigurations();
        } catch (DAOException e) {
            LOGGER.e("Failed to retrieve registered configs.", e);
        }
        // Returns null when the DAO read fails, which callers must tell apart from an empty list.
        return configs;
    }

    /**
     * Starts the caching service once network connectivity becomes available.
     * @param networkConnected -> whether or not the current device has network connectivity.
     */
    @Override
    public void onNetworkStateChanged(boolean networkConnected) {
        // A disconnect is ignored; the service is not stopped here.
        if (networkConnected) {
            sendCachingServiceStartingIntent();
        }
    }

    public void pause() {
        // Only persists the flag and sends no intent.
        PersistenceClient.flagRepository.saveCachingEnabledFlag(false);
    }

    public void resume() {
        PersistenceClient.flagRepository.saveCachingEnabledFlag(true);
        // Sets the flag before starting the service, so the service sees caching as enabled when
        // it runs.
        sendCachingServiceStartingIntent();
    }

    public void setFreeSpaceQuota(double percent) {
        MediaStorage.freeStorageQuota = percent;
    }

    /**
     * Collects the signatures and stops them in one DAO call. It does not start the service, and
     * it lets any DAOException reach the caller.
     */
    public void stop(GarvevoVideoConfiguration... videoConfigurations) throws DAOException {
        VideoAdConfigurationDAO dao = vastDbClient.getVideoAdConfigurationDAO();
        List<String> configSignatures = new ArrayList<>();
        for (GarvevoVideoConfiguration config : videoConfigurations) {
            configSignatures.add(config.getConfigurationSignature());
        }
        dao.stopConfigurations(configSignatures);
    }

    public void triggerStartCachingForConfig(GarvevoVideoConfiguration adConfiguration, int adLimit)
            throws DAOException {
        VideoAdConfigurationDAO dao = vastDbClient.getVideoAdConfigurationDAO();
        // The configuration is wrapped, marked active and given its limit before it is saved, so
        // that the service started afterwards finds it ready to cache.
        CacheableConfig persistedWrapper = new CacheableConfig(adConfiguration);
        persistedWrapper.setIsCachingActive(true);
        persistedWrapper.setMaxNumberOfCachedAds(adLimit);
        dao.addOrUpdateConfiguration(persistedWrapper);
        sendCachingServiceStartingIntent();
    }

    /**
     * Updates the maximum number of cached ads for a given configuration.
     * @param override The new ad limit.
     */
    public void updateCacheLimit(GarvevoVideoConfiguration videoConfiguration, int override) throws DAOException {
        VideoAdConfigurationDAO dao = vastDbClient.getVideoAdConfigurationDAO();
        CacheableConfig dbConfig = dao.getConfigurationBySignature(videoConfiguration.getConfigurationSignature());
        // A configuration that was never started is left untouched, and no service intent is sent.
        if (dbConfig != null) {
            dbConfig.setMaxNumberOfCachedAds(override);
            dao.updateConfiguration(dbConfig);
            sendCachingServiceStartingIntent();
        }
    }
}
