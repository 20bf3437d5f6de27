package be.landeto.commons.http.model.position;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMLocation implements Serializable
{

	/** Coordonnées de la localisation. */
	@SerializedName("COORD")
	public Coordinate Coordinate;

	/** Indique si ce favori est localement déjà sauvegardé. */
	public boolean	   isFavorite;

	/** Indique si l'adresse vient du GPS ou non. */
	public boolean	   isFromCurrentPosition;

	/** Description de la position. */
	@SerializedName("TD")
	public String TextDescription;

	/**
	 * Constructeur
	 * 
	 * @param coordinate
	 *            Coordonnées
	 * @param description
	 *            Adresse lisible du POI.
	 */
	public BMLocation(Coordinate coordinate, String description)
	{
		this.Coordinate = coordinate;
		this.TextDescription = description;
	}

	/**
	 * Two locations are equal when their coordinates match exactly with double ==. If either
	 * coordinate is null, or obj is not a BMLocation, equality falls back to object identity.
	 * Descriptions and flags are ignored.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof BMLocation)){
			return super.equals(obj);
		}
		
		BMLocation location = (BMLocation) obj;
		if(location.getCoordinate() == null || getCoordinate() == null)
			return super.equals(obj);
		return location.getCoordinate().getLongitude() == getCoordinate().getLongitude()
				&& location.getCoordinate().getLatitude() == getCoordinate().getLatitude();
	}

	@Override
	public int hashCode()
	{
		if(getCoordinate() == null)
			return super.hashCode();
		return 31 * Double.valueOf(getCoordinate().getLongitude() + 0.0).hashCode()
				+ Double.valueOf(getCoordinate().getLatitude() + 0.0).hashCode();
	}

	public Coordinate getCoordinate()
	{
		return Coordinate;
	}

	public String getTextDescription()
	{
		return TextDescription;
	}

	public boolean isFavorite()
	{
		return isFavorite;
	}

	public boolean isFromCurrentPosition()
	{
		return isFromCurrentPosition;
	}

	public void setCoordinate(Coordinate coordinate)
	{
		this.Coordinate = coordinate;
	}

	/**
	 * Permet de positionner un flag favorite.
	 * 
	 * @param isFavorite
	 */
	public void setFavorite(boolean isFavorite)
	{
		this.isFavorite = isFavorite;
	}

	public void setFromCurrentPosition(boolean isFromCurrentPosition)
	{
		this.isFromCurrentPosition = isFromCurrentPosition;
	}

	public void setTextDescription(String textDescription)
	{
		this.TextDescription = textDescription;
	}

	/**
	 * Constructeur.
	 * 
	 * @param FromCurrentPosition
	 *            Si venant de la position actuelles.
	 */
	public BMLocation(boolean FromCurrentPosition)
	{
		// This constructor leaves Coordinate and TextDescription null. Callers set them through
		// the setters.
		this.isFromCurrentPosition = FromCurrentPosition;
	}

}
