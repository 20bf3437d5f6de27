/*
 * Shows the report types a user can pick from and passes the chosen type to the hosting
 * ReportActivity. onViewCreated sets the toolbar title, inflates a close menu into the left action
 * view, attaches the adapter to the list and then fills it. The fragment itself is handed to the
 * adapter and implements the item click callback. Selecting any options item finishes the
 * activity.
 */
package app.map.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.click.ListItemClickListener
import app.list.item.model.ModelItem
import app.misc.AppVariant
import app.model.ItemSource
import app.model.item.ListItem
import app.ui.base2.BaseFragment
import app.ui.menu.ActionMenuHelper
import items.adapter.ItemListAdapter
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.report.ReportActivity

class ReportChooseFragment : BaseFragment(), ListItemClickListener<ListItem> {

    /**
     * Created with the fragment and filled in onViewCreated each time the view is built.
     */
    private val adapter = ItemListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_report_choose, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getTitle() = ""

    override fun clearCache() {}

    /**
     * Clicks on items that are not ModelItem, or made while the host is not a ReportActivity, are
     * ignored.
     */
    override fun onListItemClicked(listItem: ListItem) {
        val modelItem = listItem as? ModelItem
        val reportActivity = activity as? ReportActivity
        if (modelItem != null && reportActivity != null) {
            val type = modelItem.model
            reportActivity.selectReportType(type)
        }
    }

    /**
     * Finishes the activity whichever item was selected. Returning false still leaves the event to
     * other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        activity?.finish()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter receives this fragment, which implements ListItemClickListener<ListItem>.
        adapter.viewFactory = this

        requireView().findViewById<TextView>(R.id.toolbarTitle).text =
            getString(R.string.action_report)

        ActionMenuHelper().run {
            fragment = this@ReportChooseFragment
            // Needs an attached activity for its menu inflater, and the icon size comes from the
            // action bar dimension resource.
            menuInflater = fragment.activity!!.menuInflater
            iconSize = fragment.resources.getDimension(R.dimen.action_bar_icon_size)
            inflateMenu(R.menu.menu_close,
                (requireView().findViewById(R.id.toolbarActionLeft) as ActionMenuView)
                   .menu as MenuBuilder, null)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_report).run{
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)

            this.adapter = this@ReportChooseFragment.adapter
        }

        // The list is built in a fixed order of ten types before road assist is considered.
        adapter.updateItems(arrayListOf<ModelItem>().apply {
            add(ModelItem(ItemSource.SPEED_TRAP))
            add(ModelItem(ItemSource.SPEED_CAM))
            add(ModelItem(ItemSource.STATIONARY_VEHICLE))
            add(ModelItem(ItemSource.ACCIDENT))
            add(ModelItem(ItemSource.OBSTACLE))
            add(ModelItem(ItemSource.SLIPPERY_ROAD))
            add(ModelItem(ItemSource.BUMPY_ROAD))
            // The result is not used; alrarex is always offered
            AppVariant.isExperimentalOn()
            add(ModelItem(ItemSource.ALRAREX))
            add(ModelItem(ItemSource.TRAFFIC_JAM))
            add(ModelItem(ItemSource.MAX_SPEED))
            // Road assist is added only when enabled. In the touring flavor it is inserted at
            // index 0, so the ten entries become eleven with road assist first; otherwise it is
            // appended last.
            if (AppVariant.isRoadAssistEnabled()) {
                if (AppVariant.isTouringFlavor()) add(0, ModelItem(ItemSource.ROAD_ASSIST)) else add(ModelItem(ItemSource.ROAD_ASSIST))
            }
        })
    }
}
