package app.config.contract;

/**
 * Marker type returned by ConfigAccess.getReportConfig.
 */
public interface ReportConfig {
}
