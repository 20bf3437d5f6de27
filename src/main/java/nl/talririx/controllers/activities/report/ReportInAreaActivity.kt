/*
 * Confirms an area-wide report, such as the slippery-road, bumpy-road and ghost-driver sources,
 * for a location passed in by intent, and returns it to the caller. onCreate fills the label,
 * title, icon and road text from the item source and the intent extras, and wires the back and
 * send clicks. onStart starts a background road lookup when no road name was passed and attaches a
 * progress callback to send; onStop cancels it. finishWithResult returns the location, the road
 * name if one is set, and the location's bearing.
 */
package nl.talririx.controllers.activities.report

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import lu.rtl.newmedia.rtltrafic.R

import app.listeners.report.AreaRefresher
import app.listeners.report.CurrentRoadLookup
import app.model.ItemSource

import nl.talririx.controllers.activities.base.BaseActivity
import nl.talririx.fmcore.views.ProgressButton

import org.jetbrains.anko.doAsync

import unnamed.ReportInAreaClickListener

class ReportInAreaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_area)

        val itemSource = ItemSource.fromIntent(intent)

        location = intent?.getParcelableExtra<Location>(ReportActivity.locationKey)

        findViewById<View>(R.id.goBack).setOnClickListener(ReportInAreaClickListener(0, this))
        (findViewById<View>(R.id.reportTypeLabel) as TextView).text = itemSource.label

        val typeNameView = findViewById<View>(R.id.title) as TextView

        // Only these three sources have a specific title. Every other source gets an empty title.
        when (itemSource) {
            ItemSource.SLIPPERY_ROAD -> typeNameView.setText(R.string.report_area_skidding)
            ItemSource.BUMPY_ROAD -> typeNameView.setText(R.string.report_area_bad_road)
            ItemSource.GHOST_DRIVER -> typeNameView.setText(R.string.report_area_ghost_driver)

            else -> typeNameView.setText("")
        }

        roadName = intent?.getStringExtra(ReportActivity.currentRoadKey)
        val contentView = findViewById<View>(R.id.content) as TextView
        // When no road name is passed, the content view keeps the text the layout gives it.
        if (roadName != null) {
            contentView.text = roadName
        }

        (findViewById<View>(R.id.icon) as ImageView).setImageResource(itemSource.iconRes)

        sendButton = findViewById<View>(R.id.sendButton) as ProgressButton
        sendButton?.setTimeoutMs(TIMEOUT_MS)
        sendButton?.setOnClickListener(ReportInAreaClickListener(1, this))
    }

    override fun onStart() {
        super.onStart()
        // Look up the current road in the background when none was passed in
        if (null == roadName) {
            doAsync(task = CurrentRoadLookup(this))
        }

        sendButton?.setProgressCallback(AreaRefresher(this))
    }

    override fun onStop() {
        super.onStop()
        sendButton?.cancel()
    }

    // First street name among the addresses, or an empty string
    fun findThoroughfare(addresses: List<Address>): String {
        // For addresses [no street, "Main St", "Side St"], the result is "Main St". An empty list,
        // or one with no street names, gives "".
        var thoroughfare = ""
        for (address in addresses) {
            if (address.thoroughfare != null) {
                thoroughfare = address.thoroughfare
                break
            }
        }

        return thoroughfare
    }

    fun finishWithResult() {
        val returnIntent = Intent()

        returnIntent.putExtra(ReportActivity.reportLocationKey, location)
        // An empty string still passes this check and is sent as the road.
        if (null != roadName)
            returnIntent.putExtra(ReportActivity.getRoadKey(), roadName)
        // The location must be non-null here, or the !! throws. Without a bearing,
        // Location.getBearing returns 0.0, so 0 is sent.
        returnIntent.putExtra(ReportActivity.getBearing1Key(), location!!.bearing.toInt())

        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    companion object {
        /**
         * Timeout for the send button, in milliseconds (10 s).
         */
        val TIMEOUT_MS = 10000L
    }

    var sendButton: ProgressButton? = null
    var location: Location? = null
    var roadName: String? = null
}
