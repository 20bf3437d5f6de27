/*
 * A mutable latitude and longitude pair of doubles, both set by the constructor.
 */
package app.model.geo;

public class Coordinates {
    public double latitude = 0.0;
    public double longitude = 0.0;

    public Coordinates(double latitude, double longitude) {


        this.latitude=latitude;
        this.longitude=longitude;
    }



}
