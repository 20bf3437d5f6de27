/*
 * Controls the Pelranor SDK lifecycle as a presenter: onStart attaches the location provider and
 * notification handler, subscribes to country changes and starts or stops the SDK by region;
 * onStop detaches both and stops it. It answers per-type questions for the handler, whether a type
 * is enabled and which sound it plays, and holds the alert state (activeNotification, lastReport)
 * that the handler reads and writes. The nested holder is built from the constructor reference and
 * also classifies priority types and writes the log.
 */
package app.pelranor.service;

import android.content.Context;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.config.flavor.LogCategory;
import app.countries.CountryHelper;
import app.presenter.BasePresenter;
import app.state.AdviceSettings;
import app.navigation.checker.NavigationPreferences;
import app.util.singleton.SingletonHolder;
import eltemex.AppSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;

import nl.talririx.fmcore.models.data.reports.PelranorReport;
import nl.selvoto.pelranor.manager.PelranorManager;
import nl.selvoto.pelranor.model.PelranorConfiguration;
import nl.selvoto.pelranor.model.PelranorNotification;
import nl.selvoto.pelranor.model.PelranorTypeEnum;
import nl.selvoto.pelranor.util.PelranorUtils;

import org.slf4j.Logger;

/**
 * Service for capturing pelranor events.
 */
public class PelranorService extends BasePresenter {

  /**
   * Static holder built from ContextToServiceFunction; the whole package logs through it.
   */
  public static final PelranorServiceLog log = new PelranorServiceLog(null);
  /**
   * Context to use
   */
  public final Context context;

  //region {================================= Members =================================}

  public int state = AdviceSettings.speedAdvice;
  /**
   * Both are created once per service, so onStop removes the same listener instance that onStart
   * added.
   */
  public final ServiceLocationProvider locationProvider;
  public final PelranorNotificationHandler notificationListener;
  /**
   * Which notification is currently active, if any
   */
  public PelranorNotification activeNotification;
  /**
   * Most recent pelranor report that was shown
   */
  public PelranorReport lastReport;

  //endregion

  public PelranorService(Context context, DefaultConstructorMarker marker) {
    super();

    this.context = context;

    locationProvider = new ServiceLocationProvider();
    notificationListener = new PelranorNotificationHandler(this);
  }

  /**
   * These static forwarders only delegate, letting the handler and the country callback reach
   * instance members.
   */
  public static final String getSoundFileFor(PelranorService service, PelranorNotification notification) {
    return service.getSoundFile(notification);
  }

  public static final void setActiveNotification(PelranorService service, PelranorNotification notification) {
    service.activeNotification = notification;
  }

  public static final boolean isNotificationEnabled(PelranorService service, PelranorNotification notification) {
    return service.isEnabledFor(notification);
  }

  @Override public void onStart() {
    // The location provider and listener are attached before the SDK is started in
    // updatePelranorState, so the first notification already has a location source and a receiver.
    PelranorManager.INSTANCE.setUserLocationProvider(locationProvider);
    PelranorManager.INSTANCE.addPelranorNotificationListener(notificationListener);

    PelranorManager manager = PelranorManager.INSTANCE;
    ConfigAccess.isDebug();
    // Debug mode is set to false on every start.
    manager.setDebugMode(false);

    // Each country change stores the new country in state and reruns updatePelranorState through
    // SubscriptionCallback.
    addSubscription(AppUtils.Helpers.getCountryChangedBus().subscribe(new SubscriptionCallback<>(this)));

    // On the first start state still holds AdviceSettings.speedAdvice, read when the service was
    // constructed.
    updatePelranorState();
  }

  @Override public void onStop() {
    // Provider and listener are detached before the SDK is stopped.
    PelranorManager.INSTANCE.setUserLocationProvider(null);
    PelranorManager.INSTANCE.removePelranorNotificationListener(notificationListener);

    PelranorManager.INSTANCE.stop();
  }

  public static final void setState(PelranorService service, int state) {
    service.state = state;
  }

  /**
   * Types without a dedicated preference, such as emergency vehicles, fall back to the general
   * pelranorEnabled switch.
   */
  public final boolean isEnabledFor(PelranorNotification notification) {
    // Each type reads its preference at call time, so a changed switch takes effect on the next
    // notification; both railway crossing types share one switch.
    boolean showCrossings;
    PelranorTypeEnum pelranorType = notification.getType();
    switch (pelranorType) {
      case ADVICE:
        showCrossings = NavigationPreferences.weefvakRotterdamEnabled.get(context);
        break;
      case RAILWAY_CROSSING:
      case UNSECURED_RAILWAY_CROSSING:
        showCrossings = NavigationPreferences.railwayCrossingsEnabled.get(context);
        break;
      case BRIDGE_CLOSED:
        showCrossings = NavigationPreferences.bridgeOpeningsEnabled.get(context);
        break;
      case SLOWING_DOWN_TRAFFIC:
        showCrossings = NavigationPreferences.slowingDownTrafficEnabled.get(context);
        break;
      default:
        showCrossings = NavigationPreferences.pelranorEnabled.get(context);
    }
    return showCrossings;
  }

  public static final void restartPelranor(PelranorService service) {
    service.updatePelranorState();
  }

  public final void updatePelranorState() {
    // Starts only when the region check on state passes and the presenter is started; otherwise
    // stops. For example, a country change to a region that fails the check stops the SDK even
    // while the presenter runs.
    if (CountryHelper.isLegacyRegion(state) && mIsStarted) {
      String appName = ConfigAccess.getAppName(context);
      String versionName = ((AppSettings) ConfigAccess.manager).getVersionName();
      // the SDK is given a fixed version code, the read value is not used
      ((AppSettings) ConfigAccess.manager).getVersionCode();
      String language = ConfigAccess.getMapSettings().getLanguage();
      PelranorManager.INSTANCE.start(new PelranorConfiguration(appName, versionName, 558, language));

      // The session id is appended only when the app settings report the app as installed.
      log.log(
          "Starting Pelranor service " + (((AppSettings) ConfigAccess.manager).isInstalled(context) ?
          "[session id " + PelranorUtils.INSTANCE.getPelranorIdentifier() : ""));
    } else {
      PelranorManager.INSTANCE.stop();

      log.log("Stopping Pelranor service");
    }
  }

  public final String getSoundFile(PelranorNotification notification) {
    PelranorTypeEnum pelranorType = notification.getType();
    // Preference-backed types fall back to this beep when no sound is stored; AMBULANCE has a
    // fixed file and every other type gets stilstaand_voertuig.mp3.
    String defaultSound = "subtle_beep.mp3";
    String soundFile;
    switch (pelranorType) {
      case AMBULANCE:
        soundFile = "ambulance.mp3";
        break;
      case RAILWAY_CROSSING:
      case UNSECURED_RAILWAY_CROSSING:
        soundFile = NavigationPreferences.railwayCrossingSound.get(context, defaultSound);
        break;
      case BRIDGE_CLOSED:
        soundFile = NavigationPreferences.bridgeOpeningSound.get(context, defaultSound);
        break;
      case SLOWING_DOWN_TRAFFIC:
        soundFile = NavigationPreferences.slowingDownTrafficSound.get(context, defaultSound);
        break;
      case ADVICE:
        soundFile = NavigationPreferences.weefvakRotterdamSound.get(context, defaultSound);
        break;
      default:
        soundFile = "stilstaand_voertuig.mp3";
        break;
    }

    return soundFile;
  }

  @Override public String getName() {
    return "PelranorService";
  }

  /**
   * Holder of the service instance, which also tells the priority types apart and writes the
   * service log.
   */
  public static final class PelranorServiceLog extends SingletonHolder<PelranorService> {
    public PelranorServiceLog(DefaultConstructorMarker marker) {
      super(ContextToServiceFunction.INSTANCE);
    }

    /**
     * The five priority types are exactly those with their own switch in isEnabledFor; the handler
     * shows them as reports rather than as an activity or notification with sound.
     */
    public final boolean isPriorityType(PelranorNotification notification) {
      PelranorTypeEnum type = notification.getType();
      switch (type) {
        case BRIDGE_CLOSED:
        case UNSECURED_RAILWAY_CROSSING:
        case RAILWAY_CROSSING:
        case ADVICE:
        case SLOWING_DOWN_TRAFFIC:
          return true;
        default:
          return false;
      }
    }

    public final void log(String message) {
      // The message is written with a fixed prefix only when a logger is available; otherwise
      // nothing is written.
      Logger logger = AppUtils.Helpers.getLogger(ConfigAccess.getLoggerProvider(), LogCategory.DEFAULT);
      if (logger != null) {
        logger.info("[PELRANOR-SERVICE] " + message);
      }
      String taggedMessage = "[PELRANOR-SERVICE] " + message;
    }
  }
}
