/*
 * Click handler that sends the report through the DirectionFragment's host, which must be a
 * ReportGalbeZoActivity.
 */
package app.galbezo.map

import android.view.View
import nl.talririx.controllers.activities.report.ReportGalbeZoActivity

class GalbeZoMenuListener(private val fragment: DirectionFragment) : View.OnClickListener {
    override fun onClick(view: View?) {

        (fragment.activity as ReportGalbeZoActivity).sendResult()
    }
}
