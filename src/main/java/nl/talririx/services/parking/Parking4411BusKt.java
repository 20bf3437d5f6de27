/*
 * Holds one lazily built event bus for Parking4411Update. LazyKt.lazy runs the lambda on the first
 * getValue and returns the cached subscriber on every later call.
 */
package nl.talririx.services.parking;


import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty;

import event.bus.EventBusSubscriber;
import kotlin.LazyKt;

public final class Parking4411BusKt {
  public static final Lazy bus4411Update$delegate = LazyKt.lazy(Parking4411BusKt$bus4411Update$2.INSTANCE);
  
  /**
   * Describes the delegated property for Kotlin reflection; the shown getter never reads it.
   */
  public static final KProperty[] $$delegatedProperties = new KProperty[] { new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(Parking4411BusKt.class, "app_prodRTLTraficRelease"), "bus4411Update", "getBus4411Update()Lnl/talririx/fmcore/service/event/EventBus;") };
  
  public static final EventBusSubscriber<Parking4411Update> getBus4411Update() {
    return (EventBusSubscriber<Parking4411Update>)bus4411Update$delegate.getValue();
  }
}
