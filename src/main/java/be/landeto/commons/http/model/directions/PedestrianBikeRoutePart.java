package be.landeto.commons.http.model.directions;

import java.io.Serializable;

/**
 * POJO de déserialistion d'un WalkBikeRoutePart. Ce composant étend {@link OvRoutePart}.
 * 
 */
public class PedestrianBikeRoutePart extends OvRoutePart implements Serializable
{

}
