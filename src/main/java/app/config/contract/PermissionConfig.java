package app.config.contract;

/**
 * Marker type returned by ConfigAccess.getPermissionConfig.
 */
public interface PermissionConfig {
}
