/*
 * Floating overlay window on the StandOut library that shows the user's current and maximum speed
 * next to a card for one road report. createAndAttachView inflates a horizontal or vertical
 * layout, depending on a stored preference. It then restores the saved position and subscribes to
 * location, dashboard, alerted-report and global event streams. onShow starts the speed monitor,
 * whose updates arrive through invoke, and onClose cancels both sets of subscriptions. Dashboard
 * and alert updates refill two report lists; pickReportToShow chooses one from them, preferring
 * alerted reports, and hands it to the UI thread. Touch handling hides the card while dragging,
 * stores the position per orientation on release and clamps the window to the screen, which also
 * decides which view on which side shows the report.
 */
package nl.talririx.services.standoutwindows

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Handler
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import java.util.Collections

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import app.calculateJamLength
import app.config.contract.AppUtils
import app.core.CoreUtils
import app.dialog.overlay.OverlayMenuDialog
import app.event.bus.AlertEventBuses
import app.event.bus.AlertedReport
import app.language.LanguageResolver
import app.logging.ReportLogger.logger
import app.misc.AppPreferences
import app.misc.AppState
import app.misc.OverlayController
import app.misc.OverlayController.instance as OverlayController
import app.model.keyed.KeyedValue
import app.overlay.ButtonClickAction
import app.overlay.DistanceComparator
import app.overlay.HideOverlayAction
import app.overlay.LocationUpdateAction
import app.overlay.OverlayLayoutChangeListener
import app.overlay.OverlayUpdateTask
import app.overlay.ReportUpdateAction
import app.overlay.ReportsListAction
import app.overlay.ServiceStopAction
import app.overlay.ShowReportAction
import app.overlay.TapConsumingListener
import app.overlay.WindowTouchListener
import app.core.postDelayedOnMainThread
import app.report.types.ReportState
import app.report.util.TrajectoryReportKt.buildTrajectoryReport
import app.reports.state.DashboardUpdatedEvent
import app.reports.state.DashboardStateKt.getDashboardState
import app.welrenix.alert.SpeedAlertManager
import app.welrenix.alert.SpeedAlertManager.SpeedInfo
import app.welrenix.alert.SpeedAlertManager.SpeedType
import app.state.AvgSpeedState
import app.state.HmpState
import app.state.LocationState
import app.warning.filter.ReportAlertFilter
import event.bus.SubscriptionManager
import location.LocationBusesKt.getBus25M2
import rx.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.runOnUiThread

import nl.talririx.controllers.activities.main.MainDrawerActivity
import nl.talririx.controllers.activities.report.ReportActivity
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.views.nightmode.NightmodeTextView

import lu.rtl.newmedia.rtltrafic.R

import wei.mark.standout.StandOutWindow
import wei.mark.standout.constants.StandOutFlags.FLAG_DECORATION_SYSTEM
import wei.mark.standout.constants.StandOutFlags.FLAG_FORCE_CLOSE_ENABLE
import wei.mark.standout.ui.Window

/**
 * A StandOut window that shows report alerts and speed information in an overlay
 */
class OverlayStandOutWindow : StandOutWindow(), (SpeedInfo) -> Unit {

	/**
	 * Shared by all instances: the running flag and the preference keys for the saved window
	 * position.
	 */
	companion object {
		
		/**
		 * Set true in onShow and false in onClose; onTouch saves the position on release only
		 * while it is true.
		 */
		var running = false
		
		/**
		 * Keys for the window's last x and y, stored separately for portrait and landscape so each
		 * orientation restores its own spot. Despite the names, onTouch stores the window's layout
		 * x and y values, not percentages.
		 */
		val xPosPercentagePortraitKey = KeyedValue("pref_overlay_x_pos_percentage_por", 0)
		val yPosPercentagePortraitKey = KeyedValue("pref_overlay_y_pos_percentage_por", 0)
		val xPosPercentageLandscapeKey = KeyedValue("pref_overlay_x_pos_percentage_land", 0)
		val yPosPercentageLandscapeKey = KeyedValue("pref_overlay_y_pos_percentage_land", 0)
		
		fun isRunning(): Boolean {
			return running
		}
		
	}
	
	/**
	 * Id that StandOut passes to createAndAttachView, -1 until then; each getWindow call in this
	 * class uses it.
	 */
	var windowId = -1
	/**
	 * Second report container: the right one in the horizontal layout, the bottom one in the
	 * vertical layout. getActiveView chooses between it and reportContainer.
	 */
	private var reportContainerSide: View? = null
	/**
	 * Must be assigned before checkIfViewOutOfBounds reaches its last step, which is why
	 * createAndAttachView sets it before calling restoreViewToLastLocation.
	 */
	private lateinit var speedContainer: View
	/**
	 * Both speed views are written only by updateSpeedDisplay.
	 */
	private var maxSpeedView: NightmodeTextView? = null
	private var currentSpeedView: NightmodeTextView? = null
	/**
	 * Titles are found only in the horizontal layout; in the vertical layout they stay null and
	 * the ?. calls on getActiveTitle's result do nothing.
	 */
	private var reportTitleLeft: TextView? = null
	private var reportTitleRight: TextView? = null
	private var reportSubtitleMain: NightmodeTextView? = null
	private var reportSubtitleSide: NightmodeTextView? = null
	/**
	 * Icons are found only in the vertical layout and stay null in the horizontal one.
	 */
	private var verticalIconTop: ImageView? = null
	private var verticalIconBottom: ImageView? = null
	
	/**
	 * Read from the START_OVERLAY_HORIZONTAL preference in createAndAttachView and flipped by
	 * toggleOverlayOrientation. It selects the layout and how each report is rendered.
	 */
	private var isOverlayHorizontal = false
	/**
	 * Set after inflating; updateSpeedDisplay ignores speed updates until then.
	 */
	private var hasViewsBeenCreated = false
	
	/**
	 * Raw screen coordinates of the current gesture's first event. Both being 0 means no gesture
	 * is recorded, so onTouch takes a new origin and resets them on ACTION_UP.
	 */
	private var touchYstart = 0f
	private var touchXstart = 0f
	
	/**
	 * True while a drag is underway: set in onTouch once movement passes the threshold and cleared
	 * on ACTION_UP. While it is true, report updates and position restores are skipped.
	 */
	var userIsDragging = false
	
	/**
	 * Report last chosen by pickReportToShow, null when none; cleared in onClose.
	 */
	var currentReport: BaseReport? = null
	
	/**
	 * Seeded from LocationState in createAndAttachView. While it is null, pickReportToShow chooses
	 * no report and onDashboardUpdated does not sort.
	 */
	var userCurrentLocation: Location? = null
	
	/**
	 * Computed at the end of checkIfViewOutOfBounds from the centre of speedContainer. The
	 * getActive methods use them to choose between the main and side views.
	 */
	private var viewIsOnRightHalf = false
	private var viewIsOnBottomHalf = false
	
	private var reportContainer: View? = null
	private var overlayLayout: View? = null
	
	/**
	 * Holds the four stream subscriptions made in createAndAttachView; onClose unsubscribes all of
	 * them.
	 */
	private val subscriptions = SubscriptionManager()
	private val reportFilter = ReportAlertFilter()
	/**
	 * Dashboard reports that pass the filter, sorted with DistanceComparator when a location is
	 * known. Single calls on these synchronized lists lock them, but clear followed by addAll runs
	 * as two separate locked steps.
	 */
	private val reportsToShowAhead: MutableList<BaseReport> = Collections.synchronizedList(ArrayList())
	/**
	 * Reports from the alerted-report bus; pickReportToShow prefers its first entry over
	 * reportsToShowAhead.
	 */
	private val currentlyActiveReports = Collections.synchronizedList(ArrayList<BaseReport>())
	
	/**
	 * Cache for updateReportDistance keyed by report hashCode. values holds the last distance and
	 * arrival flag; ids holds reports whose first non-decreasing distance has been seen.
	 */
	private val reportRightNowTracker = ReportState()
	/**
	 * Started in onShow with this window as callback and stopped in onClose through its own
	 * subscription manager.
	 */
	private val speedMonitor = SpeedAlertManager()
	
	/*
		WindowHandler
	 */
	override fun createAndAttachView(v: Int, layout: FrameLayout) {
		// Builds the overlay into the frame StandOut supplies and wires it up. Order matters:
		// windowId must be set before restoreViewToLastLocation looks up the window, and the
		// views, speedContainer included, must be found before that call reaches
		// checkIfViewOutOfBounds.
		logger.info("[OverlayStandOutWindow] createAndAttachView with $windowId is set to $v")
		windowId = v
		
		// Seeded so a report can be chosen before the first location update arrives.
		userCurrentLocation = LocationState.lastLocation
		
		this.isOverlayHorizontal = AppPreferences.getBooleanPref(layout.context, AppPreferences.START_OVERLAY_HORIZONTAL)
		logger.info("[OverlayStandOutWindow] setUpViews with overlayIsHorizontal = $isOverlayHorizontal")
		
		val inflater = LayoutInflater.from(layout.context)
		
		// Inflate the regular view layout, add to the main layout we receive as parameter (done with 'true' param)
		if (isOverlayHorizontal) {
			// Horizontal layout: title and subtitle on both sides, with the side container on the
			// right.
			inflater.inflate(R.layout.view_overlay_report_and_speed, layout, true)
			reportTitleLeft = layout.findViewById<View>(R.id.reportTitle) as TextView
			reportSubtitleSide = layout.findViewById<View>(R.id.reportSubtitleRight) as NightmodeTextView
			reportContainerSide = layout.findViewById(R.id.reportContainerRight)
			reportTitleRight = layout.findViewById<View>(R.id.reportTitleRight) as TextView
		} else {
			// Vertical layout: icons at top and bottom, with the side container at the bottom; the
			// title views stay null.
			inflater.inflate(R.layout.view_overlay_report_and_speed_vertical, layout, true)
			verticalIconTop = layout.findViewById<View>(R.id.overlay_vert_icon) as ImageView
			verticalIconBottom = layout.findViewById<View>(R.id.overlay_vert_icon_bottom) as ImageView
			reportContainerSide = layout.findViewById(R.id.reportContainerBottom)
			reportSubtitleSide = layout.findViewById<View>(R.id.reportSubtitleBottom) as NightmodeTextView
		}
		
		hasViewsBeenCreated = true
		
		// Find all views, make local refs
		overlayLayout = layout.findViewById(R.id.overlay)
		// The cast requires R.id.overlay to be a LinearLayout and throws ClassCastException
		// otherwise.
		val mainLayout = overlayLayout as LinearLayout
		maxSpeedView = layout.findViewById<View>(R.id.maxSpeed) as NightmodeTextView
		currentSpeedView = layout.findViewById<View>(R.id.currentSpeed) as NightmodeTextView
		
		reportContainer = layout.findViewById(R.id.reportContainer)
		speedContainer = layout.findViewById(R.id.speedContainer)
		
		reportSubtitleMain = layout.findViewById<View>(R.id.reportSubtitle) as NightmodeTextView
		
		// Moves the window to the stored position for the current orientation and clamps it to the
		// screen.
		restoreViewToLastLocation()
		
		// Take the layout as a regular view
		val vw = overlayLayout
		if (vw != null) {
			// The touch listener receives a gesture detector built with TapConsumingListener, the
			// root view and this window.
			val gestureDetector = GestureDetectorCompat(vw.context, TapConsumingListener())
			vw.setOnTouchListener(WindowTouchListener(gestureDetector, vw, this))
		}
		
		// Each layout change of the frame calls back into this window through
		// OverlayLayoutChangeListener.
		layout.addOnLayoutChangeListener(OverlayLayoutChangeListener(this))
		
		/*
			Hook into app state... events...
		 */
		subscriptions += getBus25M2()
				.subscribe(LocationUpdateAction(this))
		
		// Dashboard and alerted-report events are subscribed with the Android main-thread
		// scheduler; the location subscription passes none.
		subscriptions += getDashboardState()
				.subscribeOn(ShowReportAction(this), AndroidSchedulers.mainThread())
		
		subscriptions += AlertEventBuses.getBusAlertedReports()
				.subscribeOn(ReportsListAction(this), AndroidSchedulers.mainThread())
		
		// Every subscription added here is cancelled together in onClose.
		subscriptions += CoreUtils.globalEventBus.subscribe(ServiceStopAction(this))
	}
	
	override fun onClose(id: Int, window: Window) : Boolean {
		// Clears the shown report, marks the overlay stopped and cancels the stream and speed
		// subscriptions. Returning false lets StandOut continue closing the window.
		logger.info("[OverlayStandOutWindow] onClose with $id")
		
		currentReport = null
		
		running = false
		
		subscriptions.unsubscribeAll()
		
		speedMonitor.subscriptions.unsubscribeAll()
		return false
	}
	
	
	override fun onShow(id: Int, window: Window?): Boolean {
		// Marks the overlay running, starts speed updates with this window as the callback, and
		// after one second posts HideOverlayAction on the main thread. Returning false lets the
		// show go ahead.
		logger.info("[OverlayStandOutWindow] onShow with $id")
		
		running = true
		
		speedMonitor.subscribe(this, applicationContext)
		
		postDelayedOnMainThread(1000L, HideOverlayAction(this))
		
		return false
	}
	
	/**
	 * Called by the speed monitor, which holds this window as a (SpeedInfo) -> Unit; it forwards
	 * to updateSpeedDisplay.
	 */
	override fun invoke(speedInfo: SpeedInfo) {
		updateSpeedDisplay(speedInfo)
	}
	
	/*
		UTIL METHODS
	 */
	
	fun getLastXPos() : Int {
		// Reads the stored x for the current orientation, so portrait and landscape keep separate
		// positions.
		logger.info("[OverlayStandOutWindow] getLastXPos")
		return if (CoreUtils.isPortrait(this)) { AppPreferences.getInteger(this, xPosPercentagePortraitKey) } else { AppPreferences.getInteger(this, xPosPercentageLandscapeKey) }
	}
	
	fun getLastYPos() : Int {
		logger.info("[OverlayStandOutWindow] getLastYPos")
		return if (CoreUtils.isPortrait(this)) { AppPreferences.getInteger(this, yPosPercentagePortraitKey) } else { AppPreferences.getInteger(this, yPosPercentageLandscapeKey) }
	}
	
	/**
	 * Wrapped by LanguageResolver. Most user-visible strings here are loaded through it, apart
	 * from the short unit strings taken with getString directly.
	 */
	fun getLocaleContext(): ContextWrapper {
		return LanguageResolver.INSTANCE.wrapContext(applicationContext)
	}
	
	fun openMainDrawer() {
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service rather
		// than an activity.
		startActivity(Intent(this, MainDrawerActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
	}
	
	/**
	 * Synchronized on this window. The dialog gets the window's current x and y and the overlay's
	 * measured size (0 if the overlay view is null). If the window is missing, it logs an error
	 * and shows nothing.
	 */
	@Synchronized
	fun openMenu() {
		if (getWindow(windowId) == null) {
			logger.error("[OverlayStandOutWindow] openMenu getWindow with $windowId == null")
			return
		}
		val window = getWindow(windowId)
		val overlayDialog = OverlayMenuDialog(
			getLocaleContext(),
			isOverlayHorizontal,
			window.layoutParams.x,
			window.layoutParams.y,
			overlayLayout?.measuredWidth ?: 0,
			overlayLayout?.measuredHeight ?: 0,
			ButtonClickAction(this)
		)
		overlayDialog.show()
	}
	
	fun openReportActivity() {
		// CLEAR_TASK together with NEW_TASK clears any existing task of the activity before
		// starting it.
		startActivity(Intent(applicationContext, ReportActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
	}
	
	/**
	 * On rotation, moves the window to the position stored for the new orientation, then clamps it
	 * to the new screen size.
	 */
	override fun onConfigurationChanged(newConfig: Configuration?) {
		super.onConfigurationChanged(newConfig)
		val w = getWindow(windowId)
		if (w == null) {
			logger.error("[OverlayStandOutWindow] onConfigurationChanged getWindow with $windowId == null")
			return
		}
		w.setLayoutParams(StandOutLayoutParams(windowId, StandOutLayoutParams.WRAP_CONTENT, StandOutLayoutParams.WRAP_CONTENT, getLastXPos(), getLastYPos()))
		
		
		// Used only for the log line.
		val isPortrait = newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT
		val orientation = if (isPortrait) "Portrait" else "Landscape"
		logger.info("[OverlayStandOutWindow] onConfigurationChanged last position: x = ${getLastXPos()} y = ${getLastYPos()} orientation = $orientation")
		
		checkIfViewOutOfBounds()
	}
	
	fun restoreViewToLastLocation() {
		logger.info("[OverlayStandOutWindow] restoreViewToLastLocation && userIsDragging=$userIsDragging")
		// Skipped during a drag so a restore does not move the window under the user's finger. Any
		// exception while moving is logged and not rethrown.
		if (!userIsDragging) {
			try {
				val w = getWindow(windowId)
				if (w == null) {
					logger.error("[OverlayStandOutWindow] restoreViewToLastLocation getWindow with $windowId == null")
					return
				}
				val isPortrait = CoreUtils.isPortrait(this)
				val orientation = if (isPortrait) "Portrait" else "Landscape"
				logger.info("[OverlayStandOutWindow] restoreViewToLastLocation last position: x = ${getLastXPos()} y = ${getLastYPos()} orientation = $orientation")
				
				w.setLayoutParams(StandOutLayoutParams(windowId, StandOutLayoutParams.WRAP_CONTENT, StandOutLayoutParams.WRAP_CONTENT, getLastXPos(), getLastYPos()))
				checkIfViewOutOfBounds()
			} catch (e: Exception) {
				logger.error("[OverlayStandOutWindow] Exception handling move action $e")
			}
		}
	}
	
	/**
	 * Initial layout StandOut uses when opening the window: wrap-content size at the stored
	 * position, with negative coordinates replaced by 0. For example, a stored x of -40 opens at x
	 * 0.
	 */
	override fun getParams(id: Int, window: Window): StandOutLayoutParams {
		val x = getLastXPos()
		val y = getLastYPos()
		
		val isPortrait = CoreUtils.isPortrait(this)
		val orientation = if (isPortrait) "Portrait" else "Landscape"
		logger.info("[OverlayStandOutWindow] getParams last position: x = $x y = $y orientation = $orientation")
		
		return StandOutLayoutParams(id,
			StandOutLayoutParams.WRAP_CONTENT,
			StandOutLayoutParams.WRAP_CONTENT,
			if (x >= 0) x else 0,
			if (y >= 0) y else 0)
	}
	
	/**
	 * Flips and saves the preference, stops the overlay, and 500 ms later runs OverlayUpdateTask.
	 * The layout is chosen only in createAndAttachView, so the change needs the window to be built
	 * again.
	 */
	fun toggleOverlayOrientation() {
		logger.info("[OverlayStandOutWindow] setOverlayOrientation from $isOverlayHorizontal to ${!isOverlayHorizontal} ")
		
		isOverlayHorizontal = !isOverlayHorizontal
		AppPreferences.setBooleanPref(applicationContext, AppPreferences.START_OVERLAY_HORIZONTAL, isOverlayHorizontal)
		
		OverlayController.stopOverlay(this)
		Handler().postDelayed(OverlayUpdateTask(this), 500)
	}
	
	override fun getFlags(id: Int): Int {
		// Adds StandOut's system decoration and force-close flags to the defaults.
		return super.getFlags(id) or FLAG_DECORATION_SYSTEM or
				FLAG_FORCE_CLOSE_ENABLE
	}
	
	override fun getAppIcon(): Int {
		return R.drawable.status_overlay_icon
	}
	
	override fun getAppName(): String {
		// Looked up through the locale-wrapped context so the name follows the app language.
		return getLocaleContext().getString(R.string.app_name)
	}
	
	@SuppressLint("WrongConstant")
	override fun getPersistentNotification(id: Int): Notification {
		var title = getLocaleContext().getString(R.string.common_overlay)
		var text = getLocaleContext().getString(R.string.overlay_active)
		var subText = getLocaleContext().getString(R.string.action_close)
		var icon = appIcon
		
		val builder = NotificationCompat.Builder(this, getNotificationChannelId(id))
		builder.setSmallIcon(icon)
		builder.setColor(ContextCompat.getColor(this, R.color.primaryColor))
		builder.setContentTitle(title)
		builder.setContentText(text)
		builder.setSubText(subText)
		
		val notifyIntent = StandOutWindow.getCloseIntent(this, OverlayStandOutWindow::class.java, id)
		// With request code 0 and FLAG_UPDATE_CURRENT, a later notification reuses the same
		// pending intent and replaces its extras.
		builder.setContentIntent(PendingIntent.getService(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT))
		
		val now = System.currentTimeMillis()
		builder.setWhen(now)
		
		return builder.build()
	}
	
	override fun getNotificationChannelId(id: Int): String {
		// Returns the same channel id for every window id.
		return "FMCore-Base"
	}
	
	// Check if any views are out of bounds on screen
	fun checkIfViewOutOfBounds() {
		// Clamps the window horizontally, then vertically, each time rebuilding the params with
		// the other coordinate kept. For example, a 300 px wide window at x 900 on a 1080 px
		// screen moves to x 780. It then applies the params and records which halves the speed
		// container's centre lies in.
		val window = getWindow(windowId)
		if (window == null || window.layoutParams == null) {
			logger.error("[OverlayStandOutWindow] checkIfViewOutOfBounds getWindow with $windowId == null")
			return
		}
		if (window.layoutParams == null) {
			logger.error("[OverlayStandOutWindow] checkIfViewOutOfBounds window's LayoutParams with $windowId == null")
			return
		}
		
		val screenWidth = AppState.getScreenWidth(applicationContext)
		
		if (window.layoutParams.x < 0) {
			window.setLayoutParams(StandOutLayoutParams(windowId, StandOutLayoutParams.WRAP_CONTENT, StandOutLayoutParams.WRAP_CONTENT, 0, window.layoutParams.y))
		} else if (window.layoutParams.x + window.width > screenWidth) {
			window.setLayoutParams(StandOutLayoutParams(windowId, StandOutLayoutParams.WRAP_CONTENT, StandOutLayoutParams.WRAP_CONTENT, screenWidth - window.width, window.layoutParams.y))
		}
		
		// Usable height excludes the status bar. For example, 1920 minus 60 gives 1860, so a 200
		// px tall window at y 1700 moves to y 1660.
		val screenHeight = AppState.getScreenHeight(applicationContext) - AppUtils.Helpers.getStatusBarHeight(applicationContext)
		
		if (window.layoutParams.y < 0) {
			window.setLayoutParams(StandOutLayoutParams(windowId, StandOutLayoutParams.WRAP_CONTENT, StandOutLayoutParams.WRAP_CONTENT, window.layoutParams.x, 0))
		} else if (window.layoutParams.y + window.height > screenHeight) {
			window.setLayoutParams(StandOutLayoutParams(windowId, StandOutLayoutParams.WRAP_CONTENT, StandOutLayoutParams.WRAP_CONTENT, window.layoutParams.x, screenHeight - window.height))
		}
		
		// Pushes the clamped params to the window through StandOut.
		updateViewLayout(windowId, window.layoutParams)
		
		val pos = IntArray(2)
		
		speedContainer.getLocationOnScreen(pos)
		// Centre of the speed container on screen. For example, left 900 plus half of width 120
		// gives 960, which passes 540 on a 1080 px screen, so viewIsOnRightHalf becomes true.
		val touchX = pos[0] + speedContainer.width / 2
		val touchY = pos[1] + speedContainer.height / 2
		
		viewIsOnRightHalf = (touchX >= screenWidth / 2)
		viewIsOnBottomHalf = (touchY >= screenHeight / 2)
	}
	
	// Decide on which alert card to show if more are active
	fun pickReportToShow() {
		// Chooses the first alerted report, or else the first report ahead; with no user location
		// it chooses none. The choice, possibly null, is stored and sent to
		// updateCurrentlyShownReport, which drops it while the user drags.
		var newReportToShow: BaseReport? = null
		
		if (userCurrentLocation != null) {
			if (currentlyActiveReports.size > 0) {
				newReportToShow = currentlyActiveReports.first()
			}
			if (newReportToShow == null && reportsToShowAhead.size > 0) {
				newReportToShow = reportsToShowAhead.first()
			}
		}
		
		currentReport = newReportToShow
		
		updateCurrentlyShownReport(newReportToShow)
	}
	
	// Keep the reports ahead that pass the filter, sorted by distance to the user
	fun onDashboardUpdated(event: DashboardUpdatedEvent) {
		// Settings are reloaded on every event, so changed filter preferences apply from the next
		// update.
		reportFilter.loadSettings(applicationContext)
		val filteredReports = event.activeReports.filter { reportFilter.shouldAlert(it) }
		
		reportsToShowAhead.clear()
		reportsToShowAhead.addAll(filteredReports)
		
		val location = userCurrentLocation
		// Without a location, the list stays unsorted and no report is picked.
		if (location != null) {
			reportsToShowAhead.sortWith(DistanceComparator(location))
			pickReportToShow()
		}
	}
	
	fun onActiveReportsChanged(alertedReports: Collection<AlertedReport>) {
		// Replaces the list with the alerts' reports and picks again. With no location, that pick
		// clears the shown report.
		currentlyActiveReports.clear()
		alertedReports.mapTo(currentlyActiveReports) { it.report }
		pickReportToShow()
	}
	
	
	/**
	 * Horizontal overlays read the right-half flag and vertical ones the bottom-half flag; when
	 * the flag is set this returns reportContainer, otherwise reportContainerSide. onTouch hides
	 * the returned view while dragging.
	 */
	fun getActiveView() : View? {
		if(isOverlayHorizontal) {
			return if (viewIsOnRightHalf) {
				reportContainer
			} else {
				reportContainerSide
			}
		} else {
			return if (viewIsOnBottomHalf) {
				reportContainer
			} else {
				reportContainerSide
			}
		}
	}
	
	/**
	 * Only the bottom-half flag is read: the top icon is used in the lower half, the bottom icon
	 * otherwise. Both are null in the horizontal layout.
	 */
	fun getActiveIcon() : ImageView? {
		return if (viewIsOnBottomHalf) {
			verticalIconTop
		} else {
			verticalIconBottom
		}
	}
	
	/**
	 * Same choice as getActiveView, applied to the subtitles.
	 */
	fun getActiveSubtitle() : NightmodeTextView? {
		if(isOverlayHorizontal) {
			return if (viewIsOnRightHalf) {
				reportSubtitleMain
			} else {
				reportSubtitleSide
			}
		} else {
			return if (viewIsOnBottomHalf) {
				reportSubtitleMain
			} else {
				reportSubtitleSide
			}
		}
	}
	
	/**
	 * Same choice again: reportTitleLeft when the flag is set, reportTitleRight otherwise; both
	 * are null in the vertical layout.
	 */
	fun getActiveTitle() : TextView? {
		if(isOverlayHorizontal) {
			return if (viewIsOnRightHalf) {
				reportTitleLeft
			} else {
				reportTitleRight
			}
		} else {
			return if (viewIsOnBottomHalf) {
				reportTitleLeft
			} else {
				reportTitleRight
			}
		}
	}
	
	// Update the current report being shown
	fun updateCurrentlyShownReport(newCurrentReport: BaseReport?) {
		// Dropped while dragging; a later dashboard or alert update picks again. Otherwise
		// ReportUpdateAction runs on the UI thread with the report, which may be null.
		logger.info("[OverlayStandOutWindow] updateCurrentlyShownReport && userIsDragging=$userIsDragging")
		if (userIsDragging) {
			return
		}
		
		runOnUiThread(ReportUpdateAction(this, newCurrentReport))
	}
	
	// Show the title text (horizontal) or the icon (vertical) of a report
	fun showReportInfo(titleView: TextView?, report: BaseReport) {
		// Horizontal overlays put getReportText into the given title. Vertical ones set an icon:
		// smallIconRes when HmpState.useAlternativeIcons is set, iconRes otherwise, and ic_info
		// when iconRes is 0 or below.
		if (isOverlayHorizontal) {
			titleView?.text = getReportText(report)
		} else if (report.iconRes > 0) {
			getActiveIcon()?.setImageDrawable(getDrawable(if (HmpState.useAlternativeIcons) report.smallIconRes else report.iconRes))
		} else {
			getActiveIcon()?.setImageResource(R.drawable.ic_info)
		}
	}
	
	// Show the delay of a traffic jam, or its distance when there is no trajectory result
	fun showTrafficJam(jam: TrafficJam) {
		// With a trajectory result, the remaining minutes are truncated by toInt, so 7.8 shows 7.
		// Horizontal puts them in the title with the jam summary below; vertical puts number and
		// unit on two subtitle lines. Without a result it falls back to the report text and plain
		// distance.
		val result = buildTrajectoryReport(jam, userCurrentLocation, null)
		if (result.hasResult) {
			if (isOverlayHorizontal) {
				getActiveTitle()?.text = getLocaleContext().getString(R.string.common_minutes_delay, result.remainingProgressMinutes.toInt().toString())
				getActiveSubtitle()?.text = jam.getSummary(getLocaleContext())
			} else {
				getActiveSubtitle()?.text = "${result.remainingProgressMinutes.toInt()}\n${getString(R.string.common_min_short)}"
			}
		} else {
			if (isOverlayHorizontal) {
				getActiveTitle()?.text = getReportText(jam)
			}
			showReportDistance(jam)
		}
	}
	
	// Show the distance to the report, or "right now" once the distance stops decreasing after it was reached before
	fun updateReportDistance(report: BaseReport) {
		
		// A fresh distance equal to the cached one reuses the cached flag; otherwise the flag is
		// whether the distance stopped decreasing, but a report's first such case is recorded in
		// ids and counted as not arrived. For example, with 300, 200, 210 and 220 m, 210 is the
		// first non-decrease and stores false, while 220 stores true and shows right now.
		val distanceToNextUserLocation = userCurrentLocation?.distanceTo(report.location)
		
		var cachedRightnowEntry: Pair<Float?, Boolean>? = null
		
		if(reportRightNowTracker.values.containsKey(report.hashCode())) {
			cachedRightnowEntry = reportRightNowTracker.values[report.hashCode()]
		}
		
		val arrivedAt: Boolean
		if (cachedRightnowEntry != null && distanceToNextUserLocation == cachedRightnowEntry.first) {
			arrivedAt = cachedRightnowEntry.second
		} else {
			var reachedBefore = cachedRightnowEntry != null && distanceToNextUserLocation!! >= cachedRightnowEntry.first!!
			if (reachedBefore && !reportRightNowTracker.ids.contains(report.hashCode())) {
				reportRightNowTracker.ids.add(report.hashCode())
				reachedBefore = false
			}
			// Entries are keyed by hashCode, so reports with equal hash codes share one entry.
			reportRightNowTracker.values[report.hashCode()] = Pair(distanceToNextUserLocation, reachedBefore)
			arrivedAt = reachedBefore
		}
		
		if (arrivedAt) {
			getActiveSubtitle()?.text = getLocaleContext().getString(R.string.right_now) + "\n"
		} else {
			showReport(report, distanceToNextUserLocation)
		}
	}
	
	/**
	 * The distance is then computed from the current location inside showReport.
	 */
	fun showReportDistance(report: BaseReport) {
		showReport(report, null)
	}
	
	// Show the single report
	fun showReport(report: BaseReport, knownDistance: Float?) {
		
		// Resets the warning colour that updateAvgSpeed may set, then rounds the distance to the
		// nearest 25 m. For example, 137.6 m gives 5.5, rounded to 6, so 150 is formatted; 60 m
		// rounds to 50, which is not above 50, so right now is shown. With no distance and no
		// location, nothing changes.
		val subTitle = getActiveSubtitle()
		
		if (subTitle != null && subTitle.currentTextColor == ContextCompat.getColor(applicationContext, R.color.warning_color)) {
			subTitle.setOverrideTextColor(null)
		}
		
		val userDistance = knownDistance ?: userCurrentLocation?.distanceTo(report.location)
		
		if (userDistance != null) {
			val roundedDistance: Int = Math.round(userDistance / 25) * 25
			
			if (roundedDistance > 50) {
				getActiveSubtitle()?.text = if(isOverlayHorizontal) CoreUtils.formatDistance(getLocaleContext(), roundedDistance.toFloat()) else CoreUtils.formatDistanceDetailed(getLocaleContext(), roundedDistance, false, true)
			} else {
				getActiveSubtitle()?.text = getLocaleContext().getString(R.string.right_now) + "\n"
			}
			
		}
	}
	
	// Show the single avgspeed report
	fun updateAvgSpeed(report: AvgSpeedCheck) {
		// Shows the average from AvgSpeedState when it is above 0, in the warning colour while it
		// exceeds the check's maxSpeed (for example 104 against 100). With no trajectory result,
		// showReport then overwrites that subtitle with the distance and resets the colour.
		val currentAvgSpeed = AvgSpeedState.avgSpeedCount
		
		if(currentAvgSpeed > 0) {
			getActiveSubtitle()?.visibility = View.VISIBLE
			
			if(isOverlayHorizontal) {
				getActiveSubtitle()?.text = getLocaleContext().getString(R.string.x_kmh_avg, currentAvgSpeed.toString())
			} else {
				getActiveSubtitle()?.text = "$currentAvgSpeed\n${getString(R.string.common_kmu)}"
			}
			
			if (currentAvgSpeed > report.maxSpeed) {
				getActiveSubtitle()?.setOverrideTextColor(ContextCompat.getColor(applicationContext, R.color.warning_color))
			} else {
				getActiveSubtitle()?.setOverrideTextColor(null)
			}
		}
		
		if(!buildTrajectoryReport(report, userCurrentLocation, null).hasResult) {
			showReport(report, null)
		}
		
	}
	
	
	// Receive speed updates from the speed monitor
	fun updateSpeedDisplay(speedInfo: SpeedInfo) {
		// Ignored until the views exist. A null current speed shows 0 and takes the warning colour
		// from the SpeedInfo; a null max speed hides its view, and other speed types change
		// nothing.
		if (hasViewsBeenCreated) {
			when(speedInfo.speedType) {
				SpeedType.CURRENT_SPEED -> {
					currentSpeedView?.text = if (speedInfo.speed == null) "0" else speedInfo.speed.toString()
					currentSpeedView?.setOverrideTextColor(speedInfo.warning)
				}
				SpeedType.MAX_SPEED -> {
					if(speedInfo.speed == null) {
						maxSpeedView?.visibility = View.GONE
					} else {
						maxSpeedView?.visibility = View.VISIBLE
						maxSpeedView?.text = speedInfo.speed.toString()
					}
				}
				else -> {}
			}
		}
	}
	
	
	/**
	 * Incidents use their type label and traffic jams a delay string filled with
	 * calculateJamLength. Other reports use their category label, or an empty string when the
	 * category is null.
	 */
	fun getReportText(report: BaseReport) : String {
		return if (report.isIncident) {
			report.asIncident().type.getLabel(getLocaleContext())
		} else {
			if (report.isTrafficJam) {
				val jamLength = calculateJamLength(report.asTrafficJam(), getLocaleContext())
				getLocaleContext().getString(R.string.common_minutes_delay, jamLength.toString())
			} else {
				report.category?.getLabel(getLocaleContext()) ?: ""
			}
		}
	}
	
	/**
	 * Hands the move to StandOut's own drag handling and reports the event as consumed.
	 */
	fun handleMoveTouch(id: Int, window: Window?, view: View?, event: MotionEvent?): Boolean {
		super.onTouchHandleMove(id, window, view, event)
		return true
	}
	
	// Handle touch events inside the window
	override fun onTouch(id: Int, window: Window?, view: View?, event: MotionEvent) {
		
		// ensure start of dragging
		if (touchYstart == 0f && touchXstart == 0f) {
			// Origin of the gesture in raw screen coordinates, kept until ACTION_UP resets it.
			touchYstart = event.rawY
			touchXstart = event.rawX
		}
		
		when (event.action) {
			MotionEvent.ACTION_MOVE -> {
				// The threshold tests the sum of both offsets: 8 right and 5 down gives 13 and
				// starts a drag, but 20 right and 15 up gives 5 and does not. Once dragging, the
				// report card is hidden and report updates and restores are skipped.
				val onYmove = event.rawY - touchYstart
				val onXmove = event.rawX - touchXstart
				
				// only start dragging after a movement of more than 10 pixels
				if (Math.abs(onXmove + onYmove) > 10) {
					getActiveView()?.visibility = View.GONE
					
					userIsDragging = true
				}
			}
			
			MotionEvent.ACTION_UP -> if (running) {
				// Save location of view
				touchYstart = 0f
				touchXstart = 0f
				
				val activityWindow = getWindow(windowId)
				if (activityWindow != null) {
					val isPortrait = CoreUtils.isPortrait(this)
					val xStart = activityWindow.layoutParams.x
					val yStart = activityWindow.layoutParams.y
					
					if (getWindow(windowId) == null) {
						logger.error("[OverlayStandOutWindow] saveLastPosition getWindow with $windowId == null")
					} else {
						if (isPortrait) {
							AppPreferences.setIntPref(this, xPosPercentagePortraitKey, xStart)
							AppPreferences.setIntPref(this, yPosPercentagePortraitKey, yStart)
						} else {
							AppPreferences.setIntPref(this, xPosPercentageLandscapeKey, xStart)
							AppPreferences.setIntPref(this, yPosPercentageLandscapeKey, yStart)
						}
						
						val orientation = if (isPortrait) "Portrait" else "Landscape"
						logger.info("[OverlayStandOutWindow] saveLastPosition to: x = $xStart y = $yStart orientation = $orientation")
					}
					logger.error("[OverlayStandOutWindow] saveCurrentLocation getWindow with $windowId with x: ${activityWindow.layoutParams.x} and y: ${activityWindow.layoutParams.y}")
				}
				userIsDragging = false
			}
		}
		// Runs after every touch event, so each move step is clamped and the half flags follow the
		// window.
		checkIfViewOutOfBounds()
	}
	
}
