package be.landeto.commons.http.model.route;

import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithModalityRequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO utilisé pour le routeur pour faire une recherche directe d'itinéraire.
 * 
 * 
 */
public class RouteStart implements Serializable
{

	/** POJO contenant toute les informations relative à la résolution d'un itinéraire. */
	@SerializedName("RQ")
	public PersonalTravelTimeWithModalityRequest requestObject;

	/** Constructeur par défaut. */
	public RouteStart()
	{

	}

	/**
	 * This has no route id because it starts a new search. Use RouteAdjustment to rework an
	 * existing route.
	 */
	public RouteStart(PersonalTravelTimeWithModalityRequest requestObject)
	{
		super();
		this.requestObject = requestObject;
	}

	public PersonalTravelTimeWithModalityRequest getRequestObject()
	{
		return requestObject;
	}

	/**
	 * This may be set to null. No check is made here.
	 */
	public void setRequestObject(PersonalTravelTimeWithModalityRequest requestObject)
	{
		this.requestObject = requestObject;
	}

}
