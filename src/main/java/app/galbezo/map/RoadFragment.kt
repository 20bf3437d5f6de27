/*
 * Confirms a report on the road the user is on now. onCreate takes the road name from RouteState
 * and the position from LocationState, and the view shows that name with a send button. If no name
 * is known when the fragment starts, a GeocodeLookup runs in the background; otherwise the name is
 * shown at once. Pressing the button goes through ClickRunnerListener, and its timeout runs a
 * RefreshRunnable. submitReport copies the location, bearing and road into the activity and calls
 * sendResult.
 */
package app.galbezo.map

import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.report.ReportGalbeZoActivity
import app.ui.base2.BaseFragment
import app.state.LocationState
import app.state.RouteState
import nl.talririx.fmcore.views.ProgressButton
import org.jetbrains.anko.doAsync

class RoadFragment: BaseFragment() {

    //views
    var roadTextView: TextView? = null
    var sendButton: ProgressButton? = null

    //data
    var road: String? = null
    var location: Location? = null

    override fun getTitle(): String?
        = ""

    /**
     * Returns the first non-null thoroughfare in list order; an empty list, or one with no
     * thoroughfare, gives "".
     */
    fun findRoadName(addresses: List<Address>): String {
        for (address in addresses) {
            if (address.thoroughfare != null) {
                return address.thoroughfare
            }
        }

        return ""
    }

    fun submitReport() {
        (activity as ReportGalbeZoActivity).apply {
            confirmed = true
            location = this@RoadFragment.location
            // The bearing is truncated to an Int, e.g. 87.9 becomes 87, and a null location passes
            // null.
            setSpeeds(this@RoadFragment.location?.bearing?.toInt(), null)
            label = this@RoadFragment.road
            speedLimit = null
            sendResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //actual data
        road = RouteState.routeName
        location = LocationState.lastLocation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //create layout
        val v = inflater.inflate(R.layout.fragment_report_speed_trap_nl_in_area, container, false)

        roadTextView = v.findViewById(R.id.content)
        roadTextView?.text = if (road.isNullOrEmpty()) "" else RouteState.routeName

        sendButton = v.findViewById<View>(R.id.sendButton) as ProgressButton
        // Timeout in milliseconds, so 10 seconds.
        sendButton?.setTimeout(10000)
        sendButton?.setOnClickListener(ClickRunnerListener(this))

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        //enable searching state
        (activity as ReportGalbeZoActivity).setSearching(true)

        // The name may still be empty if RouteState had none when onCreate ran.
        if (road.isNullOrEmpty()) {
            // no road name known yet: look it up in the background
            doAsync(null, GeocodeLookup(this))
        } else {
            roadTextView?.text = road
        }

        // Set again on each start, while onStop cancels any progress still running.
        sendButton?.setOnTimeout(RefreshRunnable(this))
    }

    /**
     * Mirrors onStart, so the searching state is only on while the fragment is visible.
     */
    override fun onStop() {
        super.onStop()

        //disable searching state
        (activity as ReportGalbeZoActivity).setSearching(false)

        //reset button
        sendButton?.cancelProgress()
    }
}
