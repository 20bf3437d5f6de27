package com.garvevo.mobilesdk.publisher.vast.model.cacheable;

/** Stand-in for the Garvevo ad SDK's CachedVastResponse: a cached video ad (never made here: there is no ad server). */
public class CachedVastResponse {
}
