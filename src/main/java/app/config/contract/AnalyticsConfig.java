/*
 * Declares hooks for getting a TrafficJam, playing a sound for a report or a traffic jam, and
 * showing an alert for a report or an early warning.
 */
package app.config.contract;

import android.content.Context;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import warnings.EarlyWarning;

public interface AnalyticsConfig {
    TrafficJam getTrafficJam(Context context);

    void playReportSound(Context context, BaseReport report);

    void playReportSound(Context context, TrafficJam trafficJam);

    void showAlert(Context context, BaseReport report, boolean alerted);

    void showAlert(Context context, EarlyWarning earlyWarning, boolean alerted);
}
