package app.config.contract;

/**
 * Marker type; ConfigAccess expects every instance to be an AppSettings.
 */
public interface ConfigurationManager {
}
