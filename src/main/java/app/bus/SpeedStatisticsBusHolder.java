package app.bus;

import event.bus.EventBus;
import j.a.a.a.a_2;
import m.Lazy;
import m.c.b.Reflection;
import m.c.b.o_2;
import m.e.KProperty;
import unnamed.AnalyticsEventSupplier;
import unnamed.TripStatisticsEventSupplier;

/**
 * Holds the trip statistics buses; each getter reads a fixed PROPERTIES index.
 */
public final class SpeedStatisticsBusHolder {


    public static final EventBus<Long> getJourneyStartTime() {
        Lazy lazy = journeyStartTimeDelegate;
        // Index 6 is the journey start time entry in the static block below.
        KProperty kProperty = PROPERTIES[6];
        return (EventBus) lazy.getValue();
    }

    public static final EventBus<Integer> getTotalDistance() {
        Lazy lazy = totalDistanceDelegate;
        // Index 7 is the total distance entry, the last of the eight slots.
        KProperty kProperty = PROPERTIES[7];
        return (EventBus) lazy.getValue();
    }

    public static final EventBus<Boolean> getZeroToHundredStarted() {
        Lazy lazy = zeroToHundredStartedDelegate;
        // Index 2 is the zero-to-hundred started entry.
        KProperty kProperty = PROPERTIES[2];
        return (EventBus) lazy.getValue();
    }

    public static final EventBus<Integer> getResetStatistics() {
        Lazy lazy = resetStatisticsDelegate;
        // Index 0 is the reset statistics entry.
        KProperty kProperty = PROPERTIES[0];
        return (EventBus) lazy.getValue();
    }

    public static final EventBus<Long> getZeroToHundredChanged() {
        Lazy lazy = zeroToHundredChangedDelegate;
        // Index 3 is the zero-to-hundred changed entry.
        KProperty kProperty = PROPERTIES[3];
        return (EventBus) lazy.getValue();
    }

    public static final EventBus<Integer> getHighestSpeedChanged() {
        Lazy lazy = highestSpeedChangedDelegate;
        // Index 4 is the highest speed entry.
        KProperty kProperty = PROPERTIES[4];
        return (EventBus) lazy.getValue();
    }


    /**
     * Each delegate builds its bus once, on the first getValue call.
     */
    public static final Lazy zeroToHundredStartedDelegate = a_2.a(ZeroToHundredStartedFactory.INSTANCE);
    public static final Lazy resetStatisticsDelegate = a_2.a(TripStatisticsEventSupplier.RESET_EVENT);

    static {
        // The average speed bus is created but not kept
        a_2.a(TripStatisticsEventSupplier.AVERAGE_SPEED_EVENT);
    }

    public static final Lazy zeroToHundredChangedDelegate = a_2.a(AnalyticsEventSupplier.ZERO_TO_HUNDRED_CHANGED);
    public static final Lazy highestSpeedChangedDelegate = a_2.a(TripStatisticsEventSupplier.HIGHEST_SPEED_EVENT);
    /**
     * Trip start time has a delegate and slot 5 but no getter in this class.
     */
    public static final Lazy tripStartTimeDelegate = a_2.a(AnalyticsEventSupplier.TRIP_START_TIME);
    public static final Lazy journeyStartTimeDelegate = a_2.a(AnalyticsEventSupplier.JOURNEY_START_TIME);
    public static final Lazy totalDistanceDelegate = a_2.a(TripStatisticsEventSupplier.TOTAL_DISTANCE_EVENT);

    public static final KProperty[] PROPERTIES;

    static {
        // Eight slots; the getters above depend on this exact order, so add new entries at the
        // end.
        KProperty[] properties = new KProperty[8];
        o_2 resetStatisticsProperty = new o_2(Reflection.a(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busResetStatistics", "getBusResetStatistics()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(resetStatisticsProperty);
        properties[0] = resetStatisticsProperty;
        // Slot 1 describes the average speed bus.
        o_2 averageSpeedThisJourneyProperty = new o_2(Reflection.a(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busAverageSpeedThisJourney", "getBusAverageSpeedThisJourney()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(averageSpeedThisJourneyProperty);
        properties[1] = averageSpeedThisJourneyProperty;
        o_2 zeroToHundredStartedProperty = new o_2(Reflection.a(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busZeroToHundredStarted", "getBusZeroToHundredStarted()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(zeroToHundredStartedProperty);
        properties[2] = zeroToHundredStartedProperty;
        o_2 zeroToHundredChangedProperty = new o_2(Reflection.a(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busZeroToHundredChanged", "getBusZeroToHundredChanged()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(zeroToHundredChangedProperty);
        properties[3] = zeroToHundredChangedProperty;
        o_2 highestSpeedChangedProperty = new o_2(Reflection.a(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busHighestSpeedChanged", "getBusHighestSpeedChanged()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(highestSpeedChangedProperty);
        properties[4] = highestSpeedChangedProperty;
        // Slot 5 is trip start time, kept between highest speed and journey start time.
        o_2 tripStartTimeProperty = new o_2(Reflection.a(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busTripStartTime", "getBusTripStartTime()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(tripStartTimeProperty);
        properties[5] = tripStartTimeProperty;
        o_2 journeyStartTimeProperty = new o_2(Reflection.a(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busJourneyStartTime", "getBusJourneyStartTime()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(journeyStartTimeProperty);
        properties[6] = journeyStartTimeProperty;
        o_2 totalDistanceProperty = new o_2(Reflection.a(SpeedStatisticsBusHolder.class, "app_prodRTLTraficRelease"), "busTotalDistance", "getBusTotalDistance()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(totalDistanceProperty);
        properties[7] = totalDistanceProperty;
        PROPERTIES = properties;
    }
}
