/*
 * Binds a police hotspot report into the shared report-detail layout: the title joins the hotspot
 * label and road, the city goes in the summary, and a report-count line is shown when the count is
 * known.
 */
package app.report.detail.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.PoliceHotspot

class HotspotViewHolder(parent: ViewGroup) : BaseReportViewHolder<BaseReport>(parent, R.layout.view_details_hotspot) {
    override fun bindReport(report: BaseReport) {
        // The cast fails unless the report is a PoliceHotspot.
        val hotspot = report as PoliceHotspot
        val description = itemView.findViewById<TextView>(android.R.id.message)
        titleView.text = "${itemView.context.getString(R.string.common_hotspot)} - ${hotspot.road}"
        contentView.visibility = View.GONE
        summaryView.text = hotspot.city
        // A null or zero count hides the line; a count of 3 shows it, formatted with 3.
        description.visibility = if (hotspot.reportCount != null && hotspot.reportCount != 0) View.VISIBLE else View.GONE
        description.text = itemView.context.getString(R.string.hotspot_count_description, hotspot.reportCount)
    }
}
