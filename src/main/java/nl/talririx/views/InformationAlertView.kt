/*
 * Alert bar that decides, from shared bus events, which single warning to show above the map, and
 * tells the rest of the app whether it is showing. Subscriber classes registered on attach write
 * the connection, GPS, country and suppression state through the companion accessors, then ask for
 * updateState. updateState checks the cases in a fixed priority: suppression, disabled GPS, an
 * unsupported country, a long and then a short loss of internet, and otherwise it hides the bar.
 * Visible cases end with setStoredFlag(true) and hiding ends with false, but the flag is published
 * only when it changes. Subscriptions and pending delayed updates are dropped on detach.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.Color
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import lu.rtl.newmedia.rtltrafic.R

import event.bus.SubscriptionManager
import n.a.f.o.connection.ConnectionState
import app.core.common.bus.connection.busHasGpsConnection2
import app.core.common.bus.connection.busHasInternetConnection2
import app.core.common.bus.location.busRealTime2
import app.config.contract.AppUtils
import app.countries.CountryHelper.getCountryCode
import app.countries.CountryHelper.getCountryName
import app.countries.CountryHelper.isSupportedCountry
import app.state.AdviceSettings
import app.misc.AppVariant
import app.misc.PrefKeys
import app.logging.ReportLogger
import app.core.bus.alerts.busInformationAlertVisibility
import app.ui.AlertCodeSubscriber
import app.ui.AlertMessageSubscriber
import app.ui.BusConnectionSubscriber
import app.ui.BusGpsSignalSubscriber
import app.ui.CountryFlagClickListener
import app.ui.InformationAlertUpdateRunnable
import app.ui.ParkingSessionSubscriber
import app.ui.ValidateGpsClickListener

import nl.talririx.services.parking.bus4411Update

/**
 * Alert bar shown on top of the map when the selected country is not supported by the app, when there is no internet connection or when GPS is not available
 */
class InformationAlertView : RelativeLayout {
    private val subscriptions = SubscriptionManager()
    /**
     * Seeded from AdviceSettings.speedAdvice in init and replaced through setCountryCode.
     */
    private var countryCode: Int? = null
    /**
     * Starts null, so the first setStoredFlag call always publishes whichever value it receives.
     */
    private var lastAvailable: Boolean? = null
    /**
     * Defaults to true and is read from the location service in init, except in the editor
     * preview.
     */
    private var gpsEnabled: Boolean = true
    /**
     * Rolling record of at most the last ten messages, with no consecutive duplicates.
     */
    private var messages: MutableList<String> = mutableListOf()
    /**
     * When true, updateState hides the bar whatever the other state is.
     */
    private var suppressed = false

    private var connectionState: ConnectionState? = null

    /**
     * Delay before updateState is retried while GPS is disabled.
     */
    private val timeoutMillis = 5000L
    /**
     * Main-thread handler for the delayed retry; hide and onDetachedFromWindow clear everything
     * queued on it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun setStoredFlag(flag: Boolean) {
        // Publishes only on a change: the calls true, true, false send true once and false once.
        if (flag != lastAvailable) {
            busInformationAlertVisibility.subject.onNext(flag)
            lastAvailable = flag
        }
    }

    fun hide(){
        findViewById<ImageView>(R.id.btnClose)?.let {
            it.visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.viewContainer)?.let {
            it.visibility = View.GONE
        }
        findViewById<TextView>(R.id.lblTitle)?.let {
            it.text = ""
        }
        findViewById<TextView>(R.id.lblSubtitle)?.let {
            it.visibility = View.GONE
        }
        findViewById<TextView>(R.id.lblSubtitle)?.let {
            it.text = ""
        }

        // Passing null removes every queued callback, so hiding also cancels a pending GPS retry.
        setOnClickListener(null)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * longme true adds the extended subtitle, and false shows the title only.
     */
    fun showNoInternet(longme: Boolean) {
        findViewById<ImageView>(R.id.btnClose)?.let {
            it.visibility = View.GONE
            it.setOnClickListener(null)
        }
        findViewById<RelativeLayout>(R.id.viewContainer)?.let {
            it.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.lblTitle)?.let {
            it.setText(R.string.no_internet_title)
        }
        findViewById<TextView>(R.id.lblSubtitle)?.let {
            if (longme) {
                it.visibility = View.VISIBLE
                it.setText(R.string.no_internet_subtitle)
            } else {
                it.visibility = View.GONE
            }
        }

        setOnClickListener(null)
        // The background is set here because the other states each set their own color and hide
        // does not restore one.
        setBackgroundColor(ContextCompat.getColor(context, R.color.warning_color))
    }

    private fun showNoGps() {
        // The whole display, including setStoredFlag(true), happens only when the popupNoGps
        // preference is on; otherwise nothing changes.
        if (PrefKeys.popupNoGps.getBoolean(context)) {
            findViewById<ImageView>(R.id.btnClose)?.let {
                it.visibility = View.GONE
                it.setOnClickListener(null)
            }
            findViewById<RelativeLayout>(R.id.viewContainer)?.let {
                it.visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.lblTitle)?.let {
                it.setText(R.string.no_gps_title)
            }
            findViewById<TextView>(R.id.lblSubtitle)?.let {
                // The provider is queried again here, so the subtitle reflects the current GPS
                // setting rather than the stored gpsEnabled.
                if (!isGpsProviderEnabled()) {
                    it.visibility = View.VISIBLE
                    it.setText(R.string.error_no_gps)
                } else {
                    it.visibility = View.GONE
                }
            }

            // This is the only state that makes the whole bar clickable.
            setOnClickListener(ValidateGpsClickListener(this))
            setBackgroundColor(ContextCompat.getColor(context, R.color.primaryColor))
            setStoredFlag(true)
        }
    }

    fun addMessage(text: String) {
        // Only text equal to the latest entry is skipped; a repeat with another message in between
        // is added again.
        if (text == messages.lastOrNull()) return
        messages.add(text)

        // Keeps the newest ten entries and drops the older ones.
        messages.takeLast(10).let {
            messages = it.toMutableList()
        }

        // The whole list is logged on each call, so one message can be logged up to ten times;
        // adding a fourth message logs all four.
        messages.forEach {
            ReportLogger.logger.info(it)
        }
    }

    private fun updateState() {
        // The local copy lets the nullable field be smart-cast in the country check below.
        val countryCode = countryCode


        if (suppressed) {
            hide()
            setStoredFlag(false)
        } else if (!gpsEnabled) {
            // Leaves the view as it is and queues an InformationAlertUpdateRunnable to run after
            // timeoutMillis; hide and detach clear it.
            handler.postDelayed(InformationAlertUpdateRunnable(this),timeoutMillis)
        } else if ((countryCode != null && !isSupportedCountry(countryCode) && countryCode != 37) &&
                !PrefKeys.enablePopupNotSupportedCountry.getStringSet(context)!!.contains(getCountryCode(countryCode))
        ) {

            // The displayed country is AdviceSettings.speedAdvice, read again here, while the
            // condition above tested the cached countryCode.
            val adviceCountry = AdviceSettings.speedAdvice
            // Setup msg.
            findViewById<ImageView>(R.id.btnClose)?.let {
                it.visibility = View.VISIBLE
                // The close button appears only in this state and gets a listener holding
                // adviceCountry.
                it.setOnClickListener(CountryFlagClickListener(it, this,adviceCountry))
            }

            findViewById<RelativeLayout>(R.id.viewContainer)?.let {
                it.visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.lblTitle)?.let {
                it.setText(getCountryName(adviceCountry))
            }

            // The first matching case wins: adviceCountry 34 gives the
            // europe_mode_popup_switzerland text, 37, a supported country or a null cached code
            // give no subtitle, and any other value gives UnknownCountry filled with the app name.
            val subTitle: String? = when {
                34 == adviceCountry -> context.getString(R.string.europe_mode_popup_switzerland)
                37 == adviceCountry -> null
                isSupportedCountry(adviceCountry) -> null
                this.countryCode == null -> null
                else -> context.getString(R.string.UnknownCountry, context.getString(R.string.app_name))
            }

            // Without a subtitle the container is hidden, title included, and the flag below is
            // still set to true.
            if (subTitle == null || subTitle.isEmpty()) {
                findViewById<RelativeLayout>(R.id.viewContainer)?.let {
                    it.visibility = View.GONE
                }
            } else {
                findViewById<TextView>(R.id.lblSubtitle)?.let {
                    it.visibility = View.VISIBLE
                    it.setText(subTitle)
                }
            }

            // Setup GUI.
            setOnClickListener(null)
            // A fixed color literal, separate from the warning and primary colors used by the
            // other states.
            setBackgroundColor(Color.parseColor("#ff9b00"))

            // Inform anyone we're active now.
            setStoredFlag(true)
        } else if (connectionState == ConnectionState.NO_INTERNET_LONG) {
            // Internet loss ranks below the country message; the long outage shows the extended
            // subtitle and plain NO_INTERNET shows only the title.
            showNoInternet(true)
            setStoredFlag(true)
        } else if (connectionState == ConnectionState.NO_INTERNET) {
            showNoInternet(false)
            setStoredFlag(true)
        } else {
            // Reached when no earlier case applies, including when connectionState is null.
            hide()
            setStoredFlag(false)
        }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Inflates the alert layout into this view, so the findViewById lookups search its
        // children.
        inflate(context, R.layout.view_information_alert, this)

        countryCode = AdviceSettings.speedAdvice

        if(!isInEditMode){
            // The layout editor preview skips the system location service.
            gpsEnabled = isGpsProviderEnabled()
        }
    }

    /**
     * Asks the system LocationManager whether the GPS provider is on at the moment of the call.
     */
    private fun isGpsProviderEnabled(): Boolean = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            // Every subscription goes into one manager, so onDetachedFromWindow can drop them all
            // together.
            subscriptions.add(busRealTime2.subscribe(BusGpsSignalSubscriber(this)))
            subscriptions.add(busHasGpsConnection2.subscribe(BusConnectionSubscriber(this)))
            subscriptions.add(AppUtils.Helpers.getCountryChangedBus().subscribe(AlertCodeSubscriber(this)))
            subscriptions.add(busHasInternetConnection2.subscribe(AlertMessageSubscriber(this)))
            // The parking subscription is added only in app variants that have parking.
            if(AppVariant.hasParking()){
                subscriptions.add(bus4411Update.subscribe(ParkingSessionSubscriber(this)))
            }

            // Draws the initial state from the values gathered in init, before any bus event
            // arrives.
            updateState()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscriptions.unsubscribeAll()
        // Clears any queued GPS retry so that it cannot run after the view has left the window.
        handler.removeCallbacksAndMessages(null)
    }

    /** The bus subscribers are Java classes; they reach the private state through these. */
    companion object {
        @JvmStatic fun setConnectionState(it: InformationAlertView, state: ConnectionState?) { it.connectionState = state }
        @JvmStatic fun setGpsEnabled(it: InformationAlertView, enabled: Boolean) { it.gpsEnabled = enabled }
        @JvmStatic fun isGpsEnabled(it: InformationAlertView) = it.gpsEnabled
        @JvmStatic fun setCountryCode(it: InformationAlertView, code: Int?) { it.countryCode = code }
        @JvmStatic fun setSuppressed(it: InformationAlertView, suppressed: Boolean) { it.suppressed = suppressed }
        @JvmStatic fun addMessage(it: InformationAlertView, text: String) = it.addMessage(text)
        /**
         * The entry point through which the subscribers rerun updateState after writing state.
         */
        @JvmStatic fun updateFromView(it: InformationAlertView) = it.updateState()
        @JvmStatic fun showNoGpsFromView(it: InformationAlertView) = it.showNoGps()
        @JvmStatic fun hideView(it: InformationAlertView) = it.hide()
    }
}
