/*
 * Animates the report map's camera to a given position, and is posted to the UI thread by
 * ReportGalbeZoFragment.animateCameraTo.
 */
package app.galbezo.map;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

public final class CameraMoveRunnable implements Runnable {

    public final ReportGalbeZoFragment owner;
    public final CameraPosition position;


    public CameraMoveRunnable(ReportGalbeZoFragment owner, CameraPosition position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        GoogleMap map = ReportGalbeZoFragment.getMap(owner);
        // If no map has been stored through setMap yet, the move is dropped.
        if (map != null) {
            CameraUpdate cu = CameraUpdateFactory
                    .newCameraPosition(position);

            // The animation runs for 150 ms with no completion callback.
            map.animateCamera(cu, 150, null);
        }
    }
}
