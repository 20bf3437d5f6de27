/*
 * Incident event that places its marker at the secondary location's coordinate when one is
 * present; otherwise the inherited lookup runs and ends at the primary location's coordinate.
 */
package be.landeto.commons.http.model.trafficevents;

import be.landeto.commons.http.model.position.BMLocation;

public class IncidentTrafficEvent extends TrafficEvent {

    public static final long serialVersionUID = 2193456216886330298L;

    @Override
    public BMLocation getPosition() {
        if (SecondaryLocation != null && SecondaryLocation.LocationCoordinate != null) {
            return new BMLocation(SecondaryLocation.LocationCoordinate, "");
        }
        return super.getPosition();
    }
}
