/*
 * Holds the app's shared static helpers in the Helpers object: event buses created lazily and kept
 * in mutable static fields, Parcel read/write pairs, location and geohash math, road-code parsing,
 * distance and duration formatting, analytics logging, and profile-picture, sharing and
 * settings-export helpers. Each bus getter creates its bus on the first call and keeps it in a
 * public field, so later callers share that instance unless the field is reassigned. Most Parcel
 * writers emit a presence byte before the value, and the matching readers consume it, so a type's
 * reads must follow its writes in the same order. Profile photos move from
 * showProfilePictureDialog to chooseProfilePicture, which starts an activity for result (the
 * camera writes to pictureUri), then to getBitmapFromIntent and finally updateProfileImage.
 * Settings screens are identified by numeric ids that map to preferences, sounds and analytics
 * labels.
 */
package app.config.contract

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.config2.ConfigAccess
import app.config.flavor.LogCategory
import app.countries.CountryHelper
import parsers.OffsetInputStream
import app.reports.model.AnalyticsParam
import app.geo.geohash.GeoHash
import route.RoutePart2
import route.RouteProgress2
import app.report.util.PrefixFilenameFilter
import app.core.common.navigation.event.GlobalEvent
import app.core.common.navigation.event.lane.ExpressLaneMonitor
import app.navigation.DirectionInstruction
import event.bus.EventBusSubscriber
import location.LocationService
import app.state.AdviceSettings
import app.state.LocationState
import app.navigation.checker.HttpDates
import app.navigation.checker.NavigationPreferences
import eltemex.LoggerProvider
import app.model.reports.ReportList as LbaData
import app.map.polyline.PolylineGroup
import app.monitor.NightModeMonitor
import app.callbacks.fragment.FragmentCallback
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.GeoJSONObject
import com.cocoahero.android.geojson.Geometry
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Point
import com.flurry.android.FlurryAgent
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.valsaren.sdk.common.MapCoordinates
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.GenericTravelTime
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.cits.CitsParking
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.experimental.xor
import android.app.Activity
import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.core.misc.PhotoActionListener
import app.map.overlay4.PolylineTileProvider
import app.misc.BitmapCallback
import app.misc.PhotoSource
import app.misc.PhotoSourceListener
import app.misc.PrefKeys
import app.misc.Prefs
import app.misc.ProfilePictureTask
import app.model.LoginResult
import app.model.PhotoAction
import app.model.keyed.KeyedValue
import app.request.location.LocationRequest2
import app.result.ResultCallback
import app.trips.store.TripStore
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import com.google.gson.Gson
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseException
import n.a.f.q.net.WebserviceClient
import n.a.f.q.preferences.PreferenceStore
import nl.talririx.fmcore.models.data.destinations.Destination
import org.json.JSONArray

/**
 * AppUtils has no members of its own beyond Helpers; getLogger takes an AppUtils value but needs
 * it to also be a LoggerProvider.
 */
@kotlin.Suppress("RedundantVisibilityModifier")
public interface AppUtils {

	/**
	 * Every caller in the process shares the state held in these static fields; the bus fields
	 * stay null until their getter is first called.
	 */
	object Helpers {

		@JvmField var speedTrapsBus: EventBusSubscriber<Map<Int, List<GalbeZo>>>? = null
		@JvmField var trafficJamsBus: EventBusSubscriber<Map<Int, List<TrafficJam>>>? = null
		@JvmField var incidentsBus: EventBusSubscriber<Map<Int, List<Incident>>>? = null
		@JvmField var alraRexBus: EventBusSubscriber<Map<Int, List<Incident>>>? = null
		@JvmField var avgSpeedChecksBus: EventBusSubscriber<Map<Int, List<AvgSpeedCheck>>>? = null
		@JvmField var policeHotspotsBus: EventBusSubscriber<Map<Int, List<PoliceHotspot>>>? = null
		@JvmField var travelTimesBus: EventBusSubscriber<Map<Int, List<GenericTravelTime>>>? = null
		@JvmField var triggerTrafficJamsTaskBus: EventBusSubscriber<Any>? = null
		@JvmField var globalEventBus: EventBusSubscriber<GlobalEvent>? = null
		@JvmField var hideMapViewsBus: EventBusSubscriber<Boolean>? = null
		@JvmField var newNavigationDirectionBus: EventBusSubscriber<DirectionInstruction>? = null
		@JvmField var navigationSdkInitializedBus: EventBusSubscriber<Boolean>? = null
		@JvmField var expressLaneOpenBus: EventBusSubscriber<Boolean>? = null
		@JvmField var countryChangedBus: EventBusSubscriber<Int>? = null
		@JvmField var shouldShowCountryChangedPopupBus: EventBusSubscriber<Int>? = null
		@JvmField var borderingCountriesChangedBus: EventBusSubscriber<Set<Int>>? = null
		/**
		 * geoHashLevels gathers every level ever passed to geoHashBus, keeping repeats once, while
		 * geoHashBuses maps each level to its single bus; both start null.
		 */
		@JvmField var geoHashLevels: kotlin.collections.MutableSet<Int>? = null
		@JvmField var geoHashBuses: kotlin.collections.MutableMap<Int, EventBusSubscriber<GeoHash>>? = null
		/**
		 * Cache of the identifier last returned by getDeviceId, which overwrites it from the
		 * stored preference on every call.
		 */
		@JvmField var deviceId: String? = null
		@JvmField var inBackgroundBus: EventBusSubscriber<Boolean>? = null
		@JvmField var lbaDataUpdatedBus: EventBusSubscriber<LbaData>? = null
		@JvmField var nightModeBus: EventBusSubscriber<Boolean>? = null
		@JvmField var offStreetParkingBus: EventBusSubscriber<List<CitsParking>>? = null
		@JvmField var routeLinesBus: EventBusSubscriber<List<PolylineGroup>>? = null
		@JvmField var booleanStateBus: EventBusSubscriber<Boolean>? = null

		/**
		 * Runs block only when both arguments are non-null, smart-cast to non-null types; a null
		 * result means either an argument was null or block returned null, and the caller cannot
		 * tell which.
		 */
		@JvmStatic
		inline fun <T1: Any, T2: Any, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
			return if (p1 != null && p2 != null) block(p1, p2) else null
		}

		/**
		 * Tags the entry with the runtime class name of o, so an instance of a subclass is tagged
		 * with the subclass's fully qualified name.
		 */
		@kotlin.jvm.JvmStatic
		fun <R: Any> logError(o: R, msg: String) {
			Log.e(o::class.java.name, msg)
		}

		/**
		 * Takes the first non-empty identifier from three sources and persists it, so it stays
		 * stable across launches: the stored fcdId preference, then the Secure "android_id"
		 * setting, then a random UUID without dashes (32 hex characters). Once stored, later calls
		 * return the preference without consulting the other sources.
		 */
		@kotlin.jvm.JvmStatic
		fun getDeviceId(context: Context): String {
			deviceId = NavigationPreferences.fcdId.getValue(context)
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = Settings.Secure.getString(context.contentResolver, "android_id")
				if (TextUtils.isEmpty(deviceId)) deviceId = UUID.randomUUID().toString().replace("-", "")
				// Storing it before returning is what makes the random fallback stick; without
				// this each call would produce a new identifier.
				NavigationPreferences.fcdId.setValue(context, deviceId)
			}
			return deviceId!!
		}

		/**
		 * Creates the bus on the first call and returns that instance afterwards; the other bus
		 * getters follow the same pattern, each with its own name and 0 as the second argument.
		 */
		@JvmStatic
		fun getLbaDataUpdatedBus(): EventBusSubscriber<LbaData> {
			if (lbaDataUpdatedBus == null) {
				lbaDataUpdatedBus = EventBusSubscriber("LbaDataUpdated", 0)
			}
			return lbaDataUpdatedBus!!
		}

		@JvmStatic
		fun getExpressLaneOpenBus(): EventBusSubscriber<Boolean> {
			// The check and creation run while holding the ExpressLaneMonitor class monitor, so
			// they are serialised with any other code that locks that class.
			synchronized(ExpressLaneMonitor::class.java) {
				if (expressLaneOpenBus == null) {
					expressLaneOpenBus = EventBusSubscriber("busExpressLaneOpen", 0)
				}
				return expressLaneOpenBus!!
			}
		}

		/**
		 * This getter alone passes 1 instead of 0 as the second constructor argument.
		 */
		@JvmStatic
		fun getGlobalEventBus(): EventBusSubscriber<GlobalEvent> {
			if (globalEventBus == null) {
				globalEventBus = EventBusSubscriber("GlobalEvent", 1)
			}
			return globalEventBus!!
		}

		@JvmStatic
		fun getHideMapViewsBus(): EventBusSubscriber<Boolean> {
			if (hideMapViewsBus == null) {
				hideMapViewsBus = EventBusSubscriber("HideMapViews", 0)
			}
			return hideMapViewsBus!!
		}

		@JvmStatic
		fun getInBackgroundBus(): EventBusSubscriber<Boolean> {
			if (inBackgroundBus == null) {
				inBackgroundBus = EventBusSubscriber("InBackground", 0)
			}
			return inBackgroundBus!!
		}

		@JvmStatic
		fun getNavigationSdkInitializedBus(): EventBusSubscriber<Boolean> {
			if (navigationSdkInitializedBus == null) {
				navigationSdkInitializedBus = EventBusSubscriber("NavigationSDKInitialized", 0)
			}
			return navigationSdkInitializedBus!!
		}

		@JvmStatic
		fun getNewNavigationDirectionBus(): EventBusSubscriber<DirectionInstruction> {
			if (newNavigationDirectionBus == null) {
				newNavigationDirectionBus = EventBusSubscriber("NewNavigationDirectionBus", 0)
			}
			return newNavigationDirectionBus!!
		}

		@JvmStatic
		fun getNightmodeBus(): EventBusSubscriber<Boolean> {
			// Locks the NightModeMonitor class object, just as getExpressLaneOpenBus locks
			// ExpressLaneMonitor.
			synchronized(NightModeMonitor::class.java) {
				if (nightModeBus == null) {
					nightModeBus = EventBusSubscriber("NightmodeBus", 0)
				}
				return nightModeBus!!
			}
		}

		@JvmStatic
		fun getOffStreetParkingBus(): EventBusSubscriber<List<CitsParking>> {
			if (offStreetParkingBus == null) {
				offStreetParkingBus = EventBusSubscriber("OffStreetParking", 0)
			}
			return offStreetParkingBus!!
		}

		@JvmStatic
		fun getRouteLinesBus(): EventBusSubscriber<List<PolylineGroup>> {
			if (routeLinesBus == null) {
				routeLinesBus = EventBusSubscriber("RouteLines", 0)
			}
			return routeLinesBus!!
		}

		@JvmStatic
		fun getShouldShowCountryChangedPopupBus(): EventBusSubscriber<Int> {
			if (shouldShowCountryChangedPopupBus == null) {
				shouldShowCountryChangedPopupBus = EventBusSubscriber("ShouldShowCountryChangedPopup", 0)
			}
			return shouldShowCountryChangedPopupBus!!
		}

		/**
		 * Flattens one level of a JSON object into strings; getString coerces values, so
		 * {"a":1,"b":true} gives a="1" and b="true". Null, empty or unparseable input yields an
		 * empty map, because the JSONException is swallowed.
		 */
		@kotlin.jvm.JvmStatic
		fun jsonToMap(s: String?): MutableMap<String, String> {
			val map: MutableMap<String, String> = HashMap()
			if (TextUtils.isEmpty(s)) return map
			try {
				val jsonObject = JSONObject(s)
				val keys = jsonObject.keys()
				while (keys.hasNext()) {
					val key = keys.next().toString()
					val value = jsonObject.getString(key)
					map[key] = value
				}
			} catch (je: JSONException) { }
			return map
		}

		/**
		 * Logs the event with a new empty map, which logFlurryEvent then fills with the Country
		 * entry.
		 */
		@kotlin.jvm.JvmStatic
		fun logEvent(event: String) {
			Helpers.logFlurryEvent(event, HashMap())
		}

		@JvmStatic
		fun getAlraRexBus(): EventBusSubscriber<Map<Int, List<Incident>>> {
			if (alraRexBus == null) {
				alraRexBus = EventBusSubscriber("AlraRex", 0)
			}
			return alraRexBus!!
		}

		@JvmStatic
		fun getSpeedTrapsBus(): EventBusSubscriber<Map<Int, List<GalbeZo>>> {
			if (speedTrapsBus == null) {
				speedTrapsBus = EventBusSubscriber("SpeedTraps", 0)
			}
			return speedTrapsBus!!
		}

		@JvmStatic
		fun getTrafficJamsBus(): EventBusSubscriber<Map<Int, List<TrafficJam>>> {
			if (trafficJamsBus == null) {
				trafficJamsBus = EventBusSubscriber("TrafficJams", 0)
			}
			return trafficJamsBus!!
		}

		@JvmStatic
		fun getTravelTimesBus(): EventBusSubscriber<Map<Int, List<GenericTravelTime>>> {
			if (travelTimesBus == null) {
				travelTimesBus = EventBusSubscriber("TravelTimes", 0)
			}
			return travelTimesBus!!
		}

		@JvmStatic
		fun getTriggerTrafficJamsTaskBus(): EventBusSubscriber<Any> {
			if (triggerTrafficJamsTaskBus == null) {
				triggerTrafficJamsTaskBus = EventBusSubscriber("TriggerTrafficJamsTask", 0)
			}
			return triggerTrafficJamsTaskBus!!
		}

		@kotlin.jvm.JvmStatic
		@JvmOverloads
		fun getLogger(config: AppUtils, category: LogCategory = LogCategory.DEFAULT): Logger {
			return (config as LoggerProvider).getLogger(category)
		}

		/**
		 * Reverses encrypt: it Base64-decodes with the same flag value, XORs with the same
		 * repeating key and decodes the bytes as UTF-8, so decrypt(encrypt(s)) gives s back. Text
		 * that is not valid Base64 throws IllegalArgumentException.
		 */
		@kotlin.jvm.JvmStatic
		fun decrypt(input: String): String {
			val plain = Base64.decode(input, 8)
			val key = "XOR_KEY_PLACEHOLDER".toByteArray()
			val ot = xorBytes(plain, key)
			return String(ot)
		}

		@JvmStatic
		fun getPoliceHotspotsBus(): EventBusSubscriber<Map<Int, List<PoliceHotspot>>> {
			if (policeHotspotsBus == null) {
				policeHotspotsBus = EventBusSubscriber("PoliceHotspots", 0)
			}
			return policeHotspotsBus!!
		}

		/**
		 * Expects the resource text to be output of encrypt; it is decoded again on every call,
		 * without caching.
		 */
		@kotlin.jvm.JvmStatic
		fun getDecodedString(context: Context, resId: Int): String {
			return Helpers.decrypt(context.getString(resId))
		}

		@kotlin.jvm.JvmStatic
		fun toLatLng(location: Location): LatLng {
			return LatLng(location.latitude, location.longitude)
		}

		/**
		 * Produces "<flavor name>/<versionName>(<versionCode>) (<device model>; Android
		 * <release>(<SDK int>))"; each integer is printed through %s, so no locale grouping is
		 * applied.
		 */
		@kotlin.jvm.JvmStatic
		fun buildUserAgent(versionName: String, versionCode: Int): String {
			return String.format(
				"%s/%s(%s) (%s; Android %s(%s))",
				ConfigAccess.getFlavor().displayName,
				versionName,
				versionCode,
				Build.MODEL,
				Build.VERSION.RELEASE,
				Build.VERSION.SDK_INT
			)
		}

		/**
		 * Ends a timed event started by logFlurryEventWithTiming under the same name; a non-null
		 * params map gains a Country entry in place.
		 */
		@kotlin.jvm.JvmStatic
		fun endTimedEvent(event: String, params: MutableMap<String, String>?) {
			FlurryAgent.endTimedEvent(event, Helpers.addCountryParam(params))
		}

		/**
		 * A null context gives false, and so does any orientation other than portrait.
		 */
		@kotlin.jvm.JvmStatic
		fun isPortrait(context: Context?): Boolean {
			return if (context == null) {
				false
			} else {
				val newConfig = context.resources.configuration
				newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
			}
		}

		/**
		 * Uses short keys: "a" for accuracy, "b" for bearing and "s" for speed (all widened to
		 * Double), "p" for the provider and "t" for the fix time in milliseconds. Whatever reads
		 * this JSON must use the same keys.
		 */
		@kotlin.jvm.JvmStatic
		fun locationToJson(location: Location): JSONObject {
			val jo = JSONObject()
			jo.put("lat", location.latitude)
			jo.put("lng", location.longitude)
			jo.put("a", location.accuracy.toDouble())
			jo.put("b", location.bearing.toDouble())
			jo.put("s", location.speed.toDouble())
			jo.put("p", location.provider)
			jo.put("t", location.time)
			return jo
		}

		/**
		 * Returns the first run of consecutive digits as an Int, or -1 when there is none. For
		 * "A12b3" it skips "A", collects "12", stops at "b" and returns 12. Both "abc" and "" give
		 * -1, and a run too long for Int, such as "99999999999", fails toInt and also gives -1.
		 */
		@kotlin.jvm.JvmStatic
		fun parseLeadingInt(str: String): Int {
			val chars: CharArray = str.toCharArray()
			var digits = ""
			var foundNumber = false
			for (element: Char in chars) {
				val checkStr = "" + element
				// Each character is tested as a one-character string; isDigitsOnly relies on
				// Character.isDigit, so non-ASCII digits also count.
				if (TextUtils.isDigitsOnly(checkStr)) {
					digits += element
					foundNumber = true
				} else {
					if (foundNumber) break
				}
			}
			if (!TextUtils.isEmpty(digits)) {
				try {
					return digits.toInt()
				} catch (e: Exception) { return -1 }
			}
			return -1
		}

		/**
		 * Tests the prefixes in a fixed order: A→0, N→1, E→2, R→3, B→4, S→5, exactly "-"→7, and
		 * anything else, null included, →6. "a12" counts as A because matchesCode upper-cases the
		 * code, while "A-1" falls to 6 because the second character must be a digit.
		 */
		@kotlin.jvm.JvmStatic
		fun categoryOf(reportCode: String?): Int {
			return if (Helpers.isCodeA(reportCode)) {
				0
			} else if (Helpers.isCodeN(reportCode)) {
				1
			} else if (Helpers.isCodeE(reportCode)) {
				2
			} else if (Helpers.isCodeR(reportCode)) {
				3
			} else if (Helpers.isCodeB(reportCode)) {
				4
			} else if (Helpers.isCodeS(reportCode)) {
				5
			} else if ("-" == reportCode) {
				7
			} else {
				6
			}
		}

		@kotlin.jvm.JvmStatic
		fun isCodeA(reportCode: String?): Boolean {
			return Helpers.matchesCode('A', reportCode)
		}

		@kotlin.jvm.JvmStatic
		fun isCodeB(reportCode: String?): Boolean {
			return Helpers.matchesCode('B', reportCode)
		}

		@kotlin.jvm.JvmStatic
		fun isCodeE(reportCode: String?): Boolean {
			return Helpers.matchesCode('E', reportCode)
		}

		/**
		 * True exactly when categoryOf would return a value from 0 to 5.
		 */
		@kotlin.jvm.JvmStatic
		fun isAnyCode(reportCode: String?): Boolean {
			return Helpers.isCodeA(reportCode) || Helpers.isCodeN(reportCode) || Helpers.isCodeE(reportCode) || Helpers.isCodeR(reportCode) || Helpers.isCodeB(reportCode) || Helpers.isCodeS(reportCode)
		}

		@kotlin.jvm.JvmStatic
		fun isCodeN(reportCode: String?): Boolean {
			return Helpers.matchesCode('N', reportCode)
		}

		@kotlin.jvm.JvmStatic
		fun isCodeR(reportCode: String?): Boolean {
			return Helpers.matchesCode('R', reportCode)
		}

		@kotlin.jvm.JvmStatic
		fun isCodeS(reportCode: String?): Boolean {
			return Helpers.matchesCode('S', reportCode)
		}

		@kotlin.jvm.JvmStatic
		fun toMapCoordinates(location: Location): MapCoordinates {
			return MapCoordinates(location.latitude, location.longitude)
		}

		/**
		 * Reads one presence byte, and only the value 1 means a string follows; it must be paired
		 * with writeNullableString at the same position.
		 */
		@kotlin.jvm.JvmStatic
		fun readNullableString(input: Parcel): String? {
			return if (input.readByte().toInt() == 1) input.readString() else null
		}

		/**
		 * Unlike readNullableList, an absent list comes back as an empty ArrayList, so a written
		 * null and a written empty list read back the same.
		 */
		@kotlin.jvm.JvmStatic
		fun readNullableStringList(input: Parcel): MutableList<String> {
			return if (input.readByte().toInt() == 1) {
				val platformTypes: MutableList<String> = ArrayList()
				input.readStringList(platformTypes);
				platformTypes
			} else ArrayList()
		}

		@JvmStatic
		fun getBorderingCountriesChangedBus(): EventBusSubscriber<Set<Int>> {
			if (borderingCountriesChangedBus == null) {
				borderingCountriesChangedBus = EventBusSubscriber("BorderingCountriesChanged", 0)
			}
			return borderingCountriesChangedBus!!
		}

		/**
		 * Parses the argument with pattern "E" in Locale.US, which accepts names such as "Mon" or
		 * "Monday". It returns the weekday name in the map settings' locale, capitalised. A null
		 * or unparseable argument, or any other exception, gives "".
		 */
		@kotlin.jvm.JvmStatic
		fun toWeekdayName(date: String?): String {
			return try {
				val weekdayNames: Array<String> = DateFormatSymbols(ConfigAccess.getMapSettings().locale).getWeekdays()
				val sdf: SimpleDateFormat = SimpleDateFormat("E", Locale.US)
				val createDate: Date = sdf.parse(date)
				val createCal: Calendar = Calendar.getInstance()
				createCal.setTime(createDate)
				// getWeekdays is indexed 1 to 7 and leaves slot 0 empty, which matches
				// Calendar.DAY_OF_WEEK, so no offset is needed.
				Helpers.capitalize(weekdayNames[createCal.get(Calendar.DAY_OF_WEEK)])
			} catch (e: Exception) { "" }
		}

		@JvmStatic
		fun getIncidentsBus(): EventBusSubscriber<Map<Int, List<Incident>>> {
			if (incidentsBus == null) {
				incidentsBus = EventBusSubscriber("Incidents", 0)
			}
			return incidentsBus!!
		}

		@JvmStatic
		fun getCountryChangedBus(): EventBusSubscriber<Int> {
			if (countryChangedBus == null) {
				countryChangedBus = EventBusSubscriber("CountryChanged", 0)
			}
			return countryChangedBus!!
		}

		/**
		 * Mirrors writeNullableLatLng: a presence byte of 1, then latitude and then longitude as
		 * doubles. A read failure is swallowed and yields null.
		 */
		@kotlin.jvm.JvmStatic
		fun readLatLng(parcel: Parcel): LatLng? {
			if (1 == parcel.readByte().toInt()) {
				try {
					val latitude = parcel.readDouble()
					val longitude = parcel.readDouble()
					return LatLng(latitude, longitude)
				} catch (e: Exception) { }
			}
			return null
		}

		/**
		 * Multiplies by 3.6 to turn m/s into km/h, then by 0.621371 into miles per hour when
		 * isTrackedRegion accepts the speed-advice setting. For example, 10 m/s becomes 36 km/h,
		 * or about 22.37 in the tracked case.
		 */
		@kotlin.jvm.JvmStatic
		fun speedInUserUnits(location: Location): Float {
			var speed = location.speed * 3.6f
			if (CountryHelper.isTrackedRegion(AdviceSettings.speedAdvice)) {
				speed = speed * 0.621371f
			}
			return speed
		}

		/**
		 * Writes each location as a waypoint named by its index in the list (0, 1, 2, ...). The
		 * coordinates are concatenated with Double.toString, so they always use a dot. Time,
		 * altitude and accuracy are left out, and an empty list gives a document with no
		 * waypoints.
		 */
		@kotlin.jvm.JvmStatic
		fun toGpxString(locations: List<Location>): String {
			val gpx = StringBuilder()
			var idx = 0
			gpx.append("\n<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?>")
			gpx.appendLine()
			gpx.append("<gpx version=\"1.1\" creator=\"\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.topografix.com/GPX/1/1\" xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd\">")
			gpx.appendLine()
			for (point in locations) {
				val id = idx++
				gpx.append("<wpt lat=\"" + point.latitude + "\" lon=\"" + point.longitude + "\">")
				gpx.appendLine()
				gpx.append("<name>" + id + "</name>")
				gpx.appendLine()
				gpx.append("</wpt>")
				gpx.appendLine()
			}
			gpx.append("</gpx>")
			gpx.appendLine()
			return gpx.toString()
		}

		/**
		 * Gives four decimals for the coordinates and none for the bearing, for example "[1.2346,
		 * 3.0000, 90]"; replacing commas undoes locales that use a decimal comma. Null gives "".
		 */
		@kotlin.jvm.JvmStatic
		fun toDebugString(location: Location?): String {
			return if (location != null) {
				val latitude = String.format("%.4f", location.latitude).replace(",", ".")
				val longitude = String.format("%.4f", location.longitude).replace(",", ".")
				val bearing = String.format("%.0f", location.bearing).replace(",", ".")
				"[" + latitude + ", " + longitude + ", " + bearing + "]"
			} else ""
		}

		/**
		 * XORs the UTF-8 bytes with the repeating key, Base64-encodes the result with flag value 8
		 * and removes every whitespace character, including any line breaks the encoder adds, so
		 * the output is a single line that decrypt reverses.
		 */
		@kotlin.jvm.JvmStatic
		fun encrypt(str: String): String {
			val plain = str.toByteArray()
			val key = "XOR_KEY_PLACEHOLDER".toByteArray()
			return Base64.encodeToString(xorBytes(plain, key), 8).replace(kotlin.text.Regex("\\s"), "")
		}

		@kotlin.jvm.JvmStatic
		fun readNullableInteger(input: Parcel): Int? {
			return Helpers.readIntOrDefault(input, null)
		}

		/**
		 * Rounds to the nearest multiple of multiplyBase. 1234 m with base 100 gives 12.34,
		 * rounded to 12, so 1200; 1250 m gives 12.5, which Math.round turns into 13, so 1300. The
		 * division is done in Float, so a base of 0 returns 0 instead of throwing.
		 */
		@kotlin.jvm.JvmStatic
		fun roundDistance(location: Location, dest: Location, multiplyBase: Int): Int {
			return Math.round(location.distanceTo(dest) / multiplyBase) * multiplyBase
		}

		/**
		 * Inclusive at the limit: a distance exactly equal to distanceToCheckMeters counts as
		 * within.
		 */
		@kotlin.jvm.JvmStatic
		fun isWithinDistance(location: Location, otherLocation: Location, distanceToCheckMeters: Int): Boolean {
			return location.distanceTo(otherLocation) <= distanceToCheckMeters
		}

		/**
		 * Puts a space after the letter and turns every dash into a space: "A12" becomes "A 12"
		 * and "A1-2" becomes "A 1 2". Codes that isAnyCode rejects, null included, come back
		 * unchanged, which is why the !! below cannot throw.
		 */
		@kotlin.jvm.JvmStatic
		fun formatLabel(reportCode: String?): String? {
			return if (Helpers.isAnyCode(reportCode)) {
				(reportCode!!.substring(0, 1) + " " + reportCode.substring(1, reportCode.length)).replace("-", " ")
			} else reportCode
		}

		@JvmStatic
		fun readNullableLong(input: Parcel): Long? {
			return if (input.readByte().toInt() == 1) input.readLong() else null
		}

		/**
		 * addCountryParam writes into the caller's map when it is non-null, so a caller that
		 * reuses a map will see the added Country entry.
		 */
		@kotlin.jvm.JvmStatic
		fun logFlurryEvent(event: String, params: MutableMap<String, String>?) {
			FlurryAgent.logEvent(event, Helpers.addCountryParam(params))
		}

		/**
		 * The broadcast action is the package name plus ".NOTIFICATION_LISTENER"; only receivers
		 * registered for that exact action get the COMMAND extra.
		 */
		@kotlin.jvm.JvmStatic
		fun sendCommand(context: Context, command: Int) {
			val intent = Intent(context.packageName + ".NOTIFICATION_LISTENER")
			intent.putExtra("COMMAND", command)
			context.sendBroadcast(intent)
		}

		/**
		 * True when the latest fix is closer to the given location than the previous fix was.
		 * It returns false if either fix is missing.
		 */
		@kotlin.jvm.JvmStatic
		fun isApproaching(location: Location): Boolean {
			val lastKnown = LocationState.lastKnownLocation ?: return false
			val previous = LocationState.previousLocation ?: return false
			// The new distance must be strictly smaller, so equal distances (for example, standing
			// still) do not count as approaching.
			return lastKnown.distanceTo(location) < previous.distanceTo(location)
		}

		/**
		 * Consumes two presence bytes, matching writeNullableGeoHash: its own byte, then the one
		 * written by writeNullableString around the Base32 text.
		 */
		@JvmStatic
		fun readGeoHash(input: Parcel): GeoHash? {
			val ghString = if (input.readByte().toInt() == 1) readNullableString(input) else null
			return if (ghString != null) GeoHash.decode(ghString) else null
		}

		@JvmStatic
		fun readNullableDouble(input: Parcel): Double? {
			return Helpers.readDoubleOrDefault(input, null)
		}

		/**
		 * Packs the points into a flat array [lat0, lng0, lat1, lng1, ...] of twice the list size;
		 * toLatLngList reverses this.
		 */
		@JvmStatic
		fun toDoubleArray(latLngList: List<LatLng>): DoubleArray {
			val results: DoubleArray = DoubleArray(latLngList.size * 2) { 0.0 }
			var offset: Int = 0
			for (latLng in latLngList) {
				results[offset] = latLng.latitude
				results[offset + 1] = latLng.longitude
				offset += 2
			}
			return results
		}

		@JvmStatic
		fun readNullableFloat(input: Parcel): Float? {
			return if (input.readByte().toInt() == 1) input.readFloat() else null
		}

		@JvmStatic
		inline fun <T1: Any, T2: Any, T3: Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R): R? {
			return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
		}

		/**
		 * The value is read with type's class loader and cast without a check, so a mismatch
		 * surfaces as a ClassCastException where the caller uses it, not here.
		 */
		@JvmStatic
		@Suppress("UNCHECKED_CAST")
		fun <T> readNullableParcelable(input: Parcel, type: Class<T>): T? {
			return if (input.readByte().toInt() == 1) input.readParcelable<Parcelable>(type.classLoader) as T? else null
		}

		/**
		 * Upper-cases only the first character, in the default locale, so "monday" becomes
		 * "Monday"; an empty string throws StringIndexOutOfBoundsException.
		 */
		@JvmStatic
		fun capitalize(str: String): String {
			return str.substring(0, 1).uppercase(Locale.getDefault()) + str.substring(1)
		}

		/**
		 * Falls back to fixed coordinates when getLastKnownLocation finds nothing, so the result
		 * is never null.
		 */
		@JvmStatic
		fun getLocationOrDefault(context: Context): Location {
			return getLastKnownLocation(context) ?: createLocation(52.039409, 5.550516)
		}

		/**
		 * From one hour upward the time is split into hours and minutes: 135 minutes gives 2 hours
		 * and 135 − 120 = 15 minutes, shown as "2 <h> 15 <min>". Below an hour, for example 45
		 * minutes, it shows "45 <min>".
		 */
		@JvmStatic
		fun formatDuration(progress: RouteProgress2, context: Context): String {
			val durationMinutes = HttpDates.minutesCeil(progress.remainingSeconds)
			val timeHours = TimeUnit.MINUTES.toHours(durationMinutes)
			return if (timeHours > 0) {
				val timeMinutes = durationMinutes - TimeUnit.HOURS.toMinutes(timeHours)
				timeHours.toString() + " " + context.getString(R.string.common_hours_short) + " " + timeMinutes + " " + context.getString(R.string.common_min_short)
			} else {
				durationMinutes.toString() + " " + context.getString(R.string.common_min_short)
			}
		}

		/**
		 * Writes a presence byte, and the double only when there is a value; readNullableDouble
		 * reads the same layout.
		 */
		@JvmStatic
		fun writeNullableDouble(output: Parcel, value: Double?) {
			val hasValue = value != null
			output.writeByte((if (hasValue) 1 else 0).toByte())
			if (hasValue) output.writeDouble(value ?: 0.0)
		}

		@JvmStatic
		fun writeNullableInteger(output: Parcel, value: Int?) {
			val hasValue = value != null
			output.writeByte((if (hasValue) 1 else 0).toByte())
			if (hasValue) output.writeInt(value ?: 0)
		}

		/**
		 * Returns null unless the presence byte is 1; the elements are read with type's class
		 * loader and are not checked against T.
		 */
		@JvmStatic
		fun <T> readNullableList(input: Parcel, type: Class<T>): MutableList<T>? {
			return if (input.readByte().toInt() == 1) {
				val platformTypes: MutableList<T> = ArrayList()
				input.readList(platformTypes, type.classLoader)
				platformTypes
			} else null
		}

		/**
		 * Returns null for a null object, a missing key or a JSON null; any exception from
		 * getString also gives null.
		 */
		@JvmStatic
		fun optString(json: JSONObject?, key: String): String? {
			return try {
				if (json != null && json.has(key) && !json.isNull(key)) json.getString(key) else null
			} catch (e: Exception) { null }
		}

		@JvmStatic
		fun <R: Any> logDebug(o: R, msg: String) {
			// Debug output is disabled; only the tag is resolved.
			o::class.java.name
		}

		@JvmStatic
		@JvmOverloads fun openFragment(callback: FragmentCallback, fragment: Fragment, addToBackStack: Boolean = true) {
			callback.onFragment(fragment, addToBackStack)
		}

		/**
		 * Same result as Kotlin ==: identical references, including two nulls, are equal;
		 * otherwise a.equals(b) decides.
		 */
		@JvmStatic
		fun safeEquals(a: Any?, b: Any?): Boolean {
			return a === b || (a != null && a == b)
		}

		/**
		 * Wraps the single hash in a list so the pairwise overlap test can run.
		 */
		@JvmStatic
		fun isGeoHashIn(input: GeoHash, list: Collection<GeoHash>): Boolean {
			return Helpers.anyGeoHashOverlap(Arrays.asList(input), list)
		}

		/**
		 * Reads the five switches once, then keeps each incident whose type is allowed, in input
		 * order. Any type not named in the when falls under the other-incidents switch. The result
		 * is always a new list.
		 */
		@kotlin.jvm.JvmStatic
		fun <T: List<Incident>> filterByPreferences(incidents: T, context: Context): MutableList<Incident> {
			val showStationaryVehicles = NavigationPreferences.stationaryVehicleSignal.isEnabled(context)
			val showAlraRex = NavigationPreferences.alraRexSignal.isEnabled(context)
			val showBumpyRoads = NavigationPreferences.bumpyRoadSignal.isEnabled(context)
			val showOtherIncidents = NavigationPreferences.otherIncidentSignal.isEnabled(context)
			val showRoadClosures = NavigationPreferences.roadClosuresSignal.isEnabled(context)
			val allowedTypes = ArrayList<Incident.IncidentType>()
			for (type in Incident.IncidentType.values()) {
				val allowed = when (type) {
					Incident.IncidentType.BUMPY_ROAD -> showBumpyRoads
					Incident.IncidentType.ALRAREX -> showAlraRex
					Incident.IncidentType.STATIONARY_VEHICLE -> showStationaryVehicles
					Incident.IncidentType.ROAD_CLOSURE -> showRoadClosures
					else -> showOtherIncidents
				}
				if (allowed) allowedTypes.add(type)
			}
			val results = ArrayList<Incident>()
			for (incident in incidents) {
				if (allowedTypes.contains(incident.type)) {
					results.add(incident)
				}
			}
			return results
		}

		/**
		 * Looks only at a FeatureCollection, and only at its first feature: a Point gives its
		 * position and a LineString gives its first position. Anything else, such as another
		 * GeoJSON type, an empty collection, a different geometry or an empty line, falls back to
		 * LocationState.lastLocation, which may itself be null.
		 */
		@kotlin.jvm.JvmStatic
		fun geoJsonToLocation(geoJSONObject: GeoJSONObject?): Location? {
			val geometry: Geometry? = if (geoJSONObject is FeatureCollection) {
				geoJSONObject.getFeatures().firstOrNull()?.geometry
			} else null
			if (geoJSONObject is FeatureCollection) {
				if (geometry is Point) {
					val result = Location("")
					result.latitude = geometry.position.latitude
					result.longitude = geometry.position.longitude
					return result
				} else if (geometry is LineString) {
					val first = geometry.positions.firstOrNull()
					if (first != null) {
						val result = Location("")
						result.latitude = first.latitude
						result.longitude = first.longitude
						return result
					}
				}
			}
			return LocationState.lastLocation
		}

		/**
		 * Incident and GalbeZo reports must share a geohash cell with route.startHashes and then
		 * pass route.isCloseTo for their one location. A BaseTrajectReport needs a geohash overlap
		 * and then one of its points close to the route. Every other report type is rejected.
		 */
		@JvmStatic
		fun isReportOnRoute(report: BaseReport, route: RoutePart2): Boolean {
			when (report) {
				is Incident -> {
					val geoHash = report.reportType ?: return false
					if (!Helpers.isGeoHashIn(geoHash, route.startHashes)) return false
					if (!route.isCloseTo(report.location!!.latitude, report.location!!.longitude, 10.0, 45.0f, report.speed, report.accuracy)) return false
				}
				is GalbeZo -> {
					val geoHash = report.reportType ?: return false
					if (!Helpers.isGeoHashIn(geoHash, route.startHashes)) return false
					if (!route.isCloseTo(report.location!!.latitude, report.location!!.longitude, 10.0, 45.0f, report.averageSpeed, report.maxSpeed)) return false
				}
				is BaseTrajectReport -> {
					if (!Helpers.anyGeoHashOverlap(report.geoHashes, route.startHashes)) return false
					val points = report.points ?: return false
					val size = points.size
					// Walks consecutive pairs of points and passes each segment's bearing to
					// isCloseTo: first for the segment's start point and, on the last segment
					// only, also for its end point. A list with one point or none returns false
					// without any check.
					for (index in 0 until size) {
						val next = index + 1
						if (next >= points.size) return false
						val startLatLng = report.points?.get(index) ?: continue
						val startPoint = toLocation(startLatLng)
						val endLatLng = report.points?.get(next) ?: continue
						val endPoint = toLocation(endLatLng)
						val bearing = Helpers.bearingBetween(startPoint, endPoint)
						// Uses 20.0 where the point reports use 10.0, and null as the last
						// argument.
						if (route.isCloseTo(startPoint.latitude, startPoint.longitude, 20.0, 45.0f, bearing, null)) return true
						if (index + 2 >= points.size && route.isCloseTo(endPoint.latitude, endPoint.longitude, 20.0, 45.0f, bearing, null)) return true
					}
					return false
				}
				else -> {
					return false
				}
			}
			// Only Incident and GalbeZo reports that passed both checks reach this line.
			return true
		}

		/**
		 * Tries three sources in order. First LocationState.lastLocation. Next, if fine or coarse
		 * permission is granted, the most accurate last known fix among the enabled providers (the
		 * smallest accuracy value wins). Last, latitude and longitude stored as strings in
		 * preferences. Returns null if all three fail.
		 */
		@kotlin.jvm.JvmStatic
		fun getLastKnownLocation(context: Context): Location? {
			var location = LocationState.lastLocation
			if (location == null) {
				if (ContextCompat.checkSelfPermission(
						context,
						Manifest.permission.ACCESS_FINE_LOCATION
					) != PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(
						context,
						Manifest.permission.ACCESS_COARSE_LOCATION
					) != PackageManager.PERMISSION_GRANTED
				) {
					location = null
				} else {
					val mLocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
					location = null
					for (provider in mLocationManager.getProviders(true)) {
						val lastKnown = mLocationManager.getLastKnownLocation(provider) ?: continue
						if (location == null || lastKnown.accuracy < location.accuracy) {
							location = lastKnown
						}
					}
				}
			}
			if (location == null) {
				val lastKnownLatPref = LocationService.lastKnownLatPref.getValue(context)
				val lastKnownLngPref = LocationService.lastKnownLngPref.getValue(context)
				if (lastKnownLatPref != null && lastKnownLngPref != null) {
					if (lastKnownLatPref.length > 0 && lastKnownLngPref.length > 0) {
						var stored: Location? = null
						try {
							// Parsing through Float keeps only about 7 significant digits of the
							// stored coordinates; a malformed number leaves the result null.
							stored = createLocation(lastKnownLatPref.toFloat().toDouble(), lastKnownLngPref.toFloat().toDouble())
						} catch (e: NumberFormatException) { }
						location = stored
					}
				}
			}
			return location
		}

		/**
		 * Returns a gzip-decoding stream over stream, or null when stream is null or the gzip
		 * header cannot be read.
		 */
		@JvmStatic
		fun gunzipStream(stream: InputStream?, url: String?): InputStream? {
			if (stream == null) return null
			// On newer platform versions the whole stream is buffered before decompressing.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Build.VERSION.PREVIEW_SDK_INT != 0 || Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
				// The buffered path copies the whole stream into memory, with an initial capacity
				// of at least 8192 bytes, and decompresses from the byte array. If that throws
				// IOException, control falls through to wrapping the stream directly below.
				try {
					val offsetInputStream = OffsetInputStream(stream)
					val byteArrayOutputStream = ByteArrayOutputStream(Math.max(8192, offsetInputStream.available()))
					offsetInputStream.copyTo(byteArrayOutputStream)
					return ByteArrayInputStream(byteArrayOutputStream.toByteArray()).let { GZIPInputStream(it) }
				} catch (e: IOException) {
					"[" + url + "] Exception with GZIPInputStream: " + e
				}
			}
			// GZIPInputStream reads the header in its constructor, so a stream that is not gzip
			// fails here and null is returned.
			return try {
				GZIPInputStream(OffsetInputStream(stream))
			} catch (e: IOException) {
				"[" + url + "] Exception getting GZIPInputStream: " + e
				null
			}
		}

		/**
		 * Each round adds the eight neighbours of every hash present when the round starts. So 0
		 * rounds give the hash alone, 1 round the 3×3 block of 9 cells and 2 rounds the 5×5 block
		 * of 25, as long as the neighbours are distinct. The set drops repeats, and the returned
		 * list has no fixed order.
		 */
		@kotlin.jvm.JvmStatic
		fun expandGeoHashes(hash: GeoHash, expandCount: Int): ArrayList<GeoHash> {
			val outputHashes: MutableSet<GeoHash> = HashSet()
			outputHashes.add(hash)
			for (i in 0 until expandCount) {
				// Iterating a snapshot is required: adding to outputHashes while iterating it
				// would throw ConcurrentModificationException, and the snapshot limits each round
				// to one ring.
				val previousHashes = HashSet(outputHashes)
				for (gh in previousHashes) {
					val north = gh.north()
					val east = gh.east()
					val south = gh.south()
					val west = gh.west()
					outputHashes.add(north)
					outputHashes.add(north.east())
					outputHashes.add(east)
					outputHashes.add(south.east())
					outputHashes.add(south)
					outputHashes.add(south.west())
					outputHashes.add(west)
					outputHashes.add(north.west())
				}
			}
			return ArrayList<GeoHash>(outputHashes)
		}

		@kotlin.jvm.JvmStatic
		fun formatDistance(context: Context?, value: Float): String? {
			return this.formatDistanceDetailed(context, value, false, false)
		}

		/**
		 * Builds the map from the params, where a later duplicate key overwrites an earlier one,
		 * then logs it like logFlurryEvent.
		 */
		@kotlin.jvm.JvmStatic
		fun logEventWithParams(event: String, vararg analyticsParams: AnalyticsParam) {
			val params: MutableMap<String, String> = HashMap()
			for (param: AnalyticsParam in analyticsParams) {
				params[param.key] = param.value
			}
			logFlurryEvent(event, params)
		}

		/**
		 * Keeps one bus per level, named "GeoHash" plus the level, so level 5 gives "GeoHash5".
		 * The level is added to geoHashLevels on every call, before the cache lookup.
		 */
		@kotlin.jvm.JvmStatic
		fun geoHashBus(level: Int): EventBusSubscriber<GeoHash> {
			if (geoHashLevels == null) {
				geoHashLevels = HashSet()
			}
			geoHashLevels!!.add(level)
			if (geoHashBuses == null) {
				geoHashBuses = HashMap()
			}
			if (geoHashBuses!!.containsKey(level)) {
				return geoHashBuses!![level]!!
			}
			val bus = EventBusSubscriber<GeoHash>("GeoHash" + level, 0)
			geoHashBuses!![level] = bus
			return bus
		}

		@kotlin.jvm.JvmStatic
		fun formatDistanceLong(context: Context?, value: Float, longDescription: Boolean): String? {
			return this.formatDistanceDetailed(context, value, longDescription, false)
		}

		/**
		 * Writes the archive into the app's private files under zippedFileName, replacing any
		 * earlier file, with one entry per file named only by its file name. Any exception gives
		 * false, including an unreadable file or two files with the same name (a duplicate ZIP
		 * entry).
		 */
		@kotlin.jvm.JvmStatic
		fun zipFiles(context: Context, zippedFileName: String, files: List<File>): Boolean {
			return try {
				val BUFFER: Int = 1024
				val output: ZipOutputStream = ZipOutputStream(BufferedOutputStream(context.openFileOutput(zippedFileName, Context.MODE_PRIVATE)));
				val data: ByteArray = ByteArray(BUFFER)
				for (file: File in files) {
					val origin: BufferedInputStream = BufferedInputStream(FileInputStream(file), BUFFER);
					output.putNextEntry(ZipEntry(file.getName()));
					// use closes each input file even when copying it fails.
					origin.use { input ->
						var count: Int = 0;
						while (input.read(data, 0, BUFFER).also { count = it } != -1) {
							output.write(data, 0, count);
						}
					}
				}
				output.close();
				true
			} catch (e: Exception) {
				"Exception zipping files: $e"
				false
			}
		}

		@JvmStatic
		fun toLocation(latLng: LatLng): Location {
			return Location("").also {
				it.latitude = latLng.latitude
				it.longitude = latLng.longitude
			}
		}

		/**
		 * Picks the unit by absolute size. From 10000 m it shows whole kilometres (12345 gives
		 * "12"). From 1000 m it shows one decimal (1500 gives "1.5"). Below that it shows whole
		 * metres, and 999.6 shows as "1000" metres. includeExtraLine appends a newline to the
		 * number, and a null context returns null. DecimalFormat rounds half-even in the default
		 * locale.
		 */
		@kotlin.jvm.JvmStatic
		fun formatDistanceDetailed(context: Context?, distanceMeters: Float, longDescription: Boolean, includeExtraLine: Boolean): String? {
			if (context == null) return null
			val roundPercentDF = DecimalFormat("####")
			val roundPercentDFOne = DecimalFormat("####.0")
			val distanceMetersAbs = Math.abs(distanceMeters)
			return if (distanceMetersAbs >= 10000.0f) {
				val distanceKm = distanceMetersAbs / 1000.0f
				val distanceFormatted = roundPercentDF.format(distanceKm.toDouble())
				String.format(context.getString(if (longDescription) R.string.common_length_km_full else R.string.common_length_km), distanceFormatted + if(includeExtraLine) "\n" else "")
			} else if (distanceMetersAbs >= 1000.0f) {
				val distanceKm = distanceMetersAbs / 1000.0f
				val distanceFormatted = roundPercentDFOne.format(distanceKm.toDouble())
				// Only this branch replaces commas, turning a decimal comma such as "1,5" into
				// "1.5"; the replacement also affects any comma in the resource text.
				String.format(context.getString(if (longDescription) R.string.common_length_km_full else R.string.common_length_km), distanceFormatted + if (includeExtraLine) "\n" else "").replace(',', '.')
			} else {
				String.format(context.getString(if (longDescription) R.string.common_length_m_full else R.string.common_length_m), roundPercentDF.format(distanceMetersAbs.toDouble()) + if (includeExtraLine) "\n" else "")
			}
		}

		/**
		 * The final true starts a timed event, which endTimedEvent with the same name closes.
		 */
		@kotlin.jvm.JvmStatic
		fun logFlurryEventWithTiming(event: String, params: MutableMap<String, String>?) {
			FlurryAgent.logEvent(event, Helpers.addCountryParam(params), true)
		}

		/**
		 * The output has the input's length, and the key bytes repeat: with a 3-byte key, input
		 * bytes 0 to 4 use key bytes 0, 1, 2, 0, 1. Applying it twice with the same key restores
		 * the input. An empty key with non-empty input throws ArithmeticException at the modulo.
		 */
		@kotlin.jvm.JvmStatic
		fun xorBytes(input: ByteArray, keyData: ByteArray): ByteArray {
			val out: ByteArray = ByteArray(input.size)
			for (iA in input.indices) {
				out[iA] = (input[iA] xor keyData[iA % keyData.size])
			}
			return out;
		}

		/**
		 * Stops at the first overlapping pair; an empty collection on either side gives false.
		 */
		@kotlin.jvm.JvmStatic
		fun anyGeoHashOverlap(geoHashesA: Collection<GeoHash>, geoHashesB: Collection<GeoHash>): Boolean {
			return geoHashesA.any { subject -> geoHashesB.any { target -> subject.overlaps(target) } }
		}

		/**
		 * Changes and returns the caller's map, or a new HashMap when given null. An existing
		 * "Country" entry is kept; otherwise the current country code is added in upper case.
		 */
		@kotlin.jvm.JvmStatic
		fun addCountryParam(rParams: MutableMap<String, String>?): MutableMap<String, String> {
			val params: MutableMap<String, String> = rParams ?: HashMap()
			if (!params.containsKey("Country")) {
				params["Country"] = (CountryHelper.getCountryCode(AdviceSettings.speedAdvice) as String).uppercase(Locale.getDefault())
			}
			return params;
		}

		/**
		 * No rounding takes place: 10 m/s gives 36.0; speedInUserUnits adds the miles conversion.
		 */
		@kotlin.jvm.JvmStatic
		fun roundDistanceKmh(location: Location): Float {
			return location.speed * 3.6f
		}

		/**
		 * Starts with the 3×3 block around the encoded cell (9 hashes), then adds cells two steps
		 * ahead in the direction of travel. Because the ranges overlap, one heading can add
		 * several cells: heading 30 adds north.north and north.east.north, for 11 hashes, and
		 * heading 0 adds three, for 12.
		 */
		@kotlin.jvm.JvmStatic
		fun getNearbyGeoHashes(location: Location, precision: Int, bearing: Float): MutableList<GeoHash> {
			val geoHash = GeoHash.encode(location.latitude, location.longitude, precision)
			val hashes: MutableList<GeoHash> = ArrayList()
			hashes.add(geoHash)
			hashes.add(geoHash.east())
			hashes.add(geoHash.south())
			hashes.add(geoHash.west())
			hashes.add(geoHash.north())
			hashes.add(geoHash.east().north())
			hashes.add(geoHash.east().south())
			hashes.add(geoHash.west().north())
			hashes.add(geoHash.west().south())
			// Extra cells ahead in the direction of travel.
			val heading = bearing.toInt()
			// toInt truncates, so 44.9 becomes 44. Boundary values such as 45 match two ranges,
			// and a heading outside 0 to 360 adds no forward cells.
			if (heading in 315..360 || heading in 0..45) hashes.add(geoHash.north().north())
			if (heading in 45..135) hashes.add(geoHash.east().east())
			if (heading in 135..225) hashes.add(geoHash.south().south())
			if (heading in 225..315) hashes.add(geoHash.west().west())
			if (heading in 350..360 || heading in 0..55) hashes.add(geoHash.north().east().north())
			if (heading in 35..100) hashes.add(geoHash.north().east().east())
			if (heading in 80..145) hashes.add(geoHash.south().east().east())
			if (heading in 125..190) hashes.add(geoHash.south().east().south())
			if (heading in 170..235) hashes.add(geoHash.south().west().south())
			if (heading in 215..280) hashes.add(geoHash.south().west().west())
			if (heading in 260..325) hashes.add(geoHash.north().west().west())
			if (heading in 305..360 || heading in 0..10) hashes.add(geoHash.north().west().north())
			return hashes
		}

		@kotlin.jvm.JvmStatic
		fun getAvgSpeedChecksBus(): EventBusSubscriber<Map<Int, List<AvgSpeedCheck>>> {
			if (avgSpeedChecksBus == null) {
				avgSpeedChecksBus = EventBusSubscriber("AvgSpeedChecks", 0)
			}
			return avgSpeedChecksBus!!
		}
		
		/**
		 * Makes sure filesDir/log exists, zips the files PrefixFilenameFilter accepts and returns
		 * the archive in filesDir, where zipFiles writes it. Returns null when the directory
		 * cannot be listed or zipping fails.
		 */
		@kotlin.jvm.JvmStatic
		fun createLogZip(context: Context, logFilePrefix: String, destZipFileName: String): File? {
			val logDir = File(context.filesDir.toString() + "/log")
			if (!logDir.exists()) logDir.mkdir()
			val files = File(context.filesDir.toString() + "/log").listFiles(PrefixFilenameFilter(logFilePrefix))
			return if (files != null && Helpers.zipFiles(context, destZipFileName, Arrays.asList(*files))) {
				File(context.filesDir, destZipFileName)
			} else null
		}

		/**
		 * Needs at least two characters, a first character equal to char after upper-casing and a
		 * digit second: "a7x" matches 'A', while "A" and "AB" do not.
		 */
		@kotlin.jvm.JvmStatic
		fun matchesCode(char: Char, reportCode: String?): Boolean {
			return reportCode != null && reportCode.length > 1 && (reportCode.uppercase(Locale.getDefault()).get(0) == char) && TextUtils.isDigitsOnly(
				reportCode.substring(
					1,
					2
				)
			)
		}

		/**
		 * Sets only latitude and longitude, with an empty provider; every other field keeps the
		 * Location default.
		 */
		@kotlin.jvm.JvmStatic
		fun createLocation(latitude: Double, longitude: Double): Location {
			val location = Location("")
			location.latitude = latitude
			location.longitude = longitude
			return location
		}

		@JvmStatic
		fun bearingBetween(p1: LatLng?, p2: LatLng?): Float? {
			if (p1 != null && p2 != null) {
				return bearingBetween(toLocation(p1), toLocation(p2))
			}
			return null
		}

		/**
		 * bearingTo returns values from -180 to 180; adding 360 to negative values maps them into
		 * 0 to 360, so -90 becomes 270.
		 */
		@JvmStatic
		fun bearingBetween(p1: Location?, p2: Location?): Float? {
			if (p1 != null && p2 != null) {
				var bearing = p1.bearingTo(p2)

				// normalize to (0-360)
				while (bearing < 0) {
					bearing += 360f
				}
				return bearing
			}
			return null
		}

		@JvmStatic
		fun toLatLngList(array: DoubleArray): MutableList<LatLng> {
			val results: MutableList<LatLng> = ArrayList()
			for (j: Int in 0 until array.size step 2) {
				val latLng = LatLng(array[j], array[j + 1])
				results.add(latLng)
			}
			return results
		}

		/**
		 * Null and false are both written as 0, and readBoolean treats only 1 as true, so a null
		 * reads back as false.
		 */
		@JvmStatic
		fun writeNullableBoolean(output: Parcel, value: Boolean?) {
			if (value == null) {
				output.writeByte(0)
			} else {
				output.writeByte(if (value) 1 else 0)
			}
		}

		/**
		 * Gives the smallest angle between two bearings: 350 and 10 give min(340, 20) = 20. A null
		 * input returns 999, which fails any threshold below that.
		 */
		@kotlin.jvm.JvmStatic
		fun angleDifference(angle1: Float?, angle2: Float?): Float {
			return if (angle1 == null || angle2 == null) 999f else { kotlin.math.min((angle1 - angle2 + 360) % 360, (angle2 - angle1 + 360) % 360) }
		}

		@JvmStatic
		fun readBoolean(input: Parcel): Boolean {
			return input.readByte().toInt() == 1
		}

		@JvmStatic
		fun isOnPolyline(location: Location, polyline: List<LatLng>, tolerance: Double): Boolean {
			return Helpers.isOnPolyline(toLatLng(location), polyline, tolerance)
		}

		/**
		 * A null polyline gives false, and a point equal to a vertex gives true straight away;
		 * otherwise PolyUtil checks the geodesic path, with the tolerance in metres.
		 */
		@JvmStatic
		fun isOnPolyline(location: LatLng, polyline: List<LatLng>?, tolerance: Double): Boolean {
			return when {
				polyline == null -> return false
				polyline.any { it == location } -> return true
				else -> PolyUtil.isLocationOnPath(location, polyline, true, tolerance)
			}
		}

		/**
		 * Stores the constant's name, so reordering the enum does no harm, but renaming a constant
		 * makes readNullableEnum throw IllegalArgumentException on data written earlier.
		 */
		@JvmStatic
		fun writeNullableEnum(parcel: Parcel, value: Enum<*>?) {
			val hasValue = value != null
			parcel.writeByte((if (hasValue) 1 else 0).toByte())
			if (hasValue) parcel.writeString(value!!.name)
		}

		@JvmStatic
		fun writeNullableFloat(output: Parcel, value: Float?) {
			val hasValue = value != null
			output.writeByte((if (hasValue) 1 else 0).toByte())
			if (hasValue) output.writeFloat(value ?: 0f)
		}

		/**
		 * When a value is present this writes two presence bytes, this one and
		 * writeNullableString's, which is what readGeoHash expects.
		 */
		@JvmStatic
		fun writeNullableGeoHash(output: Parcel, value: GeoHash?) {
			val hasValue = value != null
			output.writeByte((if (hasValue) 1 else 0).toByte())
			if (hasValue) writeNullableString(output, value!!.toBase32())
		}

		/**
		 * Latitude goes before longitude, the order in which readLatLng reads them.
		 */
		@JvmStatic
		fun writeNullableLatLng(output: Parcel, latLng: LatLng?) {
			val hasValue = latLng != null
			output.writeByte((if (hasValue) 1 else 0).toByte())
			if (hasValue) {
				try {
					output.writeDouble(latLng!!.latitude).also {
						output.writeDouble(latLng.longitude)
					}
				} catch (e: Exception) { }
			}
		}

		/**
		 * Uses Parcel.writeList, so each element must be a type Parcel can write; readNullableList
		 * reads the elements back.
		 */
		@JvmStatic
		fun writeNullableList(output: Parcel, list: List<*>?) {
			val hasList = list != null
			output.writeByte((if (hasList) 1 else 0).toByte())
			if (hasList) output.writeList(list)
		}

		@JvmStatic
		fun writeNullableLong(parcel: Parcel, value: Long?) {
			val hasValue = value != null
			parcel.writeByte((if (hasValue) 1 else 0).toByte())
			if (hasValue) parcel.writeLong(value!!)
		}

		@kotlin.jvm.JvmStatic
		fun writeNullableParcelable(output: Parcel, parcelable: Parcelable?) {
			val hasParcelable = parcelable != null
			output.writeByte((if (hasParcelable) 1 else 0).toByte())
			if (hasParcelable) output.writeParcelable(parcelable, 0)
		}

		@kotlin.jvm.JvmStatic
		fun writeNullableString(parcel: Parcel, value: String?) {
			val hasString = value != null
			parcel.writeByte((if (hasString) 1 else 0).toByte())
			if (hasString) parcel.writeString(value)
		}

		/**
		 * Returns default when the presence byte is not 1; readNullableDouble passes null.
		 */
		@JvmStatic
		fun readDoubleOrDefault(input: Parcel, default: Double?): Double? {
			return if (input.readByte().toInt() == 1) input.readDouble() else default
		}

		/**
		 * Looks up the name written by writeNullableEnum in type; an unknown name throws.
		 */
		@JvmStatic
		fun <T: Enum<T>> readNullableEnum(input: Parcel, type: Class<T>): T? {
			return if (input.readByte().toInt() == 1) java.lang.Enum.valueOf(type, input.readString()!!) else null
		}

		@JvmStatic
		fun readIntOrDefault(input: Parcel, default: Int?): Int? {
			return if (input.readByte().toInt() == 1) input.readInt() else default
		}

		@JvmField var featureFlagBus: EventBusSubscriber<Boolean>? = null
		/**
		 * Shared Volley queue used by getMapTile; until it is assigned, every tile request returns
		 * NO_TILE.
		 */
		@JvmField var requestQueue: com.android.volley.RequestQueue? = null

		/**
		 * Where the camera writes a profile photo; set by chooseProfilePicture before the camera
		 * is started (request code 321), read back in the fragment's result handler.
		 */
		@JvmStatic var pictureUri: Uri = Uri.EMPTY

		/** The login flag tells whether the account came in through Facebook. */
		@JvmStatic
		fun isLoggedIn(context: Context?): Boolean = Prefs.getBooleanPref(context, Prefs.fmProIsFacebookLogin)

		/**
		 * Writes the same preference that isLoggedIn reads.
		 */
		@JvmStatic
		fun setLoggedIn(context: Context?, loggedIn: Boolean) {
			Prefs.setBooleanPref(context, Prefs.fmProIsFacebookLogin, loggedIn)
		}

		/** A null logger means its category is not logged. */
		@JvmStatic
		fun logIfEnabled(logger: Logger?, message: String) {
			logger?.info(message)
		}

		@JvmStatic
		fun logParseException(e: ParseException, call: String) {
			Log.e("Parse", "$call failed with code ${e.code}: ${e.message}")
		}

		/**
		 * Posts to the main looper, so any thread may call it; the toast appears after this method
		 * returns.
		 */
		@JvmStatic
		fun showToastOnUiThread(context: Context, message: String, duration: Int) {
			Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, duration).show() }
		}

		/**
		 * Shows a toast rather than a dialog and passes the duration on unchanged.
		 */
		@JvmStatic
		fun showDialogOnUiThread(context: Context, message: String, duration: Int) {
			showToastOnUiThread(context, message, duration)
		}

		/**
		 * The two password errors share one message, and any result not listed shows the generic
		 * error. A null context shows nothing.
		 */
		@JvmStatic
		fun showAccountError(context: Context?, result: LoginResult) {
			if (context == null) return
			val message = when (result) {
				LoginResult.ERROR_WRONG_PASSWORD, LoginResult.ERROR_INVALID_PASSWORD -> R.string.error_password_incorrect
				LoginResult.ERROR_PARSE_LOGIN_WRONG -> R.string.error_parse_login_wrong
				LoginResult.ERROR_EMAIL_EMPTY -> R.string.error_not_all_fields_filled
				LoginResult.ERROR_EMAIL_IN_USE -> R.string.error_email_in_use
				LoginResult.ERROR_INVALID_EMAIL -> R.string.error_invalid_email
				else -> R.string.error_parse_other
			}
			showToastOnUiThread(context, context.getString(message), Toast.LENGTH_LONG)
		}

		@JvmStatic
		fun isNullOrEmpty(value: String?): Boolean = TextUtils.isEmpty(value)

		/**
		 * Exactly the negation of isNullOrEmpty: null and "" are not set, but " " is.
		 */
		@JvmStatic
		fun isSet(value: String?): Boolean = !TextUtils.isEmpty(value)

		/**
		 * A smallest width of at least 600 dp counts as large, in either orientation.
		 */
		@JvmStatic
		fun isLargeScreen(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

		/** Motorways (A roads) are primary, N roads secondary. */
		@JvmStatic
		fun isPrimaryRoad(road: String?): Boolean = isCodeA(road)

		@JvmStatic
		fun isSecondaryRoad(road: String?): Boolean = isCodeN(road)

		/**
		 * Surrounding whitespace is ignored: "  abcd " trims to 4 characters and fails, while
		 * "abcde" passes.
		 */
		@JvmStatic
		fun isValidPassword(password: String?): Boolean = password != null && password.trim().length >= 5

		/**
		 * Throws on a null context because of the !!; the pixel value is truncated to Int.
		 */
		@JvmStatic
		fun dpToPx(context: Context?, dp: Int): Int = app.core.dpToPx(dp, context!!).toInt()

		@JvmStatic
		fun setTextColorExt(view: TextView, color: Int) {
			view.setTextColor(color)
		}

		@JvmStatic
		fun setBackgroundColorExt(view: View, color: Int) {
			view.setBackgroundColor(color)
		}

		@JvmStatic
		fun getStatusBarHeight(context: Context): Int {
			// Looks up the platform's status bar dimension by name and returns 0 when it is not
			// found.
			val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
			return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
		}

		/** Draws the drawable into a bitmap of the given pixel size. */
		@JvmStatic
		fun getScaledDrawable(context: Context, resId: Int, width: Int, height: Int): Drawable? {
			// Width and height must be positive, or createBitmap throws IllegalArgumentException;
			// a drawable that cannot be loaded gives null.
			val drawable = context.getDrawable(resId) ?: return null
			val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
			drawable.setBounds(0, 0, width, height)
			drawable.draw(Canvas(bitmap))
			return BitmapDrawable(context.resources, bitmap)
		}

		@JvmStatic
		fun getThanksMessage(context: Context): String = context.getString(R.string.report_thanks_neutral)

		/**
		 * Creates a new formatter on each call, because SimpleDateFormat holds mutable state and
		 * is not thread-safe.
		 */
		@JvmStatic
		fun createDateFormat(): SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

		/**
		 * The context is not used; null seconds prints as "0 s".
		 */
		@JvmStatic
		fun formatSeconds(context: Context?, seconds: Int?): String = "${seconds ?: 0} s"

		@JvmStatic
		fun parseLatLng(intent: Intent): Array<String> {
			// "geo:52.1,5.2?q=..." and "google.navigation:q=52.1,5.2&mode=d" give ["52.1", "5.2"]; an address gives none
			val part = intent.data?.schemeSpecificPart ?: return arrayOf()
			val latLng = part.substringBefore('?').substringAfter("q=").substringBefore('&').split(",")
			// Needs exactly two parts that both parse as Double, so "q=52.1,5.2,3" or a query
			// without numbers gives an empty array.
			return if (latLng.size == 2 && latLng.all { it.toDoubleOrNull() != null }) latLng.toTypedArray() else arrayOf()
		}

		/**
		 * NEW_TASK together with CLEAR_TASK replaces the app's task with a fresh launch activity,
		 * after which the current activity finishes. A null activity or a missing launch intent
		 * does nothing.
		 */
		@JvmStatic
		fun restartApp(activity: Activity?) {
			if (activity == null) return
			val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
			activity.startActivity(intent)
			activity.finish()
		}

		@JvmStatic
		fun sendEmail(context: Context, address: String?, subject: String?, text: String?) {
			// The mailto scheme limits the choice to email apps; a null address gives a bare
			// "mailto:".
			val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (address ?: "")))
			intent.putExtra(Intent.EXTRA_SUBJECT, subject)
			intent.putExtra(Intent.EXTRA_TEXT, text)
			// NEW_TASK lets a context that is not an activity start the chooser.
			context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
		}

		/**
		 * Runs the task on AsyncTask's shared thread pool, off the caller's thread and possibly
		 * alongside other tasks.
		 */
		@JvmStatic
		fun execute(task: Runnable) {
			AsyncTask.THREAD_POOL_EXECUTOR.execute(task)
		}

		@JvmStatic
		fun getRouteDatabase(context: Context): WebserviceClient = WebserviceClient.Companion.getInstance(context)

		/** Asks the Parse cloud for the account's subscription state; the callback gets the answer. */
		@JvmStatic
		fun validateSubscription(callback: FunctionCallback<*>) {
			// The unchecked cast accepts a callback of any result type; the function is called
			// with no parameters.
			@Suppress("UNCHECKED_CAST")
			ParseCloud.callFunctionInBackground("validateSubscription", HashMap<String, Any>(), callback as FunctionCallback<Any>)
		}

		/** The GDPR choices as the consent options the account service takes. */
		@JvmStatic
		fun getConsentOptions(context: Context): Array<LocationRequest2> = arrayOf(
			LocationRequest2("term1", PrefKeys.touringGdprTerm1.get(context)),
			LocationRequest2("term2", PrefKeys.touringGdprTerm2.get(context)),
			LocationRequest2("newsletter", PrefKeys.touringGdprNewsletter.get(context)),
			LocationRequest2("promo", PrefKeys.touringGdprPromo.get(context)))

		/**
		 * Calls back synchronously: false without touching storage when context or route is null,
		 * and true once the storage settings have started navigation.
		 */
		@JvmStatic
		fun startNavigation(context: Context?, route: RouteProgress2?, callback: (Boolean) -> Unit) {
			if (context == null || route == null) {
				callback(false)
				return
			}
			ConfigAccess.getStorageSettings(context).startNavigation(route)
			callback(true)
		}

		/** Asks every route planner widget of this app to redraw. */
		@JvmStatic
		fun updateRoutePlannerWidget(context: Context?, destination: Destination?) {
			if (context == null) return
			val manager = AppWidgetManager.getInstance(context)
			for (provider in manager.installedProviders) {
				// installedProviders lists the widgets of all apps, so providers from other
				// packages are skipped; each remaining provider gets an explicit update carrying
				// all of its widget ids.
				if (provider.provider.packageName != context.packageName) continue
				val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider.provider)
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(provider.provider))
				context.sendBroadcast(intent)
			}
		}

		@JvmStatic
		fun createTileOverlayOptions(polylines: List<PolylineOptions>, style: Int): TileOverlayOptions =
			TileOverlayOptions().tileProvider(PolylineTileProvider(polylines, style))

		/** Fetches one tile of the url ({z}, {x} and {y} are filled in) through the shared queue. */
		@JvmStatic
		fun getMapTile(url: String, x: Int, y: Int, z: Int): Tile {
			// Blocks the calling thread for up to 10 seconds, so it must not run on the main
			// thread. A missing queue, a timeout or any failure returns NO_TILE. For example,
			// "t/{z}/{x}/{y}" with z=3, x=4 and y=2 becomes "t/3/4/2".
			val queue = requestQueue ?: return TileProvider.NO_TILE
			val future = com.android.volley.toolbox.RequestFuture.newFuture<Bitmap>()
			val tileUrl = url.replace("{z}", z.toString()).replace("{x}", x.toString()).replace("{y}", y.toString())
			// The future serves as both the listener and the error listener, and a maximum width
			// and height of 0 leave the image unscaled.
			queue.add(com.android.volley.toolbox.ImageRequest(tileUrl, future, 0, 0, Bitmap.Config.ARGB_8888, future))
			return try {
				val bitmap = future.get(10, TimeUnit.SECONDS)
				Tile(bitmap.width, bitmap.height, toPngBytes(bitmap))
			} catch (e: Exception) {
				TileProvider.NO_TILE
			}
		}

		@JvmStatic
		fun toPngBytes(bitmap: Bitmap): ByteArray {
			val stream = ByteArrayOutputStream()
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
			return stream.toByteArray()
		}

		/** Writes the image as a PNG into the shared pictures folder and returns its uri. */
		@JvmStatic
		fun saveScreenshot(activity: Activity?, bitmap: Bitmap, fileName: String): Uri? {
			if (activity == null) return null
			val values = ContentValues()
			values.put(MediaStore.Images.Media.DISPLAY_NAME, "$fileName.png")
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
			// A failed insert returns null before any bytes are written.
			val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
			activity.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
			return uri
		}

		@JvmStatic
		fun shareImage(context: Context?, imageUri: Uri?, title: String?, hashtag: String?, message: String?) {
			if (context == null || imageUri == null) return
			val intent = Intent(Intent.ACTION_SEND)
			intent.type = "image/png"
			intent.putExtra(Intent.EXTRA_STREAM, imageUri)
			intent.putExtra(Intent.EXTRA_SUBJECT, title)
			// The text is the message and the hashtag, whichever are non-null, joined by a
			// newline; the read grant lets the chosen app open imageUri.
			intent.putExtra(Intent.EXTRA_TEXT, listOfNotNull(message, hashtag).joinToString("\n"))
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			context.startActivity(Intent.createChooser(intent, title))
		}

		/** The profile image is kept as a PNG in the app's files and goes to the signed-in account. */
		@JvmStatic
		fun updateProfileImage(context: Context?, bitmap: Bitmap?, callback: ResultCallback?) {
			if (context == null) return
			val file = File(context.filesDir, "profile_image.png")
			val saved = try {
				// A null bitmap deletes the stored file, and that still counts as saved.
				if (bitmap == null) file.delete() else file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
				true
			} catch (e: IOException) {
				false
			}
			val account = app.account.AccountManager.getUserService(context)
			// With an account, the upload receives the bitmap (null when deleting) and reports
			// through callback; without one, callback gets the local outcome with 0 and null.
			if (saved && account != null) account.uploadAvatar(bitmap, callback) else callback?.onOutcome(saved, 0, null)
		}

		@JvmStatic
		fun loadProfileImage(context: Context?, callback: BitmapCallback) {
			val file = if (context != null) File(context.filesDir, "profile_image.png") else null
			// Always calls back synchronously, with null when there is no context or file, or when
			// decoding fails.
			callback.onBitmapReady(if (file != null && file.exists()) BitmapFactory.decodeFile(file.path) else null)
		}

		@JvmStatic
		fun showProfilePictureDialog(context: Context?, listener: PhotoSourceListener) {
			if (context == null) return
			// The items follow PhotoSource.values() order, so the index which maps straight back
			// into sources.
			val sources = PhotoSource.values()
			AlertDialog.Builder(context)
				.setTitle(R.string.choose_a_profile_picture)
				.setItems(sources.map { label(it) }.toTypedArray()) { _, which -> listener.onPhotoSourceChosen(sources[which]) }
				.setNegativeButton(R.string.cancel, null)
				.show()
		}

		/** "TAKE_A_PICTURE" becomes "Take a picture". */
		private fun label(value: Enum<*>): String = value.name.lowercase(Locale.getDefault()).replace('_', ' ').replaceFirstChar { it.uppercase() }

		/**
		 * Picking from the library uses request code 123 and the camera uses 321; the fragment's
		 * result handler must handle both and read the camera photo through getBitmapFromIntent.
		 */
		@JvmStatic
		fun chooseProfilePicture(fragment: Fragment, imageView: ImageView?, source: PhotoSource) {
			val context = fragment.context ?: return
			when (source) {
				PhotoSource.DELETE_CURRENT -> {
					imageView?.setImageBitmap(null)
					updateProfileImage(context, null, null)
				}
				// No activity result is involved here; ProfilePictureTask receives imageView
				// directly.
				PhotoSource.FROM_FACEBOOK -> ProfilePictureTask(context, imageView).execute()
				PhotoSource.PICK_FROM_LIBRARY -> {
					val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
					fragment.startActivityForResult(Intent.createChooser(intent, context.getString(R.string.choose_a_profile_picture)), 123)
				}
				PhotoSource.TAKE_A_PICTURE -> {
					// The authority must match the FileProvider declared as packageName +
					// ".fileprovider". The capture file goes to the external cache, or the
					// internal cache when there is none, and each capture overwrites it.
					pictureUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(context.externalCacheDir ?: context.cacheDir, "profile_capture.jpg"))
					fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, pictureUri), 321)
				}
			}
		}

		/**
		 * A picked image comes as a content uri; a camera thumbnail as the "data" extra; a camera
		 * given EXTRA_OUTPUT writes the photo to pictureUri and hands back neither.
		 */
		@JvmStatic
		fun getBitmapFromIntent(context: Context?, data: Intent): Bitmap? {
			// Uses the result's data uri first, and falls back to pictureUri only when both that
			// uri and the "data" thumbnail are missing.
			val uri = data.data ?: (if (data.extras?.get("data") == null) pictureUri else null)
			if (uri != null && context != null) {
				// Once a uri is chosen its decode is final: a failure returns null without trying
				// the thumbnail.
				return try {
					context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
				} catch (e: IOException) {
					null
				}
			}
			return data.extras?.get("data") as? Bitmap
		}

		/** Stores the photo in the cache so the fullscreen screen can load it by uri. */
		@JvmStatic
		fun insertProfilePicture(context: Context?, photo: Bitmap): Uri? {
			if (context == null) return null
			val file = File(context.cacheDir, "profile_pending.png")
			// Every call overwrites the same cache file, so only the latest pending photo is kept.
			file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
			return Uri.fromFile(file)
		}

		/** The custom smiley image is kept as a PNG in the app's files; null removes it. */
		@JvmStatic
		fun saveSmileyImage(context: Context?, bitmap: Bitmap?) {
			if (context == null) return
			val file = File(context.filesDir, "fm_smiley.png")
			if (bitmap == null) file.delete() else file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
		}

		/** Hands the uri of the saved smiley image, or null when there is none, to the block. */
		@JvmStatic
		@Suppress("UNCHECKED_CAST")
		fun <U : Uri?> loadSmileyImage(context: Context?, block: (U) -> Unit) {
			val file = if (context != null) File(context.filesDir, "fm_smiley.png") else null
			// block runs once, synchronously; the unchecked cast passes null even when U is a
			// non-null type.
			block((if (file != null && file.exists()) Uri.fromFile(file) else null) as U)
		}

		/** Offers the photo actions; deleting is offered only when there is an image. */
		@JvmStatic
		fun showPictureDialog(context: Context?, listener: PhotoActionListener, current: Uri?) {
			if (context == null) return
			// The same filtered list supplies the labels and the click handler, so the index which
			// picks the right action.
			val actions = PhotoAction.values().filter { current != null || it != PhotoAction.DELETE_CURRENT }
			AlertDialog.Builder(context)
				.setTitle(R.string.choose_a_profile_picture)
				.setItems(actions.map { label(it) }.toTypedArray()) { _, which -> listener.handleImageOption(actions[which]) }
				.setNegativeButton(R.string.cancel, null)
				.show()
		}

		@JvmStatic
		fun writeJsonFile(context: Context, json: Any, fileName: String): Boolean {
			return try {
				// Writes json.toString() as UTF-8 and replaces any existing file; an IOException
				// returns false.
				context.openFileOutput(fileName, Context.MODE_PRIVATE).use { it.write(json.toString().toByteArray()) }
				true
			} catch (e: IOException) {
				false
			}
		}

		/**
		 * Gson turns the completed trips into JSON text, which is then parsed again; a
		 * JSONException is thrown if that text is not an array.
		 */
		@JvmStatic
		@Throws(org.json.JSONException::class)
		fun getSavedRoutes(context: Context): JSONArray = JSONArray(Gson().toJson(TripStore(context).completedTrips))

		/** The stored values of the given keys, or their defaults when not stored. */
		private fun prefsToJson(context: Context, keys: List<KeyedValue<*>>): JSONObject {
			// Reads all default preferences once; a key that is not stored uses its KeyedValue
			// default, and a null default leaves the key out, since JSONObject.put with null
			// removes it.
			val stored = PreferenceManager.getDefaultSharedPreferences(context).all
			val json = JSONObject()
			for (key in keys) json.put(key.key, stored[key.key] ?: key.value)
			return json
		}

		/**
		 * Like the four builders after it, this exports a fixed list of preference keys through
		 * prefsToJson.
		 */
		@JvmStatic
		fun buildBluetoothSettings(context: Context): JSONObject = prefsToJson(context, listOf(Prefs.autoStartBluetooth, Prefs.autoCloseBluetooth,
			Prefs.bluetoothStopNotification, Prefs.bluetoothAutostartBackground, Prefs.bluetoothAutostartActiveService))

		@JvmStatic
		fun buildSettingsJson(context: Context): JSONObject = prefsToJson(context, listOf(Prefs.forceAudioStream, Prefs.forceAudioStreamBluetooth,
			Prefs.forceSpeaker, Prefs.forceMediaStream, Prefs.forceAlarmStream, Prefs.startupSound, Prefs.frontSpeakerFix, Prefs.audioDelay,
			Prefs.simulateCallFix, Prefs.forceAudioStreamVolume))

		@JvmStatic
		fun buildSpeedSettings(context: Context): JSONObject = prefsToJson(context, listOf(Prefs.signalSound2, Prefs.signalIncidentSound,
			Prefs.signalIncidentEnabled, Prefs.signalHotspotSound, Prefs.signalVibrate, Prefs.signalVibrateLong, Prefs.signalGalbeZoSeconds,
			Prefs.signalWelreNixSeconds, Prefs.signalSectionControlSeconds, Prefs.signalTrafficJamSeconds, Prefs.signalHotspotsSeconds,
			Prefs.signalAlraRexSeconds, Prefs.signalPaalWhenTooFast, Prefs.signalSound2Flitspaal, Prefs.alraRexSound,
			Prefs.signalSound1TrajectControl, Prefs.signalSound2TrajectControl))

		@JvmStatic
		fun buildAccountSettings(context: Context): JSONObject = prefsToJson(context, listOf(Prefs.fmProActive, Prefs.fmSuperheroActive,
			Prefs.fmProIsTrial, Prefs.fmProTrialAvailable, Prefs.fmProLastValidate, Prefs.fmProExpireDate, Prefs.fmProIsFacebookLogin))

		@JvmStatic
		fun buildNightmodeSettings(context: Context): JSONObject = prefsToJson(context, listOf(Prefs.nightMode, Prefs.automaticNightMode,
			Prefs.nightModeForceActive, Prefs.blockSocialMedia, Prefs.autoClose, Prefs.showOverlay, Prefs.vehicleType))

		/*
		 * Signal settings screens: 11 speed traps, 12 speed cams, 13 average speed checks, 14 traffic
		 * jams, 15 incidents, 16 emergency vehicles, 17 hotspots, 29 road works, 37 railway crossings,
		 * 38 bridge openings, 39 slowing-down traffic, 40 weaving sections.
		 */

		/** The switch that turns the screen's signal on or off; null when it has none. */
		@JvmStatic
		fun getAlertType(screen: Int): PreferenceStore<Boolean>? = when (screen) {
			// Screen 15 has no single switch; getAlertLabels supplies its per-type switches.
			11 -> NavigationPreferences.flitserSignal
			12 -> NavigationPreferences.paalSignal
			13 -> NavigationPreferences.trajectSignal
			14 -> NavigationPreferences.fileReportsEnabled
			16 -> NavigationPreferences.pelranorEnabled
			17 -> NavigationPreferences.fmProHotspotsEnabled
			29 -> NavigationPreferences.alraRexSignal
			37 -> NavigationPreferences.railwayCrossingsEnabled
			38 -> NavigationPreferences.bridgeOpeningsEnabled
			39 -> NavigationPreferences.slowingDownTrafficEnabled
			40 -> NavigationPreferences.weefvakRotterdamEnabled
			else -> null
		}

		/** Per-type switches, keyed by the label's string resource, in display order. */
		@JvmStatic
		fun getAlertLabels(screen: Int): Map<Int, PreferenceStore<Boolean>>? = if (screen != 15) null else linkedMapOf(
			R.string.report_incident_lane_closed to NavigationPreferences.citsLaneClosedEnabled,
			R.string.report_bumpy_road to NavigationPreferences.bumpyRoadSignal,
			R.string.report_stationary to NavigationPreferences.stationaryVehicleSignal,
			R.string.road_works to NavigationPreferences.alraRexSignal,
			R.string.wegafsluiting to NavigationPreferences.roadClosuresSignal,
			R.string.common_incident to NavigationPreferences.otherIncidentSignal)

		/** The start (or only) sound of the screen. */
		@JvmStatic
		fun getSoundOption(screen: Int): KeyedValue<String>? = when (screen) {
			11 -> Prefs.signalSound2
			12 -> Prefs.signalSound2Flitspaal
			13 -> Prefs.signalSound1TrajectControl
			15 -> Prefs.signalIncidentSound
			17 -> Prefs.signalHotspotSound
			29 -> Prefs.alraRexSound
			// These four build a new KeyedValue on each call from the navigation preference's key
			// and default.
			37 -> KeyedValue(NavigationPreferences.railwayCrossingSound.key, NavigationPreferences.railwayCrossingSound.defaultValue)
			38 -> KeyedValue(NavigationPreferences.bridgeOpeningSound.key, NavigationPreferences.bridgeOpeningSound.defaultValue)
			39 -> KeyedValue(NavigationPreferences.slowingDownTrafficSound.key, NavigationPreferences.slowingDownTrafficSound.defaultValue)
			40 -> KeyedValue(NavigationPreferences.weefvakRotterdamSound.key, NavigationPreferences.weefvakRotterdamSound.defaultValue)
			else -> null
		}

		/** The end sound, for screens that have separate start and end sounds. */
		@JvmStatic
		fun getSoundPreference(screen: Int): KeyedValue<String>? = if (screen == 13) Prefs.signalSound2TrajectControl else null

		/** The sound played when driving too fast. */
		@JvmStatic
		fun getAlternateSound(screen: Int): KeyedValue<String>? = if (screen == 13) Prefs.signalAvgSpeedCheckTooFast else null

		/** How many seconds ahead the screen's signal sounds. */
		@JvmStatic
		fun getSoundVolumeSetting(screen: Int): KeyedValue<Int>? = when (screen) {
			// Only these six screens have a timing setting; every other screen, including 15 and
			// 16, returns null.
			11 -> Prefs.signalGalbeZoSeconds
			12 -> Prefs.signalWelreNixSeconds
			13 -> Prefs.signalSectionControlSeconds
			14 -> Prefs.signalTrafficJamSeconds
			29 -> Prefs.signalAlraRexSeconds
			17 -> Prefs.signalHotspotsSeconds
			else -> null
		}

		/**
		 * Only screens 11 to 17 have names, so the four label builders below return null for every
		 * other screen.
		 */
		private fun screenName(screen: Int): String? = when (screen) {
			11 -> "flitsers"
			12 -> "flitspalen"
			13 -> "jalvavo"
			14 -> "files"
			15 -> "incidenten"
			16 -> "hulpvoertuigen"
			17 -> "hotspots"
			else -> null
		}

		/**
		 * For example, screen 14 gives "settings - files - screen".
		 */
		@JvmStatic
		fun getScreenLabel(screen: Int): String? = screenName(screen)?.let { "settings - $it - screen" }

		@JvmStatic
		fun getToggleSignalLabel(screen: Int): String? = screenName(screen)?.let { "settings - $it - action - toggle signal" }

		@JvmStatic
		fun getSettingsAudioLabel(screen: Int): String? = screenName(screen)?.let { "settings - $it - action - audio" }

		@JvmStatic
		fun getScreenAction(screen: Int): String? = screenName(screen)?.let { "settings - $it - action - when" }
	}
}
