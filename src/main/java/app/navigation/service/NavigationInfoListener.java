/*
 * Handles each navigation-info update from the SDK. With a current route, it builds a
 * DirectionInstruction and, only when it differs from the one kept in manager.pendingRoute,
 * publishes it, refreshes the notification distance, logs it and stores it. At most once per 30
 * seconds, it copies remaining distance, remaining time and traffic delay into the route model,
 * publishes a route update and logs distance info. Without a route, it publishes an empty
 * instruction once, using the position-active flag to avoid repeats.
 */
package app.navigation.service;

import android.content.Context;
import android.location.Location;
import android.widget.RemoteViews;

import com.valsaren.sdk.Sdk;
import com.valsaren.sdk.routecalculation.Route;
import com.valsaren.sdk.routenavigation.Direction;
import com.valsaren.sdk.routenavigation.DirectionType;
import com.valsaren.sdk.routenavigation.NavigationInfoChangedListener;
import com.valsaren.sdk.routenavigation.PositionOnRoute;
import com.valsaren.sdk.routenavigation.RouteNavigator;

import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import route.RouteProgress2;
import app.navigation.DirectionInstruction;
import app.event.bus.RouteEvent;
import app.event.bus.RouteEventBuses;
import app.navigation.checker.NavigationLog;
import app.state.LocationState;
import app.obnotix.DirectionNotification;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.data.routes.BaseRoute;
import nl.talririx.fmcore.models.data.routes.NavigationRoute;

public final class NavigationInfoListener implements NavigationInfoChangedListener {
    public final NavigationService manager;

    public NavigationInfoListener(NavigationService manager) {
        this.manager = manager;
    }

    @Override // com.valsaren.sdk.routenavigation.NavigationInfoChangedListener
    public final void onNavigationInfoChanged(Direction nextDirection, int distanceToNext, PositionOnRoute positionOnRoute) {
        DirectionInstruction currentDirection;
        RouteProgress2 routeProgress = NavigationService.getCurrentRoute(this.manager);
        if (routeProgress != null) {
            // Clearing the flag lets the empty instruction be sent again once, after the route is
            // gone.
            NavigationService.setPositionActive(this.manager, false);
            DirectionType type = nextDirection.getType();
            // Distance is rounded up to a multiple of 25 meters
            currentDirection = new DirectionInstruction(NavigationService.mapDirectionType(this.manager, type), (float) Math.ceil(distanceToNext / 25.0) * 25.0f, nextDirection.getRoundaboutAngle(), nextDirection.getRoundaboutExitNumber(), nextDirection.getMotorwayExitNumber(), nextDirection.getRoadTo().getName(), nextDirection.getRoadFrom().getName());
            // The instruction is handled when none is stored yet, when it differs from the stored
            // one, or when the distance changed. Repeated identical updates skip this whole block.
            if (!Intrinsics.areEqual(currentDirection, this.manager.pendingRoute) || this.manager.pendingRoute == null || currentDirection.getDistanceToNext() != this.manager.pendingRoute.getDistanceToNext()) {
                AppUtils.Helpers.getNewNavigationDirectionBus().subject.onNext(currentDirection);
                // This cast requires the manager object to be a DirectionNotification at run time.
                DirectionNotification notification = (DirectionNotification) this.manager;
                // Only the distance text is rewritten, and only when views exist and the shown
                // direction equals the new one. Otherwise the notification is left alone here.
                if (notification.remoteViews != null && Intrinsics.areEqual(notification.lastDirection, currentDirection)) {
                    RemoteViews views = notification.remoteViews;
                    if (views != null) {
                        views.setTextViewText(R.id.directionDistance, notification.formatDistance(currentDirection.getDistanceToNext()));
                    }
                    notification.getNotificationManager().notify(notification.notificationId, notification.builder.build());
                }
                // Logging needs a last known location and is skipped without one.
                Location location = LocationState.lastLocation;
                if (location != null) {
                    NavigationLog.logDirection(this.manager.context, currentDirection, location);
                }
                // Stored as the baseline for the next comparison.
                this.manager.pendingRoute = currentDirection;
            }
            // Throttled by wall-clock time: with the last run at t, an update at t+29 s is skipped
            // and one at t+30 s runs. The timestamp is reset even when the route is not a
            // NavigationRoute.
            if (Math.abs(System.currentTimeMillis() - NavigationService.getLastPositionTime(this.manager)) >= TimeUnit.SECONDS.toMillis(30)) {
                BaseRoute navigationRoute = routeProgress.route;
                // Only NavigationRoute models receive the remaining-progress values.
                BaseRoute it = (NavigationRoute) (!(navigationRoute instanceof NavigationRoute) ? null : navigationRoute);
                if (it != null) {
                    // The remaining distance in meters goes into the start-time field and the
                    // remaining seconds into the end-time field.
                    it.setStartTime(positionOnRoute.getDistanceToDestinationInMeters());
                    it.setEndTime(positionOnRoute.getTimeToDestinationInSeconds());
                    Sdk instance = Sdk.getInstance();
                    RouteNavigator routeNavigator = instance.getRouteNavigator();
                    Route route = null;
                    Route sdkRoute = routeNavigator != null ? routeNavigator.getRoute() : null;
                    if (sdkRoute != null) {
                        // A route's delay is used only when its traffic-free estimate is positive;
                        // otherwise the delay is 0.
                        boolean hasTrafficFreeEstimate = sdkRoute.getEstimatedTimeIgnoringTrafficDelay() > 0;
                        route = hasTrafficFreeEstimate ? sdkRoute : null;
                    }
                    // Only a positive traffic delay is stored, otherwise 0
                    long trafficDelay = route != null ? (long) (route.getEstimatedTime() - route.getEstimatedTimeIgnoringTrafficDelay()) : 0L;
                    // For example, 1500 s against 1320 s stores 180, while 1200 s against 1320 s
                    // gives -120 and stores 0.
                    it.setDuration(trafficDelay > 0L ? trafficDelay : 0L);
                    RouteEventBuses.getBusUpdated2().subject.onNext(new RouteEvent(routeProgress, 4));
                    Context context = this.manager.context;
                    Sdk instance2 = Sdk.getInstance();
                    RouteNavigator routeNavigator2 = instance2.getRouteNavigator();
                    // Without a navigator, both logged values are 0.
                    int distanceToNext2 = routeNavigator2 != null ? routeNavigator2.getDistanceToNextDirectionInMeters() : 0;
                    Sdk instance3 = Sdk.getInstance();
                    RouteNavigator routeNavigator3 = instance3.getRouteNavigator();
                    int estimatedTime = 0;
                    if (routeNavigator3 != null) {
                        Route route4 = routeNavigator3.getRoute();
                        if (route4 != null) {
                            estimatedTime = route4.getEstimatedTime();
                        }
                    }
                    NavigationLog.logDistanceInfo(context, distanceToNext2, estimatedTime);
                }
                NavigationService.setLastPositionTime(this.manager, System.currentTimeMillis());
            }
        } else if (!NavigationService.isPositionActive(this.manager)) {
            NavigationService.setPositionActive(this.manager, true);
            currentDirection = DirectionInstruction.Companion.createEmpty();
            AppUtils.Helpers.getNewNavigationDirectionBus().subject.onNext(currentDirection);
            this.manager.pendingRoute = currentDirection;
        }
    }
}
