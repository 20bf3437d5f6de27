/*
 * Builds single-line log strings for report signals, traffic jams and average speed checks, and
 * writes parking actions to the "log" logger. Each signal line is assembled as signal tag, report
 * tag, start, stop or change tag, the user's location with speed, then a bracketed detail block.
 * Every location that goes through formatLocation or formatLatLng is printed as "[null,null]" when
 * it is null or the log privacy preference is off, so those lines keep the same shape either way.
 * The named slf4j loggers are created once in the static initializer.
 */
package app.logging;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

import app.config2.ConfigAccess;
import app.countries.ConnectionType;
import app.misc.PrefKeys;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;
import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.GalbeZoHmp;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReportLogger {

  public static final Logger logger;

  public static final Logger citsLogger;

  public static final Logger dataUsageLogger;

  public static final Logger navigationLogger;

  public static final Logger autostartLogger;

  public static final Logger truckmeisterLogger;

  public static final Logger truckmeisterTestLogger;

  public static final Logger pdaLogger;

  /**
   * Bracketed tokens placed at the start of log lines so entries can be filtered by kind.
   */
  public static String signalTag = "[SIGNAL]";

  public static String changeTag = "[CHANGE]";

  public static String startTag = "[START]";

  public static String stopTag = "[STOP]";

  public static String galbeZoTag = "[GALBEZO]";

  public static String welreNixTag = "[WELRENIX]";

  public static String trafficJamTag = "[TRAFFICJAM]";

  public static String avgSpeedCheckTag = "[AVG_SPEED_CHECK]";

  public static String incidentTag = "[INCIDENT]";

  public static String policeHotspotTag = "[POLICEHOTSPOT]";

  public static String lbaTag = "[LBA]";

  public static String parkingTag = "[PARKING]";

  public static String notificationTag = "[NOTIFICATION]";

  static {
    logger = LoggerFactory.getLogger("log");
    citsLogger = LoggerFactory.getLogger("cits");
    dataUsageLogger = LoggerFactory.getLogger("data-usage");
    navigationLogger = LoggerFactory.getLogger("navigation");
    autostartLogger = LoggerFactory.getLogger("autostart");
    truckmeisterLogger = LoggerFactory.getLogger("truckmeister");
    truckmeisterTestLogger = LoggerFactory.getLogger("truckmeister_test_reports");
    pdaLogger = LoggerFactory.getLogger("pda");
  }

  public static String formatLocation(Context context, Location location) {
    // Locale.ENGLISH keeps a dot as the decimal separator on any device; six decimals, so
    // 52.1234567 prints as 52.123457.
    if (location == null || !PrefKeys.logPrivacyData.isEnabled(context)) {
      return "[null,null]";
    } else {
      return String.format(Locale.ENGLISH, "[%.6f,%.6f]", location.getLatitude(),
          location.getLongitude());
    }
  }

  public static String formatLocationWithSpeed(Context context, Location location) {
    // The masked case returns "[null,null]" without the LOC wrapper; otherwise e.g.
    // "[LOC:[52.000000,4.000000],12.0,3.5]" with accuracy as is and speed to one decimal.
    if (location == null || !PrefKeys.logPrivacyData.isEnabled(context)) {
      return "[null,null]";
    } else {
      return String.format("[LOC:%s,%s,%s]", formatLocation(context, location), location.getAccuracy(),
          String.format(Locale.ENGLISH, "%.1f", location.getSpeed()));
    }
  }

  public static String formatLowAccuracyLocation(Context context, Location location) {
    return "[LOW ACCURACY] " + formatLocationWithSpeed(context, location);
  }

  public static String formatLatLng(Context context, LatLng latLng) {
    if (latLng == null || !PrefKeys.logPrivacyData.isEnabled(context)) {
      return "[null,null]";
    } else {
      return String.format(Locale.ENGLISH, "[%.6f,%.6f]", latLng.latitude, latLng.longitude);
    }
  }

  public static String formatAppLaunch(Context context) {
    // Launch marker followed by the user agent from ConfigAccess.
    return "[APP] didLaunch " + ConfigAccess.getUserAgent(context) + " )";
  }

  /**
   * Picks the first matching report type predicate and returns "" for a report matching none, so
   * callers get an empty string rather than an exception for other report kinds.
   */
  public static String formatReport(Context context, BaseReport baseReport, boolean starting,
      Location currentLocation) {

    // The HMP check must come before the generic speed trap path, because an HMP report also
    // satisfies isGalbeZo.
    if (baseReport.isGalbeZo()) {

      if (baseReport.isGalbeZoHmp()) {
        // Galbezo HMP report to a string:
        GalbeZoHmp galbeZo = (GalbeZoHmp) baseReport;

        return signalTag + " " + galbeZoTag + " " + (
            starting ? startTag : stopTag) + " " + formatLocationWithSpeed(context,
            currentLocation) + " " + String.format("[SPEEDTRAP-NL:%s,%s,%s,%s]",
            galbeZo.getGeoHash(), formatLocation(context, galbeZo.getLocation()),
            galbeZo.getHmpSpeed(), ConnectionType.toLabel(galbeZo.getDirection()));
      }

      // Galbezo EU Report to a string:
      GalbeZo galbeZo = baseReport.asGalbeZo();

      return signalTag + " " + galbeZoTag + " " + (
          starting ? startTag : stopTag) + " " + formatLocationWithSpeed(context,
          currentLocation) + " " + String.format("[SPEEDTRAP-EU:%s,%s,%s,%s]",
          galbeZo.getGeoHash(), formatLocation(context, galbeZo.getLocation()),
          (galbeZo.getAverageSpeed() != null) ? (Object) galbeZo.getAverageSpeed() : (Object) (-1),
          (galbeZo.getMaxSpeed() != null) ? (Object) galbeZo.getMaxSpeed() : (Object) (-1));

    } else if (baseReport.isWelreNix()) {
      // Speed cam report to a string:
      WelreNix welreNix = (WelreNix) baseReport;

      return signalTag + " " + welreNixTag + " " + (
          starting ? startTag : stopTag) + " " + formatLocationWithSpeed(context,
          currentLocation) + " " + String.format("[SPEEDCAM:%s,%s,%s,%s]", welreNix.getGeoHash(),
          formatLocation(context, welreNix.getLocation()),
          (welreNix.getSpeedLimit() != null) ? (Object) welreNix.getSpeedLimit() : (Object) (-1),
          (welreNix.getSpeedTolerance() != null) ? (Object) welreNix.getSpeedTolerance() : (Object) (
              -1));
    } else if (baseReport.isLbaCoordinateExt()) {
      // LbaCoordinateExt report to a string:
      LbaCoordinateExt lbaCoordinateExt = baseReport.asLbaCoordinateExt();

      return signalTag + " " + lbaTag + " " + (
          starting ? startTag : stopTag) + " " + formatLocationWithSpeed(context, currentLocation)
          + " " + String.format("[LBA:%s]",
          ((lbaCoordinateExt.getParentLba() != null) ? (Object) lbaCoordinateExt
              .getParentLba()
              .getTitle() : (Object) null)) + " " + (
          (lbaCoordinateExt.getLocation() == null) ? String.format(
              Locale.ENGLISH, "[LBACOORDINATEEXT:%s,null,null]",
              lbaCoordinateExt.getGeoHash())
              : String.format(Locale.ENGLISH, "[LBACOORDINATEEXT:%s,%.6f,%.6f]",
                  lbaCoordinateExt.getGeoHash(),
                  (lbaCoordinateExt.getLocation() != null) ?
                      (Object) lbaCoordinateExt.getLocation().getLatitude() : (Object) null,
                  (lbaCoordinateExt.getLocation() != null) ?
                      (Object) lbaCoordinateExt.getLocation().getLongitude() : (Object) null));

    } else if (baseReport.isPoliceHotspot()) {
      // Police hotspot report to a string:
      PoliceHotspot policeHotspot = (PoliceHotspot) baseReport;

      return signalTag + " " + policeHotspotTag + " " + (
          starting ? startTag : stopTag) + " " + formatLocationWithSpeed(context,
          currentLocation) + " " + String.format("[POLICEHOTSPOT:%s,%s]",
          policeHotspot.getAverageSpeed(), formatLocation(context, policeHotspot.getLocation()));

    } else if (baseReport.isIncident()) {
      // Incident report to a string:
      Incident incident = (Incident) baseReport;

      return signalTag + " " + incidentTag + " " + (
          starting ? startTag : stopTag) + " " + formatLocationWithSpeed(context,
          currentLocation) + " " + String.format("[INCIDENT:%s,%s,%s,%s,%s]",
          incident.getGeoHash(), incident.getRoad(), formatLocation(context, incident.getLocation()),
          (incident.getSpeed() != null) ? (Object) incident.getSpeed() : (Object) (-1),
          (incident.getAccuracy() != null) ? (Object) incident.getAccuracy() : (Object) (-1));
    }

    return "";
  }

  public static String formatTrafficJam(Context context, TrafficJam trafficJam) {
    // Each point is appended with a trailing comma, masked points as "[null,null]".
    String path = "[GPSPATH:";

    if (trafficJam.getPoints() != null) {
      for (LatLng point : trafficJam.getPoints()) {
        path += formatLatLng(context, point) + ",";
      }
    }

    // Dropping the last character removes the trailing comma; with no points it removes the colon
    // instead, so an empty path becomes "[GPSPATH]" and two points give "[GPSPATH:[a,b],[c,d]]".
    path = path.substring(0, path.length() - 1) + "]";

    return String.format("[TRAFFICJAM:%s,%s,%s,%s,%s]", trafficJam.getGeoHash(),
        trafficJam.getRoad(), trafficJam.getName(), trafficJam.getAlertCodes(), path);
  }

  public static String formatTrafficJamChange(Context context, TrafficJam oldTrafficJam,
      TrafficJam newTrafficJam, Location userLocation) {
    // Logs the previous state before the new one, both in the formatTrafficJam layout.
    return signalTag + " " + trafficJamTag + " " + changeTag + " " + formatLocationWithSpeed(context,
        userLocation) + " " + formatTrafficJam(context, oldTrafficJam) + " "
        + formatTrafficJam(context, newTrafficJam);
  }

  public static String formatTrafficJamEvent(Context context, boolean starting,
      Location currentLocation, TrafficJam trafficJam) {
    return signalTag + " " + trafficJamTag + " " + (
        starting ? startTag : stopTag) + " " + formatLocationWithSpeed(context, currentLocation)
        + " " + formatTrafficJam(context, trafficJam);
  }

  public static String formatAvgSpeedCheck(Context context, boolean starting,
      Location currentLocation, AvgSpeedCheck avgSpeedCheck) {
    // The path is built as in formatTrafficJam, including the same last-character trim that yields
    // "[GPSPATH]" when there are no points.
    String path = "[GPSPATH:";

    if (avgSpeedCheck.getPoints() != null) {
      for (LatLng point : avgSpeedCheck.getPoints()) {
        path += formatLatLng(context, point) + ",";
      }
    }

    // The variable is reused to hold the whole returned line.
    path = signalTag + " " + avgSpeedCheckTag + " " + (
        starting ? startTag : stopTag) + " " + formatLocationWithSpeed(context, currentLocation)
        + " " + String.format("[TRAJECT:%s,%s,%s,%s]", avgSpeedCheck.getGeoHash(),
        avgSpeedCheck.getRoad(), avgSpeedCheck.getRouteName(),
        path.substring(0, path.length() - 1) + "]");

    return path;
  }

  public static void logButtonClick(String button) {
    logger.info(parkingTag + " " + button + " clicked");
  }

  public static void logActionResponse(Integer responseCode, String action) {
    // A null response code is logged as "no response" instead of a number.
    logger.info(
        parkingTag + " " + action + " ended with response code: " + ((responseCode == null)
            ? "no response"
            : String.valueOf(responseCode)));
  }

  /**
   * Only static helpers exist, so instances are never created.
   */
  private ReportLogger() {

  }
}
