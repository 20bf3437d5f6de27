package com.garvevo.mobilesdk.publisher.view;

import com.garvevo.mobilesdk.publisher.ErrorCause;

/** Stand-in for the Garvevo ad SDK's GarvevoInterstitialViewCallback: what an interstitial reports to the app. */
public abstract class GarvevoInterstitialViewCallback {
    public void onAdDismiss() {
    }

    public void onAdFailure(ErrorCause cause) {
    }

    public void onAdLeave() {
    }
}
