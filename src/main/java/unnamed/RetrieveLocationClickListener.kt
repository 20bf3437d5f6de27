/*
 * Runs one of two actions on click, picked by the mode fixed at construction. Mode 0 closes the
 * hosting activity and logs a cancel code. Mode 1 passes a new RetrieveLocationDialogFragment to
 * the activity's onFragment and logs a retry code. The owner must be a RetrieveLocationFragment
 * inside a RetrieveLocationAndDirectionActivity.
 */
package unnamed

import android.view.View

import app.report.fragments.RetrieveLocationDialogFragment
import app.report.fragments.RetrieveLocationFragment
import nl.talririx.controllers.activities.retrieve.RetrieveLocationAndDirectionActivity

class RetrieveLocationClickListener(private val mode: Int, private val owner: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Cancel
                val activity = (owner as RetrieveLocationFragment).activity as RetrieveLocationAndDirectionActivity
                activity.finish()
                // finish() only requests closing, so this log call still runs.
                activity.logResult(RetrieveLocationAndDirectionActivity.getCodeCancel())
            }
            1 -> {
                // Retry
                val activity = (owner as RetrieveLocationFragment).activity as RetrieveLocationAndDirectionActivity
                activity.onFragment(RetrieveLocationDialogFragment(), false)
                activity.logResult(RetrieveLocationAndDirectionActivity.getCodeRetry())
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
