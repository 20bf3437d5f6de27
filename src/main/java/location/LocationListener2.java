package location;

/**
 * Implementations of this interface can be notified of new location updates.
 */
public interface LocationListener2  {
}
