package app.obnotix;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import b.h.a.g_2;
import b.h.a.p_2;

import com.valsaren.sdk.Sdk;
import com.valsaren.sdk.routenavigation.RouteNavigator;

import lu.rtl.newmedia.rtltrafic.R;

import m.c.b.f_2;
import m.c.b.k_2;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.navigation.DirectionInstruction;
import app.event.bus.RouteEvent2;
import app.event.bus.RouteEventBuses;
import app.navigation.service.NavigationService;
import route.task.RouteService;
import app.state.RouteActiveState;
import app.navigation.checker.NavigationLog;
import app.util.singleton.SingletonHolder;
import app.misc.PrefKeys;
import app.core.services.routing.RouteRepository;

import nl.talririx.TalririxApplication;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

import org.slf4j.Logger;

public
final
class DirectionNotification
extends NavigationService {

    public static final Factory factory = new Factory(null);

    public RemoteViews     remoteViews;

    public g_2  builder;

    public DirectionInstruction    lastDirection;


    @Override
    public void showMessage(String textToSpeechGuidance) {

        // The guidance text is required. A null value fails the k_2 check.
        if (textToSpeechGuidance == null) {
            k_2.a(
                    "textToSpeechGuidance");
            throw null;
        }

        boolean isEnabledNotification = TalririxApplication.Companion.canShowNotifications()

                && PrefKeys.NAVIGATION_NOTIFICATION.isEnabled(context)
                &&  PrefKeys.NOTIFICATIONS.isEnabled(context);

        // If notifications are disabled globally, for navigation, or at app level, any
        // notification already shown is removed instead of left stale.
        if (!isEnabledNotification) {
            getNotificationManager2().a(this.notificationId);
            return;
        }

        DirectionInstruction oldFoo = this.pendingRoute;


        // Only a new instruction is shown. The same direction as last time, or no pending
        // instruction, changes nothing.
        if (oldFoo == null|| k_2.a(oldFoo, this.lastDirection))
            return;

        // Semicolons in the spoken guidance are shown as slashes in the visible text.
        builder.b(AppUtils.Helpers.capitalizeFirstLetter(textToSpeechGuidance).replace(';', '/'));
        builder.N.icon = oldFoo.getDirectionIcon();
        builder.a(BitmapFactory.decodeResource(context.getResources(), oldFoo.getDirectionIcon()));
        builder.l = 1;
        builder.a(2);
        builder.a(true);
        builder.a("Talririx-Navigation");

        // The custom RemoteViews layout is only built on API 23 and above. Older versions get just
        // the builder's standard text and icon.
        if (Build.VERSION.SDK_INT >= 23) {
            RemoteViews views   = new RemoteViews(
                    this.context
                            .getPackageName(),
                    R.layout.view_navigation_directions_simple);

            // An empty exit number clears the field explicitly, so the text from an earlier exit
            // is not kept.
            if (oldFoo.motorwayExitNumber.length() != 0) {
                views.setTextViewText(
                        R.id.directionExitNumber, context.getResources().getString(R.string.exit_x, oldFoo.motorwayExitNumber));
            } else {
                views.setTextViewText(
                        R.id.directionExitNumber, "");
            }

            views.setTextViewText(
                    R.id.directionName,
                    oldFoo.getDisplayText());

            views.setImageViewResource(
                    R.id.directionImg,
                    oldFoo.getDirectionIcon());

            views.setTextViewText(
                    R.id.directionDistance,
                    formatDistance(oldFoo.distanceToNext));

            views.setOnClickPendingIntent(
                    R.id.notificationLayout,
                    PendingIntent.getActivity(
                            context,
                            0,
                            new Intent(context, MainDrawerActivity.class),
                            0));

            remoteViews = views;

            builder.a(remoteViews);
            builder.H = remoteViews;
        }

        p_2 nManager  = getNotificationManager2();

        // The old notification is cancelled before the new one is posted with the same id.
        nManager.a(this.notificationId);
        nManager.a(this.notificationId, builder.a());

        // Recorded only after posting, so an early return leaves the next call free to retry the
        // same direction.
        lastDirection = oldFoo;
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

        // The route references are cleared before the stop events are published, so listeners see
        // no active route.
        talririxRoute = null;
        route = null;
        pendingRoute = null;

        RouteActiveState.setRouteActive(false);
        RouteEventBuses.getBusUpdated2().publisher.publish(
                new RouteEvent2(
                        null, 8));
        AppUtils.Helpers.getNewNavigationDirectionBus()
                .publisher.publish(
                        DirectionInstruction.createEmpty());
        Logger logger = NavigationLog.logger;
        if (logger != null) {
            logger.info("[NAVIGATION_STOP]");
        }
        // The direction notification is removed through a fresh p_2 for this context, using the
        // same id as showMessage.
        new p_2(this
                .context).a(this.notificationId);
        if (demoRunning)
            stopDemoRoute();

        ConfigAccess.getAlertSettings(
                this.context)
                .refresh();
        remoteViews = null;
    }

    public final String formatDistance(float distanceToNext) {
        String text = "";

        // At 25 m or less, "right now" is shown instead of a distance. For example, 20.0 shows
        // right_now and 300.0 is formatted as a distance.
        if (distanceToNext <= 25){
            text = context.getString(R.string.right_now);
        }else
            text = AppUtils.Helpers.formatDistance(
                    context, distanceToNext);

        return text;
    }

    @Override
    public RouteService getRouteRepository() {
        return RouteRepository.factory.getInstance(
                this.context);
    }



    /**
     * The marker argument is not used. The builder posts on the "FMCore-Alerts" channel.
     */
    public DirectionNotification(Context context, f_2 marker){
        super(context);
        this.builder = new g_2(
                context, "FMCore-Alerts");
    }


    public static
    final
    class Factory
            extends SingletonHolder<DirectionNotification> {

        /**
         * The marker argument is not used. Instances are created through
         * NotificationBuilderFactory.instance.
         */
        public Factory(f_2 marker){
            super(NotificationBuilderFactory.instance);
        }
    }
}
