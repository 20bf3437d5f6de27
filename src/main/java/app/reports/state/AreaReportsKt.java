/*
 * Holds one process-wide EventBusSubscriber for each area report category: traffic jams, speed
 * traps, speed cams, police hotspots, average speed checks and incidents. Each subscriber is
 * created on first access by its provider's invoke through a Kotlin Lazy, so publishers such as
 * SignalReportsInAreaService and any subscribers reach the same subject. The static block first
 * fills a six-slot array of property references and then the six Lazy fields; each getter reads
 * its matching array slot and returns the Lazy's value.
 */
package app.reports.state;

import java.util.List;

import event.bus.EventBusSubscriber;


import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import kotlin.LazyKt;

public final class AreaReportsKt {
    /**
     * Indexed by category in a fixed order: 0 traffic jams, 1 speed traps, 2 speed cams, 3 police
     * hotspots, 4 average speed checks, 5 incidents; the getters hard-code these indexes, so
     * reordering the static block means changing them as well.
     */
    public static final KProperty[] properties;
    /**
     * LazyKt.lazy given only an initializer uses the synchronized mode, so concurrent first calls
     * still build a single subscriber per field.
     */
    public static final Lazy trafficJamsLazy;
    public static final Lazy speedTrapsLazy;
    public static final Lazy speedCamsLazy;
    public static final Lazy policeHotspotsLazy;
    public static final Lazy avgSpeedChecksLazy;
    public static final Lazy incidentsLazy;

    static {
        KProperty[] kProperties = new KProperty[6];
        // Each reference records a property name and getter signature in this package and is
        // passed through Reflection.property0 before it is stored.
        PropertyReference0Impl trafficJamsProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AreaReportsKt.class, "fmcore_release"), "busTrafficJamsInArea",
                "getBusTrafficJamsInArea()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(trafficJamsProperty);
        kProperties[0] = trafficJamsProperty;
        PropertyReference0Impl speedTrapsProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AreaReportsKt.class, "fmcore_release"), "busSpeedTrapsInArea",
                "getBusSpeedTrapsInArea()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(speedTrapsProperty);
        kProperties[1] = speedTrapsProperty;
        PropertyReference0Impl speedCamsProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AreaReportsKt.class, "fmcore_release"), "busSpeedCamsInArea",
                "getBusSpeedCamsInArea()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(speedCamsProperty);
        kProperties[2] = speedCamsProperty;
        PropertyReference0Impl policeHotspotsProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AreaReportsKt.class, "fmcore_release"), "busPoliceHotspotsInArea",
                "getBusPoliceHotspotsInArea()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(policeHotspotsProperty);
        kProperties[3] = policeHotspotsProperty;
        PropertyReference0Impl avgSpeedChecksProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AreaReportsKt.class, "fmcore_release"), "busAvgSpeedChecksInArea",
                "getBusAvgSpeedChecksInArea()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(avgSpeedChecksProperty);
        kProperties[4] = avgSpeedChecksProperty;
        PropertyReference0Impl incidentsProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AreaReportsKt.class, "fmcore_release"), "busIncidentsInArea",
                "getBusIncidentsInArea()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(incidentsProperty);
        kProperties[5] = incidentsProperty;
        properties = kProperties;
        // The Lazy fields are assigned only after the array is complete; nothing is built here,
        // and providers run on the first getter call.
        trafficJamsLazy = LazyKt.lazy(TrafficJamsProvider.INSTANCE);
        speedTrapsLazy = LazyKt.lazy(SpeedTrapsProvider.INSTANCE);
        speedCamsLazy = LazyKt.lazy(SpeedCamsProvider.INSTANCE);
        policeHotspotsLazy = LazyKt.lazy(PoliceHotspotsProvider.INSTANCE);
        avgSpeedChecksLazy = LazyKt.lazy(AvgSpeedChecksProvider.INSTANCE);
        incidentsLazy = LazyKt.lazy(IncidentsProvider.INSTANCE);
    }

    /**
     * The cast is unchecked: only the provider this Lazy wraps ties the getter to its category, so
     * wiring the wrong provider in the static block still compiles and silently shares a
     * subscriber labelled for another category.
     */
    public static final EventBusSubscriber<List<AvgSpeedCheck>> getAvgSpeedChecks() {
        Lazy lazy = avgSpeedChecksLazy;
        KProperty kProperty = properties[4];
        return (EventBusSubscriber) lazy.getValue();
    }

    public static final EventBusSubscriber<List<Incident>> getIncidents() {
        Lazy lazy = incidentsLazy;
        KProperty kProperty = properties[5];
        return (EventBusSubscriber) lazy.getValue();
    }

    public static final EventBusSubscriber<List<PoliceHotspot>> getPoliceHotspots() {
        Lazy lazy = policeHotspotsLazy;
        KProperty kProperty = properties[3];
        return (EventBusSubscriber) lazy.getValue();
    }

    public static final EventBusSubscriber<List<WelreNix>> getSpeedCams() {
        Lazy lazy = speedCamsLazy;
        KProperty kProperty = properties[2];
        return (EventBusSubscriber) lazy.getValue();
    }

    public static final EventBusSubscriber<List<GalbeZo>> getSpeedTraps() {
        Lazy lazy = speedTrapsLazy;
        KProperty kProperty = properties[1];
        return (EventBusSubscriber) lazy.getValue();
    }

    public static final EventBusSubscriber<List<TrafficJam>> getTrafficJams() {
        Lazy lazy = trafficJamsLazy;
        KProperty kProperty = properties[0];
        return (EventBusSubscriber) lazy.getValue();
    }
}
