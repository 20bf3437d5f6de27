/*
 * Shows a row of traffic-light items, one per CitsTrafficLight, each with an optional direction
 * arrow and a progress bar, and slides the row in or out as updatePortalItems receives items or
 * none. A repeating animator reports every frame to VriProgressListener while items are shown.
 * Each VRIViewWrapper pairs an inflated item view with its light and the progress values computed
 * here. Attaching to a window resumes the animator and schedules VriStartAction after layout;
 * detaching cancels it and drops the subscriptions and the blink timer.
 */
package nl.talririx.fmcore.views.vri

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.logging.route.ChangeType
import app.logging.route.TrafficLogger
import app.cits.monitoring.DateRangeUtils
import app.config2.ConfigAccess
import app.config.contract.AppUtils
import app.config.flavor.AppFlavor
import event.bus.SubscriptionManager
import app.report.util.ViewAnimUtils.animateSlide
import app.report.util.ViewAnimUtils.runOnGlobalLayout
import app.vri.progress.VriAnimationListener as VriProgressListener
import app.vri.progress.VriStartAction
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.fmcore.models.data.cits.CitsPortalItem
import nl.talririx.fmcore.models.data.cits.CitsTrafficLight
import java.util.Timer

open class BaseVRIView : RelativeLayout {
    val statusTracker = SubscriptionManager()
    var vriWrappers = mutableListOf<VRIViewWrapper>()
    var blinkTimer: Timer? = null

    var blinking = true
    var vriProgress = -1f
    /**
     * Runs from 0 to 1 linearly every 500 ms and repeats until cancelled, so its listener is
     * called on each animation frame rather than once.
     */
    val blinkingAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        duration = 500
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(VriProgressListener(this@BaseVRIView))
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    open fun show() {
        AppUtils.Helpers.logDebug(context, "[VRI-VIEW] [SHOW]")
        animateSlide(this, true, 200)
    }

    open fun hide() {
        AppUtils.Helpers.logDebug(context, "[VRI-VIEW] [HIDE]")
        animateSlide(this, false, 200)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator is resumed only when items are already shown. This matches
        // updatePortalItems, which starts it for non-empty input and cancels it for empty input.
        if (vriWrappers.isNotEmpty() && !blinkingAnimator.isStarted) {
            blinkingAnimator.start()
        }
        startBlinking()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        blinkingAnimator.cancel()
        stopBlinking()
    }

    /**
     * For the four listed flavors, updatePortalItems ignores all input, so the view is never
     * filled or shown through it.
     */
    fun usesCustomProvider(): Boolean = when (ConfigAccess.getFlavor()) {
        AppFlavor.TALRIRIX,
        AppFlavor.RTL,
        AppFlavor.TOURING,
        AppFlavor.FLUX -> false
        else -> true
    }

    fun stopBlinking() {
        statusTracker.unsubscribeAll()
        // Cancelling discards tasks still scheduled on the timer. Clearing the field means any
        // later timer must be set again through setBlinkTimer.
        blinkTimer?.cancel()
        blinkTimer = null
    }

    fun startBlinking() {
        // VriStartAction runs after the next global layout, once the view has been laid out,
        // rather than straight away.
        runOnGlobalLayout(this, VriStartAction(this))
    }

    fun updatePortalItems(items: Array<CitsPortalItem>) {
        if (usesCustomProvider()) {
            if (items.isNotEmpty()) {
                // Non-empty input rebuilds the whole row: old wrappers and item views are dropped
                // before the new ones are added.
                vriWrappers.clear()
                findViewById<LinearLayout>(R.id.layoutVRIPortal).removeAllViews()

                vriProgress = -1f

                //Start animator
                blinking = true

                if (!blinkingAnimator.isStarted) {
                    blinkingAnimator.start()
                }

                items.forEach {
                    // Items of any other type get no view and no log entry.
                    if (it is CitsTrafficLight) {
                        val portalItem = inflate(context, R.layout.view_single_traffic_light, null) as RelativeLayout
                        // Zero width with weight 1 gives every light an equal share of the row's
                        // width.
                        portalItem.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                            weight = 1f
                        }

                        portalItem.findViewById<ProgressBar>(R.id.progress).apply {
                            progressDrawable = ContextCompat.getDrawable(context, it.progressDrawableRes)
                        }

                        val vriViewWrapper = VRIViewWrapper(portalItem, it).also { wrapper ->
                            vriWrappers.add(wrapper)
                        }

                        when (it.status.value) {
                            "amberFlicker", "red", "amber", "green" -> {
                                if (vriViewWrapper.vri.direction.iconRes != -1) {
                                    vriViewWrapper.view.findViewById<AppCompatImageView>(R.id.imgArrow).apply {
                                        setImageDrawable(ContextCompat.getDrawable(context, vriViewWrapper.vri.direction.iconRes))

                                        visibility = View.VISIBLE
                                    }
                                }

                                // A failure in this block is only logged, so the item is still
                                // added to the row and logged below.
                                try {
                                    vriViewWrapper.view.findViewById<ProgressBar>(R.id.progress).progress = 100

                                    if (!vriViewWrapper.vri.startTime.isNullOrEmpty()
                                            && !vriViewWrapper.vri.estimatedEnd.isNullOrEmpty()) {
                                        // The pair from durationBetween is read as the time
                                        // already running and the remaining signal time. The
                                        // interval divides the running time by the number of 200
                                        // ms update steps left. For example, running 10 with 4000
                                        // remaining gives 4000 / 200 = 20 steps and an interval of
                                        // 0.5.
                                        val (vriAlreadyRunningFor, vriRemainingSignalTime) = DateRangeUtils.durationBetween(vriViewWrapper.vri.startTime, vriViewWrapper.vri.estimatedEnd)
                                        vriViewWrapper.apply {
                                            vriProgressWithDecimals = vriAlreadyRunningFor.toFloat()
                                            vriCountdownInterval = vriProgressWithDecimals / (vriRemainingSignalTime.toFloat() / VRI_PROGRESS_UPDATE_INTERVAL_MILLIS)
                                        }

                                        // When updateProgress declines, the bar shows the running
                                        // time itself, but only when that is a valid value from 0
                                        // to 100. Otherwise it stays at the 100 set above.
                                        if (!updateProgress(vriViewWrapper, vriRemainingSignalTime) && vriAlreadyRunningFor in 0..100) {
                                            vriViewWrapper.view.findViewById<ProgressBar>(R.id.progress).progress = vriAlreadyRunningFor
                                        }
                                    }
                                } catch (e: Exception) {
                                    AppUtils.Helpers.logDebug(context, "[VRI-VIEW] Something went wrong while setting VRI progress")
                                }
                            }
                            else -> {
                                // Lights with any other status get no arrow and no progress
                                // values, and their background is dimmed to half opacity.
                                vriViewWrapper.view.findViewById<ProgressBar>(R.id.progressBackground).alpha = 0.5f
                            }
                        }
                        findViewById<LinearLayout>(R.id.layoutVRIPortal).addView(portalItem)

                        TrafficLogger.logVri(context, it, ChangeType.ADD_OR_UPDATE, true)
                        AppUtils.Helpers.logDebug(context, "[VRI-VIEW] [VIEW] [ADDED] $it")
                    }
                }
                show()
            } else {
                //Log remove event to CITS logs
                vriWrappers.forEach { TrafficLogger.logVri(context, it.vri, ChangeType.DELETE, true) }
                vriWrappers.clear()
                blinkingAnimator.cancel()
                hide()
            }
        }
    }

    /**
     * Returns false only when both conditions hold: the remaining time is outside 0 to 5000 and
     * the progress is outside 0 to 20. Remaining 3000 fills the bar and marks the wrapper blinking
     * whatever the progress. Remaining 8000 with progress 10 does the same. Remaining 8000 with
     * progress 25 returns false and changes nothing.
     */
    fun updateProgress(vriViewWrapper: VRIViewWrapper, vriRemainingSignalTime: Int): Boolean {
        return when {
            //We don't show the progress when we don't have the correct time difference...
            vriRemainingSignalTime !in 0..VRI_MINIMUM_AMOUNT_OF_MILLIS_TO_SHOW_PROGRESS
                    //... or the vri was already running for a certain amount of seconds.
                    && vriViewWrapper.vriProgressWithDecimals !in 0f..VRI_CUT_OFF_TIME_AFTER_WHICH_WE_DONT_BLINK_ANYMORE_SECONDS.toFloat() -> {
                false
            }
            else -> {
                vriViewWrapper.view.findViewById<ProgressBar>(R.id.progress).progress = 100
                vriViewWrapper.isBlinking = true
                true
            }
        }
    }

    /**
     * vriProgressWithDecimals stays at -1 unless both a start time and an estimated end were
     * present. As a data class, its equality also compares the mutable progress and blinking
     * fields.
     */
    data class VRIViewWrapper(
            @JvmField val view: View,
            val vri: CitsTrafficLight,
            @JvmField var vriProgressWithDecimals: Float = -1f,
            @JvmField var vriCountdownInterval: Float = 0f,
            var isBlinking: Boolean = false
    )

    companion object {
        /**
         * Used as the length of one update step when the remaining signal time is split into
         * steps.
         */
        private const val VRI_PROGRESS_UPDATE_INTERVAL_MILLIS = 200L
        private const val VRI_MINIMUM_AMOUNT_OF_MILLIS_TO_SHOW_PROGRESS = 5000
        private const val VRI_CUT_OFF_TIME_AFTER_WHICH_WE_DONT_BLINK_ANYMORE_SECONDS = 20

        // The view's members in the static form the Java tasks call them.
        @JvmStatic fun getStatusTracker(view: BaseVRIView) = view.statusTracker
        /**
         * A timer stored here is the one stopBlinking cancels on detach.
         */
        @JvmStatic fun setBlinkTimer(view: BaseVRIView, timer: Timer?) { view.blinkTimer = timer }
        @JvmStatic fun getVriWrappers(view: BaseVRIView) = view.vriWrappers
        @JvmStatic fun updatePortalItems(view: BaseVRIView, items: Array<CitsPortalItem>) = view.updatePortalItems(items)
        @JvmStatic fun updateWrapperProgress(view: BaseVRIView, wrapper: VRIViewWrapper, remainingSignalTime: Int) = view.updateProgress(wrapper, remainingSignalTime)
    }

}
