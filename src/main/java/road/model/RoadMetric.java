/*
 * A simple value holder that pairs a road label with a distance and a flag, and gives getters for
 * the distance and the flag.
 */
package road.model;

public class RoadMetric {
	public String label;
	public float distance;
	public boolean flagged;

	public RoadMetric(String label,float distance,String color,boolean flagged) {
		this.label = label;
		this.distance = distance;
		this.flagged = flagged;
	}

	public float getDistance() {
		return distance;
	}

	public boolean isFlagged() {
		return flagged;
	}
}
