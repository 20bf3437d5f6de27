/*
 * Filters a batch of reports off the main thread, then draws them on an overlay's map.
 * doInBackground keeps reports that have no type or whose type overlaps the overlay's filter.
 * onPostExecute, which AsyncTask runs on the main thread, adds a marker for each kept report and a
 * polyline for each trajectory report. It records these in the overlay's maps so later diffs know
 * what is shown. Both phases hold the overlay's lock.
 */
package app.map.overlay2;

import android.os.AsyncTask;

import com.valsaren.sdk.map.GeoMarker;
import com.valsaren.sdk.map.GeoPolyline;

import java.util.ArrayList;
import java.util.List;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public class ReportLoadTask<T extends BaseReport> extends AsyncTask<Void, Void, List<T>> {
    public final ReportOverlay<T> overlay;
    public final List<T> reports;

    public ReportLoadTask(ReportOverlay<T> overlay2, List<T> reports2) {
        this.overlay = overlay2;
        this.reports = reports2;
    }

    @Override
    public List<T> doInBackground(Void... voids) {
        List baseReports = new ArrayList();
        // The filter is read under the overlay's lock; ReportOverlay.refresh only starts this task
        // when the filter is non-null.
        synchronized (ReportOverlay.getLock(this.overlay)) {
            for (BaseReport baseReports2 : this.reports) {
                if (baseReports2.getReportType() == null || ReportOverlay.getFilter(this.overlay).overlaps(baseReports2.getReportType())) {
                    baseReports.add(baseReports2);
                }
            }
        }
        return baseReports;
    }

    @Override
    public void onPostExecute(List<T> baseReports) {
        // If the overlay was disabled while the task ran, the filtered results are dropped without
        // drawing anything.
        if (ReportOverlay.isEnabled(this.overlay)) {
            synchronized (ReportOverlay.getLock(this.overlay)) {
                for (BaseReport result : baseReports) {
                    GeoMarker geoMarker = ReportOverlay.createMarker(this.overlay, result);
                    // A null marker means getIcon gave no drawable; the report gets no marker but
                    // can still get a polyline below.
                    if (geoMarker != null) {
                        ReportOverlay.addObjectTo(this.overlay, geoMarker);
                        ReportOverlay.getMarkerReports(this.overlay).put(geoMarker, result);
                    }
                    // When getColor() returns 0, no trajectory polylines are drawn for this
                    // overlay.
                    if (result.isBaseTrajectReport() && this.overlay.getColor() != 0) {
                        GeoPolyline createPolyline = ReportOverlay.createPolyline(this.overlay, result.asBaseTrajectReport(), this.overlay.getColor());
                        ReportOverlay.addObjectTo(this.overlay, createPolyline);
                        ReportOverlay.getPolylineReports(this.overlay).put(createPolyline, result);
                    }
                }
            }
        }
    }
}
