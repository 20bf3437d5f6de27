/*
 * Creates the EventBusSubscriber named "VRIPortalBus" for VRIPortalBusHolder's lazy delegate. Each
 * invoke call builds a new bus, so only the Lazy keeps it single.
 */
package app.cits.bus;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VRIPortalBusFactory extends Lambda implements Function0 {
    public static final VRIPortalBusFactory instance = new VRIPortalBusFactory();

    @Override
    public Object invoke() {
        String name = "VRIPortalBus";
        return new EventBusSubscriber(name, 0);
    }

    public VRIPortalBusFactory() {
        super(0);
    }
}
