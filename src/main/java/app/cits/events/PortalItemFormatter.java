/*
 * Formats a VmsSignChain for logging as "[commonId | location]", where the location part is
 * produced by AppUtils.Helpers.toDebugString on findLocation.
 */
package app.cits.events;

import app.config.contract.AppUtils;
import cits.VmsSignChain;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PortalItemFormatter extends Lambda<String> implements Function1<VmsSignChain, String> {
    public static final PortalItemFormatter INSTANCE = new PortalItemFormatter();

    public PortalItemFormatter() {
        super(1);
    }

    @Override
    public final String invoke(VmsSignChain vmsSignChain) {
        Intrinsics.checkParameterIsNotNull(vmsSignChain, "it");
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(vmsSignChain.commonId);
        sb.append(" | ");
        sb.append(AppUtils.Helpers.toDebugString(vmsSignChain.findLocation()));
        sb.append("]");
        return sb.toString();
    }
}
