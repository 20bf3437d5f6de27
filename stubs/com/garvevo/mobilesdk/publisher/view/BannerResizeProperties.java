package com.garvevo.mobilesdk.publisher.view;

/** Stand-in for the Garvevo ad SDK's BannerResizeProperties: the size a banner asks to take. */
public class BannerResizeProperties {
    private final BannerResizeType resizeType;
    private final int width;
    private final int height;

    public BannerResizeProperties(BannerResizeType resizeType, int width, int height) {
        this.resizeType = resizeType;
        this.width = width;
        this.height = height;
    }

    public BannerResizeType getResizeType() {
        return resizeType;
    }

    public int getHeight() {
        return height;
    }
}
