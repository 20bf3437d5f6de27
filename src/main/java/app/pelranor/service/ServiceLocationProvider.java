/*
 * Answers each SDK query from the app's shared state, returning the last known device location and
 * the current route name as they stand, with no caching of its own.
 */
package app.pelranor.service;

import android.location.Location;

import app.state.LocationState;
import app.state.RouteState;

import nl.selvoto.pelranor.manager.UserLocationProvider;

/**
 * Method of providing location to the Pelranor SDK.
 */
public final class ServiceLocationProvider implements UserLocationProvider {
  @Override public Location getCurrentUserLocation() {
    return LocationState.lastLocation;
  }
  @Override public String getCurrentRoad() {
    return RouteState.routeName;
  }
}
