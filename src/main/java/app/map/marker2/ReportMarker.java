/*
 * Pairs a map Marker with the BaseReport it shows, so code holding either one can reach the other.
 */
package app.map.marker2;

import com.google.android.gms.maps.model.Marker;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public class ReportMarker {
    public Marker marker;
    public BaseReport report;

    public ReportMarker(BaseReport report, Marker marker) {
        this.marker = marker;
        this.report = report;
    }
}
