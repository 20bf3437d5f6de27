/*
 * Collects a free-text report. onCreate reads the location from the launching intent, hooks the
 * back button to a cancel listener and puts the input fragment in the holder. showFragment adds
 * the validation fragment on top with an animation. sendResult returns the location, the bearing
 * and description as RESULT_OK, then finishes.
 */
package nl.talririx.controllers.activities.report

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View

import lu.rtl.newmedia.rtltrafic.R

import app.core.addFragmentWithAnimation
import app.listeners.report.CancelClickListener
import app.text.ReportOtherInputFragment
import app.text.ReportOtherValidationFragment

import nl.talririx.controllers.activities.base.BaseActivity

class ReportOtherActivity : BaseActivity() {

	var location: Location? = null
	/**
	 * Starts empty, so sendResult sends "" if nothing has been assigned.
	 */
	var description: String = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_report_other)

		location = intent?.getParcelableExtra(ReportActivity.getLocationKey())
		findViewById<View>(R.id.goBack).setOnClickListener(CancelClickListener(this))

		// Show first fragment
		val manager = supportFragmentManager
		val transactions = manager.beginTransaction()
		transactions.add(R.id.fragmentHolder, ReportOtherInputFragment())
		transactions.commit()
	}

	fun showFragment() {
		addFragmentWithAnimation(R.id.fragmentHolder, ReportOtherValidationFragment())
	}

	fun sendResult() {
		val data = Intent()
		data.putExtra(ReportActivity.getReportLocationKey(), location)
		// The bearing extra is left out entirely unless the location reports one, so a receiver
		// can tell a missing bearing from 0.
		if(location != null && location!!.hasBearing()) {
			data.putExtra(ReportActivity.getBearing1Key(), location?.bearing?.toInt())
		}
		data.putExtra(ReportActivity.getFreeTextKey(), description)
		setResult(Activity.RESULT_OK, data)
		finish()
	}
}
