/*
 * Copies a chosen passed hectometer post into the hosting ReportGalbeZoActivity, with its
 * hectometer as speedLimit, its code as label and its direction or UNKNOWN as reportType. It then
 * opens a DirectionFragment, which reads those fields.
 */
package app.galbezo.map

import app.config.contract.AppUtils
import app.countries.ConnectionType
import app.state.HmpState
import nl.talririx.controllers.activities.report.ReportGalbeZoActivity

class HmpSelectRunnable(private val fragment: RoadHmpFragment, private val item: HmpState.PassedHmp?) : Runnable {

    override fun run() {
        val activity = fragment.activity as ReportGalbeZoActivity
        activity.speedLimit = item?.hmp?.hectometer
        activity.label = item?.hmp?.code
        activity.reportType = item?.hmpDirection ?: ConnectionType.UNKNOWN

        AppUtils.Helpers.openFragment(activity, DirectionFragment(), false)
    }

}
