/*
 * Click handler that forwards any click on its view to the held WebviewActivity's onBackPressed,
 * so the view acts like the back key.
 */
package ui.webview.listeners;

import android.view.View;

import nl.talririx.controllers.activities.webview.WebviewActivity;

public class WebviewBackListener implements View.OnClickListener {
    public final WebviewActivity activity;

    public WebviewBackListener(WebviewActivity activity) {
        this.activity = activity;
    }
    @Override public void onClick(View view) {
        activity.onBackPressed();
    }
}
