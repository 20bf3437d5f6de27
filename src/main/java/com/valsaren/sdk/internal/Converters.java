/*
 * Translates values between the SDK's public types and the evtavo native types, using only
 * stateless static methods. GPS status converts only from native to public, and route optimization
 * only from public to native; each falls back to a fixed value for any constant it does not list.
 * Coordinates and rectangles have one method for each direction, and a helper collects the
 * coordinates of a list of places.
 */
package com.valsaren.sdk.internal;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.common.MapRectangle;
import com.valsaren.sdk.common.Place;
import com.valsaren.sdk.positioning.GpsStatus;
import com.valsaren.sdk.routecalculation.RoutingOptimization;

import java.util.List;

import evtavo.ValsarenControl;
import evtavo.ValsarenSettings;

/**
 * Converts between the SDK's public types and the native evtavo types; each conversion comes in
 * both directions and the pairs must stay symmetric.
 */
public class Converters {
    /**
     * On maps to OK, NoSignal to NO_SIGNAL, and Off or any other constant to OFF; a null argument
     * throws NullPointerException from the switch.
     */
    public static GpsStatus ConvertGpsStatus(ValsarenControl.GpsStatus nativeGpsStatus) {
        switch(nativeGpsStatus) {
            case On: return GpsStatus.OK;
            case NoSignal: return GpsStatus.NO_SIGNAL;
            case Off: return GpsStatus.OFF;
            default: return GpsStatus.OFF;
        }
    }
    public static MapCoordinates ConvertMapCoordinates(ValsarenControl.MapCoord nativeMapCoordinates) {
        return new MapCoordinates(nativeMapCoordinates.lat, nativeMapCoordinates.lon);
    }
    public static MapRectangle ConvertMapRectangle(ValsarenControl.MapRectangle nativeMapRectangle) {
        // The native bounds become corners: for maxLat 50, minLat 49, minLon 14 and maxLon 15, the
        // top-left is (50, 14) and the bottom-right is (49, 15).
        return new MapRectangle(new MapCoordinates(nativeMapRectangle.maxLat, nativeMapRectangle.minLon), new MapCoordinates(nativeMapRectangle.minLat, nativeMapRectangle.maxLon));
    }
    public static ValsarenSettings.RouteOptimization ConvertRouteOptimization(RoutingOptimization routeOptimization) {
        switch(routeOptimization) {
            case FASTEST: return ValsarenSettings.RouteOptimization.Fastest;
            case EASIEST: return ValsarenSettings.RouteOptimization.Easy;
            case ECONOMICAL: return ValsarenSettings.RouteOptimization.Economical;
            case SHORTEST: return ValsarenSettings.RouteOptimization.Shortest;
            default: return ValsarenSettings.RouteOptimization.Fastest;
        }
    }
    public static MapCoordinates[] GetMapCoordinatesFromPlaces(List<Place> places) {
        // The array has the list's size and order, so an empty list gives an empty array.
        MapCoordinates[] mapCoordinates = new MapCoordinates[places.size()];
        for (int i = 0; i < mapCoordinates.length; i++) {
            mapCoordinates[i] = places.get(i).getCoordinates();
        }
        return mapCoordinates;
    }
    public static ValsarenControl.MapCoord ConvertMapCoordinates(MapCoordinates mapCoordinates) {
        return new ValsarenControl.MapCoord(mapCoordinates.getLongitude(), mapCoordinates.getLatitude());
    }
    public static ValsarenControl.MapRectangle ConvertMapRectangle(MapRectangle mapRectangle) {
        MapCoordinates topLeft = mapRectangle.getTopLeft();
        MapCoordinates bottomRight = mapRectangle.getBottomRight();
        // Unpacks the corners back into four values: top-left (50, 14) and bottom-right (49, 15)
        // pass 14, 49, 15, 50, which are the left longitude, bottom latitude, right longitude and
        // top latitude.
        return new ValsarenControl.MapRectangle(topLeft.getLongitude(), bottomRight.getLatitude(), bottomRight.getLongitude(), topLeft.getLatitude());
    }
}
