package be.landeto.commons.http.model.directions;

import be.landeto.commons.http.model.position.BMLocation;
import be.landeto.commons.http.model.position.Coordinate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * POJO permettant de déserialiser une RoutePart.
 * 
 */
public class RoutePart implements Serializable
{
	/**
	 * POJO permettant de déserialiser une BMLocationTime.
	 * 
	 */
	public class BMLocationTime extends BMLocation implements Serializable
	{
		/** Heure d'arrivée prévue. */
		@SerializedName("LTA")
		public Date arrival;

		/** Heure de départ prévue. */
		@SerializedName("LTD")
		public Date departure;

		/** Heure d'arrivée effective. */
		@SerializedName("LTEA")
		public Date effectiveArrival;

		/** Heure de départ effective. */
		@SerializedName("LTED")
		public Date effectiveDeparture;

		/**
		 * This is a non-static inner class, so each instance needs an enclosing RoutePart to
		 * construct it.
		 */
		public BMLocationTime(Coordinate coord, String description)
		{
			super(coord, description);
		}

		/**
		 * Permet de récupérer l'heure d'arrivée prévue.
		 * 
		 * @return {@link #arrival}.
		 */
		public Date getArrival()
		{
			// This is the planned arrival time. It may differ from getEffectiveArrival when "LTEA"
			// carries a delay.
			return arrival;
		}

		/**
		 * Permet de récupérer l'heure de départ prévue.
		 * 
		 * @return {@link #departure}.
		 */
		public Date getDeparture()
		{
			return departure;
		}

		/**
		 * Permet de récupérer l'heure d'arrivée effective.
		 * 
		 * @return {@link #effectiveArrival}.
		 */
		public Date getEffectiveArrival()
		{
			return effectiveArrival;
		}

		/**
		 * Permet de récupérer l'heure de départ effective.
		 * 
		 * @return {@link #effectiveDeparture}.
		 */
		public Date getEffectiveDeparture()
		{
			return effectiveDeparture;
		}
	}

	/** Durée de l'étape. */
	@SerializedName("D")
	public int duration;

	/** Retard de l'étape octroyé par le service de prévision des retards des OVs. */
	@SerializedName("RTD")
	public Integer RealTimeDelay;

	/** Distance de l'étape. */
	@SerializedName("L")
	public double length;

	/** Modalité utilisée pour l'étape. */
	@SerializedName("M")
	public String modality;

	/** Liste des polylignes représentant la route dans l'étape. */
	@SerializedName("Vis")
	public List<Polyline> routeVisualization;

	/** Source de l'étape mobiroute, i18, etc... */
	@SerializedName("S")
	public String source;

	/** Heure de départ et d'arrêt prévue de l'étape. */
	@SerializedName("T")
	public BMLocationTime time;

	/**
	 * Permet de récupérer la durée de l'étape.
	 * 
	 * @return {@link #duration}.
	 */
	public int getDuration()
	{
		// duration is a primitive int, so a missing "D" key yields 0. RealTimeDelay is an Integer,
		// so it stays null when no delay is sent.
		return duration;
	}

	/**
	 * Permet de récupérer la longueur de l'étape.
	 * 
	 * @return {@link #length}.
	 */
	public double getLength()
	{
		// length is a primitive double, so a missing "L" key yields 0.0 rather than null.
		return length;
	}

	/**
	 * Permet de récupérer la modalité dans l'étape.
	 * 
	 * @return {@link #modality}.
	 */
	public String getModality()
	{
		return modality;
	}

	/**
	 * Permet de récupérer la liste des polylignes faisant parties de l'étape.
	 * 
	 * @return {@link #routeVisualization}.
	 */
	public List<Polyline> getRouteVisualization()
	{
		return routeVisualization;
	}

	/**
	 * Permet de récupérer l'origine du calcul de l'étape.
	 * 
	 * @return {@link #source}.
	 */
	public String getSource()
	{
		return source;
	}

	/**
	 * Permet de récupérer les horaires estimées d'arrivées et de départ à cette étape.
	 * 
	 * @return {@link #time}.
	 */
	public BMLocationTime getTime()
	{
		// This is null when "T" is absent from the response.
		return time;
	}
}
