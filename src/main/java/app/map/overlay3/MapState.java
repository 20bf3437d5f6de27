package app.map.overlay3;

import com.google.android.gms.maps.model.LatLng;

import app.parking.map2.ParkingMapFragment;

/**
 * What a map screen wants from its map: which layers and controls show, how the camera follows
 * and where it starts. The map controller applies it.
 */
public class MapState {
    /**
     * When false, this overrides gesturesEnabled and followUser as MapController applies the
     * state.
     */
    public boolean enabled = true;
    public boolean gesturesEnabled = true;
    public boolean showButtons = true;
    public boolean locationEnabled = true;
    public boolean showLocation = true;
    public boolean followLocation;
    public boolean followUser = true;
    public boolean trafficEnabled;
    public LatLng cameraTarget;
    /**
     * Null keeps the map's current zoom when cameraTarget is set; without a target neither is
     * used.
     */
    public Float cameraZoom;
    /** The parking screen the map serves, in parking mode. */
    public ParkingMapFragment parking;
    /**
     * Takes effect in applyState only together with a non-null parking.
     */
    public boolean parkingMode;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGesturesEnabled(boolean gesturesEnabled) {
        this.gesturesEnabled = gesturesEnabled;
    }

    public void setShowButtons(boolean showButtons) {
        this.showButtons = showButtons;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public boolean isFollowUser() {
        return followUser;
    }

    public void setFollowUser(boolean followUser) {
        this.followUser = followUser;
    }
}
