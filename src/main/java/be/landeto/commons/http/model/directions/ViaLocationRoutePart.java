package be.landeto.commons.http.model.directions;

/**
 * POJO de déserialisation d'un {@link ViaLocationRoutePart}. Ce composant étend un {@link RoutePart}.
 * 
 */
public class ViaLocationRoutePart extends RoutePart
{

}
