/*
 * Turns incoming traffic reports into driver alerts and keeps the set of reports that are alerted
 * right now. setReportAlerted is the hub. It filters a report by the current settings, then acts
 * by kind: average speed check, traffic jam, lane closure, Pelranor report, or a point report held
 * in activeReports. For each kind it speaks, vibrates, posts or cancels a notification, shows a
 * toast and sends analytics. After a change it usually pushes the list from collectReportItems on
 * the alerted-reports bus and a NotificationEvent on the notification bus. onStart must run first:
 * it registers the preference listener, loads the filter flags and subscribes to the traffic jam
 * bus, while onStop cancels tracked notifications and clears all report state.
 */
package app.alert.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

import app.countries.CountryHelper;
import app.report.types.WelreNixTypesKt;
import app.event.bus.AlertEventBuses;
import app.event.bus.AlertStatus;
import app.event.bus.AlertedReport;
import app.event.bus.NotificationEvent;
import app.event.bus.NotificationType;
import app.presenter.BasePresenter;
import app.navigation.checker.NavigationPreferences;
import app.misc.AppState;
import app.misc.AppVariant;
import app.misc.NotificationHelper;
import app.misc.Prefs;
import app.misc.PrefKeys;
import app.misc.AppUtils;
import app.core.AppUtilsKt;
import app.logging.ReportLogger;
import app.audio.AudioQueuePlayer;
import app.cits.events.ActiveEventTracker;
import app.route.model.LaneSide;
import app.state.AdviceSettings;
import app.state.HmpState;
import app.state.LocationState;
import app.state.RouteState;
import app.config.contract.AppUtils.Helpers;
import app.report.util.ReportExtensionsKt;
import app.language.LanguageResolver;
import app.ui.toast.EndNotificationToast;
import app.ui.toast.ReportToast;

import org.slf4j.Logger;

import nl.talririx.TalririxApplication;
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;
import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.models.data.cits.CitsBaseReport;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;
import nl.talririx.fmcore.models.data.reports.PelranorReport;
import nl.talririx.services.standoutwindows.OverlayStandOutWindow;

/**
 * A presenter that also reacts to preference changes; the traffic jam subscription runs on the
 * computation scheduler, and the report collections it shares with other methods are read under
 * reportLock.
 */
public class AlertNotificationService extends BasePresenter
  implements SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * One static logger shared by all instances; alert summaries and low-accuracy fixes are written
   * through it.
   */
  public static Logger log = ReportLogger.logger;

  /**
   * Patterns for Vibrator.vibrate(long[], -1): entries alternate off and on times in milliseconds,
   * starting with a 0 ms wait. The short camera pattern gives two 700 ms pulses 1500 ms apart,
   * 4400 ms in all; the long one gives four.
   */
  public static final long[] camPatternShort = { 0L, 700L, 1500L, 700L, 1500L };
  public static final long[] camPatternLong =
    { 0L, 700L, 1500L, 700L, 1500L, 700L, 1500L, 700L, 1500L };
  /**
   * Speed trap pattern: two 500 ms pulses with a 200 ms gap, then a 1000 ms pause; the short form
   * plays two such pairs, the long form four.
   */
  public static final long[] trapPatternShort =
    { 0L, 500L, 200L, 500L, 1000L, 500L, 200L, 500L, 1000L };
  public static final long[] trapPatternLong =
    { 0L, 500L, 200L, 500L, 1000L, 500L, 200L, 500L, 1000L, 500L, 200L, 500L, 1000L, 500L, 200L, 500L, 1000L };

  /**
   * Guards the report slots and collections inside collectReportItems, removeActiveReport,
   * replaceReport, addActiveReport and clearState.
   */
  public final Object reportLock = new Object();
  /**
   * Guards only recentTrajectoryHits inside shouldAlertTrajectory.
   */
  public final Object trajectoryLock = new Object();

  /**
   * Active reports that have had their notifications removed already.
   */
  public Set<BaseReport> inactiveReports = new HashSet<>();
  /**
   * Maps the time in milliseconds of a trajectory check to that report's hashCode; entries older
   * than 15 minutes are dropped on the next check.
   */
  public Map<Long, Integer> recentTrajectoryHits = new HashMap<>();

  /**
   * Point reports alerted now; the linked set keeps insertion order, which is the order
   * collectReportItems lists them in, and replaceReport moves an updated one to the end.
   */
  public LinkedHashSet<BaseReport> activeReports = new LinkedHashSet<>();
  /**
   * Single slots: at most one average speed check, traffic jam and lane closure are held at a
   * time, and a new alert of the same kind while a slot is filled only updates it.
   */
  public AvgSpeedCheck activeAvgSpeedCheck = null;
  public TrafficJam activeTrafficJam = null;
  public CitsLaneClosed activeLaneClosure = null;
  /** Only the FIRST incoming trajectory report and TrafficJam are kept, not the last */
  public AvgSpeedCheck alertedAvgSpeedCheck = null;
  /**
   * Cleared only when the same jam (by equals) is left, or by clearState.
   */
  public TrafficJam alertedTrafficJam = null;

  /**
   * Held on its own; its hashCode doubles as its notification id, so it must stay stable between
   * alert and removal.
   */
  public PelranorReport activePelranorReport;

  //Next id for a country notification, counting down:
  public int notificationId = -100;
  //What notifications are currently being displayed by this service:
  public Set<Integer> activeNotificationIds = new HashSet<>();

  /**
   * Raw context; getContext wraps it with LanguageResolver for strings, while the PrefKeys reads
   * use it unwrapped.
   */
  public Context context;

  /**
   * Used without null checks except vibrator, which is checked before every use.
   */
  public PowerManager powerManager;
  public NotificationManager notificationManager;
  public Vibrator vibrator;

  /**
   * Filter flags refreshed by reloadSettings; a false flag makes setReportAlerted drop new alerts
   * of that kind, while removals still run.
   */
  public boolean trafficJamAlertsEnabled = true;
  public boolean welreNixAlertsEnabled = true;
  public boolean avgSpeedAlertsEnabled = true;
  public boolean hotspotAlertsEnabled = true;
  /**
   * Filled from filter prefs: a camera whose geohash is in cameraIdWhitelist, or an incident whose
   * geohash is in incidentIdWhitelist, is not alerted.
   */
  public List<String> cameraIdWhitelist = new ArrayList<>();
  public List<String> incidentIdWhitelist = new ArrayList<>();

  /**
   * Plays sounds and speech; speak picks which of its three methods to call.
   */
  public AudioQueuePlayer speaker;
  /**
   * Must be set before onStart, which registers on it without a null check; unregistered in
   * onStop.
   */
  public SharedPreferences preferences;

  /**
   * Distance that, plus 200, decides whether a lane closure repeats the last one.
   */
  public Integer alertRadius = 1000;
  //Remember where and for which lane type the last lane closure was alerted:
  public LaneSide lastLaneClosedRoad;
  /**
   * Location of the last announced lane closure as the closure reports it, not the device
   * position; compared with LocationState.lastLocation when the next closure arrives.
   */
  public Location lastLocation;

  /**
   * Order of the list is traffic jam, trajectory, Pelranor report, the other reports, then the lane
   * closure. Each item carries ACTIVE or INACTIVE.
   */
  public List<AlertedReport> collectReportItems() {
    // Holding reportLock keeps the slots and activeReports from changing while the snapshot is
    // built; each call returns a new list.
    synchronized (reportLock) {
      List<AlertedReport> items = new java.util.ArrayList<>();
      if (activeTrafficJam != null) {
        items.add(new AlertedReport(activeTrafficJam, getReportStatus(activeTrafficJam)));
      }
      if (activeAvgSpeedCheck != null) {
        items.add(new AlertedReport(activeAvgSpeedCheck, getReportStatus(activeAvgSpeedCheck)));
      }
      if (activePelranorReport != null) {
        items.add(new AlertedReport(activePelranorReport, getReportStatus(activePelranorReport)));
      }

      for (BaseReport activeReport : activeReports) {
        items.add(new AlertedReport(activeReport, getReportStatus(activeReport)));
      }
      if (activeLaneClosure != null) {
        items.add(new AlertedReport(activeLaneClosure, getReportStatus(activeLaneClosure)));
      }

      return items;
    }
  }


  /**
   * Each call wraps the stored context again, so strings come out in whatever language the
   * resolver gives at that moment.
   */
  public final Context getContext() {
    return LanguageResolver.INSTANCE.wrapContext(context);
  }

  /**
   * Remove a {@link BaseReport} from the active reports. Typically because the user drove past it.
   *
   * @param report The report to remove
   */
  public void removeReport(BaseReport report) {
    // Null is ignored, so callers may pass an empty slot such as activeTrafficJam.
    if (report == null) return;
    boolean removed;
    // Trajectory reports, bridge closures and lane closures stay listed and are only flagged
    // INACTIVE; every other report leaves its slot or activeReports. Example: removing an average
    // speed check keeps it in the list from collectReportItems, with status INACTIVE.
    if (report.isBaseTrajectReport() || ReportExtensionsKt.isCitsBridgeClosed(report) || (report instanceof CitsLaneClosed)) {
      markInactive(report);
      removed = true;
    } else {
      removed = removeActiveReport(report);
    }

    // When removeActiveReport returns false nothing is published.
    if (removed) {
      List<AlertedReport> reportItems = collectReportItems();
      AlertEventBuses.getBusAlertedReports().subject.onNext(reportItems);
      AlertEventBuses.getBusNotificationEvent().subject.onNext(new NotificationEvent(report, NotificationType.REMOVED, reportItems.size()));
    }
  }

  public final AlertStatus getReportStatus(BaseReport report) {
    // Looked up by equals and hashCode, so an updated copy equal to a flagged report also shows as
    // INACTIVE.
    return inactiveReports.contains(report) ? AlertStatus.INACTIVE : AlertStatus.ACTIVE;
  }

  public final String getReportLabel(BaseReport report) {
    // Picks the sound identifier that speak receives for the report kind; the first matching check
    // wins. Other kinds get an empty string, so when speech is on speak plays the text with no
    // sound before it.
    if (report.isGalbeZo()) {
      return Prefs.getStringPref(getContext(), Prefs.signalSound2);
    } else if (report.isWelreNix()) {
      return Prefs.getStringPref(getContext(), Prefs.signalSound2Flitspaal);
    } else if (report.isPoliceHotspot()) {
      return Prefs.getStringPref(getContext(), Prefs.signalHotspotSound);
    } else if (report.isLbaCoordinateExt()) {
      // The LBA sound comes straight from the pref's value field instead of from stored
      // preferences.
      return Prefs.signalLbaSound.value;
    } else if (report.isIncident()) {
      // Incidents of type ALRAREX have their own sound pref; all other incident types share the
      // incident sound.
      if (report.asIncident().getType().equals(Incident.IncidentType.ALRAREX)){
        return Prefs.getStringPref(getContext(), Prefs.alraRexSound);
      }else{
        return Prefs.getStringPref(getContext(), Prefs.signalIncidentSound);
      }
    } else {
      return "";
    }
  }

  public final boolean removeActiveReport(BaseReport report) {
    synchronized (reportLock) {
      // The inactive flag is dropped first, so a report removed here and alerted again later
      // starts out ACTIVE.
      inactiveReports.remove(report);
      // For the slot kinds, any held report is cleared, even one not equal to the given report;
      // true means a slot was emptied.
      if (report.isAvgSpeedCheck() && activeAvgSpeedCheck != null) {
        activeAvgSpeedCheck = null;
        return true;
      }
      if (report.isTrafficJam() && activeTrafficJam != null) {
        activeTrafficJam = null;
        return true;
      }
      if (report instanceof PelranorReport && activePelranorReport != null) {
        activePelranorReport = null;
        return true;
      }
      // Otherwise true only if an equal report was in activeReports.
      return activeReports.remove(report);
    }
  }

  /**
   * Show a toast about having passed the report
   * @param report the report
   */
  public void showAlertDialog(BaseReport report) {
    // The wake lock after the toast is only taken while the app is in the background.
    new EndNotificationToast(getContext(), report).show();
    acquireWakeLock();
  }

  /**
   * Show a toast about an alerted report.
   * @param report the report
   */
  public void showAlertOverlay(BaseReport report) {
    // Used for new alerts; like showAlertDialog, it also asks for the short background wake lock.
    new ReportToast(getContext(), report).show();
    acquireWakeLock();
  }

  /**
   * Sends an analytics event when someone is notified about some report.
   *
   * @param report What they have been notified about
   */
  public final void sendReportAnalytics(BaseReport report) {
    // The event name comes from the first matching type check; kinds not listed, such as LBA
    // coordinates or generic CITS reports, leave it null and nothing is sent.
    String event = null;
    if (report.isGalbeZo()) {
      event = "Signaleer-Flitser";
    } else if (report.isTrafficJam()) {
      event = "Signaleer-File";
    } else if (report.isAvgSpeedCheck()) {
      event = "Signaleer-Trajectcontrole";
    } else if (report.isWelreNix()) {
      event = "Signaleer-Flitspaal";
    } else if (report.isPoliceHotspot()) {
      event = "Signaleer-Hotspot";
    } else if (report.isIncident()) {
      event = "Signaleer-Incident";
    } else if (report instanceof CitsLaneClosed) {
      event = "Signaleer-VMSLaneClosure";
    } else if (report instanceof PelranorReport) {
      event = "Signal-PelranorReport";
    }

    if (!TextUtils.isEmpty(event)) {
      Map<String, String> properties = new HashMap<>();
      // The country code is derived from the report id and upper-cased; the type-specific keys
      // below are added only for their kind.
      properties.put("Country", CountryHelper.getCountryCode(report.getReportId()).toUpperCase());
      if (report.isWelreNix()) {
        properties.put("paalid", String.valueOf(report.asWelreNix().getGeoHash()));
      }
      if (report.isIncident()) {
        properties.put("oorzaak", report.asIncident().getCause(getContext(), false));
      }
      if (report instanceof CitsLaneClosed) {
        properties.put("afgeslotenRijstroken", "" + ((CitsLaneClosed)report).getLaneCount());
      }
      if (report instanceof PelranorReport) {
        properties.put("type", ((PelranorReport)report).getType().getTypeString());
      }
      // The road is sent only when not empty, so reports without a road carry no weg key.
      if (!TextUtils.isEmpty(report.getRoad())) {
        properties.put("weg", report.getRoad());
      }
      // Records whether the alert fired in the foreground: nee in the background, ja otherwise.
      properties.put("voorgrond", TalririxApplication.Companion.isInBackground() ? "nee" : "ja");
      Helpers.logFlurryEvent(event, properties);
    }
  }

  /**
   * Update a report that is already active.
   *
   * @param report A report equal to an active one but with other data.
   */
  public void updateReport(BaseReport report) {
    // Events are sent only if replaceReport found a held report to swap.
    boolean replaced = replaceReport(report);
    if (replaced) {
      List<AlertedReport> reportItems = collectReportItems();
      AlertEventBuses.getBusAlertedReports().subject.onNext(reportItems);
      AlertEventBuses.getBusNotificationEvent().subject.onNext(new NotificationEvent(report, NotificationType.UPDATED, reportItems.size()));
    }
  }

  public final boolean replaceReport(BaseReport report) {
    synchronized (reportLock) {
      // Slot kinds are replaced only when the slot is filled; an empty slot returns false, so an
      // update never becomes a new alert here.
      if (report.isAvgSpeedCheck() && activeAvgSpeedCheck != null) {
        activeAvgSpeedCheck = report.asAvgSpeedCheck();
        return true;
      }
      if (report.isTrafficJam() && activeTrafficJam != null) {
        activeTrafficJam = report.asTrafficJam();
        return true;
      }
      boolean found = false;
      // The equal report must be removed before adding, because LinkedHashSet.add keeps the old
      // element when an equal one is present. The new data therefore moves to the end: with A, B,
      // C held, updating A gives B, C, A.
      Iterator<BaseReport> iterator = activeReports.iterator();
      while (iterator.hasNext()) {
        if (iterator.next().equals(report)) {
          iterator.remove();
          found = true;
        }
      }
      if (found) {
        activeReports.add(report);
      }
      return found;
    }
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences preferences,
    String key) {
    // Only keys that feed reloadSettings trigger a reload; other pref changes are ignored.
    if (key.equals(NavigationPreferences.fileReportsEnabled.key) || key.equals(NavigationPreferences.paalSignal.key)
      || key.equals(NavigationPreferences.trajectSignal.key) || key.equals(NavigationPreferences.fmProHotspotsEnabled.key)
      || key.equals(Prefs.flitspaalFilterId.key)
      || key.equals(Prefs.flitspaalFilterTypes.key) || key.equals(Prefs.incidentFilterId.key)) {
      reloadSettings();
    }
  }

  @Override
  public void onStart() {
    // The listener is registered and settings loaded before the jam subscription starts, so the
    // filters are current when alerts arrive.
    preferences.registerOnSharedPreferenceChangeListener(this);
    reloadSettings();

    // Runs on the computation scheduler each time a new set of traffic jams arrives, keyed by
    // report id.
    addSubscription(Helpers.getTrafficJamsBus().subscribeOn(trafficJams -> {
      //Remove the current traffic jam if it is no longer in the list.
      if (activeTrafficJam != null) {
        // The lookup key here is the jam's report id, as in the loop below.
        if (!trafficJams.get(activeTrafficJam.getReportId()).contains(activeTrafficJam)) {
          removeReport(activeTrafficJam);
          // After a vanished jam is dropped, a null is sent on the trigger bus for the traffic jam
          // task.
          Helpers.getTriggerTrafficJamsTaskBus().subject.onNext(null);
        }
      }

      //Update the existing trafficjam if a new report comes
      if (activeTrafficJam != null) {
        // Swaps in the equal jam from the new list so the held one carries the latest data, then
        // publishes the list and an UPDATED event; only the first match is used.
        for (TrafficJam report : trafficJams.get(activeTrafficJam.getReportId())) {
          if (activeTrafficJam != null && report.equals(activeTrafficJam)) {
            activeTrafficJam = report;
            List<AlertedReport> reportItems = collectReportItems();
            AlertEventBuses.getBusAlertedReports().subject.onNext(reportItems);
            AlertEventBuses.getBusNotificationEvent().subject.onNext(new NotificationEvent(activeTrafficJam, NotificationType.UPDATED, reportItems.size()));
            break;
          }
        }
      }
    }, rx.schedulers.Schedulers.computation()));
  }

  @Override
  public void onStop() {
    // Guarded because onStop may run when preferences was never set.
    if (preferences != null) {
      preferences.unregisterOnSharedPreferenceChangeListener(this);
    }
    // An empty list tells subscribers that no reports are alerted any more.
    AlertEventBuses.getBusAlertedReports().subject.onNext(new ArrayList<>());
    // Cancels every notification posted through notifyAndTrack or showNotification before
    // clearState replaces the id set; ids posted through postNotification are not tracked and stay
    // shown.
    for(Integer notificationId : activeNotificationIds) {
      notificationManager.cancel(notificationId);
    }
    activeNotificationIds.clear();
    clearState();
  }

  public void markInactive(BaseReport report) {
    // Set.add returns false for a report already flagged, so repeated calls publish only once.
    if (inactiveReports.add(report)) {
      List<AlertedReport> reportItems = collectReportItems();
      AlertEventBuses.getBusAlertedReports().subject.onNext(reportItems);
      AlertEventBuses.getBusNotificationEvent().subject.onNext(new NotificationEvent(report, NotificationType.REMOVED, reportItems.size()));
    }
  }

  @SuppressLint("InvalidWakeLockTag")
  public final void acquireWakeLock() {
    // Only taken in the background; it times out after 5000 ms, so it is never released by hand.
    if (TalririxApplication.Companion.isInBackground()) {
      try {
        powerManager.newWakeLock(268435482, "Talririx Notification").acquire(5000L);
      }
      catch (Exception e) {
        // The wake lock is optional, failures are ignored.
      }
    }
  }

  /**
   * Decides only whether visual alerts such as notifications and toasts may be shown; callers
   * still vibrate when it returns false.
   */
  public final boolean isAlertAllowed() {
    // If the stand out window is shown, prevent showing this alert so we don't
    // have two alerts showing on top of each other.
    // The audio can still be played.
    if (OverlayStandOutWindow.Companion.isRunning()) {
      return false;
    } else if (TalririxApplication.Companion.isInBackground()) {
      return true;
    } else {
      // In the foreground, the answer depends on AppState.isActive.
      return AppState.isActive();
    }
  }

  /**
   * Any running vibration is stopped first. The long pref wins over the short one: 5000 ms if long
   * is on, else 500 ms if short is on, else none.
   */
  public void vibrateAlert() {
    if (vibrator != null) {
      vibrator.cancel();
      if (Prefs.getBooleanPref(getContext(), Prefs.signalVibrateLong)) {
        vibrator.vibrate(5000L);
      } else if (Prefs.getBooleanPref(getContext(),Prefs.signalVibrate)) {
        vibrator.vibrate(500L);
      }
    }
  }

  /**
   * Posts without tracking the id, so onStop does not cancel it.
   */
  public void postNotification(Notification notification, int id) {
    notificationManager.notify(id, notification);
  }

  public final void reloadSettings() {

    // Each flag and list is read again from preferences; the lists are replaced, not merged.
    trafficJamAlertsEnabled = NavigationPreferences.fileReportsEnabled.getBoolean(getContext());
    welreNixAlertsEnabled = NavigationPreferences.paalSignal.getBoolean(getContext());
    avgSpeedAlertsEnabled = NavigationPreferences.trajectSignal.getBoolean(getContext());
    hotspotAlertsEnabled = NavigationPreferences.fmProHotspotsEnabled.getBoolean(getContext());

    cameraIdWhitelist =
      AppUtils.splitTilde(Prefs.getStringPref(getContext(),Prefs.flitspaalFilterId));
    AppUtils.splitTilde(Prefs.getStringPref(getContext(),Prefs.flitspaalFilterTypes));
    incidentIdWhitelist =
      AppUtils.splitTilde(Prefs.getStringPref(getContext(),Prefs.incidentFilterId));
  }

  /**
   * PrefKeys used: {@link PrefKeys#signalSoundFile}, {@link PrefKeys#signalSoundFileEnd}
   *
   * @param isStart true if we want the start, false if we want the end sound
   * @return the pref for the start or end jam sound
   */
  public final String getSpeechPrefix(boolean isStart) {
    return isStart ? PrefKeys.signalSoundFile.getString(context) : PrefKeys.signalSoundFileEnd.getString(context);
  }

  /**
   * Adds a report to the active reports unless it is an ignored speed camera.
   * @param report Any welrenix, galbezo, trafficjam, etc.
   * @return true if the report is not ignored and added, false otherwise
   */
  public final boolean addActiveReport(BaseReport report) {
    // Ignored cameras are refused before locking. Otherwise Set.add returns false for a report
    // already held, which setReportAlerted then treats as an update.
    if (report.isWelreNix() && isCameraIgnored(report.asWelreNix())) {
      return false;
    } else {
      synchronized (reportLock) {
        return activeReports.add(report);
      }
    }
  }

  /**
   * Hands the alerted report to the event tracker.
   */
  public final void saveReportHistory(BaseReport report) {
    ActiveEventTracker.Companion.getInstance(getContext()).handleReport(report);
  }

  /**
   * Show a notification and speak a message telling that the country changed.
   * @param countryId The id of the country.
   */
  public void showNotification(Integer countryId) {
    // Countries whose code is in the ignore pref get no notification and no speech.
    if (PrefKeys.ignoreCountriesPopup.get(getContext()).contains(CountryHelper.getCountryCode(countryId))) {
      return;
    }
    Notification notification = NotificationHelper.europeModeNotification(getContext(),countryId);
    // Ids count down from -100: the first country notification uses -100 and the next -101. Each
    // id is tracked so that onStop cancels it.
    int notificationId = this.notificationId;
    this.notificationId--;
    notificationManager.notify(notificationId, notification);
    this.activeNotificationIds.add(notificationId);
    // The empty identifier makes speak use speech only, when speech is enabled.
    speak("",CountryHelper.getWelcomeMessage(countryId, getContext()));
  }

  /**
   * Tracks the id so that onStop can cancel it; notifying with the same id again replaces the
   * notification on screen.
   */
  public void notifyAndTrack(Notification notification, int id) {
    notificationManager.notify(id, notification);
    activeNotificationIds.add(id);
  }

  /**
   * Clear all remembered reports and notification ids.
   */
  public final void clearState() {
    // Collections are replaced with new ones rather than cleared; lastLocation,
    // lastLaneClosedRoad, the country id counter and the filter settings are kept.
    synchronized (reportLock) {
      inactiveReports = new HashSet<>();
      activeTrafficJam = null;
      activeLaneClosure = null;
      activeAvgSpeedCheck = null;
      activeReports = new LinkedHashSet<>();
      activeNotificationIds = new HashSet<>();
      activePelranorReport = null;
      recentTrajectoryHits = new HashMap<>();
      alertedTrafficJam = null;
      alertedAvgSpeedCheck = null;
    }
  }

  /**
   * @param notificationId the notification to cancel
   */
  public void cancelNotification(int notificationId) {
    // Also drops the id from tracking, unlike the direct notificationManager.cancel calls for the
    // fixed trajectory ids.
    notificationManager.cancel(notificationId);
    activeNotificationIds.remove(notificationId);
  }

  /**
   * Alerts about a report, or removes the alert when the report has been passed.
   *
   * @param isReportAlerted Whether we want to do a notification or removal (dismiss) for this.
   * @param report the Report object that needs to be alerted about
   */
  public void setReportAlerted(BaseReport report, boolean isReportAlerted) {
    //First check whether the settings allow alerting about it
    if (isReportAlerted) {
      // Filters apply only to new alerts; a removal always goes through, so an alert shown earlier
      // can be taken away.
      if (report.isWelreNix() && (!welreNixAlertsEnabled || isCameraIgnored(report.asWelreNix()))) {
        //Not allowed to alert about speed cams
        return;
      }
      if (report.isTrafficJam() && !trafficJamAlertsEnabled) {
        //Not allowed to alert about jams
        return;
      }
      if (report.isAvgSpeedCheck() && !avgSpeedAlertsEnabled) {
        //Not allowed to alert about trajectory controls
        return;
      }
      if (report.isPoliceHotspot() && !hotspotAlertsEnabled) {
        return;
      }
      // An incident whose geohash is in the incident filter list is not alerted.
      if (report.isIncident() && incidentIdWhitelist.contains(
        report.asIncident().getGeoHash())) {
        return;
      }
      // An LBA coordinate is alerted only when no other report is listed at all, inactive ones
      // included.
      if (report.isLbaCoordinateExt() && collectReportItems().size() != 0) {
        return;
      }
    }

    String reportToSpeak = "";

    // Average speed checks and traffic jams are handled here, and the method returns after this
    // block.
    if (report.isBaseTrajectReport()) {
      if (report.isAvgSpeedCheck()) {
        AvgSpeedCheck avgSpeedCheck = report.asAvgSpeedCheck();
        // A repeat alert while a check is held only refreshes its data: no sound, no notification
        // and no ALERTED event.
        if (isReportAlerted && activeAvgSpeedCheck != null) {
          updateReport(avgSpeedCheck);
        } else {
          // Runs on entry and on exit, so both count toward the limit. Example: entering and
          // leaving the same check twice within 15 minutes gives four hits, and the fourth one,
          // the second exit, is silent.
          boolean shouldAlert = shouldAlertTrajectory(avgSpeedCheck);
          logLowAccuracy(LocationState.lastLocation);
          if (isReportAlerted) {
            //When entering the trajectory, we have a notification and overlay
            HmpState.queuedHmps.put(System.currentTimeMillis(), avgSpeedCheck.getRoad());
            sendReportAnalytics(avgSpeedCheck);
            if (shouldAlert) {

              // The spoken text is the trajectory phrase followed by a space and the maximum
              // speed.
              String msg =
                getContext().getString(R.string.common_trajectcontrole_tts) + " " + avgSpeedCheck
                  .getMaxSpeed();
              speak(getAlertSoundKey(true), msg);
              vibrateAlert();
            }

            if (isAlertAllowed()) {
              // Every speed check uses the fixed id 87689; the last argument is true only while
              // that id is not yet tracked.
              notifyAndTrack(NotificationHelper.avgSpeedCheckNotification(getContext(), avgSpeedCheck, 87689
                , !activeNotificationIds.contains(87689)), 87689);
              showAlertOverlay(avgSpeedCheck);
            }
            // The slot was empty on this path; filling it sends later alerts down the update path.
            activeAvgSpeedCheck = avgSpeedCheck;
          } else {
            //When leaving the trajectory, only a dialog is shown
            activeAvgSpeedCheck = null;
            // Leaving cancels the fixed id directly, so 87689 stays in activeNotificationIds and
            // later entries pass false.
            notificationManager.cancel(87689);
            if (shouldAlert) {
              speak(getAlertSoundKey(false), "");
              vibrateAlert();
            }
            if (isAlertAllowed()) {
              showAlertDialog(avgSpeedCheck);
            }
          }

          // Built after the slot changed, so the counts in the events reflect the new state.
          List<AlertedReport> reportItems = collectReportItems();

          // Only the first check is remembered; REMOVED goes out only when that same check (by
          // equals) is left.
          if (isReportAlerted && alertedAvgSpeedCheck == null) {
            alertedAvgSpeedCheck = avgSpeedCheck;
            AlertEventBuses.getBusNotificationEvent().subject.onNext(new NotificationEvent
              (alertedAvgSpeedCheck, NotificationType.ALERTED, reportItems.size()));
          } else if (!isReportAlerted && avgSpeedCheck.equals(alertedAvgSpeedCheck)) {
            AlertEventBuses.getBusNotificationEvent().subject.onNext(new NotificationEvent(alertedAvgSpeedCheck, NotificationType.REMOVED, reportItems.size()));
            alertedAvgSpeedCheck = null;
          }

          AlertEventBuses.getBusAlertedReports().subject.onNext(reportItems);

          String reportSummary = ReportLogger.formatAvgSpeedCheck(getContext(), isReportAlerted, LocationState.lastLocation, avgSpeedCheck);
          if (!TextUtils.isEmpty(reportSummary)) {
            log.info(reportSummary);
          }
        }

      } else if (report.isTrafficJam()){
        TrafficJam trafficJam = report.asTrafficJam();
        // As with speed checks, a repeat alert while a jam is held only updates it.
        if (isReportAlerted && activeTrafficJam != null) {
          activeTrafficJam = trafficJam;
          updateReport(trafficJam);
        } else {
          //Traffic jam specific code
          boolean shouldAlert = shouldAlertTrajectory(trafficJam);
          logLowAccuracy(LocationState.lastLocation);
          if (isReportAlerted) {
            //Entering a new traffic jam
            if (activeTrafficJam == null) {
              sendReportAnalytics(trafficJam);
              String jamDelayVoice = "";
              // The speech text is built only when speech is enabled; otherwise it stays empty and
              // speak falls back to the sound alone.
              if (PrefKeys.signalSpeechAll.getBoolean(context)) {

                String routeName = RouteState.routeName;
                int delay = AppUtilsKt.calculateDelay(trafficJam, getContext());
                // Off the planned route, or with no route, the road is named. Example: a delay of
                // 1 gives the one-minute text with the road, and a delay of 7 gives variation 2
                // with 7 and the road. On the route, a delay of 0 or less leaves the text empty,
                // and the variation 3 fallback uses the road and the description.
                if (routeName == null || !routeName.equals(trafficJam.getRoad())) {
                  if (delay == 1) {
                    jamDelayVoice = getContext().getString(R.string.a_minute_delay_on_road, Helpers.formatLabel(trafficJam.getRoad()));
                  } else {
                    jamDelayVoice = getContext().getString(R.string.speech_traffic_jam_variation_2, String.valueOf(delay), Helpers.formatLabel(trafficJam.getRoad()));
                  }
                } else {
                  if (delay == 1) {
                    jamDelayVoice = getContext().getString(R.string.a_minute_delay);
                  } else if (delay > 1) {
                    jamDelayVoice = getContext().getString(R.string.speech_traffic_jam_variation_1, String.valueOf(delay));
                  }
                }

                if (TextUtils.isEmpty(jamDelayVoice)) {
                  jamDelayVoice = String.format(getContext().getString(R.string.speech_traffic_jam_variation_3), Helpers.formatLabel(trafficJam.getRoad()), trafficJam.getDescription(getContext()));
                }
              }

              if (shouldAlert) {
                speak(getSpeechPrefix(true), jamDelayVoice);
                vibrateAlert();
              }

              // The flavor checked by AppVariant gets no jam notification or toast; every jam uses
              // the fixed id 87690.
              if (!AppVariant.isTruckmeisterFlavor() && isAlertAllowed()) {
                notifyAndTrack(NotificationHelper.trafficJamNotification(getContext(), trafficJam
                    , 87690, !activeNotificationIds
                    .contains(87690))
                  , 87690);
                showAlertOverlay(trafficJam);
              }
              // Saved to history only for a jam that was just entered.
              saveReportHistory(trafficJam);
            } else {
              String jamChange = ReportLogger.formatTrafficJamChange(getContext(), activeTrafficJam, trafficJam, LocationState.lastLocation);
              log.info(jamChange);
            }
            activeTrafficJam = trafficJam;
          } else {
            activeTrafficJam = null;
            // Cancelled directly by its fixed id, so 87690 stays in activeNotificationIds.
            notificationManager.cancel(87690);
            if (shouldAlert) {
              speak(getSpeechPrefix(false), "");
              vibrateAlert();
            }
            if (isAlertAllowed() && !AppVariant.isTruckmeisterFlavor()) {
              showAlertDialog(trafficJam);
            }
          }

          List<AlertedReport> reportItems = collectReportItems();

          // Same first-only rule as for alertedAvgSpeedCheck.
          if (isReportAlerted && alertedTrafficJam == null) {
            alertedTrafficJam = trafficJam;
            AlertEventBuses.getBusNotificationEvent().subject.onNext(new NotificationEvent(trafficJam, NotificationType.ALERTED, reportItems.size()));
          } else if (!isReportAlerted && trafficJam.equals(alertedTrafficJam)) {
            alertedTrafficJam = null;
            AlertEventBuses.getBusNotificationEvent().subject.onNext(new NotificationEvent(trafficJam, NotificationType.REMOVED, reportItems.size()));
          }

          AlertEventBuses.getBusAlertedReports().subject.onNext(reportItems);

          String reportSummary =
            ReportLogger.formatTrafficJamEvent(getContext(), isReportAlerted, LocationState.lastLocation, trafficJam);
          if (!TextUtils.isEmpty(reportSummary)) {
            log.info(reportSummary);
          }
        }
      }
      return;
    }

    if (report instanceof CitsLaneClosed) {
      CitsLaneClosed laneReport = (CitsLaneClosed) report;

      // In the flavor checked by AppVariant, lane closures are skipped entirely: no state change
      // and no event.
      if (AppVariant.isTruckmeisterFlavor()) {
        AppVariant.isAdsEnabled();
        return;
      }

      // A closure counts as new only when none is held; a later one while a closure is held just
      // replaces the slot without an announcement, and a removal empties it.
      boolean reportAdded = isReportAlerted && activeLaneClosure == null;
      activeLaneClosure = isReportAlerted ? laneReport : null;

      if (reportAdded) {
        boolean reportUpdated = true;
        // With no earlier closure remembered, the new one is always announced.
        if (lastLocation != null && lastLaneClosedRoad != null) {
          //First check if the direction of travel is still about the same as the last time we alerted a lane closure.
          Location locationNow = LocationState.lastLocation;
          // If the previous closure still lies within 50 degrees of the current heading, a closure
          // of the same lane type within alertRadius + 200 (1200 with the default) is not
          // announced. Example: same type 800 away gives silence; another type, or 1500 away, is
          // announced.
          if (Helpers.angleDifference(Helpers.bearingBetween(locationNow, lastLocation)
              , locationNow.getBearing()) <= 50.0F) {
            //Only alert for a DIFFERENT type of lane closure or one further away than the last one
            reportUpdated = laneReport.getLaneType() != lastLaneClosedRoad || !Helpers
              .isWithinDistance(locationNow, lastLocation, alertRadius + 200);
          }
        }

        if (reportUpdated) {
          // Speaks the distance text, or the title when that text is empty.
          if (PrefKeys.signalSpeechAll.getBoolean(context)) {
            String speech = laneReport.getDistanceText(getContext());
            speak("", TextUtils.isEmpty(speech) ? laneReport.getTitle(getContext()) : speech);
          }
          if (isAlertAllowed()) {
            //Show the notification to the phone
            notifyAndTrack(NotificationHelper.laneClosedNotification(getContext(), laneReport), 3256);
          }

          //Remember where and what was alerted last so that the driver is not told about every incoming lane closure
          lastLocation = laneReport.getLocation();
          lastLaneClosedRoad = laneReport.getLaneType();

          sendReportAnalytics(laneReport);
        }
      }

      // The list is published on every call, but lane closures send no NotificationEvent.
      List<AlertedReport> reportItems = collectReportItems();
      AlertEventBuses.getBusAlertedReports().subject.onNext(reportItems);

      return;

    } else if (report instanceof PelranorReport) {
      PelranorReport fReport = (PelranorReport) report;
      boolean newReport = false;
      boolean reportReAlerted = false;
      // A new report is one that arrives while the slot is empty. A held report whose distance
      // changed gets only UPDATED: no list publish, sound or notification.
      if (isReportAlerted) {
        newReport = activePelranorReport == null;
        reportReAlerted = activePelranorReport != null && activePelranorReport.getDistance() != fReport.getDistance();
        activePelranorReport = fReport;
        List<AlertedReport> items = collectReportItems();
        if (newReport) {
          AlertEventBuses.getBusNotificationEvent().subject.onNext(new NotificationEvent(fReport, NotificationType.ALERTED, items.size()));
          AlertEventBuses.getBusAlertedReports().subject.onNext(items);
          if (isAlertAllowed()) {
            // The report's hashCode is the notification id, and cancelNotification matches it on
            // removal.
            notifyAndTrack(
              NotificationHelper.pelranorReportNotification(getContext(), fReport, fReport.hashCode(), true)
              , fReport.hashCode());
          }
          speak(Prefs.getStringPref(getContext(), Prefs.signalIncidentSound)
            , fReport.hasFreetext() ? fReport.getFreetext() : fReport.getDescription(getContext()));
          sendReportAnalytics(fReport);
        } else if (reportReAlerted) {
          AlertEventBuses.getBusNotificationEvent().subject.onNext(new NotificationEvent(fReport, NotificationType.UPDATED, items.size()));
        }
      } else {
        // A removal always publishes and sends REMOVED, even if no report was held.
        activePelranorReport = null;
        List<AlertedReport> items = collectReportItems();
        AlertEventBuses.getBusAlertedReports().subject.onNext(items);
        AlertEventBuses.getBusNotificationEvent().subject.onNext(new NotificationEvent(fReport, NotificationType.REMOVED, items.size()));
        cancelNotification(fReport.hashCode());
      }
      return;
    }


    //Location at the moment of the alert
    Location location = LocationState.lastLocation;

    //If it's not a trajectory, CITS, Pelranor
    boolean reportChanged = isReportAlerted ? addActiveReport(report) : removeActiveReport(report);
    // A newly added report is alerted only at 5 km/h or more. Below that, or with no speed known,
    // the call falls through to updateReport at the end, and the report stays held but silent.
    if (reportChanged && isReportAlerted) {
      //Only alert while moving at a speed of at least 5
      Float speedKmh = LocationState.getSpeedKmh();
      reportChanged = speedKmh != null && speedKmh >= 5.0F;
    }

    if (reportChanged) {

      logLowAccuracy(location);

      if (report.isGalbeZo()) {
        if (isReportAlerted) {
          GalbeZo galbeZo = report.asGalbeZo();

          if (isAlertAllowed()) {
            // The hashCode is the notification id, so cancelNotification finds the same id at
            // removal.
            int notificationId = galbeZo.hashCode();
            notifyAndTrack(
              NotificationHelper.galbeZoNotification(getContext(), galbeZo, notificationId
                , !activeNotificationIds.contains(notificationId)), notificationId);

            showAlertOverlay(galbeZo);
          }

          String soundFile = getReportLabel(galbeZo);
          if (PrefKeys.signalSpeechAll.getBoolean(context)) {
            // For HMP traps the speech includes the HMP speed; other traps use a generic text.
            speak(soundFile, galbeZo.isGalbeZoHmp()
              ? getContext().getString(R.string.tts_speed_trap_nl, String.valueOf(galbeZo.asGalbeZoHmp().getHmpSpeed()))
              : getContext().getString(R.string.tts_speed_trap_other));
          }
          if (vibrator != null) {
            vibrator.cancel();
            if (Prefs.getBooleanPref(getContext(), Prefs.signalVibrateLong)) {
              // A repeat index of -1 plays the pattern once.
              vibrator.vibrate(trapPatternLong, -1);
            } else if (Prefs.getBooleanPref(getContext(), Prefs.signalVibrate)) {
              vibrator.vibrate(trapPatternShort, -1);
            }
          }
          // Records the trap's road, keyed by the current time.
          HmpState.passedHmpsByTime.put(System.currentTimeMillis(), galbeZo.getRoad());
        }
      } else if (report.isWelreNix()) {
        if (isReportAlerted) {
          WelreNix welreNix = report.asWelreNix();

          if (isAlertAllowed()) {
            notifyAndTrack(NotificationHelper.welreNixNotification(getContext(), welreNix, welreNix
              .hashCode(), !activeNotificationIds.contains(welreNix.hashCode()))
              , welreNix.hashCode());
            showAlertOverlay(welreNix);
          }

          // Speaks even when visual alerts are blocked.
          speak(getReportLabel(welreNix), WelreNixTypesKt.getTypeSpokenName(welreNix.getTypeCode(), getContext()));

          if (vibrator != null) {
            vibrator.cancel();
            if (Prefs.getBooleanPref(getContext(), Prefs.signalVibrateLong)) {
              vibrator.vibrate(camPatternLong, -1);
            } else if (Prefs.getBooleanPref(getContext(), Prefs.signalVibrate)) {
              vibrator.vibrate(camPatternShort, -1);
            }
          }
          HmpState.nearbyHmps.put(System.currentTimeMillis(), welreNix.getRoad());
        }
      } else if (report.isLbaCoordinateExt()) {
        if (isReportAlerted) {
          LbaCoordinateExt lbaCoordinateExt = report.asLbaCoordinateExt();
          // LBA notifications are posted even when isAlertAllowed is false, and they are not
          // cancelled on removal.
          notifyAndTrack(NotificationHelper.lbaCoordinateNotification(getContext(), lbaCoordinateExt, lbaCoordinateExt.hashCode()), lbaCoordinateExt.hashCode());

          if (isAlertAllowed()) {
            showAlertOverlay(lbaCoordinateExt);
          }

          speak(getReportLabel(lbaCoordinateExt), "");
        }
      } else if (report.isPoliceHotspot()) {
        if (isReportAlerted) {
          PoliceHotspot hotspot = report.asPoliceHotspot();

          if (isAlertAllowed()) {
            showAlertOverlay(hotspot);
          }

          speak(getReportLabel(hotspot), getContext().getString(R.string.common_hotspot));

          vibrateAlert();
        }
      } else if (report.isIncident()) {
        if (isReportAlerted) {
          Incident incident = report.asIncident();
          // The spoken and visual incident alert is skipped in the flavor checked by AppVariant,
          // but history, events and analytics below still run.
          if (!AppVariant.isTruckmeisterFlavor()) {
            //So speak:
            String trafficIncidentDescription;
            // The cases follow the ordinal of IncidentType, so reordering that enum changes which
            // text is spoken; ordinals 0 and 10 use the incident's own cause, and unlisted
            // ordinals get the generic text.
            switch (incident.getType().ordinal()) {
              case 0:
              case 10:
                trafficIncidentDescription = incident.getCause(getContext(), true);
                break;
              case 1:
                trafficIncidentDescription =
                  getContext().getString(R.string.report_incident_road_works);
                break;
              case 2:
                trafficIncidentDescription =
                  getContext().getString(R.string.report_incident_accident);
                break;
              case 3:
                trafficIncidentDescription = getContext().getString(R.string.report_traffic);
                break;
              case 4:
                trafficIncidentDescription = getContext().getString(R.string.report_stationary);
                break;
              case 5:
                trafficIncidentDescription = getContext().getString(R.string.report_obstacle);
                break;
              case 6:
                trafficIncidentDescription =
                  getContext().getString(R.string.report_slippery_road);
                break;
              case 7:
                trafficIncidentDescription =
                  getContext().getString(R.string.report_bumpy_road);
                break;
              case 8:
                trafficIncidentDescription = getContext().getString(R.string.report_fog);
                break;
              case 9:
                trafficIncidentDescription =
                  getContext().getString(R.string.slowing_down_traffic_alert);
                break;
              case 11:
                trafficIncidentDescription = getContext().getString(R.string.wegafsluiting);
                break;
              case 12:
                trafficIncidentDescription = getContext().getString(R.string.cits_bridge_open);
                break;
              case 13:
                trafficIncidentDescription =
                  getContext().getString(R.string.report_animal_on_road);
                break;
              default:
                trafficIncidentDescription = getContext().getString(R.string.common_incident);
                break;
            }

            if (isAlertAllowed()) {
              if (incident.isExpired()) {
                notifyAndTrack(NotificationHelper.incidentNotification(getContext(), incident
                  , incident.hashCode(), !activeNotificationIds.contains(incident.hashCode())),
                  incident.hashCode());
              }

              showAlertOverlay(incident);
            }

            // Type OTHER is spoken as its text alone; every other type wraps the text in the
            // tts_incident phrase.
            String currentString = incident.getType() != Incident.IncidentType.OTHER
              ? getContext().getString(R.string.tts_incident, trafficIncidentDescription)
              : trafficIncidentDescription;

            speak(getReportLabel(incident), currentString);

            vibrateAlert();
          }

        }
      } else if (ReportExtensionsKt.isCitsBaseReport(report)) {
        CitsBaseReport cbr = ReportExtensionsKt.asCitsBaseReport(report);

        // A fixed beep file with no text, so speak plays only that sound.
        speak("subtle_beep.mp3", "");

        if (isAlertAllowed()) {
          showAlertOverlay(cbr);
        }

        vibrateAlert();
      }

      // History is saved for every new alert that reaches this point, including kinds with no
      // branch above.
      if (isReportAlerted) {
        saveReportHistory(report);
      }

      if (!isReportAlerted) {
        if (!report.isLbaCoordinateExt()) {
          //LBA notifications are not cancelled when the report is removed.
          cancelNotification(report.hashCode());
        }
      }


      String reportSummary =
        ReportLogger.formatReport(getContext(),  report, isReportAlerted, location);
      if (!TextUtils.isEmpty(reportSummary)) {
        log.info(reportSummary);
      }

      // Published after all alert steps, so listeners see the updated list.
      List<AlertedReport> items = collectReportItems();

      AlertEventBuses.getBusNotificationEvent().subject.onNext(new NotificationEvent(
        report, isReportAlerted ? NotificationType.ALERTED : NotificationType.REMOVED, items.size()));
      AlertEventBuses.getBusAlertedReports().subject.onNext(items);

      // Send analytics
      if (isReportAlerted) {
        // Analytics come last; kinds without an event name send nothing.
        sendReportAnalytics(report);
      }
    } else if (isReportAlerted) {
      // Reached when the report was already held (the add returned false) or when the driver was
      // too slow for an alert; updateReport then swaps in the newer data.
      updateReport(report);
    }
  }

  /**
   * Ignored when its geohash is in the camera filter list or its type code is muted.
   */
  public final boolean isCameraIgnored(WelreNix welreNix) {
    return this.cameraIdWhitelist.contains(welreNix.getGeoHash())
      || WelreNixTypesKt.isTypeMuted(getContext(), welreNix.getTypeCode());
  }

  public final boolean shouldAlertTrajectory(BaseTrajectReport baseTrajectReport) {
    // The flavor checked by AppVariant never gets trajectory sounds or vibration.
    if (AppVariant.isTruckmeisterFlavor()) {
      return false;
    } else {
      synchronized (trajectoryLock) {
        // Iterating over a copy of the entries lets the loop remove from the map without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<Long, Integer>> iterator =
          new ArrayList<>(recentTrajectoryHits.entrySet()).iterator();

        while (iterator.hasNext()) {
          Map.Entry<Long, Integer> entry = iterator.next();
          // Math.abs also drops entries stamped more than 15 minutes in the future.
          long elapsed = Math.abs(System.currentTimeMillis() - entry.getKey());
          if (elapsed > TimeUnit.MINUTES.toMillis(15)) {
            recentTrajectoryHits.remove(entry.getKey());
          }
        }

        // The current hit is counted before the check. Example: for one report, the first three
        // hits within 15 minutes return true and the fourth returns false.
        recentTrajectoryHits.put(System.currentTimeMillis(), baseTrajectReport.hashCode());

        int occasionsFound = 0;
        for (Map.Entry<Long, Integer> entry : recentTrajectoryHits.entrySet()) {
          // The Integer value is unboxed for the comparison with the int hashCode.
          if (entry.getValue() == baseTrajectReport.hashCode()) {
            occasionsFound++;
          }
        }

        return occasionsFound <= 3;
      }
    }
  }

  /**
   * The first sound pref is for entering a trajectory, the second for leaving one.
   */
  public final String getAlertSoundKey(boolean isReportAlerted) {
    return Prefs.getStringPref(getContext(), isReportAlerted
      ? Prefs.signalSound1TrajectControl
      : Prefs.signalSound2TrajectControl);
  }

  public final void logLowAccuracy(Location location) {
    // Logs fixes with an accuracy of 50 m or worse; 49.9 is not logged, and a null location is
    // ignored.
    if (location != null && location.getAccuracy() >= 50.0F) {
      String rv = ReportLogger.formatLowAccuracyLocation(getContext(), location);
      if (!rv.equals("")) {
        log.info(rv);
      }
    }
  }

  public final void speak(String identifier, String tts) {
    // Three cases. With speech on, both a sound and text play both, and text without a sound plays
    // the text only. Anything else plays only the sound, so with speech off the text is dropped.
    if (PrefKeys.signalSpeechAll.getBoolean(context) && !identifier.isEmpty() && !tts.isEmpty()) {
      speaker.playSoundAndTts(identifier, tts);
    } else if (PrefKeys.signalSpeechAll.getBoolean(context) && identifier.isEmpty() && !tts.isEmpty()) {
      speaker.playTts(tts);
    } else {
      speaker.playSound(identifier);
    }
  }

  /** The reports alerted now, as collectReportItems lists them. */
  public final List<AlertedReport> getAlertedReports() {
    // Includes INACTIVE items as well as ACTIVE ones.
    return collectReportItems();
  }

  public final List<AlertedReport> getActiveAlertedReports() {
    // Same list as getAlertedReports, INACTIVE items included; nothing is filtered by status.
    return collectReportItems();
  }

  public final boolean isAppInBackground() {
    return TalririxApplication.Companion.isInBackground();
  }

  /** Alerts about the report or takes its alert away (see setReportAlerted). */
  public final void update(BaseReport report, boolean isReportAlerted) {
    setReportAlerted(report, isReportAlerted);
  }

  public final void dismiss(BaseReport report) {
    // Goes through removeReport, so trajectory and lane closure reports are only flagged INACTIVE,
    // and no sound or end toast is played.
    removeReport(report);
  }

  @Override
  public String getName() {
    return "AppNotificationService";
  }

}
