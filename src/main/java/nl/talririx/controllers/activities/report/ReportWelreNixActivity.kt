/*
 * Lets the user report a speed value for the report type named in the launching intent, starting
 * from an estimate and then adjusting it, and returns a type id derived from that speed. onCreate
 * hooks four buttons to ReportSpeedClickListener with codes 0 to 3, reads the location, shows the
 * type label and computes a starting speedLimit. That value comes from RouteState.routeIndex when
 * positive, otherwise from the last GPS speed, with a floor of 50. updateSpeedText normalizes
 * speedLimit and shows it. onStart arms the send button and onStop clears its idle timeout.
 * sendResult detects the country, maps the speed to a type index and returns both with location
 * and bearing.
 */
package nl.talririx.controllers.activities.report

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.TextView

import lu.rtl.newmedia.rtltrafic.R

import geo.country.CountryDetectorService
import app.countries.CountryHelper
import app.report.types.WelreNixTypesKt.getFirstIconId
import app.state.LocationState
import app.state.RouteState
import app.model.ItemSource as ReportType
import app.listeners.report.WelreNixRunnable
import app.core.dpToPx

import nl.talririx.controllers.activities.base.BaseActivity
import nl.talririx.fmcore.views.ProgressButton

import unnamed.ReportSpeedClickListener

class ReportWelreNixActivity : BaseActivity() {

	/**
	 * Held in km/h. A value of 0 is shown as "?".
	 */
	var speedLimit: Int = 0

	private var location: Location? = null
	var sendButton: ProgressButton? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_report_speed_cam)

		findViewById<View>(R.id.goBack).setOnClickListener(ReportSpeedClickListener(0, this))
		sendButton = findViewById(R.id.sendButton)
		sendButton?.setupForIdleTimeout(10000)
		sendButton?.setOnClickListener(ReportSpeedClickListener(1, this))


		//Get location from intent
		location = intent?.getParcelableExtra(ReportActivity.getLocationKey())

		// Show type name
		val text = ReportType.fromIntent(getIntent()).label
		findViewById<TextView>(R.id.reportTypeName).text = text

		//Lower max speed
		findViewById<View>(R.id.maxSpeedMin).setOnClickListener(
			ReportSpeedClickListener(
				2,
				this
			)
		)

		//Higher max speed
		findViewById<View>(R.id.maxSpeedPlus).setOnClickListener(
			ReportSpeedClickListener(
				3,
				this
			)
		)


		//Set background for circle
		val valueBackground = findViewById<View>(R.id.circleBackground)
		val background = GradientDrawable()
		background.shape = GradientDrawable.OVAL
		background.setStroke(dpToPx(2, this).toInt(), resources.getColor(R.color.warning_color))
		valueBackground.background = background



		// A positive value here takes priority over the GPS estimate below.
		val routeMaxSpeed = RouteState.routeIndex


		// Get last known speed
		val myLastLocation = LocationState.lastLocation
		// Location speed is in metres per second; multiplying by 3.6 gives km/h. With no last
		// location it is 0.
		val mySpeed = (myLastLocation?.speed ?: 0f) * 3.6f

		speedLimit = if (routeMaxSpeed > 0) {
			routeMaxSpeed
		} else if (mySpeed > 0) {
			// Adding 5 and then rounding to the nearest ten lifts the estimate to the next
			// multiple of ten, e.g. 72 km/h gives 77, then 7.7, then 8, so 80.
			val tmp = mySpeed + 5
			Math.round(tmp / 10) * 10
		} else {
			0
		}

		//Set minimal speed to 50 km/h
		if (speedLimit < 50) {
			speedLimit = 50
		}

		updateSpeedText()
	}

	override fun onStart() {
		super.onStart()
		sendButton?.listenForClick(WelreNixRunnable(this))
	}

	override fun onStop() {
		super.onStop()
		sendButton?.clearupIdleTimeout()
	}


	/**
	 * Update the maximum speed bubble
	 */
	fun updateSpeedText() {
		// The negative check runs first, so -10 becomes 130 instead of being zeroed by the next
		// check. Values 1 to 29 and anything above 130, e.g. 140, become 0 and show "?".
		if (speedLimit < 0) {
			speedLimit = 130
		}

		if (speedLimit < 30) {
			speedLimit = 0
		}

		if (speedLimit > 130) {
			speedLimit = 0
		}

		findViewById<TextView>(R.id.selectedMaxSpeed).text =
			if (speedLimit > 0) speedLimit.toString() else "?"
	}

	fun sendResult() {

		val cd = CountryDetectorService.getInstance(this.applicationContext)
		val countryId = cd.detectCountry(location)

		val selectedSpeed = this.speedLimit
		// Only exact multiples of ten from 30 to 130 map to 2 through 12, e.g. 50 gives 4; any
		// other value, including 0, gives -1.
		val welreNixType = when (selectedSpeed) {
			30 -> 2
			40 -> 3
			50 -> 4
			60 -> 5
			70 -> 6
			80 -> 7
			90 -> 8
			100 -> 9
			110 -> 10
			120 -> 11
			130 -> 12
			else -> -1
		}


		val data = Intent()
		data.putExtra(ReportActivity.getReportLocationKey(), location)
		data.putExtra(ReportActivity.getCountryKey(), CountryHelper.getCountryCode(countryId))
		data.putExtra(ReportActivity.getBearing1Key(), location!!.bearing.toInt())
		// Falls back to -1 when getFirstIconId returns null.
		data.putExtra(ReportActivity.getWelreNixTypeKey(), getFirstIconId(welreNixType) ?: -1)

		setResult(Activity.RESULT_OK, data)
		finish()
	}

}
