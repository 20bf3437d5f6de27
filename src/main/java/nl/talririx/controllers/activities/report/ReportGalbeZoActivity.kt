/*
 * Hosts the speed-trap report flow. onCreate reads a GPS path and a start location from the
 * launching intent. It then places one of four fragments into fragmentHolder, chosen from
 * AdviceSettings.speedAdvice and the path length, or finishes at once when that value is 37. While
 * they run, the fragments fill the public fields and setters here and push follow-up screens
 * through onFragment; the label and speedLimit setters post view updates to the UI thread, and
 * setting location recomputes roadType. sendResult then copies each non-null field into a
 * RESULT_OK intent, finishes and logs the chosen mode.
 */
package nl.talririx.controllers.activities.report

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.addFragment
import app.core.addFragmentWithAnimation
import app.callbacks.fragment.FragmentCallback
import app.config.contract.AppUtils
import app.reports.model.AnalyticsParam
import app.countries.ConnectionType
import app.countries.CountryHelper
import geo.country.CountryDetectorService
import app.state.AdviceSettings
import app.state.HmpState
import app.state.RouteState
import app.ui.base2.BaseFragment
import app.galbezo.map.DirectionFragment
import app.galbezo.map.ReportGalbeZoFragment
import app.galbezo.map.RoadFragment
import app.galbezo.map.RoadHmpFragment
import app.listeners.report.GalbeZoButtonUpdater
import app.listeners.report.GalbeZoInfoUpdater
import app.listeners.report.GalbeZoLabelUpdater
import app.listeners.report.GalbeZoVisibility
import app.listeners.report.GalbeZoVisibilityUpdater
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.base.BaseActivity
import nl.talririx.views.road.RoadInfoView
import unnamed.GalbeZoReportClickListener

/**
 * Also serves as the FragmentCallback that the hosted fragments use to swap screens.
 */
class ReportGalbeZoActivity : BaseActivity(), FragmentCallback {

    /**
     * Filled through setSpeeds. Like trapCategory, roadType and confirmed, a speed reaches the
     * result intent in sendResult only when it is non-null.
     */
    var primarySpeed: Int? = null
    var secondarySpeed: Int? = null
    var trapCategory: Int? = null
    var roadType: Int? = null
    var confirmed: Boolean? = null

    var startLocation: Location? = null
    var reportType: ConnectionType = ConnectionType.UNKNOWN
    /**
     * Stays empty unless the intent carries gpsPathKey. More than one point selects the location
     * fragment in onCreate.
     */
    var gpsPath = ArrayList<Location>()
    var roadView: RoadInfoView? = null
    var hmpView: RoadInfoView? = null
    var manualButton: TextView? = null
    var searchButton: ImageButton? = null
    var galbeZoLabelView: View? = null

    /**
     * Each assignment posts a GalbeZoInfoUpdater to the UI thread, so callers off that thread can
     * set it directly.
     */
    var label: String? = null
        set(value) {
            field = value
            runOnUiThread(GalbeZoInfoUpdater(this))
        }

    /**
     * Each assignment posts a GalbeZoLabelUpdater that carries the new value, even when it is
     * null.
     */
    var speedLimit: Float? = null
        set(value) {
            field = value
            runOnUiThread(GalbeZoLabelUpdater(this, value))
        }

    /**
     * A non-null value overwrites roadType with the country detected for it, so whichever of
     * roadType and location is assigned last wins. Null leaves roadType unchanged.
     */
    var location: Location? = null
        set(value) {
            field = value

            if (value != null) {
                this.roadType = CountryDetectorService.getInstance(this).detectCountry(value)
            }
        }

    /**
     * onCreate sets it to road, roadHmp, location or direction. It stays empty when speedAdvice is
     * 37, and then neither analytics event is logged.
     */
    internal var mode = ""

    /**
     * trapCategory goes under reportDirectionHmpKey, the two speeds under the bearing keys,
     * speedLimit under reportHmpKey and roadType as a country code. A null or empty label is left
     * out.
     */
    fun sendResult() {
        val returnIntent = Intent()
        if (trapCategory != null)
            returnIntent.putExtra(ReportActivity.reportDirectionHmpKey, trapCategory!!)
        if (primarySpeed != null)
            returnIntent.putExtra(ReportActivity.reportBearing1Key, primarySpeed!!)
        if (secondarySpeed != null)
            returnIntent.putExtra(ReportActivity.reportBearing2Key, secondarySpeed!!)
        if (location != null)
            returnIntent.putExtra(ReportActivity.reportLocationKey, location)
        if (!TextUtils.isEmpty(label))
            returnIntent.putExtra(ReportActivity.reportRoadKey, label)
        if (speedLimit != null)
            returnIntent.putExtra(ReportActivity.reportHmpKey, speedLimit!!)
        if (roadType != null)
            returnIntent.putExtra(ReportActivity.reportCountryKey, CountryHelper.getCountryCode(roadType))
        if (confirmed != null)
            returnIntent.putExtra(ReportActivity.reportGalbeZoAsIncidentKey, confirmed!!)
        setResult(Activity.RESULT_OK, returnIntent)
        // finish only schedules teardown, so the analytics call below still runs.
        finish()

        if (!TextUtils.isEmpty(mode)) {
            AppUtils.Helpers.logEventWithParams("report - speed trap send", AnalyticsParam("mode", mode))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionBar?.hide()
        setContentView(R.layout.activity_report_speed_trap)



        if (intent != null && intent.hasExtra(ReportActivity.gpsPathKey)) {
            gpsPath = intent.getParcelableArrayListExtra(ReportActivity.gpsPathKey)
        }
        if (intent != null && intent.hasExtra(ReportActivity.locationKey)) {
            this.startLocation = intent.getParcelableExtra<Location>(ReportActivity.locationKey)
        }

        // The back control and the manual button use the same listener class, told apart by the
        // integer passed to it.
        findViewById<View>(R.id.goBack).setOnClickListener(GalbeZoReportClickListener(0, this))
        galbeZoLabelView = findViewById(R.id.galbeZoLabel)
        roadView = findViewById(R.id.roadView)
        hmpView = findViewById(R.id.hmpView)

        manualButton = findViewById<TextView>(R.id.manualButton)
        manualButton?.setOnClickListener(GalbeZoReportClickListener(1, this))

        searchButton = findViewById(R.id.searchButton)

        // For example, speedAdvice 2 with a three-point gpsPath sets roadType to 2 and shows
        // ReportGalbeZoFragment. With a single point it shows DirectionFragment instead.
        when (val speedAdvice = AdviceSettings.speedAdvice) {
            0 -> {
                roadType = 0
                val newCurrentFragment: BaseFragment
                // The road-and-hmp screen needs both a known route speed and at least one passed
                // hmp. Otherwise the plain road screen is used.
                if (RouteState.routeSpeed != null && HmpState.getPassedHmps().size > 0) {
                    newCurrentFragment = RoadHmpFragment()
                    mode = "roadHmp"
                } else {
                    newCurrentFragment = RoadFragment()
                    mode = "road"
                }
                addFragment(R.id.fragmentHolder, newCurrentFragment)
            }
            37 -> finish()
            else -> {
                roadType = speedAdvice

                if (gpsPath.size > 1) {
                    mode = "location"
                    addFragment(R.id.fragmentHolder, ReportGalbeZoFragment())
                } else {
                    mode = "direction"
                    // This runs after roadType = speedAdvice, so a non-null startLocation replaces
                    // that value with the detected country.
                    location = startLocation
                    addFragment(R.id.fragmentHolder, DirectionFragment())
                }
            }
        }

        if (!TextUtils.isEmpty(mode)) {
            AppUtils.Helpers.logEventWithParams("report - speed trap", AnalyticsParam("mode", mode))
        }
    }

    fun setSearching(searching: Boolean) {
        runOnUiThread(GalbeZoVisibilityUpdater(this, searching))
    }

    fun updateButtons(visibility: Boolean, listener: View.OnClickListener? = null) {
        runOnUiThread(GalbeZoButtonUpdater(this, visibility, listener))
    }

    fun setBottomShadowVisible(visible: Boolean) {
        findViewById<View>(R.id.bottomShadow).visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Only stores the values. Nothing reads them until sendResult builds the result intent.
     */
    fun setSpeeds(primarySpeed: Int?, secondarySpeed: Int?) {
        this.primarySpeed = primarySpeed
        this.secondarySpeed = secondarySpeed
    }

    fun refreshViews() {
        runOnUiThread(GalbeZoVisibility(this))
    }

    /**
     * Fragments call this to replace the current screen in fragmentHolder, with or without
     * animation.
     */
    override fun onFragment(newCurrentFragment: Fragment, animated: Boolean) {
        addFragmentWithAnimation(R.id.fragmentHolder, newCurrentFragment, animated)
    }
}
