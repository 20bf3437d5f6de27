/*
 * Handles the continue tap on the speed step: only once a direction is selected does it copy the
 * fragment's selectedSpeed to the host activity and open a new DirectionFragment.
 */
package app.galbezo.map

import android.view.View
import app.config.contract.AppUtils
import nl.talririx.controllers.activities.report.ReportGalbeZoActivity

class GalbeZoContinueListener(private val fragment: ReportGalbeZoStep2Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.activity as ReportGalbeZoActivity

        if (fragment.hasSelectedDirection)
        {
            activity.speedLimit = fragment.selectedSpeed
            AppUtils.Helpers.openFragment(activity, DirectionFragment(), false)
        }
    }
}
