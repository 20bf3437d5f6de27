package com.garvevo.mobilesdk.publisher.vast.cache.persistence;

import com.garvevo.mobilesdk.publisher.persistence.DAOException;
import com.garvevo.mobilesdk.publisher.vast.model.cacheable.CachedVastResponse;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Garvevo ad SDK's CachedAdDAO: the cached video ads (none: there is no ad server). */
public class CachedAdDAO {
    public List<CachedVastResponse> getCachedAdsForSignature(String signature) throws DAOException {
        return new ArrayList<>();
    }
}
