/*
 * Intercepts navigation in the login web view and lets ParkingLoginFragment.dispatchRedirect
 * decide whether a URL is a redirect the fragment handles itself.
 */
package app.parking.location;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class ParkingWebViewClient extends WebViewClient {
    public final ParkingLoginFragment fragment;

    public ParkingWebViewClient(ParkingLoginFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intrinsics.checkParameterIsNotNull(webView, "view");
        // Returning true stops the web view from loading the URL. A null URL, or one that
        // dispatchRedirect declines, is loaded normally.
        boolean handled = false;
        if (url != null) {
            ParkingLoginFragment fragment2 = this.fragment;
            Context context = webView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            if (ParkingLoginFragment.dispatchRedirect(fragment2,context, url)) {
                handled = true;
            }
        }
        return handled;
    }
}
