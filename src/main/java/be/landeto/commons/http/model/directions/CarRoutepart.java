package be.landeto.commons.http.model.directions;

import be.landeto.commons.http.model.trafficevents.TrafficEvent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * POJO de déserialistion d'un CarRoutePart.
 * 
 */
public class CarRoutepart extends RoutePart implements Serializable
{
	/** Liste des événement de trafic. */
	@SerializedName("TE")
	public List<TrafficEvent> trafficEvents;

	/**
	 * Permet de récupérer la liste des événement de trafic.
	 * 
	 * @return {@link #trafficEvents}.
	 */
	public List<TrafficEvent> getTrafficEvents()
	{
		// This is null when the "TE" key is absent from the response, so callers should check it
		// before iterating.
		return trafficEvents;
	}

}
