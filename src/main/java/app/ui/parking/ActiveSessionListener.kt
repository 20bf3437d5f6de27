/*
 * Reacts to parking bus updates for a menu row: it clears any shown session, then restarts the
 * countdown from the active session's start time, or leaves the row cleared when there is none.
 */
package app.ui.parking

import android.widget.TextView
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.services.parking.Parking4411Update
import rx.functions.Action1

class ActiveSessionListener<T>(@JvmField val menuHolder: ParkingMenuViewHolder) : Action1<T> {

    override fun call(event: T) {
        // The cast requires every event to be a Parking4411Update.
        val session = (event as Parking4411Update).activeParkingSession
        session?.let {
            menuHolder.clearSession()
            val timerText: TextView = menuHolder.itemView.findViewById(R.id.activeParkingSessionTime)
            menuHolder.timer.start(it.timeStart, ParkingTimerTextUpdater(timerText, this))
        } ?: {
            menuHolder.clearSession()
        }.invoke()
    }
}
