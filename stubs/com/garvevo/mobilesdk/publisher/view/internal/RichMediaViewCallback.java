package com.garvevo.mobilesdk.publisher.view.internal;

import com.garvevo.mobilesdk.publisher.model.internal.ResizeProperties;

/** Stand-in for the Garvevo ad SDK's RichMediaViewCallback: what the MRAID bridge asks of its ad view. */
public interface RichMediaViewCallback {
    void injectJavaScript(String javaScript);

    void resizeMRAID2(ResizeProperties resizeProperties);

    void onError(String message);
}
