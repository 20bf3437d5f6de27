/*
 * Dialog shown while the activity waits for a location fix. onStart subscribes
 * LocationUpdateAction to location updates and starts a 10 s LocationTimeoutTask. The update
 * action cancels timeoutTimer when it accepts a fix; otherwise the task fires and swaps in the
 * error fragment. onStop cancels both, so every start begins a fresh wait. The infoMessage and
 * timeoutTimer fields are public because those helpers read and change them.
 */
package app.report.fragments

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import java.util.Timer

import kotlinx.android.synthetic.main.fragment_report_common_validate_location.view.*

import lu.rtl.newmedia.rtltrafic.R

import app.ui.base2.BaseFragment
import event.bus.SubscriptionManager
import nl.talririx.controllers.activities.retrieve.RetrieveLocationAndDirectionActivity
import rx.android.schedulers.AndroidSchedulers

class RetrieveLocationDialogFragment : BaseFragment() {

    var infoMessage : TextView? = null
    var timeoutTimer : Timer? = null
    val subscriptions5 = SubscriptionManager()

    override fun getTitle() = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_report_common_validate_location,container,false)?.also {
                it.closeButton.setOnClickListener(CloseClickListener(this))

                infoMessage = it.infoMessage

                // The starting text depends on the activity's isLocationValid result.
                // LocationUpdateAction may later replace it with the determining-direction text.
                infoMessage
                        ?.setText(
                                activity
                                        .let { it as RetrieveLocationAndDirectionActivity }
                                        .let { it.isLocationValid() }
                                        .let {
                                            if (it)
                                                R.string.report_determining_location
                                            else
                                                R.string.report_determining_direction
                                        }
                        )
            }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Updates are delivered to LocationUpdateAction with the main-thread scheduler. The
        // returned subscription is kept in subscriptions5 so onStop can release it.
        location
                .LocationBusesKt.getBusRealTime2()
                .subscribeOn(LocationUpdateAction<Location>(this), AndroidSchedulers.mainThread())
                .also { subscriptions5.add(it) }

        // Any timer left from an earlier start is cancelled before a new one is made, so only one
        // timeout is pending. With 10000 ms, the timeout fires 10 s after onStart unless a fix is
        // accepted first.
        timeoutTimer?.cancel()
        Timer()
                .also { timer -> timer.schedule(LocationTimeoutTask(this), 10000) }
                .also { timeoutTimer = it }
    }

    /**
     * Cancelling the timer stops any pending timeout, and unsubscribeAll stops update delivery, so
     * neither helper is triggered by this fragment after it stops.
     */
    override fun onStop() {
        super.onStop()
        timeoutTimer?.cancel()
        subscriptions5.unsubscribeAll()
    }

}
