/*
 * Jam event for the TrafficEvent2 family, with the same travel-time, speed and evolution fields as
 * JamTrafficEvent under the same JSON keys.
 */
package be.landeto.commons.http.model.trafficevents;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JamTrafficEvent2 extends TrafficEvent2 implements Serializable{

	@SerializedName("__type")
	public String Type;
	
	@SerializedName("A")
	public long ActualTravelTime;
	
	@SerializedName("DL")
	public long Delay;
	
	@SerializedName("O")
	public long OptimalTravelTime;
	
	@SerializedName("S")
	public int Speed;
	
	@SerializedName("EVO")
	public String Evolution;

}
