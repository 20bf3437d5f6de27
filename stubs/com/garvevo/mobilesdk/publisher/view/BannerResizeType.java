package com.garvevo.mobilesdk.publisher.view;

/** Stand-in for the Garvevo ad SDK's BannerResizeType: resize the banner in place or over the screen. */
public enum BannerResizeType {
    INLINE,
    OVERLAY
}
