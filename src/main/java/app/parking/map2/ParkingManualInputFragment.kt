/*
 * Lets the user type a parking zone code and turns the lookup result into the selected location on
 * the parking map. The continue button and the keyboard's action key are wired to listeners. The
 * result comes back through the static handleLocationResult, which picks a location, hands it to
 * the fragment tagged "parking_location_map_fragment" and pops back to it. The keyboard opens for
 * the code field when the view is created and on resume, and closes on pause and stop.
 */
package app.parking.map2

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.base2.BaseFragment
import app.config.contract.AppUtils
import app.core.findNearestParkingLocation
import app.misc.KeyboardFocusHelper
import app.model.PaymentStatus
import app.result.parking.Parking4411Result
import app.state.LocationState
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.parking.Parking4411Activity
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.services.parking.model.common.Parking4411Location
import nl.talririx.views.LoaderButton
import nl.talririx.views.nightmode.NightmodeEditText

class ParkingManualInputFragment : BaseFragment() {

    override fun getTitle(): String
        = getString(R.string.search_parking_zone)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
            = inflater.inflate(R.layout.fragment_parking_manual_input,container,false)

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {

        val context = view.context

        view.findViewById<LoaderButton>(R.id.continueBtn)
            .setOnClickListener(RetrieveZoneClickListener(this,context))

        view.findViewById<NightmodeEditText>(R.id.editParkingCodeEt)
            .apply {

                setOnEditorActionListener(ContinueEditorActionListener(this@ParkingManualInputFragment))
                setImeActionLabel(getString(R.string.action_continue),KeyEvent.KEYCODE_ENTER)
            }

        // Focuses the code field and opens the keyboard. The host context is then cast directly to
        // Parking4411Activity to bind its search button, so this screen expects to be hosted by
        // that activity.
        KeyboardFocusHelper.instance.showKeyboardFor(view.findViewById(R.id.editParkingCodeEt))

        (view.context as Parking4411Activity).bindSearchButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // The view exists by the time of resume, so requireView does not throw here; the keyboard
        // reopens whenever the screen returns.
        KeyboardFocusHelper.instance.showKeyboardFor(requireView().findViewById(R.id.editParkingCodeEt))
        super.onResume()
    }

    override fun onPause() {
        // The keyboard is hidden in both pause and stop.
        KeyboardFocusHelper.instance.hideKeyboard()
        super.onPause()
    }

    override fun onStop() {
        KeyboardFocusHelper.instance.hideKeyboard()
        super.onStop()
    }

    /** Looks a view of this screen up by id, in the form the Java listeners call it. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {

        @JvmStatic
        fun handleLocationResult(
            fragment: ParkingManualInputFragment,
            result: Parking4411Result<Parking4411Location>
        ) {

            // The result can arrive after the fragment has been removed; without this check,
            // requireView would throw.
            if(!fragment.isAdded) return

            // Clears any earlier error label first. On a non-OK result, this method does nothing
            // further.
            fragment.requireView().findViewById<TextView>(R.id.parkingZoneErrorTv).visibility = View.GONE

            // Starts as the response's own location and may be replaced by a closer one from the
            // same zone.
            var location: Parking4411Location? = null

            if(result.responseStatus == PaymentStatus.OK)
                result.content?.let { responseLocation ->

                    location = responseLocation

                    // Prefer the nearest location of the zone that has the same B2C code
                    Parking4411Service.parkingZones
                        .firstOrNull { it.partner_zone_code == responseLocation.zone_code }
                        ?.parking4411Locations
                        ?.filter { it.b2c_code == responseLocation.b2c_code}
                        ?.let { locations ->

                            LocationState.lastLocation?.let {
                                // Among the zone's locations that share the response's b2c code,
                                // the one nearest the last known device position wins. For
                                // example, if the zone has three such entries, the closest one is
                                // chosen. With no known position or no matching zone, the response
                                // location stays.
                                findNearestParkingLocation(locations,it)?.let { nearest ->
                                    location = nearest
                                }
                            }
                        }
                }


            // Only an OK result that yields a location leads back to the map.
            if(result.responseStatus == PaymentStatus.OK && location!=null) {
                KeyboardFocusHelper.instance.hideKeyboard()

                (fragment.activity as? Parking4411Activity)?.let { activity ->

                    (activity.supportFragmentManager
                        .findFragmentByTag("parking_location_map_fragment") as ParkingMapFragment)
                        .apply {
                            // Hands the choice to the map fragment found by its tag; the cast is
                            // non-null, so that fragment must already be in the manager.
                            selectedLocation = location
                            noMonthlyPass = true
                            // The shared location list is checked first, so a location that is
                            // already present is not added twice.
                            if(!Parking4411Service.parkingLocations.contains(location!!)) {
                                Parking4411Service.parkingLocations.add(location!!)
                            }
                        }

                    // Returns to the map screen. The analytics event below is logged even when the
                    // host is not a Parking4411Activity.
                    activity.supportFragmentManager.popBackStack()
                }

                AppUtils.Helpers.logEvent("Parking - added manual location")
            }
        }


    }

}
