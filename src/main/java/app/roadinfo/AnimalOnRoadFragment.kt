/*
 * Page shown after an animal report that offers to dial 144 and closes its host activity by
 * itself. On view creation it logs the event, starts a road-info fetch and a ten-second countdown,
 * and logs a send-success event with the report type and the minutes since HmpState.startTime. The
 * close button, close() and the countdown each set closedByUser; onStop cancels the countdown and
 * finishes the activity if the flag is still false, so leaving the page any other way also ends
 * it.
 */
package app.roadinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.config.contract.AppUtils
import app.reports.model.AnalyticsParam
import app.state.HmpState
import app.ui.base2.BaseFragment
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.report.ReportActivity
import roadinfo.RoadInfoService
import java.util.concurrent.TimeUnit

class AnimalOnRoadFragment : BaseFragment() {
    private var closedByUser: Boolean = false
    private var countDownTimer: CountDownTimer? = null

    override fun getTitle(): String {
        return ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_report_call_144, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

        // Cancelled here so onFinish cannot call finish after the page has stopped.
        countDownTimer?.cancel()

        if (!closedByUser) {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppUtils.Helpers.logEvent("144 - call 144 page is shown (animal is alive) - show 144 page")

        val callButton144 = view.findViewById(R.id.callButton144) as LinearLayout
        callButton144.setOnClickListener {
            // Open the dialer with the emergency number 144
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:144")))
        }

        val btnClose = view.findViewById(R.id.btnClose) as TextView
        btnClose.setOnClickListener { onCloseTapped() }

        val context = view.context
        // The results go to a RoadInfoCallback that holds the context and this fragment.
        RoadInfoService.instance.fetchRoadInfoAsync(context, AppUtils.Helpers.getLastKnownLocation(context), RoadInfoCallback(context, this))
        countDownTimer = CloseCountdownTimer()
        countDownTimer?.start()

        // Track the successful report together with the session duration
        val diff = System.currentTimeMillis() - HmpState.startTime
        // abs makes a start time later than now count as positive; a difference of 150000 ms gives
        // 2 minutes, because toMinutes truncates.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(diff))


        // This is null when the host has no report type, and the event then logs the string
        // "null".
        val reporctType =  (activity as ReportActivity).getReportType()?.index()
        AppUtils.Helpers.logEventWithParams("report - send - success",
                AnalyticsParam("typeId", reporctType.toString()),
                AnalyticsParam("sessionTimeMinutes", minutes.toString()))
    }

    fun onCloseTapped() {
        AppUtils.Helpers.logEvent("144 - click - call 144 page (animal is alive) - close button tapped")

        closedByUser = true
        activity?.finish()
    }

    /** The second button closes the page, as the close button does. */
    fun onSecondButtonClicked() = onCloseTapped()

    /** Closes the page without logging a tap, as the countdown does when it runs out. */
    fun close() {
        closedByUser = true
        activity?.finish()
    }

    /**
     * Returns null before the view is created or after it is destroyed.
     */
    fun findView(id: Int): View? = view?.findViewById(id)

    /**
     * Calls onFinish after 10000 ms and ticks every 1000 ms with no effect. It sets closedByUser
     * before finishing, so the onStop that follows does not call finish a second time.
     */
    private inner class CloseCountdownTimer : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // do nothing
        }

        override fun onFinish() {
            closedByUser = true

            activity?.finish()
        }

    }
}
