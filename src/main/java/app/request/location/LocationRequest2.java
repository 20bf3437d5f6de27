/*
 * The constructor accepts two arguments but stores nothing, so instances carry no state.
 */
package app.request.location;

public class LocationRequest2 {

    public LocationRequest2(String apiKeyValue, boolean isLocationReporting) {
    }
}
