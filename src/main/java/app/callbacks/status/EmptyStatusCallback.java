package app.callbacks.status;

/**
 * Marker with no methods.
 */
public interface EmptyStatusCallback {
}
