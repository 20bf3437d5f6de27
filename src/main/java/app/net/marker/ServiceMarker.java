package app.net.marker;

/**
 * Marks calls to servers.
 */
public interface ServiceMarker
{
}
