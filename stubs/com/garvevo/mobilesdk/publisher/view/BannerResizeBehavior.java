package com.garvevo.mobilesdk.publisher.view;

/** Stand-in for the Garvevo ad SDK's BannerResizeBehavior: how the app wants a banner resized. */
public class BannerResizeBehavior {
    private BannerResizeType resizeType;
    private long animationDuration;

    public BannerResizeBehavior(BannerResizeType resizeType) {
        this.resizeType = resizeType;
    }

    public BannerResizeType getResizeType() {
        return resizeType;
    }

    public void setResizeType(BannerResizeType resizeType) {
        this.resizeType = resizeType;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }
}
