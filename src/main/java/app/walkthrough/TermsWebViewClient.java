package app.walkthrough;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the terms text in the web view and opens the links in it in the browser.
 */
public final class TermsWebViewClient extends WebViewClient {
    public final WalkthroughTermsFragment fragment;

    public TermsWebViewClient(WalkthroughTermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            // Every link the page tries to follow goes to an outside viewer. Returning true keeps
            // the web view on the terms page, even when no activity handles the link.
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
        } catch (ActivityNotFoundException | IllegalStateException ignored) {
            // No browser, or the fragment has left its activity: the link does nothing.
        }
        return true;
    }
}
