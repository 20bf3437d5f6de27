/*
 * WebViewClient whose URL hook loads each requested URL into the calling web view itself.
 */
package ui.webview.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import nl.talririx.controllers.activities.webview.WebviewActivity;

public class WebviewUrlClient extends WebViewClient {

    public WebviewUrlClient(WebviewActivity activity)
    {

    }

    // Keeps every link inside this web view
    @Override
    public boolean shouldOverrideUrlLoading(WebView wv, String url)
    {
        wv.loadUrl(url);
        // Returning true after loadUrl stops the web view from handling the same navigation a
        // second time.
        return true;
    }
}
