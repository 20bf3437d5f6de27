/*
 * Timeout job that the location dialog schedules. When it fires, the activity switches to a new
 * RetrieveLocationFragment and the failed code is logged. Timer runs it on its own worker thread,
 * not the main thread.
 */
package app.report.fragments

import java.util.TimerTask

import nl.talririx.controllers.activities.retrieve.RetrieveLocationAndDirectionActivity

class LocationTimeoutTask(val fragment: RetrieveLocationDialogFragment) : TimerTask() {
    override fun run() {
        fragment
                .let { it.activity as RetrieveLocationAndDirectionActivity }
                .onFragment(RetrieveLocationFragment(), false)
        fragment
                .let { it.activity as RetrieveLocationAndDirectionActivity }
                .logResult(RetrieveLocationAndDirectionActivity.getCodeFailed())
    }
}
