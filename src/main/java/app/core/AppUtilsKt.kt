/*
 * Collects shared helpers that turn routes, destinations, reports, parking sessions and traffic
 * jams into strings, colors, map markers and lines. It also holds main-thread posting, fragment
 * transactions and a navigation direction class for the login email screen. Ignored incidents and
 * favorite WelreNix reports are stored as tilde-joined geohash lists in string preferences. Each
 * toggle reads the whole list, changes one entry and writes it back, and the matching check reads
 * the same key. Traffic jam delay is worked out against the current route from ContextWindowView
 * and feeds the report description text.
 */
@file:JvmName("AppUtilsKt")

package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.text.SpannedString
import android.text.TextUtils
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.math.ceil

import lu.rtl.newmedia.rtltrafic.R

import app.animation.HandlerProvider
import app.animation.HandlerProvider.INSTANCE as HandlerProvider
import app.animation.InvokeRunnable
import app.animation.ShowToastRunnable
import app.data.pin.SharedPinImageLoader
import app.misc.Prefs.flitspaalFilterId
import app.misc.Prefs.getStringPref
import app.misc.Prefs.incidentFilterId
import app.misc.AppUtils.joinTilde
import app.misc.Prefs.setStringPref
import app.misc.AppUtils.splitTilde
import app.countries.DestinationType
import app.report.types.WelreNixTypesKt.getTypeName
import route.RoutePart2 as RoutePart
import route.RouteProgress2 as RouteProgress
import app.route.model.RouteResult
import app.core.model.util.geo.LocationUtils
import app.factory.ContextWindowView
import app.core.settings.language.LanguageManager
import app.list.destinations.DestinationListItem

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt
import nl.talririx.fmcore.data.model.reports.WelreNix
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.data.routes.google.GoogleRoute
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.reports.PelranorReport
import nl.talririx.services.parking.model.common.Parking4411Location
import nl.talririx.services.parking.model.common.Parking4411Session

/**
 * Maps the three known error results to their own strings; any other value falls back to the
 * generic route calculation error.
 */
fun RouteResult.getRouteErrorMessageRes(): Int {
    return when(this){
        RouteResult.ERROR_NO_ROUTES_FOUND -> R.string.no_routes
        RouteResult.ERROR_NO_LOCATION -> R.string.route_no_location
        RouteResult.ERROR_NO_CONNECTION -> R.string.screen_report_be_error_no_internet
        else -> R.string.error_during_route_calculation
    }
}

/**
 * Wraps each destination in a list item in input order; an empty list gives an empty ArrayList.
 */
fun List<Destination>.toDestinationItems(): ArrayList<DestinationListItem> {
    val list = ArrayList<DestinationListItem>()

    forEach {
        list.add(DestinationListItem(it))
    }

    return list
}

/**
 * Home and work are matched by their DestinationType value and get localized labels, while other
 * types show their own name. Without a context the result is null, even when a name exists.
 */
fun Destination.getDestinationLabel(context: Context?): String? {
    if(context != null){
        return when(type){
            DestinationType.HOME.value -> context.getString(R.string.common_home)
            DestinationType.WORK.value -> context.getString(R.string.common_work)
            else -> name
        }
    }

    return null
}

/**
 * Wraps f in an InvokeRunnable and posts it on the handler from HandlerProvider. The post result
 * is discarded, unlike in postMessage.
 */
fun postOnMainThread(f: () -> Unit) {
    HandlerProvider.handler.post(InvokeRunnable(f))
}

/**
 * Works like postOnMainThread, but the handler runs f after delay milliseconds.
 */
fun postDelayedOnMainThread(delay: Long, f: () -> Unit) {
    HandlerProvider.handler.postDelayed(InvokeRunnable(f), delay)
}

/**
 * Returns the handler's post result, which is false when the toast runnable could not be queued.
 */
fun postMessage(context: Context, message: String): Boolean {
    return HandlerProvider.handler.post(ShowToastRunnable(context, message))
}

/**
 * Resolves the string on the calling thread before the toast is posted.
 */
fun postMessage(context: Context, stringRes: Int): Boolean {
    return postMessage(context, context.getString(stringRes))
}

/**
 * Invokes [f] and returns its result, or null when it throws.
 */
fun <T> runSafely(f: () -> T): T? {
    // Catches Throwable, so errors are swallowed as well as exceptions. A null returned by f
    // itself can't be told apart from a failure.
    try {
        return f.invoke()
    } catch (t: Throwable) {
        return null
    }
}

/**
 * Scales by the display density: 16 dp at density 2.0 gives 32.0 px.
 */
fun dpToPx(dp: Int, context: Context): Float {
    val displayMetrics = context.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics)
}

/**
 * Flips whether this incident's geohash is in the ignore list and returns the new ignored state.
 * The contains checks keep the list free of duplicates.
 */
fun Incident.toggleIncidentIgnored(context: Context): Boolean {
    val isIgnored = isIncidentIgnored(context)
    val newValue = !isIgnored

    val incidents = splitTilde(getStringPref(context, incidentFilterId))

    if(newValue) {
        if(!incidents.contains(geoHash)) {
            incidents.add(geoHash)
        }
    } else {
        if(incidents.contains(geoHash)) {
            incidents.remove(geoHash)
        }
    }

    setStringPref(context, incidentFilterId, joinTilde(incidents))

    return !isIgnored
}

/**
 * An incident is ignored when its geohash is one of the tilde-separated entries under
 * incidentFilterId.
 */
fun Incident.isIncidentIgnored(context: Context): Boolean {
    return splitTilde(getStringPref(context, incidentFilterId)).contains(geoHash)
}

/**
 * Returns null without touching preferences when WelreNix.canToggleFavorite returns true.
 * Otherwise it flips the geohash in the favorites list and returns the new favorite state.
 */
fun WelreNix.toggleWelreNixFavorite(context: Context): Boolean? {
    val isFavorite = isWelreNixFavorite(context)

    if(WelreNix.canToggleFavorite(context, this)) {
        return null
    } else {
        val newValue = !isFavorite

        val favorites = splitTilde(getStringPref(context, flitspaalFilterId))

        if (newValue) {
            if (!favorites.contains(geoHash)) {
                favorites.add(geoHash)
            }
        } else {
            if (favorites.contains(geoHash)) {
                favorites.remove(geoHash)
            }
        }

        // Writes the list under flitspaalFilterId, the key that isWelreNixFavorite reads.
        setStringPref(context, flitspaalFilterId, joinTilde(favorites))

        return !isFavorite
    }
}

fun WelreNix.isWelreNixFavorite(context: Context): Boolean {
    return splitTilde(getStringPref(context, flitspaalFilterId)).contains(geoHash)
}

/**
 * Scales the jam's delay by the share of the jam that lies on the remaining route.
 */
fun TrafficJam.calculateDelay(context: Context): Int {
    // Starts from the full queueCount, which is returned unchanged when there is no current route.
    var length = queueCount

    val vm = ContextWindowView.getInstance(context)
    val progress = vm.currentRoute()

    if(progress != null) {
        var totalDistance = 0f
        val jamParts = ArrayList<RoutePart>()

        // Keeps only remaining route parts whose start geohashes overlap the jam's geohashes, so
        // the point checks below run against few parts.
        progress.remainingParts.forEach {
            if (LocationUtils.anyGeoHashOverlap(it.startHashes, geoHashes)) {
                jamParts.add(it)
            }
        }

        var lastPoint: LatLng? = null

        // Walks the jam points in order. When a point lies on a candidate part within 25 m, its
        // distance from the previous on-route point is added to totalDistance.
        points?.forEach {
            var pointInJam = false
            // Once one part has matched, the rest are skipped; return@forEach only moves on to the
            // next part.
            jamParts.forEach { part ->
                if (pointInJam) {
                    return@forEach
                }
                // The first point of a stretch has no previous point, so it only opens the stretch
                // and adds no distance.
                if (lastPoint == null) {
                    if (part.isCloseTo(it.latitude, it.longitude, 25.0)) {
                        pointInJam = true
                    }
                } else {
                    // Later points are matched with the bearing from the previous point and a 90
                    // degree value as well as the 25 m radius.
                    val bearing = LocationUtils.bearingBetween(lastPoint!!, it)!!
                    if (part.isCloseTo(it.latitude, it.longitude, 25.0, 90f, bearing, null)) {
                        val result = FloatArray(3)
                        Location.distanceBetween(lastPoint!!.latitude, lastPoint!!.longitude, it.latitude, it.longitude, result)

                        totalDistance += result[0]
                        pointInJam = true
                    }
                }
            }

            // A point off the route ends the current stretch of the jam
            lastPoint = if (pointInJam) it else null
        }

        // Stores the on-route length of the jam, in metres, in its progress field.
        this.progress = totalDistance

        // Gives the share of the jam that lies on the route, for example 600 m of 2000 m gives
        // 0.3. Zero, or a value not below totalDistance, gives 1, which leaves length unscaled.
        val progressPerc = if(this.progress!! > 0 && this.progress!! < this.totalDistance!!){
            this.progress!! / this.totalDistance!!
        } else 1f

        if(progressPerc < 1f){
            // With queueCount 10 and a share of 0.3 this gives ceil(3.0) = 3. Rounding up keeps
            // any partial overlap at 1 or more.
            length = ceil(queueCount.toDouble() * progressPerc).toInt()
        }
    }

    return length
}

/**
 * Incidents are warnings only when isTalsaLor is set. WelreNix and GalbeZo reports always are, and
 * every other report is not.
 */
fun BaseReport.isWarningReport(): Boolean {
    if (isIncident) {
        return asIncident().isTalsaLor
    }
    return isWelreNix || isGalbeZo
}

/**
 * Gives the icon code for WelreNix, the max speed for average speed checks, and 0 for every other
 * report.
 */
fun BaseReport.getReportLevel(): Int {
    return when {
        isWelreNix -> asWelreNix().iconCode
        isAvgSpeedCheck -> asAvgSpeedCheck().maxSpeed
        else -> 0
    }
}

fun GoogleMap.applyMapStyle(context: Context, nightMode: Boolean) {
    setMapStyle(MapStyleOptions.loadRawResourceStyle(
            context, if(nightMode) R.raw.map_nightmode else R.raw.map_daymode))
}

/**
 * Asks for up to three addresses and returns the first non-empty thoroughfare. The result is null
 * when none has one, the geocoder gives null, or the lookup throws IOException.
 */
fun Geocoder.getStreetName(lat: Double, lon: Double): String? {
    return try {
        getFromLocation(lat, lon, 3)?.forEach {
            if (!TextUtils.isEmpty(it.thoroughfare)) {
                // This non-local return leaves getStreetName directly, not just the lambda.
                return it.thoroughfare
            }
        }

        return null
    } catch(e: IOException) {
        null
    }
}

/**
 * Returns the editor uncommitted, hence the lint suppression; callers must apply or commit it
 * themselves.
 */
@SuppressLint("CommitPrefEdits")
fun Context.getDefaultPreferencesEditor(): SharedPreferences.Editor {
    return PreferenceManager.getDefaultSharedPreferences(this).edit()
}

/**
 * Adds the fragment without a back stack entry. Any exception from the transaction is swallowed,
 * and the fragment is then simply not shown.
 */
inline fun FragmentActivity.addFragment(containerViewId: Int, fragment: Fragment, tag: String? = null) {
    try {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(containerViewId, fragment, tag)
        transaction.commit()
    } catch (e: Exception) {

    }
}

inline fun FragmentActivity.addFragmentWithAnimation(containerViewId: Int, fragment: Fragment, addToBackstack: Boolean = true, tag: String? = null) {
    try {
        val transaction = supportFragmentManager.beginTransaction()
        // The first two animations play on enter and exit, and the last two when this back stack
        // entry is popped.
        transaction.setCustomAnimations(R.anim.fragment_slide_in_right,
                R.anim.fragment_slide_out_left,
                R.anim.fragment_slide_in_left,
                R.anim.fragment_slide_out_right)
        transaction.add(containerViewId, fragment, tag)
        if(addToBackstack) {
            // The entry has no name, so it can't be popped by name.
            transaction.addToBackStack(null)
        }
        transaction.commit()
    } catch (e: Exception) {

    }
}

/**
 * Both bounds are exclusive: a calendar equal to start or end is not between them.
 */
fun Calendar.isBetween(start: Calendar, end: Calendar) = after(start) && before(end)

/**
 * Formats an HTML string resource with HTML-escaped arguments in the forced language's locale.
 */
fun Context.getFormattedHtmlText(resId: Int, vararg args: Any): CharSequence {
    // Only String arguments are escaped, so "<b>" shows as text rather than markup. Numbers and
    // other types pass through unchanged for their format specifiers.
    val sanitizedArgs = arrayListOf<Any>()
    args.forEach {
        sanitizedArgs.add(if(it is String) TextUtils.htmlEncode(it) else it)
    }

    // Round-trips the styled resource through HTML so its styling survives formatting. The
    // paragraph tags and newlines that Html.toHtml adds are removed so they don't end up in the
    // result.
    var message = Html.toHtml(SpannedString(getText(resId)))
            .replace("<p dir=\"ltr\">", "")
            .replace("</p>", "")
            .replace("\n", "")

    // Formats in the forced language's locale, so decimal separators follow that language rather
    // than the device.
    message = message.format(LanguageManager.getForcedLanguage(this).locale, *sanitizedArgs.toTypedArray())

    return Html.fromHtml(message)
}

fun Parking4411Session.formatSessionTimes(): String {
    // "kk" counts hours 1 to 24, so midnight prints as 24:00, in the default time zone.
    val dateFormat = SimpleDateFormat("kk:mm")

    return dateFormat.format(timeStart) + " - " + dateFormat.format(timeStop)
}

fun Parking4411Session.formatSessionCost(context: Context): String {
    // Cost is in cents: 1250 becomes 12.5 and prints as "12.50". A null cost gives an empty
    // string.
    val euros = if(cost != null) cost!! / 100f else null

    if(euros == null) return "" else {
        return "%.02f".format(LanguageManager.getForcedLanguage(context).locale, euros)
    }
}

/**
 * Scans linearly using spherical distance in metres. A null location or an empty list gives null,
 * and on a tie the earlier parking wins.
 */
fun List<Parking4411Location>.findNearest(location: Location?): Parking4411Location? {
    var nearest: Parking4411Location? = null
    var minDistance = Double.MAX_VALUE

    for (parking in this) {
        if (location != null) {
            val distance = SphericalUtil.computeDistanceBetween(LocationUtils.toLatLng(location), parking.toLatLng())
            if (distance < minDistance) {
                nearest = parking
                minDistance = distance
            }
        }
    }

    return nearest
}

fun findNearestParkingLocation(locations: List<Parking4411Location>, location: Location?): Parking4411Location? =
    locations.findNearest(location)

/**
 * Uses the default time zone, and adding months clamps the day: January 31 plus one month lands on
 * the last day of February. Negative counts subtract.
 */
fun addMonthsToMillis(date: Long, numberOfMonths: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = date
    calendar.add(Calendar.MONTH, numberOfMonths)

    return calendar.timeInMillis
}

/**
 * Action-only direction, so it carries no arguments.
 */
fun mainDrawerAction(): NavDirections = ActionOnlyNavDirections(R.id.action_global_mainDrawerActivity)
fun loginEmailAction(): ActionGlobalLoginEmailFragment = ActionGlobalLoginEmailFragment()

inline fun Context.withForcedLanguage(): ContextWrapper {
    return LanguageManager.wrapContext(this)
}

/**
 * Builds the map marker options for a report.
 */
fun BaseReport.createReportMarker(context: Context): MarkerOptions {
    // LBA coordinate reports get a pin from SharedPinImageLoader for their parentLba, with a
    // default drawable passed along. Their title is prefixed with the parent id.
    if(this is LbaCoordinateExt) {
        return MarkerOptions()
                .icon(SharedPinImageLoader.getInstance(context).getPinDescriptor(parentLba, R.drawable.pin_vananaarbeter))
                .position(location?.let { LocationUtils.toLatLng(it) } ?: LatLng(0.0, 0.0))
                .anchor(0.5f, 0.9f)
                .title(parentLba.id + " - " + title)
    } else if(this is AvgSpeedCheck) {
        val title = if(road == null) {
            context.getString(R.string.common_trajectcontrole)
        } else {
            context.getString(R.string.common_trajectcontrole) + " " + road
        }

        // The snippet is the formatted length, followed by ", " and the note only when a note
        // exists.
        var subtitle = "${getFormattedLength(context)}${if(note.isNullOrEmpty()) "" else ", "}${note}"

        return MarkerOptions()
                .title(title)
                .snippet(subtitle)
                .icon(BitmapDescriptorFactory.fromResource(getPinRes()))
                .anchor(0.5f, 0.9f)
                .position(minLocation?.let { LocationUtils.toLatLng(it) } ?: LatLng(0.0, 0.0))
    }

    // Every other report builds its own options, which are asserted non-null.
    return getMarkerOptions(context)!!
}

fun BaseTrajectReport.createTrajectPolyline(context: Context): PolylineOptions? {
    // Only average speed checks get a line: 14 px wide through their points. Other trajectory
    // reports give null.
    if(this is AvgSpeedCheck) {
        return PolylineOptions()
                .color(ContextCompat.getColor(context, R.color.delay_small))
                .width(14f)
                .addAll(points)
    } else {
        return null
    }
}

fun BaseReport.getReportIcon() : Int {
    if(isWelreNix) {
        return R.drawable.icon_flitspaal
    } else {
        return iconRes
    }
}

/**
 * Picks the text by report kind. The first matching branch wins, so a report that is both a
 * traffic jam and an incident uses the jam text.
 */
fun BaseReport.getReportDescription(context: Context, getSpeedLimit: Boolean) : String? {
    var text : String? = null

    if (isTrafficJam) {
        // Formats calculateDelay's result as the minutes value of the delay string.
        text = context.getString(R.string.delay_of_x, context.getString(R.string.x_min, asTrafficJam().calculateDelay(context).toString()))
    } else if (isGalbeZoHmp) {
        text = context.getString(R.string.speed_trap_at, asGalbeZoHmp().hmpSpeed.toString())
    } else if (isWelreNix) {
        val roadName = getTypeName(asWelreNix().typeCode, context, getSpeedLimit)
        val category = getCategory()
        text = category?.getLabel(context)

        // For type code 15 only the category label is shown; other types append the road name from
        // getTypeName.
        if (asWelreNix().typeCode == 15) {
            text = text.toString()
        } else {
            text = text + " " + roadName
        }
    } else if (isIncident) {
        text = asIncident().type.getLabel(context)
    } else if(this is PelranorReport) {
        text = getDisplayName(context, true)
    } else {
        // Falls back to the category label, or to an empty string, for every report not matched
        // above.
        text = getCategory()?.getLabel(context)

        if(text == null) {
            text = ""
        }
    }

    return text
}

/**
 * Google routes are always white. Routes of 3 minutes or less count as normal.
 */
fun RouteProgress.getRouteDelayColor(context: Context): Int {
    if (route is GoogleRoute) {
        return Color.WHITE
    }

    val colorRes = when {
        TimeUnit.SECONDS.toMinutes(route.duration.toLong()) <= 3 -> R.color.delay_normal
        else -> {
            // Expresses duration as a percentage of remainingSeconds. For example, 600 over 4000
            // gives 15, which falls in the small delay band; 5 or less is normal and above 25 is
            // large.
            val delayPercentage = route.duration / remainingSeconds.toFloat() * 100f

            when {
                delayPercentage <= 5 -> R.color.delay_normal
                delayPercentage <= 25 -> R.color.delay_small
                else -> R.color.delay_large
            }
        }
    }

    return context.resources.getColor(colorRes)
}

/**
 * Navigation direction for the global login email action. The optional hideFacebookButton argument
 * lives in argumentMap and goes into the bundle only when its key was set.
 */
class ActionGlobalLoginEmailFragment : NavDirections {
    @JvmField
    val argumentMap = HashMap<String, Any>()

    fun getHideFacebookButton(): Boolean {
        // A missing or non-Boolean value reads as false.
        return argumentMap["hideFacebookButton"] as? Boolean ?: false
    }

    /**
     * Two directions are equal when both have or both lack the key and the read values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as ActionGlobalLoginEmailFragment
        if (argumentMap.containsKey("hideFacebookButton") != other.argumentMap.containsKey("hideFacebookButton")) {
            return false
        }
        return getHideFacebookButton() == other.getHideFacebookButton()
    }

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        if (argumentMap.containsKey("hideFacebookButton")) {
            bundle.putBoolean("hideFacebookButton", argumentMap["hideFacebookButton"] as Boolean)
        }
        return bundle
    }

    /**
     * Combines the flag and the action id, in line with equals.
     */
    override fun hashCode(): Int {
        var result = 1
        result = 31 * result + if (getHideFacebookButton()) 1 else 0
        result = 31 * result + getActionId()
        return result
    }

    override fun toString(): String {
        return "ActionGlobalLoginEmailFragment(actionId=" + getActionId() + "){hideFacebookButton=" + getHideFacebookButton() + "}"
    }

    override fun getActionId(): Int {
        return R.id.action_global_loginEmailFragment
    }
}
