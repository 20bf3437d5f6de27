package com.garvevo.mobilesdk.publisher.vast.cache;

import com.garvevo.mobilesdk.publisher.vast.GarvevoVideoConfiguration;
import com.garvevo.mobilesdk.publisher.vast.model.cacheable.CacheableConfig;

import java.util.Map;

/**
 * Selects one of the provided video configurations.
 */
public interface ConfigurationSelectionStrategy {
    /**
     * @param configurations The provided configurations, each mapped to an integer value.
     * @return The configuration to be used
     */
    GarvevoVideoConfiguration selectConfiguration(Map<CacheableConfig, Integer> configurations);
}
