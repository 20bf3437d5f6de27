/*
 * Traffic-jam event that adds actual, optimal and delay travel-time figures, a speed and an
 * evolution text to the common event fields, each read from a short JSON key.
 */
package be.landeto.commons.http.model.trafficevents;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JamTrafficEvent extends TrafficEvent implements Serializable{

	public static final long serialVersionUID = -5099869853815461391L;
	
	/**
	 * Filled from the JSON "__type" key, which sits beside the other short keys.
	 */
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
