/*
 * Connects WebView chrome events to the hosting WebviewActivity: a page's geolocation request
 * becomes a yes/no dialog whose answer goes back through the callback, and load progress toggles
 * the activity's progress indicator.
 */
package ui.webview.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.webview.WebviewActivity;

public class WebviewChromeClient extends WebChromeClient {

    public final WebviewActivity activity;

    public WebviewChromeClient(WebviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The dialog is not cancelable, so back presses and outside taps cannot close it without
        // the callback being answered by a button.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.webview_location_prompt, origin))
                .setCancelable(false)
                .setPositiveButton(R.string.action_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Grants the origin access; the false third argument means the choice is
                        // not retained, so the page will be asked again.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Any value below 100, such as 40, shows the indicator, and only exactly 100 hides it.
        if(newProgress!=100) {
            WebviewActivity.setProgressVisible(activity, true);
        }
        else {
            WebviewActivity.setProgressVisible(activity, false);
        }
        super.onProgressChanged(view, newProgress);
    }
}
