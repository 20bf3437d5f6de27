/*
 * Declares a lookup of one stored destination by exact latitude and longitude.
 */
package app.destination.db;

import nl.talririx.fmcore.models.data.destinations.Destination;

/**
 * Stores last destination points
 */
public interface DestinationDao {
    Destination getByCoordinates(double latitude, double longitude);
}
