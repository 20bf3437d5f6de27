package be.landeto.commons.http.model;

import be.landeto.commons.http.model.position.BMLocation;

/**
 * Classe abstraite permettant de définir un marqueur de façon générique.
 * 
 */
public abstract class MarkerAbstract
{
	/**
	 * The location where the marker is placed. getTitle and getSnippet supply its main and
	 * additional text.
	 */
	public abstract BMLocation getPosition();

	/**
	 * Retourne une chaine à utiliser comme texte additionnel du marker.
	 * 
	 * @return Chaine de texte utilisé comme texte additionnel.
	 */
	public abstract String getSnippet();

	/**
	 * Retourne la chaine principale de description de marker (utilisé comme titre).
	 * 
	 * @return Chaine de texte principal.
	 */
	public abstract String getTitle();
}
