package be.landeto.commons.http.model.directions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO représentant un composant étendant {@link OvRoutePart}, utilisé principalement dans les routes en
 * transport en commun.
 * 
 */
public class BusTramRoutePart extends OvRoutePart implements Serializable
{
	/** Numéro correspondant au code de la ligne (BusTramRouteCode). */
	@SerializedName("BTRC")
	public String routeCode;
}
