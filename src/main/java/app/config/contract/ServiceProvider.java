package app.config.contract;

/**
 * Marker type returned by ConfigAccess.getServiceProvider.
 */
public interface ServiceProvider {
}
