package be.landeto.commons.http.model.route;

import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithModalityRequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO utilisé pour le routeur pour faire un ajustement de la route.
 * 
 * 
 */
public class RouteAdjustment implements Serializable
{

	/** Identifiant unique de la route. Renvoyé par le routeur à chaque chargement d'une route. */
	@SerializedName("RID")
	public String										   routeId;

	/** POJO contenant toute les informations relative à la résolution d'un itinéraire. */
	@SerializedName("RQ")
	public PersonalTravelTimeWithModalityRequest request;

	/** Constructeur par défaut. */
	public RouteAdjustment()
	{

	}

	/**
	 * This pairs a route id, returned by the router on load, with the new request to recompute
	 * that route.
	 */
	public RouteAdjustment(String routeId, PersonalTravelTimeWithModalityRequest request)
	{
		super();
		this.routeId = routeId;
		this.request = request;
	}

	public PersonalTravelTimeWithModalityRequest getRequest()
	{
		return request;
	}

	public String getRouteId()
	{
		return routeId;
	}

	/**
	 * This replaces the whole request object; individual fields of the previous one are not
	 * merged.
	 */
	public void setRequest(PersonalTravelTimeWithModalityRequest request)
	{
		this.request = request;
	}

	public void setRouteId(String routeId)
	{
		this.routeId = routeId;
	}
}
