/*
 * Manages a user's parking sessions with a remote parking API: login and logout, starting and
 * stopping a session, and restoring the stored session from the server. Locations from a location
 * bus decide whether the user is in a parking zone. The Talririx flavor tests zone polygons found
 * through a geohash index, and other flavors look up a precision-6 geohash in a zone list that is
 * downloaded at most daily. Each state change is pushed as a Parking4411Update on the 4411 update
 * bus. onStart wires the subscriptions and fetches the session, onStop schedules reminders and
 * drops them, and while the app is in the foreground with a session a timer refetches it every
 * minute.
 */
package nl.talririx.services.parking

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.text.TextUtils

import com.google.android.gms.maps.model.LatLng

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import app.core.getDefaultPreferencesEditor
import app.core.getFormattedHtmlText
import app.core.postMessage
import app.model.keyed.KeyedValue
import app.bus.AppLaunchState
import app.bus.AppLaunchStateBusHolder
import app.model.ActionResult
import app.model.PaymentStatus
import app.config.contract.AppUtils
import app.geo.geohash.GeoHash
import app.event.bus.DriveStateEventBuses
import app.presenter.BasePresenter
import n.a.f.o.connection.ConnectionBuses
import n.a.f.o.connection.ConnectionState
import location.LocationBusesKt.getBus25M2
import n.a.f.q.net.WebserviceClient
import app.util.singleton.SingletonHolder
import app.misc.AppPreferences
import app.misc.AppVariant
import app.misc.NotificationHelper
import app.misc.PrefKeys
import app.licenseplate.formatPlate
import app.core.misc.parking.ParkingNotifications
import app.alert.notification.AlertNotifier
import app.dialog.confirm.ConfirmDialog
import app.dialog.listeners.InformationDialog
import app.dialog.parking.ParkingErrorDialog
import app.dialog.parking.ParkingSummaryDialog
import app.parking.location.ParkingLoginFragment
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.doAsync
import rx.Subscription
import rx.functions.Action1

import lu.rtl.newmedia.rtltrafic.R

import nl.talririx.TalririxApplication
import nl.talririx.receivers.notification.ScheduledNotificationBroadcastReceiver
import nl.talririx.services.parking.model.common.Parking4411Customer
import nl.talririx.services.parking.model.common.Parking4411LicensePlate
import nl.talririx.services.parking.model.common.Parking4411Location
import nl.talririx.services.parking.model.common.Parking4411Session
import nl.talririx.services.parking.model.responses.ParkingResponseLocation
import nl.talririx.services.parking.model.responses.ParkingResponseZone
import nl.talririx.services.parking.model.responses.ParkingZone

import org.json.JSONArray

/**
 * Session and zone state live in public fields that callers read directly.
 * obtainActiveSessionFromServer reads the instance returned by the companion's
 * getInstance(context) rather than this.
 */
class Parking4411Service(val context: Context) : BasePresenter() {
    /**
     * Last value from the connection bus. It stays null until the first emission, and null is not
     * INTERNET, so the FM start and stop paths treat that time as offline.
     */
    private var currentConnectionState: ConnectionState? = null
    /**
     * Set when a restore-failure dialog has been shown, so later failed refreshes from the
     * one-minute timer don't queue another one. Nothing in this class clears it.
     */
    private var retrievingCurrentSessionDialogShown = false

    /**
     * One Timer serves the whole instance. Tasks are cancelled and replaced while the Timer is
     * kept, because a cancelled TimerTask can't be scheduled again.
     */
    private val activeParkingSessionUpdateTimer = Timer()
    private var activeParkingSessionUpdateTimerTask: TimerTask? = null

    /**
     * Decoded geohashes from the downloaded zone file. An empty set means not loaded, so
     * getParkingZoneGeoHashes loads again on every call until the file yields at least one entry.
     */
    private var parkingZoneGeoHashes: Set<GeoHash> = HashSet()
    /**
     * Geohash of the newest location seen by checkIfUserIsInParkingZone, written whether or not a
     * check ran.
     */
    private var lastKnownGeoHash: GeoHash? = null
    /**
     * Cell of the last finished zone check. The non-Talririx path skips work while this matches.
     * The Talririx path writes precision-5 cells here, and the other path compares precision-6
     * cells.
     */
    private var lastCheckGeoHash: GeoHash? = null

    /**
     * Non-null while a session is believed to be running. It blocks starting a second session,
     * enables the one-minute refresh and gates the driving notification.
     */
    var activeParkingSession: Parking4411Session? = null
    /**
     * Location chosen when starting. The restore path fills it only while it is still null.
     */
    var activeParkingSessionLocation: Parking4411Location? = null

    var isUserInParkingZone = false
    /**
     * Only updateIsUserInParkingZone sets this. The geohash-only path leaves whatever value it
     * had.
     */
    var inParkingZone: ParkingZone? = null

    /**
     * Mirrors the background bus. While true the refresh timer is stopped.
     */
    private var isAppInBackground = false

    override fun getName(): String {
        return "4411Service"
    }

    /**
     * Availability means selectCustomer picked a customer whose paymentMethod is neither null nor
     * empty. When selection fails, false arrives after selectCustomer has shown its error dialog.
     */
    fun checkIfPaymentMethodIsAvailable(callback: (isAvailable: Boolean) -> Unit) {
        this.selectCustomer { customer ->
            val paymentMethodIsAvailable = customer != null && !customer.paymentMethod.isNullOrEmpty()
            callback(paymentMethodIsAvailable)
        }
    }

    /**
     * Exchanges an OAuth authorization code and its PKCE verifier for a token. On success the
     * callback waits until the stored session has been restored, so callers see session state
     * already filled. It still reports true whatever the restore finds.
     */
    fun loginWithAuthorizationCode(code: String, codeVerifier: String, callback: (success: Boolean) -> Unit) {
        Parking4411Api.getOauthTokenByCode(context, code, codeVerifier) { result ->
            if (result.content) {
                obtainActiveSessionFromServer { callback(true) }
            } else {
                // Only non-Talririx flavors get the toast. Both report false.
                if (!AppVariant.isTalririxFlavor()) {
                    postMessage(context, R.string.parking_4411_error_login)
                }
                callback(false)
            }
        }
    }

    /**
     * The caller's callback runs first. The session, its location and the remembered licence plate
     * are then cleared whatever the logout result, and an update with no session is posted.
     */
    fun logoutCurrentUser(callback: (success: Boolean) -> Unit) {
        Parking4411Api.logout(context) { result ->
            callback(result.content)
            activeParkingSession = null
            activeParkingSessionLocation = null
            AppPreferences.setStringPref(context, AppPreferences.recentLicensePlate, null)
            getBus4411Update().subject.onNext(Parking4411Update(isUserInParkingZone, activeParkingSession, inParkingZone))
        }
        AppUtils.Helpers.logEvent("parking4411 - logout")
    }

    /**
     * Order matters: the Talririx zone index is started before location updates arrive. The
     * session fetch then decides the refresh timer, and with no session it cancels notification
     * alarms left from earlier.
     */
    override fun onStart() {
        if (AppVariant.isTalririxFlavor()) {
            parseParkingZoneGeoHashes()
        }

        // Each location is routed by flavor. Talririx runs polygon tests against the indexed
        // zones, and others compare geohash cells with the downloaded list.
        addSubscription(getBus25M2().subscribeOn(Action1 { location ->
            if (AppVariant.isTalririxFlavor()) {
                updateIsUserInParkingZone(location)
            } else {
                checkIfUserIsInParkingZone(location)
            }
        }, rx.schedulers.Schedulers.computation()))

        // Going to the background stops the one-minute refresh. Coming back restarts it only if a
        // session is held.
        addSubscription(AppUtils.Helpers.getInBackgroundBus().subscribe(Action1 {
            isAppInBackground = it
            checkIfActiveSessionShouldBePeriodicallyUpdated()
        }))

        obtainActiveSessionFromServer {
            checkIfActiveSessionShouldBePeriodicallyUpdated()
            if (it == null) {
                cancelScheduledParkingNotifications()
            }
        }

        updateLoggedInCustomer()

        // Only a change from NO_INTERNET or NO_INTERNET_LONG to INTERNET restarts the refresh,
        // which fetches at once because its delay is 0. The first emission, compared against null,
        // does not. This restart skips the background and session checks of
        // checkIfActiveSessionShouldBePeriodicallyUpdated.
        addSubscription(ConnectionBuses.getBusHasInternetConnection().subscribe(Action1 {
            if (it == ConnectionState.INTERNET && (currentConnectionState == ConnectionState.NO_INTERNET || currentConnectionState == ConnectionState.NO_INTERNET_LONG)) {
                startUpdatingActiveParkingSession()
            }
            // Stored after the comparison, so the next emission is compared with this one.
            currentConnectionState = it
        }))

        // Posts the driving notification only when notifications are allowed, a session is active
        // and the new state is driving.
        addSubscription(DriveStateEventBuses.getBusDriveStateChanged().subscribe(Action1 {
            if (TalririxApplication.canShowNotifications() && activeParkingSession != null && it.isDriving)
                notifyDrivingDetected()
        }))
    }

    /**
     * Reminders are scheduled from the session still held here, before the subscriptions are
     * dropped. The refresh task is cancelled but stays in its field.
     */
    override fun onStop() {
        scheduleReminderNotifications()
        activeParkingSessionUpdateTimerTask?.cancel()
        unsubscribeToAll()
    }

    /**
     * Picks a customer in this order: exactly one customer returns it; otherwise the first with
     * type "easy" is used, so [business, easy] gives the easy one. A failed request, an empty list
     * or several customers without an easy one show an error dialog on the current activity, if
     * there is one, and pass null.
     */
    fun selectCustomer(callback: (result: Parking4411Customer?) -> Unit) {
        Parking4411Api.getCustomersForAccount(context) { customersResult ->
            if (customersResult.responseStatus.isOk) {
                if (customersResult.content.size == 1) {
                    callback(customersResult.content.firstOrNull())
                    return@getCustomersForAccount
                } else {
                    val customer = customersResult.content.firstOrNull { it.type == "easy" }
                    if (customer != null) {
                        callback(customer)
                        return@getCustomersForAccount
                    }
                }
            }
            TalririxApplication.getCurrentActivity()?.let { activity ->
                InformationDialog(activity, R.string.oops, R.string.parking_4411_error_customers).show()
            }
            callback(null)
        }
    }

    /**
     * Refuses without a request when a session is already held. On success the session is stored
     * before the callback runs, so the callback can read activeParkingSession.
     */
    fun startParkingSession(parkingLocationCode: String, customer: Parking4411Customer?, parkingLicensePlate: Parking4411LicensePlate, parkingLocation: Parking4411Location? = null, callback: (success: Boolean) -> Unit) {
        if (activeParkingSession != null) {
            callback(false)
            return
        }

        Parking4411Api.startParkingSession(context, parkingLocationCode, customer, parkingLicensePlate) { parkingSession ->
            if (parkingSession.responseStatus.isOk && parkingSession.content != null) {
                startParkingSessionHandleSuccess(parkingSession.content, parkingLocation)
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    /**
     * Variant that reports an ActionResult and shows its own dialogs on the given context. On
     * failure with firstTry true, a retry dialog appears whose button reports
     * ACTION_FAILED_FIRST_TRY, so the caller can repeat with firstTry false. That second failure
     * only shows a dialog suggesting another way to start. The callback can therefore fire twice:
     * ACTION_FAILED, then ACTION_FAILED_FIRST_TRY after a retry.
     */
    fun startParkingSessionFM(context: Context, firstTry: Boolean, parkingLocationCode: String, customer: Parking4411Customer?, parkingLicensePlate: Parking4411LicensePlate, parkingLocation: Parking4411Location? = null, callback: (success: ActionResult) -> Unit) {
        if (activeParkingSession != null) {
            callback(ActionResult.ACTION_FAILED)
            return
        }

        // A null connection state also takes this branch, so no request is sent before the first
        // connection emission.
        if (currentConnectionState != ConnectionState.INTERNET) {
            callback(ActionResult.NO_INTERNET)

            ParkingErrorDialog(
                    context,
                    R.string.parking_4411_no_internet_title,
                    R.string.parking_4411_no_internet_text,
                    false
            ).show()
        } else {
            Parking4411Api.startParkingSession(context, parkingLocationCode, customer, parkingLicensePlate) {
                if (it.responseStatus.isOk && it.content != null) {
                    startParkingSessionHandleSuccess(it.content, parkingLocation)
                    callback(ActionResult.ACTION_SUCCESS)
                    // Scheduled after startParkingSessionHandleSuccess, because
                    // scheduleExpirationNotifications returns early without an active session.
                    scheduleExpirationNotifications()
                    // Increments the stored count of started sessions by one.
                    PrefKeys.parkingSessionsCount.run { set(context, get(context) + 1) }
                } else if (it.responseStatus == PaymentStatus.INVALID_PAYMENT_METHOD) {
                    callback(ActionResult.ACTION_FAILED)

                    ConfirmDialog(context,
                            context.getString(R.string.no_payment_method_common),
                            context.getString(R.string.parking_invalid_payment_method_description),
                            false,
                            context.getString(R.string.go_to_4411_common),
                            context.getString(R.string.cancel),
                            { dialog ->
                                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(ParkingLoginFragment.baseUrl)))
                                dialog.cancel()
                            }).show()
                } else {
                    callback(ActionResult.ACTION_FAILED)

                    if (firstTry) {
                        ParkingErrorDialog(
                                context,
                                R.string.unfortunately_common,
                                R.string.parking_4411_error_start_action, true, onRetry = { retryDialog ->
                            retryDialog.cancel()
                            callback(ActionResult.ACTION_FAILED_FIRST_TRY)
                        }).show()
                    } else {
                        ParkingErrorDialog(
                                context,
                                R.string.unfortunately_common,
                                R.string.parking_4411_error_start_another_way).show()
                    }
                }
            }
        }
    }

    /**
     * With no session the callback gets success and a null session without any request. On success
     * the callback runs before the local state is cleared, so inside it activeParkingSession still
     * holds the stopped session.
     */
    fun stopCurrentParkingSession(callback: (success: Boolean, sessionResult: Parking4411Session?) -> Unit) {
        val activeSession = activeParkingSession

        if (activeSession != null) {
            Parking4411Api.stopParkingSession(context, activeSession) { stopSessionResult ->
                if (stopSessionResult.responseStatus.isOk) {
                    callback(true, stopSessionResult.content)
                    stopParkingSessionHandleSuccess()
                } else {
                    callback(false, null)
                }
            }
        } else {
            callback(true, null)
        }
    }

    /**
     * Variant with dialogs and ActionResult codes. A failed stop first reports FINISHED_LOADING.
     * On the first try, retry reports ACTION_FAILED_FIRST_TRY. After that, the dialog shows the
     * formatted licence plate with a call button that dials and reports ACTION_FAILED.
     */
    fun stopCurrentParkingSessionFM(context: Context, firstTry: Boolean, callback: (success: ActionResult, sessionResult: Parking4411Session?) -> Unit) {
        val activeSession = activeParkingSession

        if (activeSession != null) {
            if (currentConnectionState != ConnectionState.INTERNET) {
                ParkingErrorDialog(
                        context,
                        R.string.parking_4411_no_internet_title,
                        R.string.parking_4411_no_internet_text,
                        false
                ).show()
                callback(ActionResult.NO_INTERNET, null)
            } else {
                Parking4411Api.stopParkingSession(context, activeSession) { stopSessionResult ->
                    if (stopSessionResult.responseStatus.isOk) {
                        callback(ActionResult.ACTION_SUCCESS, stopSessionResult.content)
                        stopParkingSessionHandleSuccess()
                        // Only this variant cancels scheduled parking notifications;
                        // stopCurrentParkingSession leaves them in place.
                        cancelScheduledParkingNotifications()
                    } else {
                        callback(ActionResult.FINISHED_LOADING, null)

                        if (firstTry) {
                            ParkingErrorDialog(
                                    context,
                                    R.string.unfortunately_common,
                                    R.string.parking_4411_error_stop_action,
                                    true,
                                    onRetry = { retryDialog ->
                                        retryDialog.cancel()
                                        callback(ActionResult.ACTION_FAILED_FIRST_TRY, null)
                                    }).show()
                        } else {
                            ParkingErrorDialog(
                                    context,
                                    R.string.unfortunately_common,
                                    context.getFormattedHtmlText(R.string.parking_zone_error_stopping_call_4411, formatPlate(activeSession.details.licensePlate)),
                                    true,
                                    R.string.parking_4411_call_button,
                                    onRetry = { retryDialog ->
                                        handleCall4411ButtonCallback(retryDialog)
                                        callback(ActionResult.ACTION_FAILED, null)
                                    }).show()
                        }
                    }
                }
            }
        } else {
            callback(ActionResult.ACTION_SUCCESS, null)
        }
    }

    /**
     * A PendingIntent only matches a scheduled one with the same component, action and request
     * code, so this intent and these request codes must equal those used when scheduling. Flag 0
     * returns the existing PendingIntent or makes a new one, which is then cancelled in
     * AlarmManager and itself.
     */
    internal fun cancelScheduledParkingNotifications() {
        Intent(context, ScheduledNotificationBroadcastReceiver::class.java).also {
            it.action = "action_schedule_notification"

            val receiverIds = setOf(44567, 44568, 34567, 44569)
            receiverIds.forEach { receiverId ->
                val pendingIntent = PendingIntent.getBroadcast(context, receiverId, it, 0)
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingIntent)
                pendingIntent.cancel()
            }
        }
    }

    /**
     * The one place that decides the refresh timer: it runs only in the foreground while a session
     * is held.
     */
    private fun checkIfActiveSessionShouldBePeriodicallyUpdated() {
        if (isAppInBackground || activeParkingSession == null) {
            stopUpdatingActiveParkingSession()
        } else {
            startUpdatingActiveParkingSession()
        }
    }

    /**
     * Non-Talririx check using precision-6 cells. A check runs only when the cell differs from the
     * last finished check, which is written inside the callback. That callback runs on a
     * background thread when the zone set has to be loaded, and on the caller's thread when it is
     * cached.
     */
    private fun checkIfUserIsInParkingZone(location: Location) {
        val currentGeoHash = GeoHash.encode(location.latitude, location.longitude, 6)

        if (currentGeoHash != lastCheckGeoHash) {
            getParkingZoneGeoHashes { zones ->
                isUserInParkingZone = zones.contains(currentGeoHash)
                getBus4411Update().subject.onNext(Parking4411Update(isUserInParkingZone, activeParkingSession, inParkingZone))
                lastCheckGeoHash = currentGeoHash
            }
        }

        lastKnownGeoHash = currentGeoHash
    }

    /**
     * Blocking download, reached only from the doAsync block in getParkingZoneGeoHashes. The body
     * is copied into the private zone file, replacing its contents. The timestamp is stored only
     * after the copy, so a thrown exception leaves the old time and the next check tries again.
     */
    private fun downloadParkingZones() {
        var response: Response? = null
        try {
            val httpClient = WebserviceClient.getClient()

            val request: Request = WebserviceClient.getInstance(context).newRequest(context, URL_PARKING_ZONES).get().build()
            response = httpClient.newCall(request).execute()
            val bufferedReader: InputStream? = response?.body()?.byteStream()
            val out = context.openFileOutput(PARKING_ZONES_FILE_NAME, Context.MODE_PRIVATE)
            bufferedReader?.copyTo(out, 1024)

            AppPreferences.setLongPrefFromContext(context, PARKING_ZONES_PREF, System.currentTimeMillis())
        } catch (e: java.lang.Exception) {
            AppUtils.Helpers.logError(this, "Exception getting new parking zones: $e")
        } finally {
            response?.body()?.close()
        }
    }

    /**
     * A cached non-empty set is returned at once. Otherwise, in the background, the file is
     * refreshed if stale, read whole, parsed as a JSON array of geohash strings and decoded. Any
     * failure caches an empty set, so the next call loads again.
     */
    private fun getParkingZoneGeoHashes(callback: (parkingZones: Set<GeoHash>) -> Unit) {
        if (parkingZoneGeoHashes.isNotEmpty()) {
            callback(parkingZoneGeoHashes)
            return
        }

        doAsync {
            var json: JSONArray? = null
            val parkingZones = HashSet<GeoHash>()

            if (shouldDownloadParkingZones()) {
                downloadParkingZones()
            }

            try {
                val stream = context.openFileInput(PARKING_ZONES_FILE_NAME)
                try {
                    val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                    val sb = StringBuilder()

                    // readLine drops line breaks, which a JSON array doesn't need.
                    while (true) {
                        val line = reader.readLine() ?: break
                        sb.append(line)
                    }

                    val response = sb.toString()
                    // An empty file leaves json null, so the loop below throws. The outer catch
                    // logs it and the result is an empty set.
                    if (!TextUtils.isEmpty(response)) {
                        json = JSONArray(response)
                    }
                } catch (e: Exception) {
                    "Exception while parsing JSONArray: " + e.message
                }

                for (index in 0 until json!!.length()) {
                    parkingZones.add(GeoHash.decode(json!!.getString(index)))
                }
            } catch (e: Exception) {
                AppUtils.Helpers.logError(this, "Exception loading parking zones: $e")
            }

            // Assigned before the callback, so later calls are served from memory.
            parkingZoneGeoHashes = parkingZones
            callback(parkingZoneGeoHashes)
        }
    }

    /**
     * Cancels the dialog first. ACTION_DIAL only opens the dialer with the number filled in and
     * places no call.
     */
    internal fun handleCall4411ButtonCallback(retryDialog: Dialog) {
        retryDialog.cancel()
        call4411(Intent(Intent.ACTION_DIAL))
    }

    private fun call4411(intent: Intent) {
        intent.data = Uri.parse(context.getString(R.string.parking_4411_phone_number))
        context.startActivity(intent)
    }

    private fun notifyDrivingDetected() {
        // Posted under a fixed notification id.
        AlertNotifier.getInstance(context).postNotification(NotificationHelper.parkingNotification(context), 8888)
    }

    /**
     * Restores or refreshes the session whose id is stored. A running session is kept, an update
     * is posted, its location details are fetched and the callback gets it. A stopped session
     * clears the stored id and state, shows a summary on Talririx and passes null. Any other
     * result passes null after a flavor-specific message. onStart calls it, and the timer calls it
     * every minute.
     */
    internal fun obtainActiveSessionFromServer(callback: ((parkingSession: Parking4411Session?) -> Unit)? = null) {
        val sessionId = AppPreferences.getIntPrefFromContext(context, PARKING_SESSION_PREF)
        // Snapshot taken before the request, so the failure branch can tell whether a session was
        // already held in memory.
        val activeSession = getInstance(context).activeParkingSession

        // -1 is the default the stored id falls back to once it is removed on stop, so below 0
        // means no stored session.
        if (sessionId < 0 || !Parking4411Api.isUserLoggedIn(context)) {
            // Session id is invalid OR user is not logged in
            callback?.invoke(null)
        } else {
            Parking4411Api.getSessionById(context, sessionId) { sessionResult ->
                if (sessionResult.responseStatus.isOk && sessionResult.content != null && !sessionResult.content.isStopped()) {
                    activeParkingSession = sessionResult.content

                    getBus4411Update().subject.onNext(Parking4411Update(isUserInParkingZone, activeParkingSession, inParkingZone))
                    // Runs asynchronously, so the callback below can fire before the location
                    // arrives. Filling only a null location keeps the one chosen when starting.
                    Parking4411Api.getParkingLocationDetailsFromCode(context, sessionResult.content.details.locationCode) {
                        // Only set parking session location if not set before
                        if (activeParkingSessionLocation == null) {
                            activeParkingSessionLocation = it.content
                        }
                    }

                    callback?.invoke(sessionResult.content)
                } else if (sessionResult.responseStatus.isOk && sessionResult.content != null && sessionResult.content.isStopped()) {
                    // Session is stopped in the meanwhile
                    context.getDefaultPreferencesEditor().remove(PARKING_SESSION_PREF.key).commit()
                    activeParkingSession = null
                    activeParkingSessionLocation = null

                    getBus4411Update().subject.onNext(Parking4411Update(isUserInParkingZone, activeParkingSession, inParkingZone))

                    if (AppVariant.isTalririxFlavor()) {
                        TalririxApplication.getCurrentActivity()?.let { activity ->
                            ParkingSummaryDialog(activity, sessionResult.content, { dialog -> dialog.cancel() }).show()
                        }
                    }

                    callback?.invoke(null)
                } else {
                    // Failed to obtain active session from server
                    var subscription: Subscription? = null

                    if (AppVariant.isTalririxFlavor()) {
                        // Dialogs are shown only when no session was held before this request and
                        // none has been shown yet, so a refresh failing while a session is known
                        // stays silent.
                        if (activeSession == null && !retrievingCurrentSessionDialogShown) {
                            // NO_RESPONSE while offline gets the no-internet message. Any other
                            // non-OK status gets the message with the call button. An OK status
                            // with null content matches neither branch, so no dialog is shown.
                            if (sessionResult.responseStatus == PaymentStatus.NO_RESPONSE && (currentConnectionState == ConnectionState.NO_INTERNET_LONG || currentConnectionState == ConnectionState.NO_INTERNET)) {
                                subscription = AppLaunchStateBusHolder.getAppLaunchStateBus().subscribe(Action1 {
                                    if (it == AppLaunchState.LAUNCHED) {
                                        subscription?.unsubscribe()

                                        TalririxApplication.getCurrentActivity()?.let { activity ->
                                            ParkingErrorDialog(
                                                    activity,
                                                    R.string.oops,
                                                    R.string.parking_retrieving_active_session_no_internet
                                            ).show()
                                        }

                                        retrievingCurrentSessionDialogShown = true
                                    }
                                })

                                callback?.invoke(null)
                            } else if (!sessionResult.responseStatus.isOk) {
                                subscription = AppLaunchStateBusHolder.getAppLaunchStateBus().subscribe(Action1 {
                                    if (it == AppLaunchState.LAUNCHED) {
                                        subscription?.unsubscribe()

                                        TalririxApplication.getCurrentActivity()?.let { activity ->
                                            ParkingErrorDialog(
                                                    activity,
                                                    R.string.oops,
                                                    R.string.parking_retrieving_active_session_failed,
                                                    true,
                                                    R.string.parking_4411_call_button,
                                                    onRetry = { dialog -> handleCall4411ButtonCallback(dialog) }).show()
                                        }

                                        retrievingCurrentSessionDialogShown = true
                                    }
                                })
                            }
                        }
                    } else {
                        postMessage(context, R.string.parking_4411_error_get_session)
                    }

                    callback?.invoke(null)
                }
            }
        }
    }

    /**
     * Schedules two expiration notifications, differing only in the boolean argument, plus one
     * auto-stop notification. This happens only for a session that stops itself.
     */
    internal fun scheduleExpirationNotifications() {
        // be sure we have active parking session
        val session = activeParkingSession ?: return

        // schedule notifications, but only for the Talririx flavor and when the session stops automatically
        if (AppVariant.isTalririxFlavor() && session.details.timeAutoStop != null) {
            ParkingNotifications.scheduleExpirationNotification(context, session, true)
            ParkingNotifications.scheduleExpirationNotification(context, session, false)

            // notification for auto stop
            ParkingNotifications.scheduleAutoStopNotification(context, session)
        }
    }

    /**
     * Called from onStop, so the reminder uses the session held when the service stops.
     */
    private fun scheduleReminderNotifications() {
        // be sure we have active parking session
        val session = activeParkingSession ?: return

        // Other flavors always get the reminder; the Talririx flavor only when the user turned
        // it on.
        if (!AppVariant.isTalririxFlavor() || AppPreferences.getBoolean(context, AppPreferences.PARKING_ACTIVE_SESSION_NOTIFICATION_ENABLED)) {
            ParkingNotifications.scheduleReminderNotification(context, session)
        }
    }

    /**
     * Download when the last download is a day or more away in either direction, which also covers
     * a clock set back, or when the file is missing. With the default -1 the difference is huge,
     * so the first run downloads. A download two hours ago with the file present gives false.
     */
    private fun shouldDownloadParkingZones(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastDownloadTime = AppPreferences.getLong(context, PARKING_ZONES_PREF)
        return if (Math.abs(currentTime - lastDownloadTime) >= TimeUnit.DAYS.toMillis(1)) {
            true
        } else {
            !context.fileList().contains(PARKING_ZONES_FILE_NAME)
        }
    }

    /**
     * Talririx check: looks up the precision-5 cell in the zone index and tests each candidate. A
     * point must be inside the outer ring and outside every inner ring, and the first zone that
     * passes wins. State is reset first, so an unknown cell means not in a zone. An update is
     * posted for every location, not only on a cell change.
     */
    private fun updateIsUserInParkingZone(location: Location) {
        val geoHash = GeoHash.encode(location.latitude, location.longitude, 5)
        isUserInParkingZone = false
        inParkingZone = null

        geoHashesWithZones[geoHash]?.let { parkingZonesInRange ->
            for (index in parkingZonesInRange.indices) {
                if (com.google.maps.android.PolyUtil.containsLocation(AppUtils.Helpers.toLatLng(location), parkingZonesInRange[index].geometry_outer, false)) {
                    // the location must not lie inside any of the zone's inner geometries
                    if (parkingZonesInRange[index].geometry_inner.none { inner -> com.google.maps.android.PolyUtil.containsLocation(AppUtils.Helpers.toLatLng(location), inner, false) }) {
                        isUserInParkingZone = true
                        inParkingZone = parkingZonesInRange[index]
                        break
                    }
                }
            }
        }

        getBus4411Update().subject.onNext(Parking4411Update(isUserInParkingZone, activeParkingSession, inParkingZone))
        lastCheckGeoHash = geoHash
    }

    /**
     * Stores the session and location and posts an update. The id is saved so a later start can
     * restore the session through obtainActiveSessionFromServer. The refresh timer starts if the
     * app is in the foreground.
     */
    internal fun startParkingSessionHandleSuccess(parkingSession: Parking4411Session, parkingLocation: Parking4411Location? = null) {
        activeParkingSession = parkingSession
        activeParkingSessionLocation = parkingLocation
        getBus4411Update().subject.onNext(Parking4411Update(isUserInParkingZone, activeParkingSession, inParkingZone))

        AppPreferences.setIntPref(context, PARKING_SESSION_PREF, activeParkingSession!!.id)

        // logging
        val params = HashMap<String, String>().also {
        }
        AppUtils.Helpers.logFlurryEvent("parking4411 - start parking session", params)

        checkIfActiveSessionShouldBePeriodicallyUpdated()
    }

    /**
     * Cancels any earlier task first, so only one refresh task runs. Delay 0 fetches at once, then
     * every minute at a fixed rate on the timer's own thread, where obtainActiveSessionFromServer
     * and its callbacks start.
     */
    private fun startUpdatingActiveParkingSession() {
        stopUpdatingActiveParkingSession()

        val timerTask = object : TimerTask() {
            override fun run() {
                obtainActiveSessionFromServer()
            }
        }

        val interval = TimeUnit.MINUTES.toMillis(1)
        activeParkingSessionUpdateTimer.scheduleAtFixedRate(timerTask, 0, interval)
        activeParkingSessionUpdateTimerTask = timerTask
    }

    /**
     * Clears memory and the stored id, closes the timed event opened under the start event's name,
     * and lets the timer check stop the refresh.
     */
    internal fun stopParkingSessionHandleSuccess() {
        activeParkingSession = null
        activeParkingSessionLocation = null
        getBus4411Update().subject.onNext(Parking4411Update(isUserInParkingZone, activeParkingSession, inParkingZone))

        // remove active session
        context.getDefaultPreferencesEditor().remove(PARKING_SESSION_PREF.key).commit()

        // logging
        val params = HashMap<String, String>().also {
        }
        AppUtils.Helpers.endTimedEvent("parking4411 - start parking session", params)

        checkIfActiveSessionShouldBePeriodicallyUpdated()
    }

    /**
     * Clearing the field lets the next start replace the task. The Timer itself keeps running.
     */
    private fun stopUpdatingActiveParkingSession() {
        activeParkingSessionUpdateTimerTask?.cancel()
        activeParkingSessionUpdateTimerTask = null
    }

    /**
     * Requests the customer list only when a customer number is stored. The empty callback ignores
     * the result.
     */
    private fun updateLoggedInCustomer() {
        if (!Parking4411Api.getCustomerNumber(context).isNullOrEmpty()) {
            Parking4411Api.getCustomersForAccount(context) { }
        }
    }

    /**
     * The companion keeps zone data, locations and the geohash index for every instance, and
     * provides getInstance through SingletonHolder.
     */
    companion object : SingletonHolder<Parking4411Service>(::Parking4411Service) {
        private const val PARKING_ZONES_FILE_NAME = "parking_zones.json"
        private const val URL_PARKING_ZONES = "https://config.app-config.example/android/5.3/parking_zones.json"

        // shared preference
        val PARKING_SESSION_PREF = KeyedValue<Int>("session_id_4411", -1)
        /**
         * -1 means never downloaded, which shouldDownloadParkingZones treats as stale.
         */
        val PARKING_ZONES_PREF = KeyedValue<Long>("pref_parking_zones_last_download", -1)

        /**
         * setParkingZones appends to this list. Nothing in this class clears it.
         */
        var parkingZones = ArrayList<ParkingZone>()
        var parkingLocations = ArrayList<Parking4411Location>()

        /**
         * Maps a geohash cell to the zones that list it. parseParkingZoneGeoHashes fills it in the
         * background, and updateIsUserInParkingZone reads it.
         */
        private var geoHashesWithZones = HashMap<GeoHash, ArrayList<ParkingZone>>()

        /**
         * Returns the stored list itself, or a new empty list for an unknown cell.
         */
        fun getParkingZonesForUserGeoHash(geoHash: GeoHash): ArrayList<ParkingZone> =
                if (geoHashesWithZones.containsKey(geoHash)) {
                    geoHashesWithZones[geoHash] ?: arrayListOf()
                } else {
                    arrayListOf()
                }

        /**
         * Runs in the background, so lookups made before it finishes find fewer or no zones. A
         * zone listing three cells is added to three lists, and each run appends to lists already
         * present.
         */
        fun parseParkingZoneGeoHashes() {
            doAsync {
                for (item in parkingZones) {
                    for (geoHashString in item.geohashes) {
                        geoHashesWithZones[geoHashString]?.let {
                            it.add(item)
                        } ?: run {
                            geoHashesWithZones[geoHashString] = arrayListOf(item)
                        }
                    }
                }
            }
        }

        /**
         * Each response coordinate pair is read as [longitude, latitude], the same order
         * setParkingZones passes to LatLng. The b2c_code fills three of the location's fields.
         */
        fun setParkingLocations(locations: List<ParkingResponseLocation>) = locations.forEach {
            parkingLocations.add(Parking4411Location(
                    null,
                    it.id.toInt(),
                    it.b2c_code,
                    it.b2c_code,
                    null,
                    null,
                    it.description,
                    it.coordinates[1],
                    it.coordinates[0],
                    null,
                    null,
                    it.b2c_code
            ))
        }

        /**
         * A null list adds nothing. In each zone's geometry the first ring is the outer border and
         * every later ring is a hole. For example, [[outer points], [hole points]] gives one outer
         * ring and one inner ring. Ticket machines become locations carrying the zone's partner
         * code, and the built zone is appended to parkingZones.
         */
        fun setParkingZones(responseZones: List<ParkingResponseZone>?) {
            responseZones?.forEach { zone ->
                val zoneLocations = arrayListOf<Parking4411Location>()

                val outerZone = arrayListOf<LatLng>()
                val innerZones = arrayListOf<ArrayList<LatLng>>()

                val geoHashes = arrayListOf<GeoHash>()

                zone.geometry.forEachIndexed { index, coordinateArray ->
                    if (index == 0) {
                        // Pairs are [longitude, latitude] and LatLng takes latitude first, hence
                        // index 1 before index 0.
                        coordinateArray.forEach { coordinate ->
                            outerZone.add(LatLng(coordinate[1], coordinate[0]))
                        }
                    } else {
                        val innerZone = arrayListOf<LatLng>()
                        coordinateArray.forEach { coordinate ->
                            innerZone.add(LatLng(coordinate[1], coordinate[0]))
                        }

                        innerZones.add(innerZone)
                    }
                }

                // These decoded cells are what parseParkingZoneGeoHashes later uses as index keys.
                zone.geohashes.forEach { geoHashes.add(GeoHash.decode(it)) }

                zone.ticket_machines.forEach {
                    val idTicketMachine = it.id.toInt()

                    zoneLocations.add(Parking4411Location(
                            null,
                            idTicketMachine,
                            it.b2c_code,
                            it.b2c_code,
                            null,
                            null,
                            it.description,
                            it.coordinates[1],
                            it.coordinates[0],
                            null,
                            null,
                            zone.partner_zone_code
                    ))
                }

                parkingZones.add(ParkingZone(zone.id, zone.partner_id, zone.partner_zone_code, geoHashes, outerZone, innerZones, zoneLocations))
            }
        }
    }
}
