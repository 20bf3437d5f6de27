/*
 * Helpers around traffic reports and events: type checks and casts for report and event
 * subclasses, building an incident from an AlraRex event, timing and message text for bridge
 * closures, a parking fit check against the configured vehicle, and rendering of map graphics. The
 * timing helpers share one lazily built ISO parser reached through getDateTimeParser. Each
 * bridge-closure helper catches any exception from parsing or formatting and falls back to neutral
 * values instead of throwing.
 */
package app.report.util;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;

import landeto.cits.sdk.core.model.response.Accident;
import landeto.cits.sdk.core.model.response.AccidentInvestigation;
import landeto.cits.sdk.core.model.response.AccidentWithLorry;
import landeto.cits.sdk.core.model.response.ClearanceWorks;
import landeto.cits.sdk.core.model.response.ImpactAttenuator;
import landeto.cits.sdk.core.model.response.IncomingEmergencyVehicle;
import landeto.cits.sdk.core.model.response.AlraRex;
import landeto.cits.sdk.core.model.response.TrafficCongestion;
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.models.data.cits.CitsBaseReport;
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;
import nl.talririx.fmcore.models.data.cits.CitsParking;
import nl.talririx.fmcore.models.data.cits.CitsAlraRex;
import nl.talririx.fmcore.models.data.cits.CitsSpeedAdvice;
import nl.talririx.fmcore.models.data.cits.CitsWeather;
import nl.talririx.fmcore.views.SpeedAdviceSign;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormatter;

import app.settings.AppSettingsAccessor;
import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.geo.geohash.GeoHash;
import app.state.AdviceSettings;
import app.state.LocationState;
import app.state.RouteState;
import warnings.EarlyWarning;
import kotlin.LazyKt;

public final class ReportExtensionsKt {
    /**
     * Single-entry array holding the reflected reference to the dateTimeParser property, set in
     * the static block.
     */
    public static final KProperty[] dateTimeParserProperties;
    /**
     * Kotlin lazy value backed by DateTimeParserProvider; in the default lazy mode the parser is
     * built once, under synchronization, on first access.
     */
    public static final Lazy dateTimeParserLazy;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinPackage(ReportExtensionsKt.class, "fmcore_release"), "dateTimeParser",
                "getDateTimeParser()Lorg/joda/time/format/DateTimeFormatter;");
        Reflection.property1(reference);
        properties[0] = reference;
        dateTimeParserProperties = properties;
        dateTimeParserLazy = LazyKt.lazy(DateTimeParserProvider.instance);
    }

    /**
     * Unchecked cast: throws ClassCastException when the report is another subtype, so callers
     * should first test with the matching is-helper.
     */
    public static final CitsBaseReport asCitsBaseReport(BaseReport report) {
        return (CitsBaseReport) report;
    }

    public static final CitsBridgeClosed asCitsBridgeClosed(BaseReport report) {
        return (CitsBridgeClosed) report;
    }

    public static final CitsLaneClosed asCitsLaneClosed(BaseReport report) {
        return (CitsLaneClosed) report;
    }

    public static final CitsSpeedAdvice asCitsSpeedAdvice(BaseReport report) {
        return (CitsSpeedAdvice) report;
    }

    public static final CitsWeather asCitsWeather(BaseReport report) {
        return (CitsWeather) report;
    }

    /**
     * Like every is-helper here, returns false for null, as instanceof does.
     */
    public static final boolean isCitsBaseReport(BaseReport report) {
        return report instanceof CitsBaseReport;
    }

    public static final boolean isCitsBridgeClosed(BaseReport report) {
        return report instanceof CitsBridgeClosed;
    }

    public static final boolean isCitsSpeedAdvice(BaseReport report) {
        return report instanceof CitsSpeedAdvice;
    }

    public static final boolean isCitsWeather(BaseReport report) {
        return report instanceof CitsWeather;
    }

    public static final IncomingEmergencyVehicle asIncomingEmergencyVehicle(BaseEvent event) {
        return (IncomingEmergencyVehicle) event;
    }

    public static final boolean isIncomingEmergencyVehicle(BaseEvent event) {
        return event instanceof IncomingEmergencyVehicle;
    }

    /**
     * Groups the accident variants together with AlraRex and clearance works events; any other
     * event type, or null, gives false.
     */
    public static final boolean isAccidentEvent(BaseEvent event) {
        return event instanceof Accident || event instanceof AccidentInvestigation || event instanceof AccidentWithLorry
                || event instanceof AlraRex || event instanceof ClearanceWorks;
    }

    public static final boolean isTrafficCongestion(BaseEvent event) {
        return event instanceof TrafficCongestion;
    }

    /**
     * Wraps the event in a CitsAlraRex report to reuse its geohash and location, then fills an
     * already confirmed, unexpired incident with zero confirmations, an empty comment and the
     * current route name.
     */
    public static final Incident createAlraRexIncident(AlraRex works) {
        BaseReport report = new CitsAlraRex(works);
        Incident incident = new Incident();
        incident.setGeoHash(report.getGeoHash());
        Location location = report.getLocation();
        if (location != null) {
            incident.setReportType(GeoHash.encode(location.getLatitude(), location.getLongitude(), 5));
        } else {
            location = null;
        }
        incident.setLocation(location);
        incident.setType(Integer.valueOf(Incident.IncidentType.ALRAREX.code));
        Location lastLocation = LocationState.lastLocation;
        incident.setSpeed(lastLocation != null ? Float.valueOf(lastLocation.getBearing()) : null);
        incident.setConfirmed(true);
        incident.setExpired(false);
        incident.setReportId(AdviceSettings.speedAdvice);
        incident.setConfirmations(0);
        incident.setComment("");
        incident.setRoadName(RouteState.routeName);
        return incident;
    }

    /**
     * Returns {seconds elapsed since start, total seconds from start to end}. Example: start
     * 10:00, end 10:30, now 10:12 gives {720, 1800}. Elapsed is negative before the start and
     * exceeds the total after the end; nothing clamps it.
     */
    public static final Integer[] getBridgeClosedTimes(CitsBridgeClosed closed) {
        try {
            DateTime startDate = getDateTimeParser().parseDateTime(closed.getStart());
            DateTime endDate = getDateTimeParser().parseDateTime(closed.getEnd());
            DateTime currentDate = new DateTime();
            int delaySeconds = Seconds.secondsBetween(startDate, endDate).getSeconds();
            int currentDelaySeconds = Seconds.secondsBetween(startDate, currentDate).getSeconds();
            return new Integer[]{currentDelaySeconds, delaySeconds};
        }
        catch (Exception e) {
            // Any failure yields 0 of 1: zero progress against a non-zero total.
            return new Integer[]{0, 1};
        }
    }

    /**
     * Builds the remaining-minutes text from now to the end time; toStandardMinutes truncates, so
     * 150 seconds left shows as 2, and an end already passed gives a negative count. Returns an
     * empty string on any failure.
     */
    public static final String getBridgeClosedMessage(CitsBridgeClosed closed, Context context) {
        try {
            DateTime endDate = getDateTimeParser().parseDateTime(closed.getEnd());
            Seconds secondsLeft = Seconds.secondsBetween(new DateTime(), endDate);
            Minutes minutesLeft = secondsLeft.toStandardMinutes();
            return context.getString(R.string.another_x_minutes_delay, new Object[]{String.valueOf(minutesLeft.getMinutes())});
        }
        catch (Exception e) {
            return "";
        }
    }

    /**
     * Computes the same pair as getBridgeClosedTimes plus the minutes-left text in one pass and
     * hands all three to the callback; one shared current time keeps the three values consistent.
     */
    public static final void reportBridgeClosedTimes(CitsBridgeClosed closed, Context context,
            Function3<? super Integer, ? super Integer, ? super String, Unit> callback) {
        try {
            DateTime startDate = getDateTimeParser().parseDateTime(closed.getStart());
            DateTime endDate = getDateTimeParser().parseDateTime(closed.getEnd());
            DateTime currentDate = new DateTime();
            int delaySeconds = Seconds.secondsBetween(startDate, endDate).getSeconds();
            int currentDelaySeconds = Seconds.secondsBetween(startDate, currentDate).getSeconds();
            // minutesBetween counts whole minutes, so 90 seconds left reads as 1.
            String minutesLeftString = context.getString(R.string.another_x_minutes_delay,
                    String.valueOf(Minutes.minutesBetween(currentDate, endDate).getMinutes()));
            callback.invoke(currentDelaySeconds, delaySeconds, minutesLeftString);
        }
        catch (Exception e) {
            // On failure the callback still receives 0, 1 and an empty string, so the caller is
            // called back on both paths.
            callback.invoke(0, 1, "");
        }
    }

    /**
     * Index 0 of the configured dimensions is compared with the width limit, 1 with the height
     * limit and 2 with the weight limit; a limit of zero or below counts as no limit. False when
     * any set limit is exceeded or capacity is zero. Example: a vehicle height of 320 against a
     * 300 cm height limit gives false.
     */
    public static final boolean isParkingSpaceAvailable(CitsParking parking, Context context) {
        // Casts the global service provider, so this throws if the provider does not implement
        // AppSettingsAccessor.
        AppSettingsAccessor service = (AppSettingsAccessor) ConfigAccess.getServiceProvider();
        Integer[] vehicleDimensions = service.getVehicleDimensions(context);
        return !(parking.getMaxHeightCm() > 0.0 && vehicleDimensions[1] > parking.getMaxHeightCm())
                && (!(parking.getMaxWidthM() > 0.0) || !(vehicleDimensions[0] > parking.getMaxWidthM()))
                && (!(parking.getMaxWeightKg() > 0.0) || !(vehicleDimensions[2] > parking.getMaxWeightKg()))
                && parking.getCapacity() != 0;
    }

    /**
     * Renders an off-screen SpeedAdviceSign showing the given speed into a bitmap drawable.
     */
    public static final Drawable createSpeedAdviceDrawable(Context context, int speed) {
        SpeedAdviceSign sign = new SpeedAdviceSign(context);
        sign.setLayoutParams(new LinearLayout.LayoutParams(50, 50));
        sign.setSpeed(speed);
        sign.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the sign report its own preferred size instead of being
        // constrained.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        sign.measure(widthMeasureSpec, heightMeasureSpec);
        // Laying out at the measured size gives the view the bounds its drawing cache is built
        // from.
        sign.layout(0, 0, sign.getMeasuredWidth(), sign.getMeasuredHeight());
        sign.buildDrawingCache(true);
        // The bitmap is taken before caching is switched off, because disabling the cache discards
        // it.
        Bitmap bitmap = Bitmap.createBitmap(sign.getDrawingCache());
        sign.setDrawingCacheEnabled(false);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Returns null when the GeoJSON yields no location, so callers must handle a missing marker.
     */
    public static final EarlyWarning toImpactAttenuatorMarker(ImpactAttenuator attenuator, Context context) {
        Location location = AppUtils.Helpers.geoJsonToLocation(attenuator.geoJSON);
        if (location != null) {
            String string = context.getString(R.string.botsabsorbeerder);
            int endColor = ContextCompat.getColor(context, nl.selvoto.pelranor.R.color.emergency_services_end);
            int startColor = ContextCompat.getColor(context, nl.selvoto.pelranor.R.color.emergency_services_start);
            return new EarlyWarning(location, string, R.drawable.hulpdienst, endColor, startColor);
        }
        return null;
    }

    /**
     * Every bridge-closure helper goes through here, so each call after the first reuses the same
     * formatter.
     */
    public static final DateTimeFormatter getDateTimeParser() {
        Lazy lazy = dateTimeParserLazy;
        KProperty property = dateTimeParserProperties[0];
        return (DateTimeFormatter) lazy.getValue();
    }
}
