package com.garvevo.mobilesdk.publisher.view.internal;

import android.view.ViewGroup;

import com.garvevo.mobilesdk.publisher.model.internal.ResizeProperties;
import com.garvevo.mobilesdk.publisher.view.BannerResizeProperties;
import com.garvevo.mobilesdk.publisher.view.BannerResizeType;

/** Stand-in for the Garvevo ad SDK's InlineResizer: resizes the ad view in place through its layout params. */
public class InlineResizer implements Resizable {
    protected final RichMediaView view;
    protected ResizeProperties resizeProperties;
    private int[] originalSize;

    public InlineResizer(RichMediaView view) {
        this.view = view;
    }

    protected BannerResizeType getResizeType() {
        return BannerResizeType.INLINE;
    }

    public void setResizeProperties(ResizeProperties resizeProperties) {
        this.resizeProperties = resizeProperties;
    }

    public BannerResizeProperties getResizePosition(boolean update) {
        return new BannerResizeProperties(getResizeType(), resizeProperties.getWidth(), resizeProperties.getHeight());
    }

    public void resize() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (originalSize == null) originalSize = new int[]{params.width, params.height};
        params.width = resizeProperties.getWidth();
        params.height = resizeProperties.getHeight();
        view.setLayoutParams(params);
    }

    public ViewGroup.LayoutParams closeResize() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (originalSize != null && params != null) {
            params.width = originalSize[0];
            params.height = originalSize[1];
            view.setLayoutParams(params);
        }
        return params;
    }
}
