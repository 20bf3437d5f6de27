package app.core

import android.content.Context
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * The speed limit a report shows as a sign (a speed camera's limit, an average-speed check's
 * maximum); 0 when it has none.
 */
fun BaseReport.getMaxspeed(): Int = when {
    // A report with no speed limit gives 0.
    isWelreNix -> asWelreNix().speedLimit?.toInt() ?: 0
    isAvgSpeedCheck -> asAvgSpeedCheck().maxSpeed
    else -> 0
}

fun BaseReport.getIconResDrawable(): Int = getReportIcon()

fun BaseReport.getTitle(context: Context, getSpeedLimit: Boolean): String? = getReportDescription(context, getSpeedLimit)

/** Whether the user can confirm the report ("still there?"): the types ReportRater rates. */
fun BaseReport.isVerifiable(): Boolean = isGalbeZo || isIncident || isWelreNix
