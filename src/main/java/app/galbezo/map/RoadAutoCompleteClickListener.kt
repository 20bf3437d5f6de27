/*
 * Handles a tap on an autocomplete suggestion. It finds the same name in the grid adapter's list,
 * scrolls the grid to that row and then selects the road through the fragment, which moves on to
 * step 2.
 */
package app.galbezo.map

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.GridLayoutManager
import app.config.contract.AppUtils

class RoadAutoCompleteClickListener(
    val roadInput: AutoCompleteTextView,
    val fragment: ReportGalbeZoNLStep1Fragment
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The dropdown adapter is filtered, so position indexes the filtered suggestions, not the
        // grid.
        val road = roadInput.adapter.getItem(position).toString()

        val roads = (fragment.roadList?.adapter as ReportGalbeZoNLStep1Fragment.SelectRoadAdapter).roads

        // Get to road position
        val location = roads.indexOf(road) + 1

        // ItemNotFound
        if (location < 0) return

        // Scroll to item
        val layoutManager = fragment.roadList?.layoutManager as GridLayoutManager
        // The index plus one skips the title row, and the 40 dp offset leaves that row below the
        // top edge.
        layoutManager.scrollToPositionWithOffset(location, AppUtils.Helpers.dpToPx(fragment.activity, 40))

        // Trigger action click
        fragment.selectRoad(road)
    }
}
