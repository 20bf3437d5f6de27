package app.route.search

import app.map.marker3.MapController
import com.google.android.gms.maps.model.Marker
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * A tap on a report along the route shows the report's info window.
 */
object RouteMarkerClick : MapController.ReportMarkerListener {
    override fun onReportMarker(baseReport: BaseReport, marker: Marker) {
        // Holds no state, so one instance serves every map; a tap only opens the info window.
        marker.showInfoWindow()
    }
}
