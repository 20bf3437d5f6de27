/*
 * Accident event whose marker uses the primary TMC location's coordinate first, falling back to
 * the inherited lookup (secondary coordinate, then primary) when that coordinate is missing.
 */
package be.landeto.commons.http.model.trafficevents;

import be.landeto.commons.http.model.position.BMLocation;

import java.io.Serializable;

public class AccidentTrafficEvent extends TrafficEvent implements Serializable {

    public static final long serialVersionUID = 1291904013219389720L;

    @Override
    public BMLocation getPosition() {
        if (PrimaryLocation != null && PrimaryLocation.LocationCoordinate != null) {
            return new BMLocation(PrimaryLocation.LocationCoordinate, "");
        }
        else {
            return super.getPosition();
        }
    }
}
