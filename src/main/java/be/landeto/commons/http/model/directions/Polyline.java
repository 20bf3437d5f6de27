package be.landeto.commons.http.model.directions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO de désérialisation d'un objet de type Polyline.
 * 
 */
public class Polyline implements Serializable
{

	/** Couleur de la polyligne. */
	@SerializedName("C")
	public String color;

	/** Liste des niveaux traversés par le départ à l'arrivé. */
	@SerializedName("L")
	public String levels;

	/** Chaine représentant la polyligne. */
	@SerializedName("P")
	public String points;

	/**
	 * Permet de récupérer la couleur de la polyligne.
	 * 
	 * @return {@link #color}.
	 */
	public String getColor()
	{
		// This holds the raw "C" string and is passed through without parsing or validation.
		return color;
	}

	/**
	 * Permet de récupérer le tableau de niveau traversé marche/escalier.
	 * 
	 * @return {@link #levels}.
	 */
	public String getLevels()
	{
		return levels;
	}

	/**
	 * Permet de récupérer la chaine de la polyligne.
	 * 
	 * @return {@link #points}.
	 */
	public String getPoints()
	{
		// This holds the encoded "P" string as received. Decoding it into coordinates is left to
		// the caller.
		return points;
	}
}
