package com.garvevo.mobilesdk.publisher.vast.cache;

/** Stand-in for the Garvevo ad SDK's MediaStorage: the free-space quota of the video ad cache. */
public class MediaStorage {
    public static double freeStorageQuota;
}
