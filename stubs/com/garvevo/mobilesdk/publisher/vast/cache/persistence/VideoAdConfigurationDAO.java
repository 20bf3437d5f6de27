package com.garvevo.mobilesdk.publisher.vast.cache.persistence;

import com.garvevo.mobilesdk.publisher.persistence.DAOException;
import com.garvevo.mobilesdk.publisher.vast.model.cacheable.CacheableConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Garvevo ad SDK's VideoAdConfigurationDAO: the configurations registered for caching, kept in memory. */
public class VideoAdConfigurationDAO {
    private final Map<String, CacheableConfig> configurations = new LinkedHashMap<>();

    public synchronized CacheableConfig getConfigurationBySignature(String signature) throws DAOException {
        return configurations.get(signature);
    }

    public synchronized List<CacheableConfig> getAllConfigurations() throws DAOException {
        return new ArrayList<>(configurations.values());
    }

    public synchronized void addOrUpdateConfiguration(CacheableConfig config) throws DAOException {
        configurations.put(config.getConfigurationSignature(), config);
    }

    public synchronized void updateConfiguration(CacheableConfig config) throws DAOException {
        configurations.put(config.getConfigurationSignature(), config);
    }

    public synchronized void stopConfigurations(List<String> signatures) throws DAOException {
        for (String signature : signatures) {
            CacheableConfig config = configurations.get(signature);
            if (config != null) config.setIsCachingActive(false);
        }
    }
}
