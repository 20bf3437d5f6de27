package com.garvevo.mobilesdk.publisher.view.internal;

import com.garvevo.mobilesdk.publisher.view.BannerResizeType;

/** Stand-in for the Garvevo ad SDK's OverlayResizer: an overlay resize, done here like the inline one. */
public class OverlayResizer extends InlineResizer {
    public OverlayResizer(RichMediaView view) {
        super(view);
    }

    @Override
    protected BannerResizeType getResizeType() {
        return BannerResizeType.OVERLAY;
    }
}
