package ui.webview.listeners;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import nl.talririx.controllers.activities.webview.WebviewActivity;

public class WebviewChromeClient extends WebChromeClient {

    public final WebviewActivity activity;

    public WebviewChromeClient(WebviewActivity activity) {
        this.activity = activity;
    }
    /**
     * Grants location to any origin without storing the grant, so the next request asks again.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin,true,false);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress stays visible for every value below 100 and hides only at exactly 100.
        if(newProgress!=100) {
            WebviewActivity.setProgressVisible(activity, true);
        }
        else {
            WebviewActivity.setProgressVisible(activity, false);
        }
        super.onProgressChanged(view, newProgress);
    }
}
