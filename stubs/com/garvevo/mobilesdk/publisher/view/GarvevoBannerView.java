package com.garvevo.mobilesdk.publisher.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.garvevo.mobilesdk.publisher.ErrorCause;
import com.garvevo.mobilesdk.publisher.configuration.GarvevoAdConfiguration;

/**
 * Stand-in for the Garvevo ad SDK's GarvevoBannerView: there is no ad server here, so the banner
 * stays empty and load() reports NO_AD to its callback on the main thread.
 */
public class GarvevoBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GarvevoAdConfiguration adConfiguration;
    private GarvevoBannerViewCallback viewCallback;

    public GarvevoBannerView(Context context) {
        super(context);
    }

    public void setAdConfiguration(GarvevoAdConfiguration adConfiguration) {
        this.adConfiguration = adConfiguration;
    }

    public void setViewCallback(GarvevoBannerViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public void load() {
        handler.post(() -> {
            if (viewCallback != null) viewCallback.onAdFailure(ErrorCause.NO_AD);
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
