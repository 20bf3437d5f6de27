package unnamed

import android.view.View

import app.config.contract.AppUtils
import app.galbezo.map.DirectionFragment
import app.galbezo.map.ReportGalbeZoFragment
import app.galbezo.map.ReportGalbeZoHolder
import nl.talririx.controllers.activities.report.ReportGalbeZoActivity

/**
 * Modes 0 and 1 step the selected index back or forward; mode 2 passes the current location on and
 * opens the direction step. Owner must be a ReportGalbeZoHolder.
 */
class ReportGalbeZoClickListener(private val mode: Int, private val owner: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Step the selected index back by one
                val reportGalbeZoHolder = ((owner as ReportGalbeZoHolder))
                val reportGalbeZoFragment = reportGalbeZoHolder.fragment
                val index = ReportGalbeZoFragment.getSelectedIndex(reportGalbeZoFragment)
                // No bound is checked here, so index 0 becomes -1; any clamping is left to
                // updateSelectedIndex.
                ReportGalbeZoFragment.showLocationAt(reportGalbeZoFragment, index.minus(1))
            }
            1 -> {
                // Step the selected index forward by one
                val reportGalbeZoHolder = ((owner as ReportGalbeZoHolder))
                val reportGalbeZoFragment = reportGalbeZoHolder.fragment
                val index = ReportGalbeZoFragment.getSelectedIndex(reportGalbeZoFragment)
                ReportGalbeZoFragment.showLocationAt(reportGalbeZoFragment, index.plus(1))
            }
            2 -> {
                val reportGalbeZoHolder = (owner as ReportGalbeZoHolder)
                val activity = (reportGalbeZoHolder.fragment.activity as ReportGalbeZoActivity)
                val location = ReportGalbeZoFragment.getCurrentLocation(reportGalbeZoHolder.fragment)
                // The location is stored on the activity before the DirectionFragment is shown.
                activity.location = location
                AppUtils.Helpers.openFragment(activity, DirectionFragment())
            }
            else -> {
                // Any mode other than 0, 1 or 2 fails on the first click.
                throw NullPointerException()
            }
        }
    }
}
