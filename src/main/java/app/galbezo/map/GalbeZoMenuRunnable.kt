/*
 * Runnable that sends the report through the host activity of the listener's fragment.
 */
package app.galbezo.map

import nl.talririx.controllers.activities.report.ReportGalbeZoActivity

class GalbeZoMenuRunnable (private val fragment: DirectionSelectedListener) : Runnable {
    override fun run() {
        (fragment.fragment.activity as ReportGalbeZoActivity).sendResult()
    }
}
