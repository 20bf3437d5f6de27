package app.galbezo.map

import nl.talririx.controllers.activities.report.ReportGalbeZoActivity

/**
 * Sends the report when run. The host must be ReportGalbeZoActivity.
 */
class GalbeZoStepRunnable(private val fragment: DirectionFragment) : Runnable
{
    override fun run() {
        (fragment.activity as ReportGalbeZoActivity).sendResult()
    }
}
