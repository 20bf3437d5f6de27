package be.landeto.commons.http.model.route;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO utilisé pour le routeur pour faire pour l'arrêt d'une route.
 * 
 * 
 */
public class RouteStop implements Serializable
{

	/**
	 * Précise que l'utilisateur ou le serveur ont décidé d'arrêter le processus de résolution, mais une solution partielle a été
	 * trouvée.
	 */
	public static final String	SOFT_STOP	= "soft";

	/** Précise que l'utilisateur ou le serveur ont décidé d'arrêter immédiatement le processus de résolution. */
	public static final String	HARD_STOP	= "user";

	/** Identifiant unique de la route. Renvoyé par le routeur à chaque chargement d'une route. */
	@SerializedName("RID")
	public String				id;

	/** Score définissant la qualité de la route trouvée. */
	@SerializedName("S")
	public Integer				score;

	/** Code associé à l'arrêt. */
	@SerializedName("ST")
	public String				stopType;

	/** Informations par défaut redondantes venant de la source. */
	@SerializedName("UI")
	public String				information;

	/** Widget id dans le cas du calcul parallèle de la route. */
	@SerializedName("WID")
	public Long widgetId;

	/**
	 * The int score is boxed into the Integer field, so objects built here always have a score.
	 */
	public RouteStop(String id, String stopType, int score, String information)
	{
		super();
		this.id = id;
		this.stopType = stopType;
		this.score = score;
		this.information = information;
	}

	public String getId()
	{
		return id;
	}

	public String getInformation()
	{
		return information;
	}

	/**
	 * Unboxing throws NullPointerException when score is null, for example after deserializing a
	 * response without "S".
	 */
	public int getScore()
	{
		return score;
	}

	public String getStopType()
	{
		return stopType;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setInformation(String information)
	{
		this.information = information;
	}

	public void setScore(int score)
	{
		this.score = score;
	}

	/**
	 * This is expected to hold SOFT_STOP or HARD_STOP, though nothing here enforces it.
	 */
	public void setStopType(String stopType)
	{
		this.stopType = stopType;
	}
}
