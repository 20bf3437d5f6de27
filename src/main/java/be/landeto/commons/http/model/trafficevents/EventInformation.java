/*
 * Holds the free-text parts of a traffic event under the short JSON keys R, D, LD and TM;
 * TrafficEvent builds its marker title and snippet from them.
 */
package be.landeto.commons.http.model.trafficevents;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventInformation implements Serializable{
	public static final long serialVersionUID = 7000212300729875179L;
	@SerializedName("R")
	public String Road;
	@SerializedName("D")
	public String Direction;
	@SerializedName("LD")
	public String LocationDescription;
	@SerializedName("TM")
	public String TrafficMessage;

}
