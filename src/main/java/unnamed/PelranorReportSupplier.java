/*
 * Zero-argument function that calls PelranorReport.getIconResource on its target afresh on each
 * invoke. Modes 0 and 1 give the same result, and any other mode throws a NullPointerException.
 */
package unnamed;

import nl.talririx.fmcore.models.data.reports.PelranorReport;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the icon resource of the target PelranorReport.
 */
public final class PelranorReportSupplier extends Lambda implements Function0 {
    public final int mode;
    public final Object target;

    @Override
    public final Object invoke() {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                return PelranorReport.getIconResource((PelranorReport) this.target);
            }
            throw null;
        }
        return PelranorReport.getIconResource((PelranorReport) this.target);
    }

    public PelranorReportSupplier(int mode, Object target) {
        super(0);
        this.mode = mode;
        this.target = target;
    }
}
