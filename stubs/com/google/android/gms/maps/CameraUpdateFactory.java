/*
 * Each camera position is computed here from the map's own state when the update is applied, with
 * no need for Maps to be initialized; zoomIn, zoomOut, zoomTo and zoomBy of the Maps class are
 * absent.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Maps CameraUpdateFactory: camera moves as Web Mercator maths over the map's
 * view size (a world 256 dp wide at zoom 0); bounds are fitted inside the size less the padding.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(map -> cameraPosition);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(map -> new CameraPosition(latLng, map.getCameraPosition().zoom, map.getCameraPosition().tilt, map.getCameraPosition().bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, zoom, map.getCameraPosition().tilt, map.getCameraPosition().bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Before layout, the Maps class throws for this update; here a size of 0 or less is taken
        // as 1, which gives a very low zoom.
        return new CameraUpdate(map -> fit(map, bounds, map.width() - map.paddingLeft - map.paddingRight - 2 * padding,
                map.height() - map.paddingTop - map.paddingBottom - 2 * padding));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> fit(map, bounds, width - 2 * padding, height - 2 * padding));
    }

    /** Moves the camera target by the given screen pixels (right and down), turned by the bearing. */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate(map -> {
            CameraPosition position = map.getCameraPosition();
            double world = 256.0 * map.density() * Math.pow(2.0, position.zoom);
            double bearing = Math.toRadians(position.bearing);
            double mx = x(position.target.longitude) + (xPixel * Math.cos(bearing) - yPixel * Math.sin(bearing)) / world;
            double my = y(position.target.latitude) + (xPixel * Math.sin(bearing) + yPixel * Math.cos(bearing)) / world;
            return new CameraPosition(latLng(mx, my), position.zoom, position.tilt, position.bearing);
        });
    }

    private static CameraPosition fit(GoogleMap map, LatLngBounds bounds, int width, int height) {
        double west = x(bounds.southwest.longitude), east = x(bounds.northeast.longitude);
        if (east < west) east += 1.0;
        double north = y(bounds.northeast.latitude), south = y(bounds.southwest.latitude);
        double world = 256.0 * map.density();
        double zoom = Math.log(Math.min(Math.max(width, 1) / ((east - west) * world), Math.max(height, 1) / ((south - north) * world))) / Math.log(2.0);
        return new CameraPosition(latLng((west + east) / 2.0, (north + south) / 2.0), (float) Math.min(zoom, map.getMaxZoomLevel()), 0.0f, 0.0f);
    }

    /** Mercator x of a longitude, 0 at -180 to 1 at 180. */
    private static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** The position at Mercator x and y. */
    private static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(2.0 * Math.atan(Math.exp(Math.PI * (1.0 - 2.0 * y))) - Math.PI / 2.0), x * 360.0 - 180.0);
    }

    /** Mercator y of a latitude, 0 at the top of the world to 1 at the bottom. */
    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }
}
