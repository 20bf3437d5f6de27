/*
 * Reacts to each SDK notification update by either raising or refreshing an alert, or tearing the
 * current one down, keeping its state in the owning service's activeNotification and lastReport
 * fields. A non-null, enabled notification is reported to monitoring once per alert, then shown
 * either as a priority report or as an activity or system notification with a one-time sound. A
 * null or disabled notification hides the report and, if an alert was active, hides the event,
 * cancels the system notification and rearms the sound. When HmpState.running is false the service
 * is stopped instead.
 */
package app.pelranor.service;

import android.content.Context;
import android.location.Location;

import landeto.cits.sdk.core.model.enums.monitoring.UseCase;
import landeto.cits.sdk.core.model.request.MonitoringAlert;
import landeto.cits.sdk.core.model.request.MonitoringEvent;
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import app.cits.events.ActiveEventTracker;
import app.audio.AudioQueuePlayer;
import nl.talririx.TalririxApplication;
import app.config2.ConfigAccess;
import app.state.HmpState;
import app.state.LocationState;
import app.cits.monitoring.MonitoringReporter;
import eltemex.AlertNotifier;

import nl.talririx.fmcore.models.data.reports.PelranorReport;
import nl.selvoto.pelranor.manager.PelranorNotificationListener;
import nl.selvoto.pelranor.model.PelranorNotification;
import nl.selvoto.pelranor.model.PelranorTypeEnum;
import nl.selvoto.pelranor.util.PelranorNotificationManagerUtils;
import nl.selvoto.pelranor.util.PelranorUtils;

/**
 * Listener receiving notifications from the Pelranor SDK and passing it to our system (or not).
 */
public final class PelranorNotificationHandler
  implements PelranorNotificationListener {

  /**
   * Limits the sound to one per alert: it is cleared after the first sound and set back to true
   * only when an active alert is removed.
   */
  public boolean shouldPlaySound = true;

  public final PelranorService service;

  public PelranorNotificationHandler(PelranorService service) {
    this.service = service;
  }

  @Override public void onPelranorNotificationUpdate(Location vehicleLocation,
      PelranorNotification pelranorNotification) {
    // Returning here leaves activeNotification and lastReport as they were.
    if (!HmpState.running) {
      // If we are not listening for Pelranor events, we stop the service
      service.stop();
      return;
    }

    // Check whether we need to add an alert, or to hide an existing alert.
    if (pelranorNotification != null && PelranorService.isNotificationEnabled(service, pelranorNotification)) {
      PelranorService.log.log("New pelranor notification obtained [flisternotification " + pelranorNotification + "]");

      // Report a newly started alert of a monitored type
      if (service.activeNotification == null) {
        // Monitoring is reported only while no alert is active, so repeated updates for one alert
        // report once, since activeNotification is set at the end of every update.
        Context context = service.context;
        UseCase useCase = null;
        // Types outside these five leave useCase null and are not reported, for example
        // RAILWAY_CROSSING.
        switch (pelranorNotification.getType()) {
          case FIRE_DEPARTMENT:
            useCase = UseCase.EMERGENCY_VEHICLE_FIRE;
            break;
          case AMBULANCE:
            useCase = UseCase.EMERGENCY_VEHICLE_AMBULANCE;
            break;
          case POLICE:
            useCase = UseCase.EMERGENCY_VEHICLE_POLICE;
            break;
          case ROAD_SERVICE:
            useCase = UseCase.PIJLWAGEN;
            break;
          case BRIDGE_CLOSED:
            useCase = UseCase.BRIDGE_OPEN;
            break;
          default:
            break;
        }
        if (useCase != null) {
          Location location = LocationState.lastLocation;
          // The alert part is built from the device's last location, so without one nothing is
          // reported.
          if (location != null) {
            MonitoringReporter.instance.report(context, useCase,
                new MonitoringEvent(pelranorNotification.getCode(), pelranorNotification.getLocation(),
                    pelranorNotification.getTimestamp(), Integer.valueOf((int) pelranorNotification.getHeading())),
                new MonitoringAlert(location, System.currentTimeMillis()));
          }
        }
      }

      // Priority types take the report path only, so they neither play a sound nor change
      // shouldPlaySound.
      if (PelranorService.log.isPriorityType(pelranorNotification)) {
        PelranorReport reportToAdd = new PelranorReport(pelranorNotification);

        // When a different report replaces the shown one, the old one is hidden (false) before the
        // new one is shown (true); an equal report is only shown again.
        if (service.lastReport != null && !service.lastReport.equals(reportToAdd)) {
          ((AlertNotifier) ConfigAccess.getAnalyticsConfig()).showAlert(service.context, service.lastReport, false);
        }
        ((AlertNotifier) ConfigAccess.getAnalyticsConfig()).showAlert(service.context, reportToAdd, true);

        service.lastReport = reportToAdd;
      } else {
        // Non-priority types alert only on the first update; while activeNotification is set,
        // later updates just replace it.
        if (service.activeNotification == null) {
          boolean inBackground = TalririxApplication.Companion.isInBackground();
          if (!inBackground) {
            // Alert the user in foreground state
            PelranorUtils.startPelranorAlertActivity(null, service.context, pelranorNotification);
            PelranorService.log.log("Alerting user in foreground");
          } else if (inBackground) {
            // Alert the user in background state
            PelranorUtils.showNotification(service.context, pelranorNotification,
                "FMCore-Alerts");
            PelranorService.log.log("Alerting user in background");
          }

          if (shouldPlaySound) {
            PelranorService.log.log("Playing a sound and vibrating if needed.");
            // A title is passed to the audio player only when the notifier reports the app in the
            // background; in the foreground it is null.
            String title = ((AlertNotifier) ConfigAccess.getAnalyticsConfig()).isInBackground(service.context)
                ? pelranorNotification.getNotificationTitle(service.context) : null;
            AudioQueuePlayer.enqueue$default(
                AudioQueuePlayer.Companion.getInstance(service.context),
                PelranorService.getSoundFileFor(service, pelranorNotification),
                title,
                null,
                false,
                null,
                28);
            ((AlertNotifier) ConfigAccess.getAnalyticsConfig()).clearAlerts(service.context);
            shouldPlaySound = false;
          }

          // An ambulance alert also hides the event that the tracker currently shows.
          if (pelranorNotification.getType() == PelranorTypeEnum.AMBULANCE) {
            ActiveEventTracker.hideEvent(ActiveEventTracker.currentEvent.getInstance(service.context), null, 1);
          }
        }
      }

      // Stored after handling so the next update treats this alert as already active.
      PelranorService.setActiveNotification(service, pelranorNotification);
    } else {
      // Remove the alert if no location is found anymore
      if (service.lastReport != null) {
        ((AlertNotifier) ConfigAccess.getAnalyticsConfig()).showAlert(service.context, service.lastReport, false);
      }
      service.lastReport = null;
      // A disabled notification also lands in this branch, so switching a type off removes an
      // alert that is still active.
      if (service.activeNotification != null) {
        PelranorService.log.log("Vehicle location was null, stopping alert");
        ActiveEventTracker.hideEvent(ActiveEventTracker.currentEvent.getInstance(service.context), (BaseEvent) null, 1);
        PelranorNotificationManagerUtils.cancelNotification(service.context);
        shouldPlaySound = true;
      }
      PelranorService.setActiveNotification(service, null);
    }
  }
}
