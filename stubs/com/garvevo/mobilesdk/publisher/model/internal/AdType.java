package com.garvevo.mobilesdk.publisher.model.internal;

/** Stand-in for the Garvevo ad SDK's internal AdType: the kind of rich-media ad. */
public enum AdType {
    MRAID
}
