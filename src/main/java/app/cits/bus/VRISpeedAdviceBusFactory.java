/*
 * Creates the EventBusSubscriber named "busVRISpeedAdvice" that VRISpeedAdviceBusHolder's lazy
 * delegate caches. A new bus is built on every invoke call.
 */
package app.cits.bus;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VRISpeedAdviceBusFactory extends Lambda implements Function0 {
    public static final VRISpeedAdviceBusFactory instance = new VRISpeedAdviceBusFactory();

    @Override
    public Object invoke() {
        String name = "busVRISpeedAdvice";
        return new EventBusSubscriber(name, 0);
    }

    public VRISpeedAdviceBusFactory() {
        super(0);
    }
}
