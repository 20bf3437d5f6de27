/*
 * Builds the EventBusSubscriber named "VRIPriorityBus" for VRIPriorityBusHolder's lazy delegate.
 */
package app.cits.bus;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VRIPriorityBusFactory extends Lambda implements Function0 {
    public static final VRIPriorityBusFactory instance = new VRIPriorityBusFactory();

    @Override
    public Object invoke() {
        String name = "VRIPriorityBus";
        // Passes 1 as the second constructor argument, where the other bus factories here pass 0.
        return new EventBusSubscriber(name, 1);
    }

    public VRIPriorityBusFactory() {
        super(0);
    }
}
