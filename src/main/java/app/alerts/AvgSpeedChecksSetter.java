/*
 * Kotlin function reference that binds a TrajectoryControlTask as receiver and calls its
 * setAvgSpeedChecksInArea. invoke casts the argument to a list of checks, forwards it and returns
 * Unit; a null argument fails the parameter check instead of reaching the task. The name, owner
 * and signature methods describe the referenced method for Kotlin reflection.
 */
package app.alerts;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;

public final class AvgSpeedChecksSetter extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object p1) {
        List<? extends AvgSpeedCheck> checks = (List) p1;
        if (checks != null) {
            ((TrajectoryControlTask) this.receiver).setAvgSpeedChecksInArea(checks);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }

    /**
     * Arity 1 matches the single list argument; the task becomes the bound receiver that invoke
     * casts back.
     */
    public AvgSpeedChecksSetter(TrajectoryControlTask trajectoryControlTask) {
        super(1, trajectoryControlTask);
    }

    @Override
    public final String getName() {
        return "setAvgSpeedChecksInArea";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TrajectoryControlTask.class);
    }

    @Override
    public final String getSignature() {
        return "setAvgSpeedChecksInArea(Ljava/util/List;)V";
    }
}
