/*
 * Kotlin function reference bound to a ReportsFragment that forwards each map it receives to the
 * fragment's incident filter. The owner, name and signature methods only describe the reference to
 * Kotlin reflection, and invoke does the work.
 */
package app.map.overview;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class IncidentsOverviewFunction extends FunctionReference implements Function1 {
    public IncidentsOverviewFunction(ReportsFragment reportsFragment) {
        // The arity is 1, and the fragment becomes the bound receiver that invoke casts back.
        super(1, reportsFragment);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ReportsFragment.class);
    }

    @Override
    public final String getName() {
        return "updateIncidentsOverview";
    }

    @Override
    public final String getSignature() {
        return "updateIncidentsOverview(Ljava/util/Map;)V";
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        if (map != null) {
            ReportsFragment.applyIncidentFilter((ReportsFragment) this.receiver, map);
            return Unit.INSTANCE;
        }
        // A null map fails with an exception naming p1, and the fragment is not touched.
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }
}
