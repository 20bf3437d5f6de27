package app.config.contract;

/**
 * Marker type returned by ConfigAccess.getRequestExecutor; the app's executor is the
 * HttpRequestExecutor.
 */
public interface RequestExecutor {
}
