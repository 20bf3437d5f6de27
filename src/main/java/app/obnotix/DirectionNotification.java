/*
 * Shows the current navigation direction as a notification and tears navigation down on stop.
 * Instances come from the static Factory, which uses NotificationBuilderFactory to build one from
 * a Context. showMessage checks the notification preferences and takes pendingRoute as the
 * instruction. It skips an instruction equal to the last one shown, fills the shared builder (plus
 * a custom RemoteViews layout on API 23+), and reposts under notificationId. stopNavigation stops
 * the SDK navigator, clears the route fields, publishes stop events, and cancels that same
 * notification id.
 */
package app.obnotix;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.valsaren.sdk.Sdk;
import com.valsaren.sdk.routenavigation.RouteNavigator;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.navigation.DirectionInstruction;
import app.event.bus.RouteEvent;
import app.event.bus.RouteEventBuses;
import app.navigation.service.NavigationService;
import route.task.RouteService;
import app.state.RouteActiveState;
import app.navigation.checker.NavigationLog;
import app.util.singleton.SingletonHolder;
import app.misc.PrefKeys;
import app.factory.ContextWindowView;

import nl.talririx.TalririxApplication;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

import org.slf4j.Logger;

public
final
class DirectionNotification
extends NavigationService {

    /**
     * Shared holder whose SingletonHolder base is given NotificationBuilderFactory, the function
     * that builds a DirectionNotification from a Context.
     */
    public static final Factory factory = new Factory(null);

    public RemoteViews     remoteViews;

    public NotificationCompat.Builder  builder;

    /**
     * Last instruction actually posted; showMessage compares against it with equals to avoid
     * reposting the same direction.
     */
    public DirectionInstruction    lastDirection;


    @Override
    public void showMessage(String textToSpeechGuidance) {

        // The guidance text is required. A null value fails the Intrinsics check.
        if (textToSpeechGuidance == null) {
            Intrinsics.checkNotNullParameter(null, "textToSpeechGuidance");
            throw null;
        }

        // All three checks must pass: notifications allowed for the app, navigation notifications
        // on, and navigation directions on.
        boolean isEnabledNotification = TalririxApplication.Companion.canShowNotifications()

                && PrefKeys.enableNavigationNotifications.isEnabled(context)
                &&  PrefKeys.enableNavigationDirections.isEnabled(context);

        if (!isEnabledNotification) {
            // When disabled, any direction notification already showing is removed rather than
            // left stale.
            getNotificationManager2().cancel(this.notificationId);
            return;
        }

        DirectionInstruction instruction = this.pendingRoute;


        // A changed guidance text alone does not repost; the instruction itself must differ from
        // lastDirection.
        if (instruction == null|| Intrinsics.areEqual(instruction, this.lastDirection))
            return;

        // After capitalising, every ';' in the guidance text is replaced with '/'.
        builder.setContentText(AppUtils.Helpers.capitalize(textToSpeechGuidance).replace(';', '/'));
        builder.setSmallIcon(instruction.getDirectionIcon());
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), instruction.getDirectionIcon()));
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setOnlyAlertOnce(true);
        // This replaces the "FMCore-Alerts" channel set on the builder in the constructor.
        builder.setChannelId("Talririx-Navigation");

        // Below API 23 the notification shows only the builder's text and icons, without the
        // custom layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RemoteViews views   = new RemoteViews(
                    this.context
                            .getPackageName(),
                    R.layout.view_navigation_directions_simple);

            // The exit line is filled only when an exit number exists; otherwise the field is set
            // to an empty string.
            if (instruction.getMotorwayExitNumber().length() != 0) {
                views.setTextViewText(
                        R.id.directionExitNumber, context.getResources().getString(R.string.exit_x, instruction.getMotorwayExitNumber()));
            } else {
                views.setTextViewText(
                        R.id.directionExitNumber, "");
            }

            views.setTextViewText(
                    R.id.directionName,
                    instruction.getDisplayText());

            views.setImageViewResource(
                    R.id.directionImg,
                    instruction.getDirectionIcon());

            views.setTextViewText(
                    R.id.directionDistance,
                    formatDistance(instruction.getDistanceToNext()));

            // Tapping the layout opens MainDrawerActivity, using request code 0 and no
            // PendingIntent flags.
            views.setOnClickPendingIntent(
                    R.id.notificationLayout,
                    PendingIntent.getActivity(
                            context,
                            0,
                            new Intent(context, MainDrawerActivity.class),
                            0));

            remoteViews = views;

            builder.setCustomContentView(remoteViews);
            builder.setCustomHeadsUpContentView(remoteViews);
        }

        NotificationManagerCompat nManager  = getNotificationManager2();

        // The notification is cancelled and then posted again under the same id, rather than
        // updated in place.
        nManager.cancel(this.notificationId);
        nManager.notify(this.notificationId, builder.build());

        // Recorded only after posting, so the early returns above leave lastDirection unchanged.
        lastDirection = instruction;
        NavigationLog.logInfo("Notification shown for direction");

        return;

    }


    @Override
    public void stopNavigation() {
        Sdk instance = Sdk.getInstance();
        RouteNavigator routeNavigator = instance.getRouteNavigator();
        if (routeNavigator != null) {
            routeNavigator.stopNavigation();
        }

        // With pendingRoute null, showMessage returns without posting until a new instruction is
        // set.
        talririxRoute = null;
        route = null;
        pendingRoute = null;

        RouteActiveState.setRouteActive(false);
        RouteEventBuses.getBusUpdated2().subject.onNext(
                new RouteEvent(
                        null, 8));
        AppUtils.Helpers.getNewNavigationDirectionBus()
                .subject.onNext(
                        DirectionInstruction.createEmpty());
        Logger logger = NavigationLog.logger;
        if (logger != null) {
            logger.info("[NAVIGATION_STOP]");
        }
        // The direction notification is removed through a fresh NotificationManagerCompat for this context, using the
        // same id as showMessage.
        NotificationManagerCompat.from(this
                .context).cancel(this.notificationId);
        // The demo route is stopped only if one is running.
        if (demoRunning)
            stopDemoRoute();

        ConfigAccess.getAlertSettings(
                this.context)
                .refresh();
        remoteViews = null;
    }

    /**
     * Builds a fresh NotificationManagerCompat for this context on every call.
     */
    public final NotificationManagerCompat getNotificationManager2() {
        return NotificationManagerCompat.from(this.context);
    }

    /**
     * A distance of 25 or less shows the "right now" string; for example, 20 shows that text,
     * while 26 goes to the shared distance formatter.
     */
    public final String formatDistance(float distanceToNext) {
        String text = "";

        if (distanceToNext <= 25){
            text = context.getString(R.string.right_now);
        }else
            text = AppUtils.Helpers.formatDistance(
                    context, distanceToNext);

        return text;
    }

    @Override
    public RouteService getRouteRepository() {
        return ContextWindowView.companion.getInstance(
                this.context);
    }



    /**
     * The marker is ignored. The builder starts on the "FMCore-Alerts" channel until showMessage
     * sets the navigation channel.
     */
    public DirectionNotification(Context context, DefaultConstructorMarker marker){
        super(context);
        this.builder = new NotificationCompat.Builder(
                context, "FMCore-Alerts");
    }


    public static
    final
    class Factory
            extends SingletonHolder<DirectionNotification> {

        /**
         * The marker is ignored; the constructor reference is handed to SingletonHolder, which
         * uses it to create the instance.
         */
        public Factory(DefaultConstructorMarker marker){
            super(NotificationBuilderFactory.instance);
        }
    }
}
