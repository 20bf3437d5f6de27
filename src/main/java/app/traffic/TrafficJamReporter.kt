/*
 * Reacts to loaded places by activating the first returned route in the profile settings. It then
 * builds a traffic jam report whose points are the given coordinates and installs it as the
 * current report in both the report store and the area signalling service. After that it
 * initialises the SDK through the storage settings. Loaded routes are ignored.
 */
package app.traffic

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import app.config2.ConfigAccess
import app.countries.CountryHelper
import app.listing.ListingCallback
import app.route.model.RouteResult
import app.service.reports.SignalReportsInAreaService
import n.a.f.d.reports.DefaultReportStore
import n.a.f.q.reports.ReportFactoryKt.createTrafficJam
import nl.talririx.fmcore.data.model.reports.TrafficJam
import route.RouteProgress2
import markers.MarkerInfo

class TrafficJamReporter(val context: Context, private val latLngs: List<LatLng>) : ListingCallback {

    override fun onPlacesLoaded(routeResult: RouteResult?, markers: List<RouteProgress2>?) {
        // A null marker list, or a null result from firstOrNull, skips the whole update.
        val route = if (markers != null) markers.firstOrNull() else null
        if (route != null) {
            // The route is activated before the report is stored, so it is already active when
            // initializeSdk runs.
            ConfigAccess.getProfileSettings(context).activateRoute(route)

            // Write a fixed trafficJam for testing
            val trafficJam = createTrafficJam(
                    CountryHelper.getDefaultCountry(),
                    100.0F,
                    TrafficJam.TrafficTrend.SAME,
                    10,
                    5,
                    5,
                    1,
                    "test road",
                    "test direction",
                    "test plaats", "",
                    *latLngs.toTypedArray())
            // The same TrafficJam object is assigned to both holders, so both see one shared
            // report.
            DefaultReportStore.getInstance(context).currentReport = trafficJam
            SignalReportsInAreaService.getInstance(context).lastReport = trafficJam
            ConfigAccess.getStorageSettings(context).initializeSdk()
        }
    }

    override fun onRoutesLoaded(routeResult: RouteResult?, markers: List<MarkerInfo>?) {
        // No-op
    }
}
