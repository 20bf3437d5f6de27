/*
 * Body of an Anko async block that takes the portal the manager's store currently selects and
 * finds the lowest positive speed limit among its speed-limit VMS signs. It always publishes that
 * value on the CITS max-speed bus, using 0 when there is no portal or no such sign. It then
 * updates the manager's active portal and stored speed, but only when they differ from the new
 * values, logging each change.
 */
package app.cits.events;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import nl.talririx.fmcore.models.data.cits.CitsVMSSign;

import app.cits.bus.MaxSpeedBusHolder;
import app.route.model.RouteWarning;
import cits.VmsSignChain;
import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class VmsSpeedUpdate extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CitsBaseEventManager manager;

    public Unit invoke(Object arg) {
        org.jetbrains.anko.AnkoAsyncContext receiver = (org.jetbrains.anko.AnkoAsyncContext) arg;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // May be null when no portal is selected, which yields a speed of 0.
        VmsSignChain vmsChain = CitsBaseEventManager.getPortalStore(this.manager).selectPortal();
        // 0 means no limit found; it stays 0 unless a sign has a positive limit.
        int committedSpeed = 0;
        if (vmsChain != null) {
            Map signs = vmsChain.vmsSigns;
            // Keeps only the signs whose event type is SPEED_LIMIT, in the map's iteration order.
            Map speedLimitSigns = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) signs.entrySet()) {
                if (((CitsVMSSign) entry.getValue()).getEventType() == RouteWarning.SPEED_LIMIT) {
                    speedLimitSigns.put(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) speedLimitSigns.entrySet()) {
                CitsVMSSign sign = (CitsVMSSign) entry.getValue();
                // Takes the smallest positive limit. Example: limits 100, 0 and 80 give 80,
                // because 0 is skipped and 80 is below 100.
                if (sign.getSpeedLimitKph() > 0 && (committedSpeed == 0 || sign.getSpeedLimitKph() < committedSpeed)) {
                    committedSpeed = sign.getSpeedLimitKph();
                }
            }
        }
        EventBusSubscriber maxSpeedBus = MaxSpeedBusHolder.INSTANCE.getBusCitsMaxSpeed();
        Integer speed = committedSpeed;
        // Published on every run, even when the value is unchanged.
        maxSpeedBus.subject.onNext(speed);
        // Compared with equals, so a null portal replaces a stored non-null one and is logged.
        if (!Intrinsics.areEqual(vmsChain, CitsBaseEventManager.getActivePortal(this.manager))) {
            CitsBaseEventManager.Companion.logMessage(CitsBaseEventManager.companion, "[CITS] [VMS] Active portal changed " + vmsChain);
            CitsBaseEventManager.setActivePortal(this.manager, vmsChain);
        }
        // The stored value is only written and logged when it changes, so an unchanged speed
        // produces no log line.
        if (committedSpeed != CitsBaseEventManager.getExpressLaneCount(this.manager)) {
            if (committedSpeed == 0) {
                CitsBaseEventManager.Companion.logMessage(CitsBaseEventManager.companion, "[CITS] [Speed] No VMS portal speed found, removing VMS max speed");
            } else {
                CitsBaseEventManager.Companion.logMessage(CitsBaseEventManager.companion, "[CITS] [Speed] VMS portal speed changed to [" + committedSpeed + "] from portal with commonId [" + (vmsChain != null ? vmsChain.commonId : null) + ']');
            }
            CitsBaseEventManager.setExpressLaneCount(this.manager, committedSpeed);
        }
        return Unit.INSTANCE;
    }

    public VmsSpeedUpdate(CitsBaseEventManager citsBaseEventManager) {
        super(1);
        this.manager = citsBaseEventManager;
    }
}
