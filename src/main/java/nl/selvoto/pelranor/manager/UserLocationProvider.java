package nl.selvoto.pelranor.manager;

import android.location.Location;

/**
 * A interface that makes acquiring the user's Location and current road independent from the way
 * the client acquires it.
 *
 * Implementing this interface enables the {@link PelranorManager} to get the user's Location and
 * information about the current road.
 */
public interface UserLocationProvider {

    /**
     * This method should return a {@link Location} object with the current location of the user.
     *
     * @return the current location in a {@code Location} object
     */
    Location getCurrentUserLocation();

    /**
     * This method should return the road name of the user's location.
     * <p>
     * This value should be null, if the location is not available.
     *
     * @return the name of the road of the user's location
     */
    String getCurrentRoad();

}
