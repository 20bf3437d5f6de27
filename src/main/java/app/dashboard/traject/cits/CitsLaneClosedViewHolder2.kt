/*
 * Dashboard row for a lane-closure report that fills in the lane text, the road name and the
 * distance from the bound item. While its item view is attached to a window, it holds a
 * subscription to the getBus25M2 bus that hands this holder to a CitsLaneClosedLocationCallback.
 * All subscriptions are dropped on detach, so callbacks only run while the row is on screen.
 */
package app.dashboard.traject.cits

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dashboard.traject.ClickableReportHolder
import app.list.item.report.bridge.CitsLaneClosedItem
import app.util.LocalizedText
import location.LocationBusesKt.getBus25M2
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.views.DistanceTextView
import nl.talririx.views.RoadView
import nl.talririx.views.SimpleProgressBar

class CitsLaneClosedViewHolder2(parent: ViewGroup) : ClickableReportHolder<CitsLaneClosedItem>(parent, R.layout.list_item_dashboard_cits_lane_closed), View.OnAttachStateChangeListener {

  val roadView: RoadView = findChildView(R.id.roadView) as RoadView

  val reportTitleView: TextView = findChildView(R.id.reportTitle) as TextView

  val statusTextView: TextView = findChildView(R.id.statusText) as TextView

  val reportDistanceView: DistanceTextView = findChildView(R.id.reportDistanceTextView) as DistanceTextView

  val laneClosedProgressBar: SimpleProgressBar = findChildView(R.id.laneClosedProgress) as SimpleProgressBar

  init {
    // Registering once in init ties the subscription to every attach and detach, so a recycled row
    // subscribes again when it is reattached.
    itemView.addOnAttachStateChangeListener(this)
  }

  override fun bindItem(listItem: CitsLaneClosedItem, reset: Boolean) {
    // Throws if the item's report is not a CitsLaneClosed.
    val report = listItem.report as CitsLaneClosed

    if (reset) {
      // The pending-refresh flag is cleared only on reset; plain rebinds keep it.
      reportDistanceView.setRefreshPending(false)
    }

    reportTitleView.setText(report.getLaneText(context))

    LocalizedText.applyTo(report, roadView)
    roadView.setText(report.getRoadName())

    // Hidden items show the distance in its loading state.
    reportDistanceView.setLoading(listItem.hidden)
    reportDistanceView.updateLocation(report.location)
  }

  override fun onViewAttachedToWindow(view: View) {
    subscriptions.add(getBus25M2().subscribe(CitsLaneClosedLocationCallback(this)))
  }

  override fun onViewDetachedFromWindow(view: View) {
    subscriptions.unsubscribeAll()
  }
}
