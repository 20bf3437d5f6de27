/*
 * Mirrors the login web page's loading progress onto the host activity's progress indicator. While
 * a page is below 100 percent, the indicator is shown. At 100 it is hidden only if no login is in
 * progress, so it stays up while LoginResultHandler or CustomerLoginHandler are still working.
 */
package app.parking.location;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.parking.location.ParkingLoginFragment.LoginCallback;

public final class ParkingWebChromeClient extends WebChromeClient {
    public final ParkingLoginFragment fragment;

    public ParkingWebChromeClient(ParkingLoginFragment parkingLoginFragment) {
        this.fragment = parkingLoginFragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (i < 100) {
            FragmentActivity activity = this.fragment.getActivity();
            // A host activity that does not implement LoginCallback gets no progress updates.
            if (!(activity instanceof LoginCallback)) {
                activity = null;
            }

            LoginCallback loginCallback = (LoginCallback) activity;
            if (loginCallback != null) {
                loginCallback.setProgressVisible(true);
            }
        } else if (!ParkingLoginFragment.isLoginInProgress(this.fragment)) {
            FragmentActivity activity2 = this.fragment.getActivity();
            if (!(activity2 instanceof LoginCallback)) {
                activity2 = null;
            }

            LoginCallback loginCallback2 = (LoginCallback) activity2;
            if (loginCallback2 != null) {
                loginCallback2.setProgressVisible(false);
            }
        }
    }
}
