package be.landeto.commons.http.model.route;

import be.landeto.commons.http.model.position.BMLocation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * POJO utilisé pour le routeur pour déclarer la progression du trajet.
 * 
 * 
 */
public class RouteProgress implements Serializable
{

	/** Identifiant unique de la route. Renvoyé par le routeur à chaque chargement d'une route. */
	@SerializedName("RID")
	public String					id;


	/** Indique au routeur la progression des lieux du trajet. */
	@SerializedName("VL")
	public List<BMLocation> mViaBMLocations;

	public RouteProgress(String id, List<BMLocation> viaLocations)
	{
		super();
		this.id = id;

		// When viaLocations is null, mViaBMLocations stays null rather than becoming an empty
		// list.
		if (viaLocations != null)
		{
			this.mViaBMLocations = viaLocations;
		}

	}

	public String getId()
	{
		return id;
	}

	/**
	 * This returns the stored list itself, so changes made by the caller alter this object.
	 */
	public List<BMLocation> getViaLocations()
	{
		return mViaBMLocations;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setViaLocations(List<BMLocation> viaLocations)
	{
		this.mViaBMLocations = viaLocations;
	}

}
