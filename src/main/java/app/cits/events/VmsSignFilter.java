/*
 * Predicate that is true when a VmsSignChain's commonId equals the commonId of the stored
 * CitsVMSSign. Intrinsics.areEqual compares with null allowed, so two null ids also count as a
 * match.
 */
package app.cits.events;

import cits.VmsSignChain;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import nl.talririx.fmcore.models.data.cits.CitsVMSSign;

public final class VmsSignFilter extends Lambda<Boolean> implements Function1<VmsSignChain, Boolean> {
    public final CitsVMSSign sign;

    public VmsSignFilter(CitsVMSSign citsVMSSign) {
        super(1);
        this.sign = citsVMSSign;
    }

    @Override
    public final Boolean invoke(VmsSignChain vmsSignChain) {
        Intrinsics.checkParameterIsNotNull(vmsSignChain, "it");
        return Boolean.valueOf(Intrinsics.areEqual(vmsSignChain.commonId, this.sign.getCommonId()));
    }
}
