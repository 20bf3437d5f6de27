/*
 * Receives each location update for the location dialog and decides whether the search is
 * finished. The first non-null fix is recorded in LocationState. A fix is accepted once it carries
 * a bearing, or at once if the activity does not require direction. On acceptance the dialog's
 * timeout is cancelled, the location is handed to the activity and success is logged.
 */
package app.report.fragments

import android.location.Location

import lu.rtl.newmedia.rtltrafic.R

import app.state.LocationState
import nl.talririx.controllers.activities.retrieve.RetrieveLocationAndDirectionActivity
import rx.functions.Action1

class LocationUpdateAction<T>(val fragment : RetrieveLocationDialogFragment) : Action1<Location?> {

    override fun call(t: Location?) {
        // A null update is ignored entirely, with no message change and no timer change.
        t?.also { location ->
            if (LocationState.lastLocation == null) {
                LocationState.lastLocation = location
                LocationState.speedKmh = null
                LocationState.lastSpeed = null
                LocationState.currentRoute = null
                LocationState.lastLatLng = null
            }

            fragment
                    .let { it.activity as RetrieveLocationAndDirectionActivity }
                    .also {
                        // A fix without a bearing only updates the message, so the timeout keeps
                        // running. For example, if direction is required and a fix has no bearing,
                        // the user sees the determining-direction text and the code waits for the
                        // next fix.
                        if (it.isValidateDirection() && ! location.hasBearing()) {
                            fragment.infoMessage?.setText(R.string.report_determining_direction)
                        } else {
                            fragment.timeoutTimer?.cancel()

                            fragment.activity
                                    .let { it as RetrieveLocationAndDirectionActivity }
                                    .also { activity -> activity.returnLocation(location) }
                                    .logResult(RetrieveLocationAndDirectionActivity.getCodeSuccess())
                        }
                    }
        }
    }
}
