/*
 * Routes each URL the web view is about to load. A URL carrying an access token has the token
 * stored and starts the registration check. An access-denied error reloads the start URL once and
 * then closes the activity. Any other URL is loaded explicitly and shown in the address view.
 */
package touring.facebook.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import nl.talririx.controllers.activities.webview.touring.TouringFacebookWebViewActivity;

/**
 * A custom {@link android.webkit.WebViewClient} for use by {@link TouringFacebookWebViewActivity} to load URLs into it.
 * Used to intercept the facebook access token by parsing the redirected webAddress.
 */
public class TouringFacebookWebViewClient extends WebViewClient {

    public final TouringFacebookWebViewActivity activity;

    public TouringFacebookWebViewClient(TouringFacebookWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A plain substring test, so the token is found in either the query or the fragment.
        if (url.contains("access_token=")) {
            TouringFacebookWebViewActivity.setAccessToken(activity, TouringFacebookWebViewActivity.extractAccessToken(activity, url));
            TouringFacebookWebViewActivity.getLoginHelper(activity).checkRegistered(TouringFacebookWebViewActivity.getAccessToken(activity), new LoginRetryCallback(this));
        } else if (url.contains("#error=access_denied")) {
            // Auto-finish works as a one-time retry: the first denial reloads activity.url and
            // clears the flag, and the next one finishes the activity.
            if (TouringFacebookWebViewActivity.isAutoFinish(activity)) {
                activity.webView.loadUrl(activity.url);
                TouringFacebookWebViewActivity.setAutoFinish(activity, false);
            } else {
                activity.finish();
            }
        } else {
            activity.webView.loadUrl(url);
            activity.addressView.setText(url);
        }
        
        // Returning false also lets the WebView continue loading the URL itself.
        return false;
    }
}
