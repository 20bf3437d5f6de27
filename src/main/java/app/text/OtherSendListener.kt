/*
 * Send handler on the validation screen: tells the host ReportOtherActivity to send the result.
 */
package app.text

import android.view.View
import nl.talririx.controllers.activities.report.ReportOtherActivity

class OtherSendListener(private val fragment: ReportOtherValidationFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.activity as ReportOtherActivity).sendResult()
    }
}
