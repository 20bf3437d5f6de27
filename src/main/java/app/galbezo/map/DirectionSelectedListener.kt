/*
 * Stores the direction chosen in DirectionFragment on the ReportGalbeZoActivity host, then shows
 * the fragment's send button and drives its progress. Only the first selection, while
 * showSelection is true, starts progress with a runnable that sends the report; later selections
 * restart it.
 */
package app.galbezo.map

import android.view.View
import app.ui.ReportDirection
import nl.talririx.controllers.activities.report.ReportGalbeZoActivity
import nl.talririx.views.DirectionSelectionView

class DirectionSelectedListener(val fragment: DirectionFragment) : DirectionSelectionView.OnDirectionChangeListener {

    override fun onDirectionSelected(reportDirection: ReportDirection) {
        val activity = fragment.activity as ReportGalbeZoActivity

        // The value's runtime type picks what is stored: a String sets the trap category from the
        // report id, an Int sets one speed, and an IntArray sets its first two elements, e.g. [50,
        // 70] gives setSpeeds(50, 70).
        if (reportDirection.getReportValue() is String) {
            activity.trapCategory = reportDirection.getReportId()
        } else if (reportDirection.getReportValue() is Int) {
            activity.setSpeeds(reportDirection.getReportValue() as Int, null)
        } else if (reportDirection.getReportValue() is IntArray) {
            activity.setSpeeds((reportDirection.getReportValue() as IntArray)[0], (reportDirection.getReportValue() as IntArray)[1])
        }

        val continueButton = fragment.sendButton
        if (continueButton != null)
            continueButton.setVisibility(View.VISIBLE)

        val menuButton = fragment.sendButton

        if (fragment.showSelection) {
            if (menuButton != null) {
                menuButton.startProgress(GalbeZoMenuRunnable(this))
            }

            fragment.showSelection = false
        } else {
            if (menuButton != null) {
                menuButton.restartProgress()
            }
        }
    }
}
