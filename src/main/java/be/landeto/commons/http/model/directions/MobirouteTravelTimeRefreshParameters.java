package be.landeto.commons.http.model.directions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * POJO de déserialisation des paramètres du refresh de temps de parcours.
 * 
 */
public class MobirouteTravelTimeRefreshParameters implements Serializable
{

	/** Modèle de coût utilisé sur base des objectifs demandé par le client : durée, distance, couts, etc.. */
	@SerializedName("EC")
	public String effectiveCostModel;

	/** Liste de modalité autorisée : marche, voiture, 2 roues privé et public. */
	@SerializedName("M")
	public List<String> modalities;

	/** Modèle de coût utilisé sur base des données disponibles : distance, temps de parcours, etat du traffic, etc... */
	@SerializedName("RC")
	public String routingCostModel;

	/**
	 * Permet de récupérer la modèle de coût du routeur.
	 * 
	 * @return {@link #effectiveCostModel}.
	 */
	public String getEffectiveCostModel()
	{
		// This holds the raw "EC" string. The code defines no set of allowed values.
		return effectiveCostModel;
	}

	/**
	 * Permet de récupérer la liste des modalités utilisé lors du calcul du refresh.
	 * 
	 * @return {@link #modalities}.
	 */
	public List<String> getModalities()
	{
		// This is null when "M" is absent. An empty list stays empty; nothing here fills in
		// default modalities.
		return modalities;
	}

	/**
	 * Permet de récupérer le modèle de coût de calcul du refresh.
	 * 
	 * @return {@link #routingCostModel}.
	 */
	public String getRoutingCostModel()
	{
		// This holds the raw "RC" string, kept separately from the effective cost model.
		return routingCostModel;
	}
}
