/*
 * Turns the arrival of a CITSPriorityManager into a PriorityResult sent to the callback of a
 * FetchOAuthConfig target, with the mode fixing the granted flag: true for mode 0, false for mode
 * 1. The manager is only checked for null; none of its contents are read.
 */
package unnamed;

import landeto.cits.sdk.core.manager.CITSPriorityManager;

import app.sensing.FetchOAuthConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback invoked with a [CITSPriorityManager].
 * 
 * Calls the [FetchOAuthConfig.callback] with a [PriorityResult] that grants priority (mode 0) or not (mode 1).
 */
public final class PriorityResultHandler extends Lambda implements Function1 {
    public final int mode;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                CITSPriorityManager cITSPriorityManager = (CITSPriorityManager) obj;
                // A null manager reaches Intrinsics.checkNotNullParameter, which throws, so the
                // callback is not called; mode 0 behaves the same way.
                if (cITSPriorityManager != null) {
                    ((FetchOAuthConfig) this.target).callback.invoke(new CITSPriorityManager.PriorityResult(false, null));
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            }
            // Modes other than 0 and 1 throw a NullPointerException.
            throw null;
        }
        CITSPriorityManager cITSPriorityManager2 = (CITSPriorityManager) obj;
        if (cITSPriorityManager2 != null) {
            ((FetchOAuthConfig) this.target).callback.invoke(new CITSPriorityManager.PriorityResult(true, null));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public PriorityResultHandler(int mode, Object target) {
        super(1);
        this.mode = mode;
        this.target = target;
    }
}
