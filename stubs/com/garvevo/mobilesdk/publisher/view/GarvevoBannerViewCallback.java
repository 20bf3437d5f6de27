package com.garvevo.mobilesdk.publisher.view;

import com.garvevo.mobilesdk.publisher.ErrorCause;

/** Stand-in for the Garvevo ad SDK's GarvevoBannerViewCallback: what a banner reports to the app. */
public abstract class GarvevoBannerViewCallback {
    public BannerResizeBehavior onAdWillResize(BannerResizeProperties bannerResizeProperties) {
        return null;
    }

    public void onAdDidResize(BannerResizeProperties bannerResizeProperties) {
    }

    public void onAdFailure(ErrorCause cause) {
    }
}
