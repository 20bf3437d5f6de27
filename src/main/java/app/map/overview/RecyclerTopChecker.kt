/*
 * Lets the pull-to-refresh frame start only when the current tab of ReportsFragment is a
 * ReportListFragment whose list is scrolled fully to the top. When a refresh begins, it asks that
 * fragment to reload its data.
 */
package app.map.overview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import lu.rtl.newmedia.rtltrafic.R
import app.layout.pager.TabbedReportAdapter
import nl.talririx.ui.reports.zalvelor.ReportListFragment

internal class RecyclerTopChecker(private val fragment: ReportsFragment) : PtrHandler {

    override fun onRefreshBegin(frame: PtrFrameLayout) {
        // Does nothing once the fragment is no longer added to its activity.
        if (fragment.isAdded)
            fragment.refreshData(false, "mPtrFrame")
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
        if (fragment.isAdded) {
            val currentFragment = (fragment.viewPager?.adapter as TabbedReportAdapter).currentFragment

            if (currentFragment?.view != null && currentFragment is ReportListFragment) {
                (currentFragment.view?.findViewById<View>(R.id.baseRecyclerView) as RecyclerView).run {
                    layoutManager as LinearLayoutManager
                }.let {
                    val topView = it.findViewByPosition(it.findFirstVisibleItemPosition())
                    // Both checks are needed. The first visible row must be position 0 and its top
                    // edge must sit at 0, so row 0 shifted to top -12 still blocks the pull.
                    return topView != null && topView.top == 0 && it.findFirstVisibleItemPosition() == 0
                }
            }
        }
        // Any other tab type, a tab without a view, or a detached fragment disables pulling.
        return false
    }
}
