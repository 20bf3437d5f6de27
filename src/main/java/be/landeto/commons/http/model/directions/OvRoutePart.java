package be.landeto.commons.http.model.directions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO de déserialisation de la classe OvRoutePart. Ce composant étend le {@link RoutePart}.
 * 
 */
public class OvRoutePart extends RoutePart implements Serializable
{

	/** Arrête de départ. */
	@SerializedName("FG")
	public String from;

	/** Destination de la ligne. */
	@SerializedName("H")
	public String heading;

	/** Arrêt d'arrivé. */
	@SerializedName("TG")
	public String to;

	/**
	 * Permet de récupérer l'arrêt de départ de la section.
	 * 
	 * @return {@link #from}.
	 */
	public String getFrom()
	{
		// This is the "FG" value. It may be null for subclasses whose responses omit the stop
		// names.
		return from;
	}

	/**
	 * Permet de récupérer la destination de la ligne utilisée.
	 * 
	 * @return {@link #heading}.
	 */
	public String getHeading()
	{
		// This is the direction of the line ("H"), not the arrival stop. For the arrival stop use
		// getTo.
		return heading;
	}

	/**
	 * Permet de récupérer l'arrêt d'arrivée de la section.
	 * 
	 * @return {@link #to}.
	 */
	public String getTo()
	{
		return to;
	}
}
