/*
 * Builds the direction step of a report from fields held by the hosting ReportGalbeZoActivity.
 * onCreateView starts the send button's progress at once and then picks one of three setups. A
 * non-zero roadType gives my, other and both choices from the location bearing. Otherwise the road
 * named by label is looked up: a code-A road gets two named directions, and any other road hides
 * the selection and shows label and speedLimit with a send button that runs GalbeZoStepRunnable
 * when its progress completes. onStop cancels that progress.
 */
package app.galbezo.map

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.contract.AppUtils
import app.countries.ConnectionType
import app.destination.db.AppRoadDatabase
import app.ui.ReportDirection
import app.ui.base2.BaseFragment
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.report.ReportGalbeZoActivity
import nl.talririx.fmcore.views.ProgressButton
import nl.talririx.views.DirectionSelectionView

class DirectionFragment : BaseFragment() {

    /**
     * Direction ids passed to ReportDirection are 1 and 2 for the single directions and 0 for
     * both; directionOneId and directionTwoId hold the same values under other names.
     */
    private val myDirectionId = 1
    private val otherDirectionId = 2
    private val directionOneId = myDirectionId
    private val directionTwoId = otherDirectionId
    private val bothDirectionsId = 0

    private var directionView: DirectionSelectionView? = null
    /** True until the first direction is picked; later picks restart the send countdown. */
    var showSelection = true
    var sendButton: ProgressButton? = null
    private var directionContainer: View? = null
    private var sendMessageContainer: View? = null
    private var sendMessageInfo: TextView? = null

    // Drops the part in parentheses; if nothing is left, only the parentheses are removed
    fun cleanDirection(originalDirection: String): String {
        // The match is greedy, so "A (x) B (y)" loses everything from the first "(" to the last
        // ")" and becomes "A", while "Ring (North)" becomes "Ring".
        val intermediate = Regex("\\(.*\\)").replace(originalDirection, "")
        val trimmed = intermediate.trim()
        return if (TextUtils.isEmpty(trimmed)) {
            // This is the case where all the text was in parentheses: "(North)" becomes "North".
            originalDirection.replace("(", "").replace(")", "").trim()
        } else {
            trimmed
        }
    }

    override fun getTitle(): String {
        return ""
    }

    override fun clearCache() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_report_speed_trap_select_direction, container, false)

        sendButton = rootView.findViewById(R.id.sendButton)
        // Progress starts as soon as the view exists, but a completion handler is attached only in
        // the non-code-A branch below.
        sendButton!!.startProgress(10_000)
        sendButton!!.setOnClickListener(GalbeZoMenuListener(this))

        sendMessageContainer = rootView.findViewById(R.id.sendMessageContainer)
        sendMessageInfo = rootView.findViewById(R.id.sendMessageInfo)

        directionContainer = rootView.findViewById(R.id.directionSelectionContainer)
        directionView = rootView.findViewById(R.id.directionSelectionView)
        // -1 is white, the text colour of the direction buttons.
        directionView!!.setTextColor(-1)
        val configuration = directionView!!.resources.configuration
        directionView!!.setSelectable(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        directionView!!.setListener(DirectionSelectedListener(this))

        // The cast throws if any other activity hosts this fragment; every branch below reads its
        // input from this activity's fields.
        val activity = this.activity as ReportGalbeZoActivity

        val roadType = activity.roadType
        if (roadType != 0) {
            // Directions follow the bearing of the selected location
            val location = activity.location!!
            // The bearing is cut to whole degrees and the opposite side is 180 further, wrapped
            // past 360: a bearing of 200.7 gives 200, then 380 - 360 = 20.
            val side1 = location.bearing.toInt()
            var side2Val = side1 + 180
            if (side2Val > 360) {
                side2Val -= 360
            }
            val side2 = side2Val

            // Only the my-direction entry gets the extra null and true arguments; the
            // both-directions entry carries both bearings.
            val directions = arrayOf(ReportDirection(myDirectionId, getString(R.string.common_my_direction), side1, null, true), ReportDirection(otherDirectionId, getString(R.string.common_other_direction), side2), ReportDirection(bothDirectionsId, getString(R.string.common_both_directions), intArrayOf(side1, side2)))
            directionView?.setDirections(directions)
        } else {
            // With roadType 0, label names the road to look up and reportType gives its travel
            // direction; both must be non-null here.
            val name = activity.label!!
            val reportType = activity.reportType!!
            val roadNL = AppRoadDatabase(this.activity).findNlRoad(name)
            // Only roads whose code passes isCodeA get a direction choice; other roads go straight
            // to the send summary.
            val codeA = AppUtils.Helpers.isCodeA(roadNL.code)
            if (codeA) {
                directionContainer?.visibility = View.VISIBLE

                // Names come from the road's per-direction names when the report type is known and
                // named, otherwise from its name and destination.
                if (reportType != ConnectionType.UNKNOWN && roadNL.getNameFor(reportType) != null) {
                    val firstDirect: String
                    val secondDirect: String
                    firstDirect = cleanDirection(roadNL.getNameFor(reportType))
                    // The opposite of ASCENDING is DESCENDING, and any other type maps to
                    // ASCENDING.
                    secondDirect = cleanDirection(roadNL.getNameFor(if (reportType == ConnectionType.ASCENDING) ConnectionType.DESCENDING else ConnectionType.ASCENDING))
                    val bothDirectionsText = getString(R.string.common_both_directions)
                    val directions = arrayOf(ReportDirection(myDirectionId, getString(R.string.common_my_direction), firstDirect + " - " + secondDirect, firstDirect, true), ReportDirection(otherDirectionId, getString(R.string.common_other_direction), secondDirect + " - " + firstDirect, secondDirect), ReportDirection(bothDirectionsId, bothDirectionsText, bothDirectionsText))
                    // codeA holds inside this branch, so the view receives only the my-direction
                    // and other-direction entries.
                    directionView?.setDirections(if (codeA) directions.copyOfRange(0, 2) else directions)
                } else {
                    val firstDirect = cleanDirection(roadNL.name)
                    val secondDirect = cleanDirection(roadNL.destination)
                    val bothDirectionsText = getString(R.string.common_both_directions)
                    val directions = arrayOf(ReportDirection(directionOneId, firstDirect, firstDirect + " - " + secondDirect), ReportDirection(directionTwoId, secondDirect, secondDirect + " - " + firstDirect), ReportDirection(bothDirectionsId, bothDirectionsText, bothDirectionsText))
                    directionView?.setDirections(if (codeA) directions.copyOfRange(0, 2) else directions)
                }
            } else {
                // With no direction to pick, the selection is hidden and the send summary is shown
                // instead.
                directionContainer?.visibility = View.GONE
                sendMessageContainer?.visibility = View.VISIBLE

                val activity1 = this.activity as ReportGalbeZoActivity
                sendMessageInfo?.let {
                    it.text = activity1.label!! + " · " + activity1.speedLimit
                }
                sendButton?.let {
                    it.visibility = View.VISIBLE
                    // When the progress started in onCreateView completes, GalbeZoStepRunnable
                    // runs for this fragment.
                    it.setOnProgressComplete(GalbeZoStepRunnable(this@DirectionFragment))
                }
            }
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

        // Stops the countdown started in onCreateView when the fragment stops.
        sendButton?.cancelProgress()
    }
}
