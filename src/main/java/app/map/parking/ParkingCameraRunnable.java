/*
 * Delayed task that refreshes the parking layer around the map's last camera position, turned into
 * a Location. It does nothing when the fragment has no last position yet.
 */
package app.map.parking;

import com.google.android.gms.maps.model.LatLng;

import app.config.contract.AppUtils;

public final class ParkingCameraRunnable implements Runnable {
    public final ParkingLocationLayer owner;

    public ParkingCameraRunnable(ParkingLocationLayer parkingLocationLayer) {
        this.owner = parkingLocationLayer;
    }

    @Override
    public final void run() {
        LatLng camera = this.owner.mapFragment.getLastLatLng();
        if (camera != null) {
            this.owner.refreshLocation(AppUtils.Helpers.toLocation(camera));
        }
    }
}
