/*
 * Stacks up to four alert icon views vertically and creates each one lazily, the first time its
 * getter is called. While attached, it subscribes to three buses: alerted reports, the alert bus
 * and the hide-map-views bus. Each consumer holds this container, and all subscriptions are
 * dropped together on detach. A fixed icon size of 50 dp is computed once and exposed to those
 * consumers and factories through getIconSizePx.
 */
package nl.talririx.views.alerts.v2.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;


import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.config.contract.AppUtils;
import app.event.bus.AlertEventBuses;
import event.bus.SubscriptionManager;
import app.alert.ui.ActiveAlertsUpdater;
import app.alert.ui.AlertBusHolder;
import app.alert.ui.ContainerTranslationConsumer;
import app.alert.ui.ContainerVisibilityConsumer;
import rx.Subscription;
import unnamed.MapActivateAlertViewFactory;
import kotlin.LazyKt;

public final class MapActivateAlertContainerView extends LinearLayout {

    /**
     * Index order is avgSpeedCheck 0, trafficJam 1, bridgeClosed 2, laneClosed 3. The factory
     * codes passed in the constructors follow a different order (trafficJam 3, bridgeClosed 1,
     * laneClosed 2), so the two numberings must not be swapped for each other.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MapActivateAlertContainerView.class), "avgSpeedCheckView", "getAvgSpeedCheckView()Lnl/talririx/views/alerts/v2/map/MapActivateAlertView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MapActivateAlertContainerView.class), "trafficJamView", "getTrafficJamView()Lnl/talririx/views/alerts/v2/map/MapActivateAlertView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MapActivateAlertContainerView.class), "bridgeClosedView", "getBridgeClosedView()Lnl/talririx/views/alerts/v2/map/MapActivateAlertView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MapActivateAlertContainerView.class), "laneClosedView", "getLaneClosedView()Lnl/talririx/views/alerts/v2/map/MapActivateAlertView;"))};
    public final Lazy avgSpeedCheckView$delegate;
    public final Lazy bridgeClosedView$delegate;
    public final Lazy laneClosedView$delegate;
    /**
     * Field initialisers run after the superclass constructor, so getContext is already available
     * here.
     */
    public final int sizePx = AppUtils.Helpers.dpToPx(getContext(), 50);
    public final SubscriptionManager subscriptions;
    public final Lazy trafficJamView$delegate;

    public MapActivateAlertContainerView(Context context) {
        super(context);
        this.subscriptions = new SubscriptionManager();
        // Only the delegates are created here; each child view is built by the factory with its
        // code on first access.
        this.avgSpeedCheckView$delegate = LazyKt.lazy(new MapActivateAlertViewFactory(0, this));
        this.trafficJamView$delegate = LazyKt.lazy(new MapActivateAlertViewFactory(3, this));
        this.bridgeClosedView$delegate = LazyKt.lazy(new MapActivateAlertViewFactory(1, this));
        this.laneClosedView$delegate = LazyKt.lazy(new MapActivateAlertViewFactory(2, this));
        // A value of 1 is LinearLayout.VERTICAL, so the alert views stack top to bottom.
        setOrientation(1);
    }

    /**
     * Repeats the setup of the one-argument constructor; any change to the delegates or
     * orientation has to be made in both.
     */
    public MapActivateAlertContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.subscriptions = new SubscriptionManager();
        this.avgSpeedCheckView$delegate = LazyKt.lazy(new MapActivateAlertViewFactory(0, this));
        this.trafficJamView$delegate = LazyKt.lazy(new MapActivateAlertViewFactory(3, this));
        this.bridgeClosedView$delegate = LazyKt.lazy(new MapActivateAlertViewFactory(1, this));
        this.laneClosedView$delegate = LazyKt.lazy(new MapActivateAlertViewFactory(2, this));
        setOrientation(1);
    }

    /**
     * After the first call, the same instance is returned each time.
     */
    public final MapActivateAlertView getAvgSpeedCheckView2() {
        Lazy lazy = this.avgSpeedCheckView$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MapActivateAlertView) lazy.getValue();
    }

    public final MapActivateAlertView getBridgeClosedView2() {
        Lazy lazy = this.bridgeClosedView$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (MapActivateAlertView) lazy.getValue();
    }

    public final MapActivateAlertView getLaneClosedView2() {
        Lazy lazy = this.laneClosedView$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (MapActivateAlertView) lazy.getValue();
    }

    public final int getIconSizePx() {
        return this.sizePx;
    }

    public final MapActivateAlertView getTrafficJamView2() {
        Lazy lazy = this.trafficJamView$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (MapActivateAlertView) lazy.getValue();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unlike the dashboard view, there is no edit-mode check, so these subscriptions are made
        // in previews too.
        SubscriptionManager subscriptionManager = this.subscriptions;
        Subscription subscribe = AlertEventBuses.getBusAlertedReports().subscribe(new ActiveAlertsUpdater(this));
        subscriptionManager.subscriptions.add(subscribe);
        SubscriptionManager subscriptionManager2 = this.subscriptions;
        Subscription subscribe2 = AlertBusHolder.getBus().subscribe(new ContainerTranslationConsumer(this));
        subscriptionManager2.subscriptions.add(subscribe2);
        SubscriptionManager subscriptionManager3 = this.subscriptions;
        Subscription subscribe3 = AppUtils.Helpers.getHideMapViewsBus().subscribe(new ContainerVisibilityConsumer(this));
        subscriptionManager3.subscriptions.add(subscribe3);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels all three subscriptions together; the next attach subscribes again.
        this.subscriptions.unsubscribeAll();
    }
}
