/*
 * Shows the thank-you screen after a report is sent: a progress bar fills over five seconds while
 * a timer schedules FinishTimerTask for the same five seconds, and a success event with the report
 * type and session length is logged. A tap anywhere on the view goes to FinishOnClickListener.
 * When the fragment stops, the timer is cancelled, and the host activity is finished unless
 * finishedByUser has been set.
 */
package app.map.overview

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import app.config.contract.AppUtils
import app.reports.model.AnalyticsParam
import app.state.HmpState
import app.ui.base2.BaseFragment
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.report.ReportActivity
import java.util.Timer
import java.util.concurrent.TimeUnit

class LoadingFragment : BaseFragment() {

    override fun getTitle() = ""

    override fun clearCache() {}

    lateinit var progressBar: View

    /**
     * Created in onViewCreated and cancelled in onStop, so the scheduled task cannot run after the
     * fragment stops.
     */
    var timer: Timer? = null

    /**
     * While false, stopping the fragment also finishes the hosting activity.
     */
    var finishedByUser = false
    /**
     * Read only in onViewCreated, so it must be set before the view is created to swap in the
     * neutral title and subtitle.
     */
    var isNeutral = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_report_thanks, container, false).also {
            progressBar = it.findViewById(R.id.progressBar) as View
            it.setOnClickListener(FinishOnClickListener(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

        timer?.cancel()

        if (!finishedByUser) activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isNeutral) {
            requireView().findViewById<TextView>(R.id.messageTitle).setText(R.string.report_thanks_neutral)
            requireView().findViewById<TextView>(R.id.messageSubtitle).setText(R.string.report_thanks_subtitle_neutral)
        }

        // The bar scales from 0 to 1 over 5000 ms at a constant rate, the same delay as the timer,
        // so it is full when the task runs.
        val animator = ObjectAnimator.ofFloat(progressBar, "scaleX", 0f, 1f)
        animator.duration = 5000
        animator.interpolator = LinearInterpolator()
        animator.start()

        timer = Timer().also {
            it.schedule(FinishTimerTask(this), 5000)
        }

        // Session length is the absolute gap to HmpState.startTime, truncated to whole minutes;
        // for example, 150000 ms gives 2. A null typeId is sent as the text "null".
        TimeUnit.MILLISECONDS.toMinutes(Math.abs(System.currentTimeMillis() - HmpState.startTime)).let { sessionMinutes ->
            val typeId = (activity as ReportActivity).reportType?.typeId
            AppUtils.Helpers.logEventWithParams("report - send - success",
                AnalyticsParam("typeId", typeId.toString()),
                AnalyticsParam("sessionTimeMinutes", sessionMinutes.toString()))
        }
    }
}
