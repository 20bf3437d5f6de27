package com.garvevo.mobilesdk.publisher.vast.model.cacheable;

import com.garvevo.mobilesdk.publisher.vast.GarvevoVideoConfiguration;

/** Stand-in for the Garvevo ad SDK's CacheableConfig: a video configuration registered for caching. */
public class CacheableConfig extends GarvevoVideoConfiguration {
    private int maxNumberOfCachedAds;
    private boolean cachingActive;

    public CacheableConfig(GarvevoVideoConfiguration configuration) {
        this.privateRequestURI = configuration.privateRequestURI;
        this.maxRedirects = configuration.maxRedirects;
    }

    public int getMaxNumberOfCachedAds() {
        return maxNumberOfCachedAds;
    }

    public void setMaxNumberOfCachedAds(int maxNumberOfCachedAds) {
        this.maxNumberOfCachedAds = maxNumberOfCachedAds;
    }

    public void setIsCachingActive(boolean cachingActive) {
        this.cachingActive = cachingActive;
    }
}
