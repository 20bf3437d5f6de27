/*
 * Lazily created singleton that checks the app manifest and then forwards caching controls to one
 * VastCacheDelegate. Reads and writes of the Wi-Fi-only flag go straight to
 * PersistenceClient.flagRepository. Methods that change stored configurations catch and log
 * DAOException, so callers never see persistence failures.
 */
package com.garvevo.mobilesdk.publisher.vast.cache;

import android.content.Context;

import com.garvevo.mobilesdk.publisher.ErrorCause;
import com.garvevo.mobilesdk.publisher.log.SDKLogger;
import com.garvevo.mobilesdk.publisher.persistence.DAOException;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.utils.ManifestInfo;
import com.garvevo.mobilesdk.publisher.vast.GarvevoVideoConfiguration;
import com.garvevo.mobilesdk.publisher.vast.model.cacheable.CacheableConfig;

import java.util.List;

public class VideoAdsCache {

    public static final SDKLogger LOGGER = new SDKLogger(VideoAdsCache.class);

    /**
     * Set once by getInstance and never cleared.
     */
    public static VideoAdsCache instance;
    public VastCacheDelegate cacheDelegate;

    public VideoAdsCache(Context context) {
        // The delegate is given only the application context.
        context = context.getApplicationContext();

        this.cacheDelegate = new VastCacheDelegate(context);
    }

    /**
     * The manifest checks run on every call, even after the instance exists, and in this order:
     * metadata key, caching service declaration, storage permissions. The first one that fails
     * throws. The context is used only on the first successful call, and later calls return the
     * same instance whatever context they pass.
     */
    public static synchronized VideoAdsCache getInstance(Context context) throws IncompleteConfigurationException {
        ManifestInfo manifestInfo = new ManifestInfo(context);
        if (!manifestInfo.isMetadataKeyPresent()) {
            throw new IncompleteConfigurationException(ErrorCause.INCOMPLETE_CONFIGURATION,
                    "Caching cannot be used without a given key in the manifest.");
        }

        if (!manifestInfo.isCachingServicePresent()) {
            throw new IncompleteConfigurationException(ErrorCause.INCOMPLETE_CONFIGURATION,
                    "Caching service not declared in Manifest. Please read the documentation.");
        }

        if (!manifestInfo.areCachingPermissionsPresent()) {
            throw new IncompleteConfigurationException(ErrorCause.INCOMPLETE_CONFIGURATION,
                    "Storage permissions not found in Manifest. Please read the documentation.");
        }

        if (instance == null) {
            instance = new VideoAdsCache(context);
        }

        return instance;
    }

    /**
     * Caches only when connected to WIFI.
     * @param flag - True to set the cache to only accept WIFI connectivity.
     */
    public void cacheOnlyOnWiFi(boolean flag) {
        // Persisted right away and shared by every caller, because the flag repository is static.
        PersistenceClient.flagRepository.saveWifiOnlyFlag(flag);
    }

    public int getAdLimitForConfiguration(GarvevoVideoConfiguration configuration) {
        // Returns 0 both for an unregistered configuration and when the read fails.
        return cacheDelegate.getAdLimitForConfig(configuration);
    }

    public double getFreeSpaceQuota() {
        return cacheDelegate.getFreeSpaceQuota();
    }

    public int getNumberOfCachedAds(GarvevoVideoConfiguration videoConfiguration) {
        // Returns 0 when the read fails.
        return cacheDelegate.getNumberOfCachedAdsForConfig(videoConfiguration);
    }

    public List<CacheableConfig> getRegisteredConfigurations() {
        // May return null when the stored configurations cannot be read.
        return cacheDelegate.getRegisteredConfigs();
    }

    public boolean isCachingOnlyOnWifi() {
        return PersistenceClient.flagRepository.getCacheOnlyOnWifiFlag();
    }

    /**
     * Disables caching by clearing the caching-enabled flag. In order to stop an individual
     * configuration, see the {@link #stopCache(GarvevoVideoConfiguration...)} method.
     */
    public void pause() {
        cacheDelegate.pause();
    }

    /**
     * Re-enables caching and starts the caching service.
     * @see #pause()
     */
    public void resume() {
        cacheDelegate.resume();
    }

    /**
     * Sets the free storage quota used by the media cache.
     * @param percent - The quota value.
     */
    public void setFreeSpaceQuota(double percent) {
        cacheDelegate.setFreeSpaceQuota(percent);
    }

    /**
     * Persists the configuration as active with the given limit, then starts the caching service.
     * If the save fails, the error is only logged and the service is not started.
     */
    public void startCaching(GarvevoVideoConfiguration config, int adLimit) {
        try {
            cacheDelegate.triggerStartCachingForConfig(config, adLimit);
        } catch (DAOException e) {
            LOGGER.e("Could not save new configuration for caching", e);
        }
    }

    /**
     * Stops every configuration passed in a single DAO call. A failure is only logged, so the
     * caller cannot tell whether the configurations were stopped.
     */
    public void stopCache(GarvevoVideoConfiguration... videoConfigurations) {
        try {
            cacheDelegate.stop(videoConfigurations);
        } catch (DAOException e) {
            LOGGER.e("Could not stop caching for configs", e);
        }
    }

    /**
     * Does nothing for a configuration that was never started, and it starts the caching service
     * only after a successful update.
     */
    public void updateCacheLimit(GarvevoVideoConfiguration videoConfiguration, int override) {
        try {
            cacheDelegate.updateCacheLimit(videoConfiguration, override);
        } catch (DAOException e) {
            LOGGER.e("Could not save updated cache limit for configuration", e);
        }
    }

}
