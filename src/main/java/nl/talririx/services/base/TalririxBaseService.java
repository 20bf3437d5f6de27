/*
 * Runs the app's core work as a foreground service. onStartCommand always moves the service to the
 * foreground, but it does the full start only when HmpState.running is false: usage counters,
 * startup analytics, trip reset, bootstrapper workers, the close-app receiver and the report poll
 * timers. The parking services and initializer start inside a callback handed to the bootstrapper.
 * onDestroy undoes all of this and clears the shared static state, so that a later start runs the
 * full path again; coreManager, sensorManager, componentHolder and timerHolder must already be set
 * by onCreate.
 */
package nl.talririx.services.base;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Timer;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.AppUtilsKt;
import app.core.platform.PlayServicesUtils;
import app.profile.ProfileSource;
import app.presenter.BaseWorker;
import event.bus.EventBusSubscriber;
import event.bus.SubscriptionManager;
import app.config2.LoggingKt;
import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import n.a.f.d.reports.ReportListener;
import n.a.f.d.reports.ReportPollTask;
import n.a.f.d.reports.ReportStore;
import app.audio.AudioQueuePlayer;
import app.launch.LaunchController;
import app.route.model.DriveState;
import app.event.bus.ServiceStopReason;
import app.state.HmpState;
import app.state.LocationState;
import app.account.AccountManager;
import app.startup2.Bootstrapper;
import app.setup.ServiceInitializer;
import app.language.LanguageResolver;
import app.parking.ParkingServices;
import core.app.managers.session.ServiceSession;
import app.eta.sharing.EtaShareController;
import core.app.managers.status.StatusHolder;
import app.service.tasks.CloseAppReceiver;
import app.service.tasks.PendingLbaUploadTask;
import app.analytics.AnalyticsService;
import core.app.services.sync.StatusSync;
import app.monitor.FcdCollectorManager;
import app.model.TripState;
import core.app.util.AppSettings;
import app.misc.NotificationHelper;
import core.app.util.SessionUtils;
import core.app.util.StoredValues;
import core.app.util.TripStats;
import core.app.util.routes.RouteSync;

import nl.talririx.TalririxApplication;
import nl.talririx.receivers.garmevik.GarmevikPDABroadcastReceiver;
import nl.talririx.services.autostart.AutoStartDetectionService;

/**
 * Foreground service holding the core app functionality for the UI
 */
public class TalririxBaseService extends Service {

  /**
   * Set true only inside the bootstrapper callback, after the parking services and initializer
   * have started, and false in onDestroy; being static, it is readable without a service
   * reference.
   */
  public static boolean running = false;

  /**
   * Read by onTaskRemoved: while true, removing the task logs an "app - closed" event; it starts
   * true and this class never changes it.
   */
  public static boolean reportTaskRemoval = true;
  /**
   * Built with this service; registered only in the full-start branch of onStartCommand and
   * unregistered in onDestroy.
   */
  public BroadcastReceiver appReceiver = new CloseAppReceiver(this);

  public GarmevikPDABroadcastReceiver garmevikReceiver = new GarmevikPDABroadcastReceiver();
  public NotificationManager notificationManager;

  public ReportStore timerHolder;

  public ServiceInitializer componentHolder;

  public StatusHolder statusHolder;

  public Bootstrapper coreManager;

  public ParkingServices sensorManager;

  public static BroadcastReceiver getAppReceiver(TalririxBaseService service) {
    return service.appReceiver;
  }

  /**
   * Copies the shared coordinate set into a list, calls run() on the upload task directly so the
   * work happens on the calling thread, and only then clears the set, so the task still holds the
   * items.
   */
  public void flushPendingItems() {
    HashSet coordinates = TalririxApplication.lbaCoordinates;
    ArrayList list = new ArrayList<>(coordinates);
    new PendingLbaUploadTask(this, list).run();
    TalririxApplication.lbaCoordinates.clear();
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    AnalyticsService orientationTracker = sensorManager.dataStore;
    // Orientation is tracked only after the tracker has started and while the app does not ignore
    // orientation.
    if (orientationTracker.mIsStarted && !TalririxApplication.Companion.shouldIgnoreOrientation()) {
      int orientation = newConfig.orientation;
      if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // A lastOrientation of -1 means nothing is recorded yet, so from -1 a turn to landscape is
        // only stored; a later turn to portrait then ends the landscape timed event and logs
        // portrait. Orientation values other than landscape and portrait change nothing.
        if (orientationTracker.lastOrientation != -1) {
          AppUtils.Helpers.endTimedEvent("app - portrait", (Map) null);
          AppUtils.Helpers.logFlurryEvent("app - landscape", (Map) null);
        }
        orientationTracker.lastOrientation = newConfig.orientation;
      } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        if (orientationTracker.lastOrientation != -1) {
          AppUtils.Helpers.endTimedEvent("app - landscape", (Map) null);
          AppUtils.Helpers.logFlurryEvent("app - portrait", (Map) null);
        }
        orientationTracker.lastOrientation = newConfig.orientation;
      }
    }
  }

  @Override public void onDestroy() {
    LoggingKt.log("[BaseService] Stopping service");
    // Statistics are saved before any state is cleared; onStartCommand restores them on the next
    // full start.
    ProfileSource userService = AccountManager.getUserService(this);
    if (userService != null) {
      userService.saveStatistics(this, null);
    }
    // Resetting HmpState.running lets the next onStartCommand pass its guard and do the full start
    // again.
    running = false;
    HmpState.running = false;
    HmpState.started = false;
    HmpState.shutdownFlag = true;
    HmpState.pauseFlag = false;
    HmpState.nearbyHmps.clear();
    HmpState.queuedHmps.clear();
    HmpState.seenHmpIds.clear();
    HmpState.passedHmps.clear();
    HmpState.getPassedHmpsByTime().clear();
    HmpState.setHmpDirection(DriveState.UNKNOWN);
    LocationState.mockLocation = null;
    // Removes the foreground notification posted by startForeground(1, ...) in onStartCommand.
    stopForeground(true);
    // Command 2 is sent on every destroy, whereas command 1 at start is sent only when the
    // social-media blocker preference is on.
    AppUtils.Helpers.sendCommand(getApplicationContext(), 2);

    sensorManager.stop();

    if (((EtaShareController) EtaShareController.Companion.getInstance(getBaseContext())).sharing) {
      EtaShareController.Companion.getInstance(getBaseContext())
       .stop(TripState.CLOSED);
    }

    coreManager.launched = false;

    ServiceInitializer componentHolder = this.componentHolder;

    // Clears the collector's tasks and collectors and removes it as a shared-preference listener,
    // so preference changes no longer reach it after the service ends.
    FcdCollectorManager backupAgent = componentHolder.backupAgent;
    backupAgent.tasks.clear();
    backupAgent.clearCollectors();
    PreferenceManager.getDefaultSharedPreferences(backupAgent.context)
     .unregisterOnSharedPreferenceChangeListener(backupAgent);

    componentHolder.dispatcher.cancelAll();

    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, as
    // when the full start never ran; the exception is logged so the rest of the teardown still
    // runs.
    try {
      unregisterReceiver(this.appReceiver);
    } catch (Exception e) {
      LoggingKt.logError(this.getClass().getSimpleName(), e);
    }

    SessionUtils.saveState();

    // Mirrors the start loop: each started listener loses its timer and subscriptions and is reset
    // to not started with a zero countdown, which lets the next full start restart it.
    for (ReportListener reportListener : this.timerHolder.listeners) {
      if (reportListener.started) {
        Timer timer = reportListener.pollTimer;
        if (timer != null) {
          timer.cancel();
          reportListener.pollTimer = null;
        }
        reportListener.subscriptionManager.unsubscribeAll();
        reportListener.started = false;
        reportListener.pollCountdown = 0;
      }
    }

    flushPendingItems();

    AutoStartDetectionService.Companion.onServiceStopped(this);

    // Play deactivation sound if enabled
    if (AppSettings.getBooleanPref(this, AppSettings.SOUND_ON_ACTIVATION)) {
      playActivationSound(false);
    }

    EventBusSubscriber eventBus = AppUtils.Helpers.getGlobalEventBus();
    ServiceStopReason serviceStopped = ServiceStopReason.SERVICE_STOPPED;
    eventBus.subject.onNext(serviceStopped);

    ServiceSession session = ServiceSession.Companion.getInstance(this);
    session.active = false;
    session.entries.clear();
    session.scheduler.cancel();

    super.onDestroy();
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // startForeground runs on every start command, including repeats, so the service keeps its
    // notification whether or not the full start follows.
    super.onStartCommand(intent, flags, startId);

    AutoStartDetectionService.Companion.onServiceStarted(this);

    startForeground(1, NotificationHelper.baseNotification(this));

    // The full start runs once per service lifetime: HmpState.running is set true below and reset
    // only in onDestroy, so repeated start commands skip straight to START_STICKY.
    if (!HmpState.running) {

      String userAgent =
       AppUtils.Helpers.buildUserAgent("9.5", 558);

      LoggingKt.log("[BaseService] Starting service. " + userAgent);

      // Example traces within the month: a count of 1 becomes 2 with the flag true, and a count of
      // 2 logs continued use, then resets to 0 with the flag false. Any count of 1 or more after
      // the month ends resets to 0 with the flag true. A count of 0 leaves both values unchanged.
      int mauCount = StoredValues.MAU_COUNT.getInt(getApplicationContext());

      Long firstStartMillis = StoredValues.FIRST_START.getLong(getApplicationContext());

      if (mauCount >= 1) {
        // The window ends at the stored first-start time plus one month, as computed by
        // addMonthsToMillis.
        Long mauEndMillis = AppUtilsKt.addMonthsToMillis(firstStartMillis.longValue(), 1);
        Long nowMillis = System.currentTimeMillis();
        if (nowMillis > mauEndMillis) { // a month has passed since first app opening
          StoredValues.MAU_COUNT.setInt(getApplicationContext(), 0);
          StoredValues.MAU_FLAG.setBool(this, true);
        } else if (mauCount >= 2 && nowMillis < mauEndMillis) { // continued usage
          AppUtils.Helpers.logEventWithParams("Mau - user - continued - using",
           new AnalyticsParam[]{new AnalyticsParam("value", "true")});
          StoredValues.MAU_COUNT.setInt(getApplicationContext(), 0);
          StoredValues.MAU_FLAG.setBool(this, false);
        } else { // count another start
          StoredValues.MAU_COUNT.setInt(getApplicationContext(), ++mauCount);
          StoredValues.MAU_FLAG.setBool(this, true);
        }
      }

      HmpState.running = true;

      Map<String, String> logEvent = new HashMap<>();

      logEvent.put("pro-activated", AppSettings.getBooleanPref(getBaseContext(), AppSettings.PRO_ACTIVATED).toString());
      logEvent.put("superhero-activated", AppSettings.getBooleanPref(getBaseContext(), AppSettings.SUPERHERO_ACTIVATED).toString());
      logEvent.put("nightmodus-automatic", AppSettings.getBooleanPref(getBaseContext(), AppSettings.NIGHT_MODE_AUTOMATIC).toString());
      logEvent.put("nightmodus-manual-setting", AppSettings.getBooleanPref(getBaseContext(), AppSettings.NIGHT_MODE_MANUAL).booleanValue() ? "night" : "day");
      logEvent.put("user-language", LanguageResolver.INSTANCE.resolve(getBaseContext()).getLanguage());
      logEvent.put("automatic-stop", AppSettings.getBooleanPref(getBaseContext(), AppSettings.AUTOMATIC_STOP).toString());
      logEvent.put("automatic-start", !PlayServicesUtils.isPlayServicesAvailable(getBaseContext()) ? "unavailable"
       : StoredValues.AUTOMATIC_START.getBool(getBaseContext()) ? "true"
        : "false");
      logEvent.put("social-media-blocker-enabled", AppSettings.getBooleanPref(getBaseContext(), AppSettings.SOCIAL_MEDIA_BLOCKER).toString());
      boolean hasZalveLor = !AppSettings.getStringPref(getBaseContext(), AppSettings.FAVORITE_ROADS_PRIMARY)
       .isEmpty() || !AppSettings.getStringPref(getBaseContext(), AppSettings.FAVORITE_ROADS_SECONDARY).isEmpty();
      logEvent.put("favorite-roads-defined", hasZalveLor ? "true" : "false");

      Map<String, String> parkingEvent = new HashMap<>();
      parkingEvent.put("parking-account-active",
       !AppSettings.getStringPref(getBaseContext(), AppSettings.PARKING_ACCOUNT).isEmpty() ? "true" : "false");
      parkingEvent.put("parking-sessions-started", "" + StoredValues.PARKING_SESSIONS.getInt(getBaseContext()));
      parkingEvent.put("parking-suggestion-enabled",
       AppSettings.getBooleanPref(getBaseContext(), AppSettings.PARKING_SUGGESTION).booleanValue() ? "true" : "false");
      parkingEvent.put("parking-has-payment-method",
       TextUtils.isEmpty(AppSettings.getStringPref(getBaseContext(), AppSettings.PARKING_PAYMENT_METHOD)) ? "false" : "true");

      AppUtils.Helpers.logFlurryEvent("startup", logEvent);
      AppUtils.Helpers.logFlurryEvent("startup2", parkingEvent);

      Crashlytics.setBool("user_logged_in", AccountManager.getUserService(this) != null);
      Crashlytics.setString("app_language", LanguageResolver.INSTANCE.resolve(this).getLanguage());

      Crashlytics.setBool("route_active", false);

      ProfileSource userService = AccountManager.getUserService(this);
      if (userService != null) {
        userService.restoreStatistics(this);
      }

      HmpState.startTime = System.currentTimeMillis();
      RouteSync.init(this);
      TripStats.startState = TripStats.load(this, true);
      TripStats.resetTime = System.currentTimeMillis();
      TripStats.accumulated = 0.0F;
      TripStats.pending = false;
      TripStats.finished = false;
      TripStats.lastItem = null;
      TripStats.previousItem = null;
      TripStats.lastResult = null;

      // Init first status sync delay
      if (SessionUtils.isStatusSyncEnabled()) {
        StatusSync.Companion.getInstance(getBaseContext())
         .setActive(true);
      }

      // Init all core components
      LaunchController componentManager = coreManager;
      // Each launch worker is un-cancelled, given the controller as its pending request, and
      // executed in list order.
      for (BaseWorker component : componentManager.launchTasks) {
        component.cancelled = false;
        component.pendingRequest = componentManager;
        component.execute();
      }

      // Start service components
      coreManager.addCallback(() -> {
        // These starts, and running = true, happen only when the bootstrapper invokes the
        // registered callback.
        sensorManager.start();
        componentHolder.start();

        // Application active.
        running = true;
      });

      // Actions routed to CloseAppReceiver: close app, vote for report, and
      // cancelClosedNotification.
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(getString(R.string.intent_close_app));
      intentFilter.addAction(getString(R.string.intent_vote_for_report));
      intentFilter.addAction("cancelClosedNotification");

      registerReceiver(appReceiver, intentFilter);

      SessionUtils.saveState();

      // Resume pending requests
      SessionUtils.resumePendingRequests();

      // Notify the social media blocker when it is enabled
      if (AppSettings.getBooleanPref(getApplicationContext(), AppSettings.SOCIAL_MEDIA_BLOCKER)) {
        AppUtils.Helpers.sendCommand(getApplicationContext(), 1);
      }

      // Each listener not yet started gets a fresh timer and a country-changed subscription, with
      // any old timer cancelled first so two timers never poll together; onDestroy's loop undoes
      // both.
      for (ReportListener reportListener : this.timerHolder.listeners) {
        if (!reportListener.started) {
          Timer timer = reportListener.pollTimer;
          if (timer != null) {
            timer.cancel();
            reportListener.pollTimer = null;
          }
          reportListener.pollTimer = new Timer();
          // A delay of 0 makes the first poll run at once on the timer's thread, then repeat at
          // the listener's interval.
          reportListener.pollTimer.scheduleAtFixedRate(new ReportPollTask(reportListener), 0L, reportListener.getPollIntervalMs());
          SubscriptionManager subscriptions = reportListener.subscriptionManager;
          rx.Subscription subscription = AppUtils.Helpers.getCountryChangedBus().subscribe(event -> reportListener.notifyAsync(event));
          // Storing the subscription lets unsubscribeAll in onDestroy release it.
          subscriptions.subscriptions.add(subscription);
          reportListener.started = true;
          // The listener's start hook (the one hook ReportListener has, named onStop).
          reportListener.onStop();
        }
      }

      // Play activation sound if enabled
      if (AppSettings.getBooleanPref(this, AppSettings.SOUND_ON_ACTIVATION)) {
        playActivationSound(true);
      }

      // If the user is logged in, sync all cached routes
      if (SessionUtils.isLoggedIn()) {
        RouteSync.syncAllRoutes((Context) this, (Long) null);
      }

      // START_COUNT grows by one per full start, not per start command.
      int eventCount = StoredValues.START_COUNT.getInt(this);
      StoredValues.START_COUNT.setInt(this, ++eventCount);
    }

    // START_STICKY asks the system to recreate the service after killing it, calling
    // onStartCommand again, possibly with a null intent.
    return Service.START_STICKY;
  }

  @Override public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);

    if (reportTaskRemoval) {
      AppUtils.Helpers
       .logEventWithParams("app - closed",
        new AnalyticsParam[]{new AnalyticsParam("Closed_by", "Other (swipe or crash)")});
    }
  }

  /**
   * Must run before onStartCommand or onDestroy, both of which dereference coreManager and
   * sensorManager; the subclass calls it from onCreate.
   */
  public void initManagers() {
    coreManager = Bootstrapper.CREATOR.getInstance(this);
    sensorManager = ParkingServices.Companion.getInstance(this);
  }

  /**
   * Start plays the activation file and onDestroy the deactivation file, each only when the sound
   * preference is on.
   */
  public final void playActivationSound(boolean isActivation) {
    AudioQueuePlayer.Companion.getInstance(getBaseContext())
      .playSound(isActivation ? "fm_activated.mp3" : "fm_deactivated.mp3");
  }
}
