/*
 * Radar event type of the TrafficEvent2 family, adding nothing.
 */
package be.landeto.commons.http.model.trafficevents;

public class RadarTrafficEvent2 extends TrafficEvent2 {}
