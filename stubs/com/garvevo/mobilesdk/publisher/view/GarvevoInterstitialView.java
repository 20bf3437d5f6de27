package com.garvevo.mobilesdk.publisher.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garvevo.mobilesdk.publisher.ErrorCause;
import com.garvevo.mobilesdk.publisher.configuration.GarvevoAdConfiguration;

/**
 * Stand-in for the Garvevo ad SDK's GarvevoInterstitialView (placed in a layout): there is no ad
 * server here, so the view stays empty and load() reports NO_AD to its callback on the main thread.
 */
public class GarvevoInterstitialView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GarvevoAdConfiguration adConfiguration;
    private GarvevoInterstitialViewCallback viewCallback;

    public GarvevoInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdConfiguration(GarvevoAdConfiguration adConfiguration) {
        this.adConfiguration = adConfiguration;
    }

    public void setViewCallback(GarvevoInterstitialViewCallback viewCallback) {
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
