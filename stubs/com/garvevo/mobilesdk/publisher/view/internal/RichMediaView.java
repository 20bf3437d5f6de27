package com.garvevo.mobilesdk.publisher.view.internal;

import android.content.Context;
import android.webkit.WebView;

import com.garvevo.mobilesdk.publisher.view.BannerResizeProperties;
import com.garvevo.mobilesdk.publisher.view.BannerResizeType;

/** Stand-in for the Garvevo ad SDK's RichMediaView: the web view a rich-media ad runs in. */
public class RichMediaView extends WebView {
    public RichMediaView(Context context) {
        super(context);
    }

    /** The resize type the app asks for; no app listener is attached here, so none (null). */
    public BannerResizeType notifyWillResize(BannerResizeProperties resizeProperties) {
        return null;
    }

    public void injectJavaScriptIntoWebView(String javaScript) {
        evaluateJavascript(javaScript, null);
    }
}
