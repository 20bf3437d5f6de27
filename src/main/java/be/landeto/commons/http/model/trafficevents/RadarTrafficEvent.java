/*
 * Radar event type; all data and positioning come from TrafficEvent.
 */
package be.landeto.commons.http.model.trafficevents;

public class RadarTrafficEvent extends TrafficEvent {

    public static final long serialVersionUID = -6153221925896561323L;
}
