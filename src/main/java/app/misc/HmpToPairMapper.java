/*
 * Kotlin function object that maps an Hmp to a Pair of its code and its hectometer value, shared
 * through a single static instance.
 */
package app.misc;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nl.talririx.fmcore.service.roadinfo.model.Hmp;

public final class HmpToPairMapper extends Lambda<Pair<? extends String, ? extends Double>> implements Function1<Hmp, Pair<? extends String, ? extends Double>> {

    public static final HmpToPairMapper instance = new HmpToPairMapper();

    public HmpToPairMapper() {
        // The arity of 1 tells the Kotlin Lambda base class that this function takes exactly one
        // argument.
        super(1);
    }

    @Override
    public Pair<? extends String, ? extends Double> invoke(Hmp it) {

        return new Pair(it.getCode(), it.getHectometer());
    }
}
