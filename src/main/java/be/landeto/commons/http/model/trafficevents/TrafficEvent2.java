/*
 * Second-generation traffic event that adds an icon coordinate (JSON key IL) and orders events by
 * category code. Its getPosition tries the icon coordinate first and then TrafficEvent's
 * secondary-then-primary lookup.
 */
package be.landeto.commons.http.model.trafficevents;

import be.landeto.commons.http.model.position.BMLocation;
import be.landeto.commons.http.model.position.Coordinate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrafficEvent2 extends TrafficEvent implements Serializable, Comparable<TrafficEvent2> {
	
	@SerializedName("IL")
	public Coordinate iconLocation;
	public Coordinate getIconLocation() {
		return iconLocation;
	}
	
	@Override
	public BMLocation getPosition() {
		if (getIconLocation() != null) {
			return new BMLocation(getIconLocation(), "");
		}
		return super.getPosition();
	}
	
	public TrafficEvent2() {
	}
	
	@Override
	public int compareTo(TrafficEvent2 other) {
		// Two null codes compare equal through ==; otherwise the order is ascending, so codes 3
		// and 7 give -1. Past this check both codes must be non-null, because they are unboxed for
		// the < test.
		if (CategoryCode == other.CategoryCode || (CategoryCode != null && CategoryCode.equals(other.CategoryCode))) {
			return 0;
		}
		
		if (CategoryCode < other.CategoryCode ) {
			return -1;
		} else {
			return 1;
		}
	}
	
}
