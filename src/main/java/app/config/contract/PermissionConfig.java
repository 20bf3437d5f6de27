/*
 * Declares getters that return backend URL strings: the Lba check and data URLs, a per-Lba image
 * URL, and parking, hotspot, report and per-country report data URLs.
 */
package app.config.contract;

import android.content.Context;

import nl.talririx.fmcore.data.model.reports.Lba;

public interface PermissionConfig {
    String getLbaCheckUrl(Context context);

    String getLbaDataUrl(Context context);

    String getLbaImageUrl(Context context, Lba lba);

    String getParkingDataUrl(Context context);

    String getReportDataUrl(Context context, int country);

    String getReportsUrl(Context context);

    String getHotspotDataUrl(Context context);
}
