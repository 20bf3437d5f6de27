/*
 * Animation callback that ignores finish, cancel and the controller passed in.
 */
package app.map.marker3;

import com.google.android.gms.maps.GoogleMap;

public class NoopCancelableCallback
        implements GoogleMap.CancelableCallback {
    public NoopCancelableCallback(final MapController mapController) {
    }

    public void onCancel() {
    }

    public void onFinish() {
    }
}
