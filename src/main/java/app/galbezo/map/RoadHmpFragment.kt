/*
 * Lists the hectometer posts returned by HmpState.getPassedHmps below a title row. Each row shows
 * the road code, the hectometer value and the distance from the last known location. Tapping a row
 * stores that post in the hosting ReportGalbeZoActivity and opens DirectionFragment. onCreateView
 * clears the activity's label and speedLimit before building the list. onStart subscribes to
 * LocationBus and marks the activity as searching, and onStop undoes both.
 */
package app.galbezo.map

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.contract.AppUtils
import app.countries.ConnectionType
import app.location.bus.LocationBus
import app.state.HmpState
import app.state.LocationState
import app.ui.base2.BaseFragment
import app.ui.decor.DividerDecoration
import kotlin.math.ceil
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.report.ReportGalbeZoActivity
import nl.talririx.views.road.RoadInfoView
import rx.android.schedulers.AndroidSchedulers

class RoadHmpFragment : BaseFragment() {

    var roadList: RecyclerView? = null

    override fun getTitle(): String {
        return ""
    }

    override fun clearCache() {

    }

    /**
     * Both RoadInfoViews are set to 25 dip text here, so every row uses that size whatever the
     * layout says.
     */
    inner class HmpRoadViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_hmproad_picker, parent, false)) {

        val roadInfoView: RoadInfoView
        val hmpInfoView: RoadInfoView
        val distanceText: TextView

        init {
            roadInfoView = itemView.findViewById(R.id.roadInfoView)
            hmpInfoView = itemView.findViewById(R.id.hmpInfoView)
            roadInfoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f)
            hmpInfoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f)
            distanceText = itemView.findViewById(R.id.distanceText)
        }
    }

    /**
     * The list is fixed when the adapter is built; adapter position n shows passedHmpList[n - 1].
     */
    inner class HmpRoadAdapter(val passedHmpList: List<HmpState.PassedHmp>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            recyclerView.addItemDecoration(DividerDecoration(recyclerView.context.applicationContext))
        }

        override fun getItemCount(): Int {
            // The extra item is the title row, so an empty list still shows the title.
            return passedHmpList.size + 1
        }

        // View type 1 is the title row at the top
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                1
            } else {
                0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 1) {
                TitleViewHolder(parent)
            } else HmpRoadViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HmpRoadViewHolder) {
                // Subtracts 1 to skip the title row at position 0.
                val hmp = passedHmpList[position - 1]
                holder.roadInfoView.setRoad(hmp.hmp.code)
                holder.hmpInfoView.setHectometerValue(hmp.hmp.hectometer)

                val currentLocation = LocationState.lastLocation
                // With no last location, the row gets neither distance text nor a click listener.
                currentLocation?.let {
                    val distance = it.distanceTo(hmp.hmp.location)
                    // Rounds up to the next multiple of 50: a distance of 120 gives 2.4, then ceil
                    // 3, then 150, while exactly 100 stays 100.
                    val roundedDistance = (ceil((distance / 50.0f).toDouble()) * 50).toInt()
                    holder.distanceText.text = AppUtils.Helpers.formatDistance(holder.itemView.context, roundedDistance.toFloat())
                    holder.itemView.setOnClickListener(ItemClickListener(holder, hmp))
                }
            }
        }

        /**
         * Does the same work as HmpSelectRunnable, taking the activity from the row's context.
         */
        inner class ItemClickListener(private val holder: HmpRoadViewHolder, private val item: HmpState.PassedHmp?) : View.OnClickListener {

            override fun onClick(v: View?) {
                // The row's context must be the ReportGalbeZoActivity itself, or this cast throws.
                val activity = holder.itemView.context as ReportGalbeZoActivity
                activity.speedLimit = item?.hmp?.hectometer
                activity.label = item?.hmp?.code
                activity.reportType = item?.hmpDirection ?: ConnectionType.UNKNOWN

                AppUtils.Helpers.openFragment(activity, DirectionFragment(), false)
            }

        }
    }

    inner class TitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_report_title, parent, false)) {
        init {
            // The title layout's root view must be a TextView for this cast to work.
            val title = itemView as TextView
            title.setText(R.string.report_speed_trap_question_extended)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val act = activity as ReportGalbeZoActivity
        // Clears any earlier pick before the list is shown; a tap on a row sets these fields
        // again.
        act.label = null
        act.speedLimit = null

        // This is the only time the posts are read; the adapter keeps this list.
        val passedHmps = HmpState.getPassedHmps()
        val view = inflater.inflate(R.layout.fragment_report_speed_trap_nl_automatic, container, false)

        roadList = view.findViewById(R.id.selectHmpRoadList)

        roadList?.let {
            it.layoutManager = LinearLayoutManager(activity)

            val recyclerViewAdapter = HmpRoadAdapter(passedHmps)
            it.adapter = recyclerViewAdapter
        }

        return view
    }

    override fun onStart() {
        super.onStart()

        // Location updates reach RecyclerRefreshCallback on the main thread until onStop.
        addSubscription(LocationBus.getInstance().subscribeOn(RecyclerRefreshCallback(this), AndroidSchedulers.mainThread()))
        (activity as ReportGalbeZoActivity).setSearching(true)
    }

    override fun onStop() {
        super.onStop()
        // Ends the LocationBus subscription added in onStart.
        clearSubscriptions()
        (activity as ReportGalbeZoActivity).setSearching(false)
    }
}
