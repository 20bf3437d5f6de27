package ui.roadassist.listeners;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Chrome client for the road assist web view. It answers every location prompt itself.
 */
public final class GeolocationPromptWebChromeClient extends WebChromeClient {
    // Grants location access to the requesting origin without remembering the choice
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin,true,false);
    }
}
