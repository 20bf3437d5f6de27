package app.config.contract;

/**
 * Marker type returned by ConfigAccess.getAnalyticsConfig.
 */
public interface AnalyticsConfig {
}
