package com.garvevo.mobilesdk.publisher.model.internal;

/** Stand-in for the Garvevo ad SDK's ResizeProperties: the size and place an MRAID ad asks for. */
public class ResizeProperties {
    public enum ClosePosition {
        TOP_RIGHT
    }

    private int width;
    private int height;
    private int offsetX;
    private int offsetY;
    private boolean allowOffscreen;
    private ClosePosition customClosePosition;
    private long animationDuration;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setAllowOffscrean(boolean allowOffscreen) {
        this.allowOffscreen = allowOffscreen;
    }

    public ClosePosition getCustomClosePosition() {
        return customClosePosition;
    }

    public void setCustomClosePosition(ClosePosition customClosePosition) {
        this.customClosePosition = customClosePosition;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }
}
