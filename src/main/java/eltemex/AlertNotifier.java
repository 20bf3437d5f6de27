/*
 * Routes alert requests to the AlertNotificationService, which is fetched anew on each call
 * through app.alert.notification.AlertNotifier.getInstance(context), and to AudioQueuePlayer. Most
 * methods first check their arguments with Kotlin Intrinsics, which throws on null, and then make
 * one service call. The two playReportSound overloads and the early-warning showAlert also decide
 * on overlays, sound, vibration and notifications based on background state. INSTANCE is the
 * AnalyticsConfig that AppSettings hands out.
 */
package eltemex;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.alert.notification.AlertNotificationService;
import app.audio.AudioQueuePlayer;
import app.config.contract.AnalyticsConfig;
import app.config.contract.AppUtils;
import app.event.bus.AlertedReport;
import app.config2.LoggingKt;
import app.logging.ReportLogger;
import app.misc.NotificationHelper;
import app.misc.PrefKeys;
import app.misc.Prefs;
import nl.talririx.TalririxApplication;
import nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity;
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import warnings.EarlyWarning;

public final class AlertNotifier implements AnalyticsConfig {
    /**
     * This singleton holds no state. AppSettings.getAnalyticsConfig returns it.
     */
    public static final AlertNotifier INSTANCE = new AlertNotifier();

    /**
     * Returns the service's active alerted reports; the Intrinsics.checkNotNullExpressionValue checks fail if the service or
     * the list is null.
     */
    public List<AlertedReport> getActiveAlerts(Context context) {
        if (context != null) {
            AlertNotificationService instance = app.alert.notification.AlertNotifier.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(instance, "AppNotificationService_.getInstance_(context)");
            List<AlertedReport> collectReportItems = instance.getActiveAlertedReports();
            Intrinsics.checkNotNullExpressionValue(collectReportItems, "AppNotificationService_.…ext).activeAlertedReports");
            return collectReportItems;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    /**
     * Returns the service's activeAvgSpeedCheck field as it stands. Only the context and the
     * service instance are null-checked, not the returned value.
     */
    public AvgSpeedCheck getSpeedCheck(Context context) {
        if (context != null) {
            AlertNotificationService instance = app.alert.notification.AlertNotifier.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(instance, "AppNotificationService_.getInstance_(context)");
            return instance.activeAvgSpeedCheck;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    /**
     * Returns the service's activeTrafficJam field as it stands, with the same checks as
     * getSpeedCheck.
     */
    public TrafficJam getTrafficJam(Context context) {
        if (context != null) {
            AlertNotificationService instance = app.alert.notification.AlertNotifier.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(instance, "AppNotificationService_.getInstance_(context)");
            return instance.activeTrafficJam;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    /**
     * The result is the PrefKeys.signalSpeechAll preference read for this context. No lifecycle or
     * foreground state is consulted here.
     */
    public boolean isInBackground(Context context) {
        if (context != null) {
            return PrefKeys.signalSpeechAll.get(context);
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    /**
     * This calls only vibrateAlert on the service and removes no report or notification.
     */
    public void clearAlerts(Context context) {
        if (context != null) {
            app.alert.notification.AlertNotifier.getInstance(context).vibrateAlert();
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * Hands the report to the service's removeReport once both arguments pass the null checks. A
     * null report fails with the parameter name "baseReport".
     */
    public void dismissReport(Context context, BaseReport baseReport) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (baseReport != null) {
            app.alert.notification.AlertNotifier.getInstance(context).removeReport(baseReport);
        } else {
            Intrinsics.checkNotNullParameter(null, "baseReport");
            throw null;
        }
    }

    /**
     * Acts only when the report is in activeReports and isIncident is true, and otherwise does
     * nothing. In the background the overlay is shown first. In both cases speak receives the beep
     * file and the incident title, and the background flag is logged.
     */
    public void playReportSound(Context context, BaseReport report) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (report != null) {
            AlertNotificationService instance = app.alert.notification.AlertNotifier.getInstance(context);
            if (instance.activeReports.contains(report) && report.isIncident()) {
                if (instance.isAppInBackground()) {
                    instance.showAlertOverlay(report);
                }
                instance.speak("subtle_beep.mp3", report.asIncident().getTitle(instance.getContext()));
                LoggingKt.log(ReportLogger.truckmeisterLogger, "[SIGNAL] [SOUND] Incident played sound/beep and isAppInBackground = " + instance.isAppInBackground());
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "baseReport");
            throw null;
        }
    }

    /**
     * Plays the file named by the signalAvgSpeedCheckTooFast preference. The preference string is
     * null-checked only after the player is fetched, so a null value throws at that check.
     */
    public void playTooFastSound(Context context) {
        if (context != null) {
            String stringPref = Prefs.getStringPref(context, Prefs.signalAvgSpeedCheckTooFast);
            AudioQueuePlayer instance = AudioQueuePlayer.Companion.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(stringPref, "soundWhenTooFast");
            AudioQueuePlayer.playDefault(instance, stringPref, null, 2);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    /**
     * Matches by reference, so only the exact object held as activeTrafficJam triggers the beep
     * and an equal but distinct TrafficJam does nothing. The spoken text is the common_traffic_jam
     * string.
     */
    public void playReportSound(Context context, TrafficJam trafficJam) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (trafficJam != null) {
            AlertNotificationService instance = app.alert.notification.AlertNotifier.getInstance(context);
            if (instance.activeTrafficJam == trafficJam) {
                if (instance.isAppInBackground()) {
                    instance.showAlertOverlay(trafficJam);
                }
                instance.speak("subtle_beep.mp3", instance.getContext().getString(R.string.common_traffic_jam));
                LoggingKt.log(ReportLogger.truckmeisterLogger, "[SIGNAL] [SOUND] Traffic jam played sound/beep and isAppInBackground = " + instance.isAppInBackground());
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "trafficJam");
            throw null;
        }
    }

    /**
     * Calls the service's updateReport. The service's removeReport is reached through
     * dismissReport instead.
     */
    public void removeReport(Context context, BaseReport report) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (report != null) {
            app.alert.notification.AlertNotifier.getInstance(context).updateReport(report);
        } else {
            Intrinsics.checkNotNullParameter(null, "baseReport");
            throw null;
        }
    }

    /**
     * Sets or clears the report's alerted flag on the service through setReportAlerted.
     */
    public void showAlert(Context context, BaseReport baseReport, boolean alerted) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (baseReport != null) {
            app.alert.notification.AlertNotifier.getInstance(context).setReportAlerted(baseReport, alerted);
        } else {
            Intrinsics.checkNotNullParameter(null, "baseReport");
            throw null;
        }
    }

    /** Shows the lane-closed alert, or takes it away when active is false. */
    public void showLaneClosedAlert(Context context, CitsLaneClosed laneClosed, boolean active) {
        // Unlike the other methods, this one runs no Intrinsics null checks and passes the
        // arguments straight to the service.
        app.alert.notification.AlertNotifier.getInstance(context).setReportAlerted(laneClosed, active);
    }

    // A null warning cancels the early-warning notification.
    public void showAlert(Context context, EarlyWarning earlyWarning, boolean alerted) {
        if (context != null) {
            if (earlyWarning != null) {
                // In the background, a notification with id 27804 is posted. In the foreground,
                // the activity opens only when alerted is true.
                if (TalririxApplication.Companion.isAppInBackground()) {
                    Notification earlyWarningNotification = NotificationHelper.earlyWarningNotification(context, earlyWarning);
                    // Uses the same id that cancelNotification uses below, so a later call with a
                    // null warning removes this notification.
                    app.alert.notification.AlertNotifier.getInstance(context).notifyAndTrack(earlyWarningNotification, 27804);
                } else if (alerted) {
                    Intent intent = new Intent(context, TelvaVexAlertActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity, such as the application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // alerted also controls the sound, the vibration and the analytics event; these happen
                // in both foreground and background.
                if (alerted) {
                    AudioQueuePlayer.playDefault(AudioQueuePlayer.Companion.getInstance(context), "stilstaand_voertuig.mp3", null, 2);
                    app.alert.notification.AlertNotifier.getInstance(context).vibrateAlert();
                    AppUtils.Helpers.logEvent("Signal-ImpactAttenuator");
                    return;
                }
                return;
            }
            // Only the notification is cancelled here. Nothing is played, vibrated or logged in
            // this branch.
            app.alert.notification.AlertNotifier.getInstance(context).cancelNotification(27804);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }
}
