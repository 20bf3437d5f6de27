/*
 * Gathers the trip and speed statistics buses, each behind its own Kotlin lazy delegate. A bus is
 * created only when its getter or delegate is first read, and the same bus is returned after that.
 * Most initializers are TripStatisticsEventSupplier and AnalyticsEventSupplier constants; the
 * zero-to-hundred start bus uses ZeroToHundredStartedFactory. Static members initialize top to
 * bottom, so every delegate exists before PROPERTIES is filled with eight property references.
 * Each getter indexes the slot whose reference names the same bus.
 */
package app.bus;

import event.bus.EventBusSubscriber;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty;
import unnamed.AnalyticsEventSupplier;
import unnamed.TripStatisticsEventSupplier;
import kotlin.LazyKt;

public final class SpeedStatisticsBusHolder {


    /**
     * Slot 6 is the journey start time reference. It is distinct from the trip start time at slot
     * 5, which has its own getter and delegate.
     */
    public static final EventBusSubscriber<Long> getJourneyStartTime() {
        Lazy lazy = journeyStartTimeDelegate;
        KProperty kProperty = PROPERTIES[6];
        return (EventBusSubscriber) lazy.getValue();
    }

    /**
     * Slot 7 is the last entry, the total distance reference. Its Integer bus is built by
     * TOTAL_DISTANCE_EVENT on the first call.
     */
    public static final EventBusSubscriber<Integer> getTotalDistance() {
        Lazy lazy = totalDistanceDelegate;
        KProperty kProperty = PROPERTIES[7];
        return (EventBusSubscriber) lazy.getValue();
    }

    /**
     * Only this getter's bus comes from a factory class, ZeroToHundredStartedFactory, rather than
     * a supplier constant; slot 2 holds its reference.
     */
    public static final EventBusSubscriber<Boolean> getZeroToHundredStarted() {
        Lazy lazy = zeroToHundredStartedDelegate;
        KProperty kProperty = PROPERTIES[2];
        return (EventBusSubscriber) lazy.getValue();
    }

    /**
     * Slot 0 is the reset reference; the Integer bus comes from
     * TripStatisticsEventSupplier.RESET_EVENT.
     */
    public static final EventBusSubscriber<Integer> getResetStatistics() {
        Lazy lazy = resetStatisticsDelegate;
        KProperty kProperty = PROPERTIES[0];
        return (EventBusSubscriber) lazy.getValue();
    }

    public static final EventBusSubscriber<Long> getZeroToHundredChanged() {
        Lazy lazy = zeroToHundredChangedDelegate;
        KProperty kProperty = PROPERTIES[3];
        return (EventBusSubscriber) lazy.getValue();
    }

    public static final EventBusSubscriber<Long> getTripStartTime() {
        Lazy lazy = tripStartTimeDelegate;
        // Index 5 is the trip start time entry.
        KProperty kProperty = PROPERTIES[5];
        return (EventBusSubscriber) lazy.getValue();
    }

    /**
     * Slot 4 is the highest-speed reference. Slot 1, between the reset and zero-to-hundred
     * entries, belongs to the average-speed bus, which has no getter.
     */
    public static final EventBusSubscriber<Integer> getHighestSpeedChanged() {
        Lazy lazy = highestSpeedChangedDelegate;
        KProperty kProperty = PROPERTIES[4];
        return (EventBusSubscriber) lazy.getValue();
    }


    public static final Lazy zeroToHundredStartedDelegate = LazyKt.lazy(ZeroToHundredStartedFactory.INSTANCE);
    /**
     * The reset delegate is declared second, but its property reference sits at slot 0. Field
     * order and slot order therefore differ, so match getters by slot, not by field position.
     */
    public static final Lazy resetStatisticsDelegate = LazyKt.lazy(TripStatisticsEventSupplier.RESET_EVENT);

    static {
        // The average speed bus is created but not kept
        LazyKt.lazy(TripStatisticsEventSupplier.AVERAGE_SPEED_EVENT);
    }

    /**
     * Zero-to-hundred change, trip start and journey start come from AnalyticsEventSupplier; the
     * remaining statistics delegates come from TripStatisticsEventSupplier.
     */
    public static final Lazy zeroToHundredChangedDelegate = LazyKt.lazy(AnalyticsEventSupplier.ZERO_TO_HUNDRED_CHANGED);
    public static final Lazy highestSpeedChangedDelegate = LazyKt.lazy(TripStatisticsEventSupplier.HIGHEST_SPEED_EVENT);
    public static final Lazy tripStartTimeDelegate = LazyKt.lazy(AnalyticsEventSupplier.TRIP_START_TIME);
    public static final Lazy journeyStartTimeDelegate = LazyKt.lazy(AnalyticsEventSupplier.JOURNEY_START_TIME);
    public static final Lazy totalDistanceDelegate = LazyKt.lazy(TripStatisticsEventSupplier.TOTAL_DISTANCE_EVENT);

    /**
     * Assigned only in the static block below, after all delegates. Its slot order is reset,
     * average speed, zero-to-hundred started, zero-to-hundred changed, highest speed, trip start,
     * journey start, total distance.
     */
    public static final KProperty[] PROPERTIES;

    static {
        // Size 8 covers every statistics bus, including average speed. Adding a bus means growing
        // this array and updating the index used by each affected getter.
        KProperty[] properties = new KProperty[8];
        PropertyReference0Impl resetStatisticsProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busResetStatistics", "getBusResetStatistics()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(resetStatisticsProperty);
        properties[0] = resetStatisticsProperty;
        PropertyReference0Impl averageSpeedThisJourneyProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busAverageSpeedThisJourney", "getBusAverageSpeedThisJourney()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(averageSpeedThisJourneyProperty);
        properties[1] = averageSpeedThisJourneyProperty;
        PropertyReference0Impl zeroToHundredStartedProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busZeroToHundredStarted", "getBusZeroToHundredStarted()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(zeroToHundredStartedProperty);
        properties[2] = zeroToHundredStartedProperty;
        PropertyReference0Impl zeroToHundredChangedProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busZeroToHundredChanged", "getBusZeroToHundredChanged()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(zeroToHundredChangedProperty);
        properties[3] = zeroToHundredChangedProperty;
        PropertyReference0Impl highestSpeedChangedProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busHighestSpeedChanged", "getBusHighestSpeedChanged()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(highestSpeedChangedProperty);
        properties[4] = highestSpeedChangedProperty;
        PropertyReference0Impl tripStartTimeProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busTripStartTime", "getBusTripStartTime()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(tripStartTimeProperty);
        properties[5] = tripStartTimeProperty;
        PropertyReference0Impl journeyStartTimeProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busJourneyStartTime", "getBusJourneyStartTime()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(journeyStartTimeProperty);
        properties[6] = journeyStartTimeProperty;
        PropertyReference0Impl totalDistanceProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busTotalDistance", "getBusTotalDistance()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(totalDistanceProperty);
        properties[7] = totalDistanceProperty;
        PROPERTIES = properties;
    }
}
