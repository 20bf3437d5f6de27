/*
 * Incident event in the TrafficEvent2 family that places its marker at the icon location, or else
 * uses TrafficEvent's location lookup.
 */
package be.landeto.commons.http.model.trafficevents;

import be.landeto.commons.http.model.position.BMLocation;

public class IncidentTrafficEvent2 extends TrafficEvent2{

	@Override
	public BMLocation getPosition() {
		if (getIconLocation() != null) {
			return new BMLocation(getIconLocation(), "");
		}
		return super.getPosition();
	}
}
