package be.landeto.commons.http.model.position;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Position in degrees, as the traffic service sends it inside "COORD"/"LC"; POI parcels it through
 * Java serialization.
 */
public class Coordinate implements Serializable
{
	@SerializedName("LAT")
	public double Latitude;

	@SerializedName("LON")
	public double Longitude;

	/**
	 * Gson can build this class without a no-arg constructor, writing LAT and LON straight into
	 * the fields and skipping this one.
	 */
	public Coordinate(double latitude, double longitude)
	{
		this.Latitude = latitude;
		this.Longitude = longitude;
	}

	public double getLatitude()
	{
		return Latitude;
	}

	public double getLongitude()
	{
		return Longitude;
	}
}
