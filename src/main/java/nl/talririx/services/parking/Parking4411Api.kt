/*
 * Wraps one parking web service for the app: it builds endpoint addresses, stores the login token
 * and customer data encrypted in preferences, and turns HTTP replies into PaymentStatus values.
 * Each public call hands a task object to doAsync and returns at once; the task later delivers a
 * Parking4411Result or Boolean to the caller's callback. Tasks are expected to send requests
 * through executeRequest and classify replies with getResponseStatus. A 401 reply clears the
 * stored token, so isUserLoggedIn turns false afterwards. The base address and country code are
 * fixed when the object first loads.
 */
package nl.talririx.services.parking

import android.content.Context
import android.util.Log

import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import lu.rtl.newmedia.rtltrafic.R

import app.config.contract.AppUtils
import app.countries.CountryHelper
import app.reports.model.AnalyticsParam
import app.misc.AppVariant
import app.misc.Prefs
import app.model.PaymentStatus
import n.a.f.q.net.WebserviceClient
import app.result.parking.Parking4411Result

import nl.talririx.TalririxApplication
import nl.talririx.services.parking.model.common.Parking4411Customer
import nl.talririx.services.parking.model.common.Parking4411LicensePlate
import nl.talririx.services.parking.model.common.Parking4411Location
import nl.talririx.services.parking.model.common.Parking4411Session
import nl.talririx.services.parking.model.common.Parking4411Token
import nl.talririx.services.parking.model.responses.Parking4411ResponseError

import okhttp3.Request
import okhttp3.Response

import org.jetbrains.anko.doAsync

object Parking4411Api {

    const val MORE_INFO_URL = "https://www.4411.be/"

    /**
     * URL_BASE and every address built from it read this flag only once, when the object is
     * initialised. getClientId reads it on every call, so changing it later affects only the
     * client id.
     */
    var DEBUG_MODE = false

    const val URL_BASE_PROD_TOURING = "https://parking.second-app.example"
    const val URL_BASE_PROD_FM = "https://parking.first-app.example"
    const val URL_BASE_DEV_TOURING = "https://parking.dev.second-app.example"
    const val URL_BASE_DEV_FM = "https://parking.dev.first-app.example"

    /**
     * Flavours are checked in order, and debug variants win only when DEBUG_MODE is already true
     * at initialisation. A variant that is neither flavour falls back to the first-app production
     * base.
     */
    private val URL_BASE = when {
        AppVariant.isTouringFlavor() && DEBUG_MODE -> URL_BASE_DEV_TOURING
        AppVariant.isTouringFlavor() -> URL_BASE_PROD_TOURING
        AppVariant.isTalririxFlavor() && DEBUG_MODE -> URL_BASE_DEV_FM
        AppVariant.isTalririxFlavor() -> URL_BASE_PROD_FM
        else -> URL_BASE_PROD_FM
    }

    /**
     * The country code is fixed at object initialisation and upper-cased. The index passed is 0
     * for the Talririx flavour and 1 for any other variant.
     */
    internal val COUNTRY_CODE = CountryHelper.getCountryCode(if (AppVariant.isTalririxFlavor()) 0 else 1).toUpperCase()

    internal val URL_OAUTH_TOKEN = "${URL_BASE}/oauth/token"
    private val URL_PARKING_LOCATIONS = "${URL_BASE}/locations"
    /**
     * Addresses holding %s are templates for String.format. Here the single slot takes the
     * location code.
     */
    internal val URL_GET_LOCATION = "${URL_BASE}/locations/%s"
    internal val URL_CUSTOMERS = "${URL_BASE}/customer/customers"
    /**
     * The slot takes the customer number. URL_LICENSE_PLATE below takes two, customer first and
     * then plate.
     */
    internal val URL_LICENSE_PLATES = "${URL_BASE}/customer/customers/%s/license-plates"
    internal val URL_LICENSE_PLATE = "${URL_BASE}/customer/customers/%s/license-plates/%s"
    internal val URL_START_SESSION = "${URL_BASE}/parking/sessions"
    internal val URL_STOP_SESSION = "${URL_BASE}/parking/sessions/%s"
    internal val URL_LOG_OUT = "${URL_BASE}/oauth/revoke-token"
    internal val URL_GET_ALL_SESSIONS = "${URL_BASE}/sessions"
    internal val URL_GET_SESSION = "${URL_BASE}/sessions/%s"
    internal val URL_GET_WEB_TOKEN = "${URL_BASE}/website/login"

    fun getRedirectUri(context: Context) = "${context.getString(R.string.app_scheme)}://parking4411"
    internal val URL_VALIDATE_PARKING_CODE ="${URL_BASE}/isValidCode/"
    private val URL_VALIDATE_PARKING_CODE_DEV ="${URL_BASE}/isValidCode/"

    internal val URL_PARKING_LOCATIONS_ALT ="${URL_BASE}/locations"
    private val URL_PARKING_LOCATIONS_ALT_DEV ="${URL_BASE}/locations"

    /**
     * Page size for session history. It pairs with the query parameter names declared below.
     */
    const val HISTORY_ITEMS_PER_PAGE = 100

    // Request Parameter
    const val SESSION_ITEMS_PER_PAGE = "items_per_page"
    const val SESSION_PAGE_NUMBER = "page_number"
    const val SESSION_SINCE_PARAMETER = "started_since"

    const val TEST_USER_ID = "32400000000"
    const val TEST_USED_PASSWORD = "<TEST_PASSWORD>"


    @JvmField
    val gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        .create()

    /**
     * Returns the same shared instance as the gson field.
     */
    fun getGson() = gson

    /**
     * Runs the call synchronously on the calling thread, so it must not be used on the UI thread.
     * Any exception, such as a timeout or no network, is logged and turned into null, which
     * getResponseStatus maps to NO_RESPONSE.
     */
    internal fun executeRequest(request: Request): Response? {
        val response: Response?
        try {
            response = WebserviceClient.getClient().newCall(request).execute()
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "Exception executing request: $e")
            return null
        }

        return response
    }

    /**
     * Only an exact 200 counts as OK. For example, a 201 or 204 falls to the else branch and
     * yields OTHER, and a null response yields NO_RESPONSE.
     */
    internal fun getResponseStatus(context: Context, response: Response?): PaymentStatus {
        if (response != null) {
            when (response.code()) {
                200 -> {
                    return PaymentStatus.OK
                }
                500 -> {
                    log500Response()
                    return PaymentStatus.OTHER
                }
                404 -> {
                    return PaymentStatus.NOT_FOUND
                }
                400 -> {
                    //Likely payment method error
                    val serverError = try {
                        // string() consumes the body, so the error text can be read only once.
                        // Unparseable JSON or a missing content field gives null, which then leads
                        // to OTHER.
                        gson.fromJson(response.body()?.string(), Parking4411ResponseError::class.java)?.content
                    } catch (e: Exception) {
                        Log.e(javaClass.simpleName, "Exception parsing error body: $e")
                        null
                    }
                    // The constant sits on the left so that a null error message compares as false
                    // instead of throwing.
                    if ("payment_method_not_eligible" == serverError?.message) {
                        AppUtils.Helpers.logEventWithParams("parking - session start", AnalyticsParam("status", "payment ineligible"))

                        return PaymentStatus.INVALID_PAYMENT_METHOD
                    }

                    return PaymentStatus.OTHER
                }
                // A 401 always clears the stored token, whatever the flavour. Only the
                // Talririx flavour then shows the forced-logout UI. That is posted to the UI
                // thread because this runs on a background worker.
                401 -> {
                    //Unauthorized, logout
                    AppUtils.Helpers.logEventWithParams("parking - session start", AnalyticsParam("status", "logout"))
                    // Passing null removes the stored token but leaves the logged-in-once flag
                    // set.
                    saveOAuthToken(context, null)
                    if (AppVariant.isTalririxFlavor()) {
                        // If no activity is current, the token is still cleared, but no dialog is
                        // shown.
                        TalririxApplication.currentActivity?.let {
                            it.runOnUiThread(ResponseStatusDialogRunnable(it))
                        }
                    }
                    return PaymentStatus.INVALID_TOKEN
                }
                else -> {
                    return PaymentStatus.OTHER
                }
            }
        } else {
            return PaymentStatus.NO_RESPONSE
        }
    }

    /**
     * Walks the stack from innermost to outermost frame and keeps the last class name containing
     * "Parking4411Api$". That is the outermost nested or lambda class of this object on the stack.
     * If none matches, the log line ends with an empty name.
     */
    private fun log500Response(){
        var functionName = ""
        for (e in Thread.currentThread().stackTrace) {
            val className = e.className
            if (className.contains("Parking4411Api$")) { //As we are always calling functions from Parking4411Api, we can know who calls it in this case searching for its className
                functionName = e.className
            }
        }

        Crashlytics.log("[PARKING] Server responsed with 500 after: $functionName")
    }

    /**
     * A non-null token is encrypted before storage, while null clears the preference. The
     * logged-in-once flag is only ever set here and never reset.
     */
    fun saveOAuthToken(context: Context, token: String?) {
        Prefs.setStringPref(context, Prefs.authToken, if (token != null) AppUtils.Helpers.encrypt(token) else null)
        if (token != null) {
            Prefs.setBooleanPref(context, Prefs.parkingAlreadyLoggedInOnce, true)
        }
    }

    /**
     * An empty stored string is treated like a missing one, so decrypt runs only on non-empty
     * values.
     */
    fun getOAuthToken(context: Context) = Prefs.getStringPref(context, Prefs.authToken)?.let { if (it.isEmpty()) { null } else { it } }?.let { AppUtils.Helpers.decrypt(it) }

    /**
     * True only when a token is stored and it decrypts to a non-empty string.
     */
    fun isUserLoggedIn(context: Context) = getOAuthToken(context)?.isNotEmpty() == true

    fun getClientId(context: Context) = if (DEBUG_MODE) { context.getString(R.string.parking_4411_client_id) } else { context.getString(R.string.parking_4411_client_id_prod)}

    /**
     * A null customer clears both values. A customer without a payment method keeps its number but
     * clears the stored payment method.
     */
    fun saveCustomerInfo(context: Context, customer: Parking4411Customer?) {
        Prefs.setStringPref(context, Prefs.customerNumber, if (customer != null) AppUtils.Helpers.encrypt(customer.number) else null)
        Prefs.setStringPref(context, Prefs.customerPaymentMethod, customer?.paymentMethod?.let { AppUtils.Helpers.encrypt(it) })
    }

    /**
     * Same empty-means-absent rule as getOAuthToken.
     */
    fun getCustomerNumber(context: Context) = Prefs.getStringPref(context, Prefs.customerNumber)?.let { if (it.isEmpty()) { null } else { it } }?.let { AppUtils.Helpers.decrypt(it) }

    fun getCustomerPaymentMethod(context: Context) = Prefs.getStringPref(context, Prefs.customerPaymentMethod)?.let { if (it.isEmpty()) { null } else { it } }?.let { AppUtils.Helpers.decrypt(it) }

    /**
     * GETTING OAUTH TOKEN
     */
    fun getOauthTokenByCode(context: Context, code: String, codeVerifier: String, callback: (Parking4411Result<Boolean>) -> Unit) { doAsync(null, OauthTokenByCodeTask(context, code, codeVerifier, callback)) }
    /**
     * Each public call below hands an action object to doAsync and returns at once. The result
     * arrives later through the callback, not as a return value.
     */
    fun logout(context: Context, callback: (Parking4411Result<Boolean>) -> Unit) { doAsync(null, LogoutAction(context, callback)) }

    /**
     * PARKING LOCATIONS
     */
    fun isValidParkingCode(context: Context, code: String, callback: (Boolean) -> (Unit)) { doAsync(null, IsValidParkingCodeAction(context, code, callback)) }
    /**
     * The task's result is rewrapped into a new Parking4411Result carrying the list type the
     * callback expects, keeping its status and content.
     */
    fun getParkingLocationsInArea(context: Context, latitude: Double, longitude: Double, distance: Float, limit: Int, callback: (Parking4411Result<List<Parking4411Location>>) -> Unit) { doAsync(null, ParkingLocationsInAreaTask(context, latitude, longitude, distance, limit) { callback(Parking4411Result(it.responseStatus, it.content)) }) }
    /**
     * The task's result is cast to the location result type before being passed on.
     */
    fun getParkingLocationDetailsFromCode(context: Context, locationCode: String, callback: (Parking4411Result<Parking4411Location>) -> Unit) { doAsync(null, ParkingLocationDetailsTask(locationCode, context) { callback(it as Parking4411Result<Parking4411Location>) }) }
    /**
     * CUSTOMER INFO
     */
    fun getCustomersForAccount(context: Context, callback: (Parking4411Result<List<Parking4411Customer>>) -> Unit) { doAsync(null, GetCustomersForAccount(context) { callback(Parking4411Result(it.responseStatus, it.content)) }) }
    /**
     * LICENSE PLATES
     */
    fun getLicensePlatesForCustomer(context: Context, customer: Parking4411Customer? = null, callback: (Parking4411Result<List<Parking4411LicensePlate>>) -> Unit) {
            // filterIsInstance keeps only license plate elements and silently drops any others.
            // The customer defaults to null when not given.
            doAsync(null, GetLicensePlatesForCustomer(customer, context) { callback(Parking4411Result(it.responseStatus, it.content.filterIsInstance<Parking4411LicensePlate>())) })
    }

    fun addLicensePlateToCustomer(context: Context, licensePlate: String, callback: (Boolean) -> (Unit)) { doAsync(null, AddLicensePlateToCustomer(context, licensePlate, callback)) }

    fun deleteLicensePlateForCustomer(context: Context, licensePlate: String, callback: (Boolean) -> Unit) { doAsync(null, DeleteLicensePlateForCustomer(context, licensePlate, callback)) }

    /**
     * SESSION
     */
    fun startParkingSession(context: Context, parkingLocationCode: String, customer: Parking4411Customer? = null,
                            licensePlate: Parking4411LicensePlate, callback: (Parking4411Result<Parking4411Session>) -> Unit) {
            // The session is started for the given plate and location code. The customer is
            // optional and defaults to null.
            doAsync(null, StartParkingSessionAction(customer, context, licensePlate, parkingLocationCode) { callback(it as Parking4411Result<Parking4411Session>) })
    }
    fun stopParkingSession(context: Context, parking4411Session: Parking4411Session, callback: (Parking4411Result<Parking4411Session>) -> Unit) {
            doAsync(null, StopParkingSessionAction(context, parking4411Session) { callback(it as Parking4411Result<Parking4411Session>) })
    }

    /**
     * Pages start at 1 by default. Only session elements of the result list reach the callback.
     */
    fun getAllRecentSessions(context: Context, pageNumber: Int = 1, callback: (Parking4411Result<List<Parking4411Session>>) -> Unit) {
            doAsync(null, GetAllRecentSessions(pageNumber, context) { callback(Parking4411Result(it.responseStatus, it.content.filterIsInstance<Parking4411Session>())) })
    }

    fun getSessionById(context: Context, sessionId: Int, callback: (Parking4411Result<Parking4411Session>) -> Unit) {
            doAsync(null, SessionByIdTask(context, sessionId) { callback(it as Parking4411Result<Parking4411Session>) })
    }

    /**
     * The task's result is cast to the token result type before the callback runs.
     */
    fun getWebLoginToken(context: Context, callback: (Parking4411Result<Parking4411Token>) -> Unit) { doAsync(null, WebLoginTokenTask(context) { callback(it as Parking4411Result<Parking4411Token>) }) }
}
