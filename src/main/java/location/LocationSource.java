package location;

/**
 * Defines an interface for location sources to obtain device location updates.
 */
public interface LocationSource {
    /**
     * Start listening to location updates.
     *
     * @param listener the listener
     */
    void addListener(LocationListener2 listener);

    /**
     * Stop listening to location updates.
     */
    void stop();
}
