/*
 * WebViewClient for RoadAssistActivity that catches tel: links and opens them with an ACTION_VIEW
 * intent started from the activity, leaving every other URL to default loading.
 */
package ui.roadassist.listeners;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import nl.talririx.controllers.activities.roadassist.RoadAssistActivity;

public final class TelLinkWebViewClient extends WebViewClient {

    public final RoadAssistActivity activity;

    public TelLinkWebViewClient(RoadAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String ct = request.getUrl().toString();

        // Phone links are handed to the system instead of the web view
        if (ct.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
            activity.startActivity(intent);
            // Returning true marks the navigation as handled, so the web view does not try to load
            // the tel: URL itself.
            return true;
        }

        // The base class returns false, so the web view loads non-tel URLs itself.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
