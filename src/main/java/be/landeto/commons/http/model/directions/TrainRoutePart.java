package be.landeto.commons.http.model.directions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO représentant un composant étendant {@link OvRoutePart}, utilisé principalement dans les routes en
 * transport en commun.
 * 
 */
public class TrainRoutePart extends OvRoutePart implements Serializable
{
	/** Numéro correspondant au numéro du train retourné (TrainNumber). */
	@SerializedName("TRN")
	public String trainNumber;
	/** Type de train employé (TrainType). */
	@SerializedName("TRT")
	public String trainType;
}
