/*
 * Continue handler: copies the typed text into ReportOtherActivity's description, then calls its
 * showFragment.
 */
package app.text

import android.view.View
import nl.talririx.controllers.activities.report.ReportOtherActivity

class OtherContinueListener(private val fragment: ReportOtherInputFragment) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        val activity = fragment.activity as ReportOtherActivity
        // A null edit text stores the text "null".
        activity.description = fragment.otherEditText?.text.toString()
        activity.showFragment()
    }
}
