/*
 * Event type for this category; all fields and positioning come from TrafficEvent.
 */
package be.landeto.commons.http.model.trafficevents;

public class AlraRexTrafficEvent extends TrafficEvent {}
