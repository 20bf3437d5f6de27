/*
 * Lets the user pick a road for a manual report. onAttach loads the NL roads from the road
 * database, and onCreateView shows the same names in a three-column grid and in an autocomplete
 * field. The grid adapter puts a title row at position 0 and one road in each later row, so a
 * road's index is its position minus one. Tapping a grid cell or an autocomplete suggestion ends
 * in selectRoad, which stores the name as the activity label and opens step 2. onResume and
 * onPause switch the activity's bottom shadow and buttons on and off, and onResume passes a
 * listener that reveals the autocomplete field.
 */
package app.galbezo.map

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.contract.AppUtils as ContractAppUtils
import app.config.contract.AppUtils
import app.destination.db.AppRoadDatabase
import app.ui.base2.BaseFragment
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.report.ReportGalbeZoActivity
import nl.talririx.fmcore.service.roadinfo.model.RoadNL
import road.model.RoadList

/**
 * [ReportGalbeZoActivity] fragment for selecting a road on Manual entry.
 */
class ReportGalbeZoNLStep1Fragment: BaseFragment() {

    //select road from list
    var roadList: RecyclerView? = null
    /**
     * Filled in onAttach; onCreateView dereferences it with !!, so it must be set before the view
     * is built.
     */
    var allRoadsList: RoadList<RoadNL>? = null

    //select road by typing
    var roadInput: AutoCompleteTextView? = null

    /**
     * Created with the fragment and filled in onCreateView; RoadAutoCompleteClickListener reads
     * its roads back through roadList's adapter.
     */
    var adapter: ReportGalbeZoNLStep1Fragment.SelectRoadAdapter = SelectRoadAdapter()

    override fun getTitle(): String?
        = ""

    /**
     * Both the grid rows and the autocomplete listener call this, and the cast means the fragment
     * must be hosted by ReportGalbeZoActivity.
     */
    fun selectRoad(road: String) {
        val currentActivity = activity as ReportGalbeZoActivity
        currentActivity.label = road

        ContractAppUtils.Helpers.openFragment(currentActivity, ReportGalbeZoStep2Fragment())
    }

    inner class SelectRoadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var roads: List<String> = ArrayList()

        override fun getItemCount(): Int {
            // One extra row for the title, e.g. 12 roads give 13 rows.
            return roads.size + 1 //title item
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            // Only position 0 reports view type 1, so exactly one title holder appears at the top.
            return if (viewType == 1) {
                TitleViewHolder(parent)
            } else {
                RoadViewHolder(parent)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            // Title holders need no binding because TitleViewHolder sets its text in init.
            if (holder is ReportGalbeZoNLStep1Fragment.RoadViewHolder) {

                // Subtracting one undoes the title offset: position 1 shows roads[0].
                val road = roads[position - 1]

                val shape = GradientDrawable()

                shape.apply {
                    // The background colour and the text colour below both depend on isCodeA, so a
                    // road that passes gets white text on the type A colour and any other road
                    // gets black text on the type N colour.
                    setColor(
                        holder.itemView.resources.getColor(
                            if (ContractAppUtils.Helpers.isCodeA(road)) R.color.road_type_a_background_nl else R.color.road_type_n_background_nl
                        )
                    )

                    // The 8 dp corner radius is converted to pixels for the current display.
                    cornerRadius = AppUtils.Helpers.dpToPx(activity, 8).toFloat()
                }

                val coloredTextColor = if (ContractAppUtils.Helpers.isCodeA(road)) Color.WHITE else Color.BLACK
                AppUtils.Helpers.setTextColorExt(holder.roadTextView, coloredTextColor)

                holder.roadTextView.background = shape
                holder.roadTextView.text = road
                // A new listener is set on every bind because holders are recycled and must carry
                // the road of their current row.
                holder.itemView.setOnClickListener(RoadNameClickListener(this@ReportGalbeZoNLStep1Fragment, road))
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                1
            } else {

                0
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onCreateView, so the list is ready when the autocomplete and grid
        // adapters are filled.
        allRoadsList = AppRoadDatabase(context).getRoadsByType(RoadNL::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        //label unknown
        (activity as ReportGalbeZoActivity).run {
            // Clearing these each time the view is built keeps values from an earlier pass out of
            // step 2.
            label = null // remove previous road
            speedLimit = null //remove speed limit
        }

        //create layout
        val v = inflater.inflate(R.layout.fragment_report_speed_trap_nl_manual_step1, container, false)

        //road autocomplete
        v.findViewById<View>(R.id.autoCompleteHolder) as View
        roadInput = (v.findViewById<View>(R.id.roadAutoComplete) as AutoCompleteTextView).also {
            // The dropdown uses the same roadNames as the grid, so a picked suggestion can be
            // found again in the adapter's roads.
            it.setAdapter(ArrayAdapter(activity, R.layout.dropdown_item_1line, allRoadsList!!.roadNames()))
            it.onItemClickListener = RoadAutoCompleteClickListener(it, this)
        }

        //select road list
        roadList = (v.findViewById<View>(R.id.selectRoadList) as RecyclerView).also {
            // Three roads per grid row.
            it.layoutManager = GridLayoutManager(activity, 3)
            it.adapter = adapter
        }
        (roadList?.layoutManager as GridLayoutManager).spanSizeLookup = HeaderSpanSizeLookup()

        //data
        adapter.roads = allRoadsList!!.roadNames()

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Undoes what onResume turned on while this step is hidden.
     */
    override fun onPause() {
        super.onPause()

        (activity as ReportGalbeZoActivity).setBottomShadowVisible(false)

        (activity as ReportGalbeZoActivity).updateButtons(false)
    }

    /**
     * The activity's button gets RoadInputOpenListener, so pressing it reveals the road
     * autocomplete field.
     */
    override fun onResume() {
        super.onResume()

        (activity as ReportGalbeZoActivity).setBottomShadowVisible(true)
        (activity as ReportGalbeZoActivity).updateButtons(true, RoadInputOpenListener(this))

    }

    class TitleViewHolder constructor(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_report_title, parent, false)) {

        init {
            (itemView as TextView).setText(R.string.report_speed_trap_question_road)
        }
    }

    inner class RoadViewHolder constructor(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_road_picker, parent, false)) {

        /**
         * Looked up once for each holder and reused on every bind.
         */
        val roadTextView = itemView.findViewById<View>(R.id.roadTextView) as TextView
    }
}
