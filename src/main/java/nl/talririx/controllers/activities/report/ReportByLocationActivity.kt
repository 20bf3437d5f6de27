/*
 * Lets the user confirm a report at a location passed in by intent, choosing a direction and the
 * affected lanes, and returns the choices to the caller as an activity result. onCreate reads
 * location, road name and item source from the intent and hands this activity to the radio-group
 * and click listeners. onStart starts a background geocoder when no road name was given and
 * attaches a progress callback to the send button; onStop cancels it. finishWithResult reads the
 * fields directionMode and laneType, packs them with location, road and bearings into the result
 * and finishes.
 */
package nl.talririx.controllers.activities.report

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import lu.rtl.newmedia.rtltrafic.R

import app.listeners.report.DirectionChangeListener
import app.listeners.report.LaneCountListener
import app.listeners.report.LocationGeocoder
import app.listeners.report.LocationRefresher
import app.model.ItemSource

import nl.talririx.controllers.activities.base.BaseActivity
import nl.talririx.fmcore.views.ProgressButton

import org.jetbrains.anko.doAsync

import unnamed.ReportByLocationClickListener

class ReportByLocationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_location)

        // Either extra may be absent. A null location later skips the bearing extras, and a null
        // road name hides the road field.
        location = intent?.getParcelableExtra(ReportActivity.locationKey)
        roadName = intent?.getStringExtra(ReportActivity.currentRoadKey)

        val roadNameField = findViewById<View>(R.id.reportRoadName) as TextView
        if (roadName != null) {
            roadNameField.text = roadName
        } else {
            roadNameField.visibility = View.GONE
        }

        val itemSource = ItemSource.fromIntent(intent)
        val typeField = findViewById<View>(R.id.reportTypeName) as TextView
        typeField.text = itemSource.label

        // Radiogroup direction
        val radioGroup = findViewById<View>(R.id.reportDirection) as RadioGroup
        radioGroup.setOnCheckedChangeListener(DirectionChangeListener(this, itemSource))

        // A stationary vehicle gets no both-directions option: the button is hidden and weightSum
        // is set to 2 for the remaining buttons.
        if (itemSource === ItemSource.STATIONARY_VEHICLE)
            radioGroup.weightSum = 2f

        val bothDirection = findViewById<View>(R.id.bothDirections) as RadioButton

        if (itemSource === ItemSource.STATIONARY_VEHICLE) {
            bothDirection.visibility = View.GONE
        }

        // Radiogroup number of lanes
        val lanesRadioGroup = findViewById<View>(R.id.reportLanes) as RadioGroup
        lanesRadioGroup.setOnCheckedChangeListener(LaneCountListener(this))

        sendButton = findViewById<View>(R.id.sendButton) as ProgressButton
        // The send button times out after 10000 ms (10 s).
        sendButton?.setTimeoutMs(10000L)
        sendButton?.setOnClickListener(ReportByLocationClickListener(1, this))
        findViewById<View>(R.id.goBack).setOnClickListener(ReportByLocationClickListener(0, this))
    }

    override fun onStart() {
        super.onStart()
        // Look up the road name in the background when none was passed in
        if (TextUtils.isEmpty(roadName)) {
            doAsync(task = LocationGeocoder(this))
        }

        // The callback is set again on every start, because onStop cancels the button.
        sendButton?.setProgressCallback(LocationRefresher(this))
    }

    override fun onStop() {
        super.onStop()
        sendButton?.cancel()
    }

    fun finishWithResult() {
        val returnIntent = Intent()

        returnIntent.putExtra(ReportActivity.reportLocationKey, location)
        if (!TextUtils.isEmpty(roadName))
            returnIntent.putExtra(ReportActivity.getRoadKey(), roadName)
        // The lane choice is always added, even when it is still LANE_DEFAULT (0).
        returnIntent.putExtra(ReportActivity.getAffectedLanesKey(), laneType)

        val myLocation = location

        if (null != myLocation && myLocation.hasBearing()) {
            // toInt truncates. For bearing 270.4, bearing1 is 270 and bearing2 is 450, reduced to
            // 90. For 45.7, the values are 45 and 225.
            val bearing1 = myLocation.bearing.toInt()
            var bearing2 = (myLocation.bearing + 180).toInt()
            if (bearing2 > 360) {
                bearing2 -= 360
            }

            // Forward sends only the heading and backward only the opposite heading. Both sends
            // the two values, and any other mode adds no bearing extra.
            if (directionMode == DIRECTION_FORWARD) {
                returnIntent.putExtra(ReportActivity.getBearing1Key(), bearing1)
            } else if (directionMode == DIRECTION_BACKWARD) {
                returnIntent.putExtra(ReportActivity.getBearing1Key(), bearing2)
            } else if (directionMode == DIRECTION_BOTH) {
                returnIntent.putExtra(ReportActivity.getBearing1Key(), bearing1)
                returnIntent.putExtra(ReportActivity.getBearing2Key(), bearing2)
            }
        }

        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    companion object {
        /**
         * Direction codes 0–2 and lane codes 0–4 are the int values held in directionMode and
         * laneType and sent in the result.
         */
        val DIRECTION_FORWARD = 0
        val DIRECTION_BACKWARD = 1
        val DIRECTION_BOTH = 2
        val LANE_DEFAULT = 0
        val LANE_LEFT = 1
        val LANE_RIGHT = 2
        val LANE_ALL = 3
        val LANE_OTHER = 4
    }

    var sendButton: ProgressButton? = null
    var roadName: String? = null
    var location: Location? = null
    var directionMode = DIRECTION_FORWARD
    var laneType = LANE_DEFAULT
}
