package app.net.touring.callback;

/**
 * Marker interface for partner requests.
 */
public interface PartnerRequestMarker
{
}
