package app.client.core.data.bus.cits

import app.cits.bus.VRIPortalBusHolder
import app.cits.bus.VRISpeedAdviceBusHolder

/** Bus of the C-ITS portal items shown above the road (the VRI portal bus). */
object CitsPortalsBusHolder {
    /**
     * Each read goes to VRIPortalBusHolder; nothing is held here.
     */
    val busCitsPortals
        get() = VRIPortalBusHolder.INSTANCE.busVRIPortal
}

/** Bus of the C-ITS speed advices of traffic lights, added and removed. */
val busVRISpeedAdvice
    get() = VRISpeedAdviceBusHolder.getBusVRISpeedAdvice()
