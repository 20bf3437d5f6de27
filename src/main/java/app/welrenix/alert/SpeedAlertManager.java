/*
 * Holds the speed-alert state shared by three bus listeners: the last current speed, the last
 * speed limit, the latest drive state and a warning colour. subscribe stores the callback and
 * context, resolves the colour and attaches LocationSpeedListener, MaxSpeedListener and
 * SettingsListener. Each of those updates one field and hands the callback a fresh SpeedInfo.
 * updateSpeeds replays both stored speeds through SpeedAlertStarter. Every SpeedInfo derives its
 * warning from the manager's fields at the moment it is built.
 */
package app.welrenix.alert;

import android.content.Context;

import lu.rtl.newmedia.rtltrafic.R;

import location.LocationBusesKt;
import event.bus.SubscriptionManager;
import app.config.contract.AppUtils;
import app.event.bus.DriveStateEventBuses;
import app.event.bus.TrafficEventBuses;
import app.route.model.DriveState;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Subscription;

public final class SpeedAlertManager {
    /**
     * Collects the three bus subscriptions made in subscribe.
     */
    public final SubscriptionManager subscriptions = new SubscriptionManager();
    /**
     * Resolved in subscribe and null before that, so SpeedInfos built earlier can only carry a
     * null warning.
     */
    public Integer warningColor;

    public enum SpeedType {
        CURRENT_SPEED,
        MAX_SPEED
    }

    /**
     * Snapshot handed to the listener: the speed value it reports, and a warning colour that stays
     * null unless SpeedWarningUpdater sets it.
     */
    public final class SpeedInfo {
        public final Integer speed;
        public final SpeedType speedType;
        // outer instance, read by SpeedWarningUpdater
        final SpeedAlertManager manager;
        public Integer warning;

        public SpeedInfo(SpeedType speedType, Integer speed, Context context) {
            this.manager = SpeedAlertManager.this;
            if (speedType == null) {
                Intrinsics.checkNotNullParameter(null, "speedType");
                throw null;
            }
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
            this.speedType = speedType;
            this.speed = speed;
            // The warning comes from the manager's currentSpeed and maxSpeed, not from the speed
            // argument, so callers update those fields before building a SpeedInfo. The context is
            // checked for null but not kept.
            AppUtils.Helpers.safeLet(SpeedAlertManager.this.currentSpeed, SpeedAlertManager.this.maxSpeed, new SpeedWarningUpdater(this));
        }
    }

    public DriveState settings;
    public Integer currentSpeed;
    public Context context;
    public Integer maxSpeed;
    public Function1<? super SpeedInfo, Unit> listener;

    public static final DriveState getSettings(SpeedAlertManager manager) {
        return manager.settings;
    }

    public final void setCurrentSpeed(Integer i) {
        this.currentSpeed = i;
    }

    /**
     * Non-positive limits count as no limit: 0 or -5 store null, 50 stores 50, and null stays
     * null.
     */
    public final void setMaxSpeed(Integer i) {
        if (i == null || i.intValue() > 0) {
            this.maxSpeed = i;
        } else {
            this.maxSpeed = null;
        }
    }

    /**
     * Replays the stored current speed and limit to the listener through SpeedAlertStarter, using
     * the listener and context saved by subscribe; both are null before subscribe runs.
     */
    public final void updateSpeeds() {
        AppUtils.Helpers.safeLet(this.listener, this.context, new SpeedAlertStarter(this));
    }

    /**
     * Each call adds three more subscriptions to the same SubscriptionManager and replaces the
     * stored listener and context. The listener objects created here keep the callback they were
     * given, not the manager's field.
     */
    public final void subscribe(Function1<? super SpeedInfo, Unit> function1, Context context) {
        if (function1 == null) {
            Intrinsics.checkNotNullParameter(null, "listener");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        this.listener = function1;
        this.context = context;
        this.warningColor = Integer.valueOf(ContextCompat.getColor(context, R.color.warning_color));
        SubscriptionManager subscriptionManager = this.subscriptions;
        Subscription subscribeReal = LocationBusesKt.getBusRealTime2().subscribe(new LocationSpeedListener(this, function1, context));
        subscriptionManager.subscriptions.add(subscribeReal);
        subscriptionManager = this.subscriptions;
        subscribeReal = TrafficEventBuses.getBusMaxSpeed().subscribe(new MaxSpeedListener(this, function1, context));
        subscriptionManager.subscriptions.add(subscribeReal);
        SubscriptionManager subscriptionManager2 = this.subscriptions;
        Subscription subscribeReal2 = DriveStateEventBuses.getBusDriveStateChanged().subscribe(new SettingsListener(this, function1, context));
        subscriptionManager2.subscriptions.add(subscribeReal2);
    }
}
