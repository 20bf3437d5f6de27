/*
 * Handles the location dialog's close button by logging the cancel code through logResult and then
 * finishing the hosting RetrieveLocationAndDirectionActivity. The cast throws if the fragment's
 * activity is any other type.
 */
package app.report.fragments

import android.view.View

import nl.talririx.controllers.activities.retrieve.RetrieveLocationAndDirectionActivity

class CloseClickListener(val fragment: RetrieveLocationDialogFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment
                .let { it.activity as RetrieveLocationAndDirectionActivity }
                .let { activity ->
                    activity.logResult(RetrieveLocationAndDirectionActivity.getCodeCancel())
                    activity.finish()
                }
    }
}
