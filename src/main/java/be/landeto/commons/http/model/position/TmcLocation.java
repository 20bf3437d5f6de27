/*
 * Holds one coordinate that Gson reads from the JSON key LC, with a fixed serialVersionUID for
 * Java serialization.
 */
package be.landeto.commons.http.model.position;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TmcLocation implements Serializable
{
	public static final long	serialVersionUID	= -8420478442683213755L;

	@SerializedName("LC")
	public Coordinate			LocationCoordinate;

}
