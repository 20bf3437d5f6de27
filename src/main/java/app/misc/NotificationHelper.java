/*
 * Builds the app's Android notifications and returns them unposted. Report alerts all start from
 * createReportBuilder, which sets icons, description text, lights, a details tap target and, on
 * newer devices, a compact heads-up layout from createRemoteViews; each report-specific method
 * then overrides the title, text, style or tap target and may call applyVibration. The other
 * methods build their own builders for the auto-close summary, the persistent base notification,
 * country mode, parking and early warnings. Every PendingIntent except the fixed-code ones takes
 * its request code from the shared counter nextRequestCode. Some methods also read static state
 * from HmpState, AdviceSettings and LocationState.
 */
package app.misc;

import androidx.core.content.ContextCompat;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import app.core.AppUtilsKt;
import app.model.ConnectionMode;
import app.language.LanguageResolver;
import app.licenseplate.LicensePlateKt;
import app.nav.MainNavigator;
import warnings.EarlyWarning;
import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import app.reports.model.AnalyticsParam;
import app.report.types.ReportType;
import app.state.AdviceSettings;
import app.state.HmpState;
import app.state.LocationState;
import androidx.core.app.NotificationCompat;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.TalririxApplication;
import nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity;
import nl.talririx.controllers.activities.launcher.LauncherActivity_;
import nl.talririx.controllers.activities.report.ReportDetailsActivity;
import nl.talririx.controllers.activities.webview.WebviewActivity;
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;
import nl.talririx.fmcore.models.data.reports.PelranorReport;
import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.services.rating.RatingService;
import org.androidannotations.api.builder.IntentBuilder;
import kotlin.collections.CollectionsKt;

/**
 * Holds only static members. Every method returns a Notification or builder and posts nothing
 * itself.
 */
public final class NotificationHelper {
    /**
     * Supplies the activity class opened by the lane-closed and base notifications when tapped.
     */
    public static final MainNavigator mainActivityProvider = new MainNavigator();

    /**
     * In the Android vibrate pattern the first value is the delay and the second the on time, so
     * this vibrates at once for 5000 ms. It is used only when the long-vibration preference is on.
     */
    public static final long[] vibratePattern = {0, 5000};

    /**
     * Fully opaque colour for the notification light set in createReportBuilder.
     */
    public static final int ledColor = Color.argb(255, 17, 109, 202);

    /**
     * Shared base for every report alert; callers override fields afterwards, and later setter
     * calls win. The description is read three times, for the ticker, the content text and the big
     * text, so all three match unless a caller replaces them.
     */
    public static NotificationCompat.Builder createReportBuilder(Context context, final BaseReport report, int notificationId) {
        // Every report alert uses the "FMCore-Alerts" channel id, as do several other methods
        // here, so renaming it means changing each literal.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "FMCore-Alerts");
        builder.setSmallIcon(report.getSmallIconRes());
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), report.getIconRes()));
        builder.setTicker(report.getDescription(context));
        ReportType reportType = report.getCategory();
        // A report without a category gets no title here, so it shows only the description unless
        // the caller sets one.
        if (reportType != null) {
            builder.setContentTitle(reportType.getLabel(context));
        }
        builder.setContentText(report.getDescription(context));

        builder.setWhen(System.currentTimeMillis());
        // LED blink settings
        // The LED shows only when both on and off times are non-zero; with 1500 and 5000 ms it
        // always does here.
        builder.setLights(ledColor, 1500, 5000);
        builder.setAutoCancel(true);
        builder.setColor(ContextCompat.getColor(context, R.color.permanent_notification_color));

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(report.getDescription(context));
        builder.setStyle(style);

        // The counter is consumed even when no PendingIntent comes back, so later codes still stay
        // distinct.
        PendingIntent pendingIntent = ReportDetailsActivity.createPendingIntent(context, report, nextRequestCode++);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }

        // The custom heads-up view is attached only from API 23 upward. Older devices and null
        // layouts keep the standard heads-up rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RemoteViews remoteViews = NotificationHelper.createRemoteViews(context, report);

            if (remoteViews != null) {
                builder.setCustomHeadsUpContentView(remoteViews);
            }
        }

        return builder;
    }

    /**
     * Does nothing when the vibrate preference is off. Otherwise the long preference picks the
     * fixed 5-second pattern, and without it the system default vibration is enabled through the
     * defaults mask.
     */
    public static void applyVibration(Context context, NotificationCompat.Builder builder) {
        if (Prefs.getBooleanPref(context, Prefs.signalVibrate)) {
            if (Prefs.getBooleanPref(context, Prefs.signalVibrateLong)) {
                builder.setVibrate(vibratePattern);
            } else {
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
        }
    }

    /**
     * Merges the keys of all three maps into one list, sorts it ascending, and writes each map's
     * entry for a timestamp as a titled pair of lines. For example, a key of 1000 in nearbyHmps
     * and 2000 in queuedHmps gives a speed-cam pair and then a trajectory pair.
     */
    public static NotificationCompat.InboxStyle buildEventInboxStyle(Context context, Map<Long, String> nearbyHmps, Map<Long, String> passedHmpsByTime,
                                           Map<Long, String> queuedHmps) {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();

        ArrayList<Long> eventTimeStamps = new ArrayList<>();
        eventTimeStamps.addAll(nearbyHmps.keySet());
        eventTimeStamps.addAll(passedHmpsByTime.keySet());
        eventTimeStamps.addAll(queuedHmps.keySet());
        // Sorts the list in place by natural Long order, so the oldest event comes first.
        CollectionsKt.sort(eventTimeStamps);

        // 24-hour hour:minute in the device's default locale and time zone, for example 14:05.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        for (Long timeStamp : eventTimeStamps) {
            String speedCams = nearbyHmps.get(timeStamp);
            String speedTraps = passedHmpsByTime.get(timeStamp);
            String trajectories = queuedHmps.get(timeStamp);

            // Keys are taken as epoch milliseconds.
            String formattedDate = sdf.format(new Date(timeStamp));

            if (speedCams != null) {
                addInboxLine(style, formattedDate, context.getString(R.string.common_speed_cam), speedCams);
            }
            if (speedTraps != null) {
                addInboxLine(style, formattedDate, context.getString(R.string.common_speed_trap), speedTraps);
            }
            if (trajectories != null) {
                addInboxLine(style, formattedDate, context.getString(R.string.common_trajectcontrole), trajectories);
            }
        }

        return style;
    }

    /**
     * Adds two inbox lines per event: a header with the time in bold followed by the type, then
     * the message in italics. For "14:05" and a type label, only characters 0 to 5 of the header
     * are bold.
     */
    public static void addInboxLine(NotificationCompat.InboxStyle style, String timeStamp, String type, String message) {
        String formattedDateLine = timeStamp + " " + type;
        SpannableString content = new SpannableString(formattedDateLine);
        // The span ends at the timestamp's length, so only the time part is bold and the space and
        // type keep normal weight.
        content.setSpan(new StyleSpan(Typeface.BOLD), 0, timeStamp.length(), 0);

        style.addLine(content);

        SpannableString content2 = new SpannableString(message);
        content2.setSpan(new StyleSpan(Typeface.ITALIC), 0, content2.length(), 0);

        style.addLine(content2);
    }

    // Compact custom layout; null for reports that keep the default layout
    public static RemoteViews createRemoteViews(Context context, BaseReport report) {
        // Reports that ask for the default layout, and all PelranorReport instances, get no custom
        // view; the caller then keeps the builder's standard layout.
        if (report.usesDefaultLayout()) {
            return null;
        }

        if (report instanceof PelranorReport) {
            return null;
        }

        // Exactly one of three regions is made visible below, chosen in priority order: the
        // numeric level, then the lane-closed icon, then the tinted report icon.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_report_notification_simple);

        // A positive level wins even for lane-closed reports. A level of 100 shows the text "100"
        // in the max-speed view.
        if (AppUtilsKt.getReportLevel(report) > 0) {
            remoteViews.setViewVisibility(R.id.reportMaxSpeed, View.VISIBLE);
            remoteViews.setTextViewText(R.id.reportMaxSpeed, String.valueOf(AppUtilsKt.getReportLevel(report)));
        } else if (report instanceof CitsLaneClosed) {
            remoteViews.setViewVisibility(R.id.laneClosedIcon, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.reportIconContainer, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.reportIcon, report.getIconRes());
            // The value passed is a resolved colour int.
            remoteViews.setInt(R.id.reportIcon, "setColorFilter", Color.WHITE);
            // The background is tinted with the report's own colour while the icon on top is
            // forced to white.
            remoteViews.setInt(R.id.reportIconBackground, "setColorFilter", ContextCompat.getColor(context, report.getColorRes()));

        }

        // The title is set in every branch. Its wording depends on whether the current
        // speed-advice region counts as tracked.
        remoteViews.setTextViewText(R.id.reportTitle, AppUtilsKt.getReportDescription(report, context, CountryHelper.isTrackedRegion(AdviceSettings.speedAdvice)));


        return remoteViews;
    }

    /**
     * Shared, ever-increasing request code for PendingIntents. Android treats PendingIntents with
     * equal request codes and equal intents as the same one, so fresh codes keep each
     * notification's actions apart. For example, a galbeZo notification built when the counter is
     * 589 takes 589 for the details intent and 590 to 592 for its three buttons.
     */
    public static int nextRequestCode = 589;

    /**
     * Rating prompt. The title joins the speed-trap label, road name and place, and the yes, no
     * and close buttons pass 1, 2 and 3 to the rating service together with notificationId.
     */
    public static Notification galbeZoNotification(Context context, GalbeZo galbeZo, int notificationId, boolean shouldVibrate) {
        NotificationCompat.Builder builder = createReportBuilder(context, galbeZo, notificationId);
        builder.setContentTitle(context.getString(R.string.common_speed_trap) + " " + galbeZo.getRoadName() + " - " + galbeZo.getPlace());
        builder.setContentText(context.getString(R.string.common_is_the_speed_trap_still_here));

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(context.getString(R.string.common_is_the_speed_trap_still_here));
        builder.setStyle(style);

        // Replaces the default accent colour set by createReportBuilder with the report's own
        // colour.
        int color = ContextCompat.getColor(context, galbeZo.getColorRes());
        builder.setColor(color);

        builder.addAction(R.drawable.ic_action_good, context.getString(R.string.action_yes),
                RatingService.createRatingPendingIntent(context, galbeZo, 1, notificationId, nextRequestCode++));
        builder.addAction(R.drawable.ic_action_bad, context.getString(R.string.action_no),
                RatingService.createRatingPendingIntent(context, galbeZo, 2, notificationId, nextRequestCode++));
        builder.addAction(R.drawable.ic_action_cancel, context.getString(R.string.action_close),
                RatingService.createRatingPendingIntent(context, galbeZo, 3, notificationId, nextRequestCode++));

        // Among the three rating prompts, only this one raises priority to maximum.
        builder.setPriority(Notification.PRIORITY_MAX);
        if(shouldVibrate) applyVibration(context, builder);

        return builder.build();
    }

    /**
     * Same three rating buttons as galbeZoNotification, but it keeps the default accent colour and
     * priority.
     */
    public static Notification welreNixNotification(Context context, WelreNix welreNix, int notificationId, boolean shouldVibrate) {
        NotificationCompat.Builder builder = createReportBuilder(context, welreNix, notificationId);
        builder.setContentTitle(context.getString(R.string.common_speed_cam) + " " + welreNix.getDescription(context));
        builder.setContentText(context.getString(R.string.common_welrenix_still_there));

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(context.getString(R.string.common_welrenix_still_there));
        builder.setStyle(style);

        builder.addAction(R.drawable.ic_action_good, context.getString(R.string.action_yes),
                RatingService.createRatingPendingIntent(context, welreNix, 1, notificationId, nextRequestCode++));
        builder.addAction(R.drawable.ic_action_bad, context.getString(R.string.action_no),
                RatingService.createRatingPendingIntent(context, welreNix, 2, notificationId, nextRequestCode++));
        builder.addAction(R.drawable.ic_action_cancel, context.getString(R.string.action_close),
                RatingService.createRatingPendingIntent(context, welreNix, 3, notificationId, nextRequestCode++));

        if(shouldVibrate) applyVibration(context, builder);

        return builder.build();
    }

    /**
     * Passes the fixed id 3256 to the base builder and adds no vibration.
     */
    public static Notification laneClosedNotification(Context context, CitsLaneClosed laneClosed) {

        NotificationCompat.Builder builder = createReportBuilder(context, laneClosed, 3256);
        builder.setContentTitle(laneClosed.getTitle(context));
        builder.setContentText(laneClosed.getSummary(context));

        // Replaces the details tap target set by createReportBuilder with one that opens the main
        // activity.
        Intent intent = new Intent(context, mainActivityProvider.getMainActivityClass());

        PendingIntent pendingIntent = PendingIntent.getActivity(context, nextRequestCode++, intent, 0);
        builder.setContentIntent(pendingIntent);

        return builder.build();
    }

    /**
     * The title always comes from the incident type's label rather than the category title chosen
     * in createReportBuilder.
     */
    public static Notification incidentNotification(Context context, Incident incident, int notificationId, boolean shouldVibrate) {

        NotificationCompat.Builder builder = createReportBuilder(context, incident, notificationId);
        builder.setContentTitle(incident.getType().getLabel(context));
        builder.setContentText(context.getString(R.string.common_klopt_dit));

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(context.getString(R.string.common_klopt_dit));
        builder.setStyle(style);

        builder.addAction(R.drawable.ic_action_good, context.getString(R.string.action_yes),
                RatingService.createRatingPendingIntent(context, incident, 1, notificationId, nextRequestCode++));
        builder.addAction(R.drawable.ic_action_bad, context.getString(R.string.action_no),
                RatingService.createRatingPendingIntent(context, incident, 2, notificationId, nextRequestCode++));
        builder.addAction(R.drawable.ic_action_cancel, context.getString(R.string.action_close),
                RatingService.createRatingPendingIntent(context, incident, 3, notificationId, nextRequestCode++));
        if (shouldVibrate) applyVibration(context, builder);

        return builder.build();
    }

    /**
     * Keeps the base builder's category title and description and only adds optional vibration.
     */
    public static Notification trafficJamNotification(Context context, TrafficJam trafficJam, int notificationId, boolean shouldVibrate) {

        NotificationCompat.Builder builder = createReportBuilder(context, trafficJam, notificationId);

        if (shouldVibrate) applyVibration(context, builder);

        return builder.build();
    }

    /**
     * Built the same way as trafficJamNotification, with no extra fields.
     */
    public static Notification avgSpeedCheckNotification(Context context, AvgSpeedCheck avgSpeedCheck, int notificationId, boolean shouldVibrate) {

        NotificationCompat.Builder builder = createReportBuilder(context, avgSpeedCheck, notificationId);

        if (shouldVibrate) applyVibration(context, builder);

        return builder.build();
    }

    /**
     * Uses the parent's notification text when it is non-empty and falls back to the coordinate's
     * description. The title is the app name when the parent occurs exactly once and the
     * advertisement label otherwise, and the same title is used as the ticker.
     */
    public static Notification lbaCoordinateNotification(Context context, LbaCoordinateExt lbaCoordinateExt, int notificationId) {

        NotificationCompat.Builder builder = createReportBuilder(context, lbaCoordinateExt, notificationId);
        String adMessage = lbaCoordinateExt.getParentLba().notificationText;
        String message = (adMessage != null && adMessage.length() != 0) ? lbaCoordinateExt.getParentLba().notificationText : lbaCoordinateExt.getDescription(context);
        String title = context.getString(lbaCoordinateExt.getParentLba().getOccurrences() == 1 ? com.garvevo.mobilesdk.R.string.app_name : R.string.common_advertisement);
        builder.setContentText(message);
        builder.setContentTitle(title);
        builder.setTicker(title);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        builder.setStyle(style);
        // Tapping either opens the URL in an external viewer through ACTION_VIEW or opens the
        // in-app web view. The web view intent gets one of two fixed labels depending on whether
        // the app is in the background.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, nextRequestCode++, lbaCoordinateExt.getParentLba().isOpenExternal() ? new Intent(Intent.ACTION_VIEW, Uri.parse(lbaCoordinateExt.getParentLba().getUrl()))
                : WebviewActivity.createIntent(context, lbaCoordinateExt.getParentLba().getUrl(), lbaCoordinateExt,
                TalririxApplication.Companion.isInBackground() ? "achtergrond" : "voorgrond", false), 0);

        builder.setContentIntent(pendingIntent);

        return builder.build();
    }

    /**
     * Free text, when present, replaces the description. This report type never gets the compact
     * heads-up layout, because createRemoteViews returns null for it.
     */
    public static Notification pelranorReportNotification(Context context, PelranorReport pelranorReport, int notificationId, boolean shouldVibrate) {
        NotificationCompat.Builder builder = createReportBuilder(context, pelranorReport, notificationId);
        builder.setContentTitle(pelranorReport.getDisplayName(context, true));
        if (pelranorReport.hasFreetext()) {
            builder.setContentText(pelranorReport.getFreetext());
        } else {
            builder.setContentText(pelranorReport.getDescription(context));
        }

        if (shouldVibrate) applyVibration(context, builder);

        return builder.build();
    }

    /**
     * Tells the user the app closed itself. The reason text depends on the connection mode; only
     * BLUETOOTH and IDLE append one, so any other mode leaves just a space and subTitle. Recent
     * events from HmpState become an extra wearable page.
     */
    public static Notification autoCloseNotification(Context context, ConnectionMode autoCloseSource, String subTitle) {
        StringBuilder message = new StringBuilder();
        switch (autoCloseSource) {
            case BLUETOOTH:
                message.append(context.getString(R.string.common_bluetooth_closed_new));
                break;
            case IDLE:
                // For IDLE, the text comes from a stored preference for Ukraine or Turkey, falling
                // back to the resource default, and for other regions it is the resource default
                // directly.
                if (CountryHelper.isUkraine(AdviceSettings.speedAdvice)) {
                    message.append(PrefKeys.uitschakelenText.getString(context, context.getString(R.string.config_on_exit_text_default)));
                } else if (CountryHelper.isTurkey(AdviceSettings.speedAdvice)) {
                    message.append(PrefKeys.uitschakelenTextBe.getString(context, context.getString(R.string.config_on_exit_be_text_default)));
                } else {
                    message.append(context.getString(R.string.config_on_exit_text_default));
                }
                break;
        }
        message.append(' ').append(subTitle);
        String messageTxt = message.toString();

        ArrayList<Notification> pages = new ArrayList<>();

        Map<Long, String> nearbyHmps = HmpState.nearbyHmps;
        Map<Long, String> passedHmpsByTime = HmpState.passedHmpsByTime;
        Map<Long, String> queuedHmps = HmpState.queuedHmps;

        // The overview page is built only when at least one of the three maps has an entry;
        // otherwise the page list stays empty.
        boolean hasOverview = !nearbyHmps.isEmpty() || !passedHmpsByTime.isEmpty() || !queuedHmps.isEmpty();

        if (hasOverview) {
            NotificationCompat.Builder alertsBuilder = new NotificationCompat.Builder(context, "FMCore-Alerts");
            alertsBuilder.setColor(ContextCompat.getColor(context, R.color.permanent_notification_color));
            alertsBuilder.setContentTitle(context.getString(R.string.passed_reports));

            NotificationCompat.InboxStyle style = buildEventInboxStyle(context, nearbyHmps, passedHmpsByTime, queuedHmps);
            alertsBuilder.setStyle(style);

            pages.add(alertsBuilder.build());
        }

        // An analytics event with the final message is logged on every call, before the
        // notification is built.
        AppUtils.Helpers.logEventWithParams("Automatisch-Afgesloten", new AnalyticsParam[]{new AnalyticsParam("Message", messageTxt)});

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "FMCore-Alerts");
        // The title string is formatted with the app name as its argument.
        builder.setContentTitle(context.getString(R.string.common_idle_closed, context.getString(com.garvevo.mobilesdk.R.string.app_name)));
        builder.setSmallIcon(R.drawable.permanent_notification_icon_faded);
        builder.setContentText(messageTxt);

        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setColor(context.getResources().getColor(R.color.permanent_notification_color));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(messageTxt);
        builder.setStyle(bigTextStyle);

        Intent restartIntent = LauncherActivity_.newIntentBuilder(context).get();
        // FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent before creating this one,
        // so the restart action always uses the new intent.
        PendingIntent pendingRestartIntent = PendingIntent.getActivity(context, nextRequestCode++, restartIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.addAction(R.drawable.ic_action_replay, context.getString(R.string.action_restart), pendingRestartIntent);

        // Tapping the body sends a broadcast with this action instead of opening an activity.
        PendingIntent pendingCancelIntent = PendingIntent.getBroadcast(context, nextRequestCode++, new Intent("cancelClosedNotification"), PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingCancelIntent);

        builder.setPriority(Notification.PRIORITY_MAX);

        // Attaches the overview as a wearable page. With an empty list, no extra page is added.
        NotificationCompat.WearableExtender group = new NotificationCompat.WearableExtender();
        group.addPages(pages);
        group.extend(builder);

        return builder.build();
    }

    /**
     * Persistent status notification on its own "FMCore-Base" channel at low priority. It has an
     * exit action that broadcasts the action string from resources, and tapping the body opens the
     * main activity.
     */
    public static Notification baseNotification(Context context) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "FMCore-Base");
        builder.setSmallIcon(R.drawable.permanent_notification_icon);
        builder.setContentTitle(context.getString(com.garvevo.mobilesdk.R.string.app_name));
        builder.setContentText(context.getString(R.string.common_open_app, context.getString(com.garvevo.mobilesdk.R.string.app_name)));
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));

        builder.addAction(R.drawable.ic_action_cancel, context.getString(R.string.action_exit),
                PendingIntent.getBroadcast(context, nextRequestCode++, new Intent(context.getString(R.string.intent_close_app)), PendingIntent.FLAG_CANCEL_CURRENT));
        builder.setContentIntent(PendingIntent.getActivity(context, nextRequestCode++, new Intent(context, mainActivityProvider.getMainActivityClass()), PendingIntent.FLAG_CANCEL_CURRENT));

        builder.setColor(context.getResources().getColor(R.color.permanent_notification_color));

        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_LOW);

        Notification notification = builder.build();
        // Flags are added after build because the builder was not asked for them. The ongoing flag
        // stops the user from swiping it away.
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

        return notification;
    }

    /**
     * A null status or the value 37 gives the app name as title; any other status gives the
     * formatted country title, with the app name as fallback. A null status also leaves the text
     * and big text null.
     */
    public static Notification europeModeNotification(Context context, Integer status) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "FMCore-Alerts");

        String countryName;
        if (status != null && (status != 37)) {
            countryName = context.getString(R.string.europe_mode_title, CountryHelper.getCountryName(status));
            if (countryName == null) {
                countryName = context.getString(com.garvevo.mobilesdk.R.string.app_name);
            }
        } else {
            countryName = context.getString(com.garvevo.mobilesdk.R.string.app_name);
        }

        // The status text is looked up only for a non-null status.
        String message = status != null ? MessageResolver.getStatusText(status, context) : null;
        builder.setSmallIcon(R.drawable.ic_info);
        builder.setContentTitle(countryName);
        builder.setContentText(message);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        builder.setStyle(style);

        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setAutoCancel(true);
        builder.setColor(ContextCompat.getColor(context, R.color.permanent_notification_color));

        return builder.build();
    }

    public static Notification parkingSessionNotification(Context context, Parking4411Session parking4411Session) {
        String licensePlate = LicensePlateKt.formatPlate(parking4411Session.getDetails().getLicensePlate());
        // The text is resolved through the language-wrapped context, so it follows the app's
        // chosen language, unlike the app-name ticker.
        String txt = LanguageResolver.INSTANCE.wrapContext(context).getString(R.string.parking_action_active_notification_text, licensePlate);

        // The parking notifications use their own channel. This one sets no title and no tap
        // target.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Talririx-Parking");
        builder.setSmallIcon(R.drawable.permanent_notification_icon);
        builder.setTicker(context.getString(com.garvevo.mobilesdk.R.string.app_name));
        builder.setContentText(txt);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(txt);
        builder.setStyle(bigTextStyle);

        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setColor(context.getResources().getColor(R.color.permanent_notification_color));

        return builder.build();
    }

    public static Notification parkingNotification(Context context) {
        IntentBuilder intentBuilder = LauncherActivity_.newIntentBuilder(context);
        // Relies on the IntentBuilder handing back its own Intent from get(), so the action set
        // here is still present on the Intent fetched next.
        intentBuilder.get().setAction("viewActiveParkingSession");

        Intent extras = intentBuilder.get();
        // Uses a fixed request code instead of the counter, so with FLAG_CANCEL_CURRENT each call
        // replaces the previous parking PendingIntent.
        PendingIntent intent = PendingIntent.getActivity(context, 8888, extras, PendingIntent.FLAG_CANCEL_CURRENT);

        String message = LanguageResolver.INSTANCE.wrapContext(context).getString(R.string.parking_driving_detected);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Talririx-Parking");
        builder.setSmallIcon(R.drawable.permanent_notification_icon);
        builder.setContentTitle(context.getString(com.garvevo.mobilesdk.R.string.app_name));
        builder.setTicker(context.getString(com.garvevo.mobilesdk.R.string.app_name));
        builder.setContentText(message);
        builder.setContentIntent(intent);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        builder.setStyle(bigTextStyle);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setColor(context.getResources().getColor(R.color.permanent_notification_color));

        return builder.build();
    }

    /**
     * The text shows the distance from the last known location to the warning's location, or the
     * "right now" string when no location is known yet.
     */
    public static Notification earlyWarningNotification(Context context, EarlyWarning earlyWarning) {

        Intent intent = new Intent(context, TelvaVexAlertActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Location lastLocation = LocationState.lastLocation;
        String timeRemaining = lastLocation != null ?
                context.getString(R.string.common_distance_in_x_m, String.valueOf(AppUtils.Helpers.roundDistance(lastLocation, earlyWarning.location, 25))) :
                null;
        if (timeRemaining == null) {
            timeRemaining = context.getString(R.string.right_now);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "FMCore-Alerts");
        builder.setSmallIcon(earlyWarning.iconResource);
        builder.setContentTitle(earlyWarning.title);
        builder.setContentText(timeRemaining);
        // Uses the fixed request code 0 with FLAG_CANCEL_CURRENT, so a newer early warning cancels
        // the previous one's tap intent.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        return builder.build();
    }

}
