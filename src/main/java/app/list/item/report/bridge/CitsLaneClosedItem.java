/*
 * List item wrapping a non-null CitsLaneClosed report, with the report's hash code as its id.
 */
package app.list.item.report.bridge;

import app.list.item.report.ReportItem;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

/**
 * ListItem of a {@link CitsLaneClosed} Report
 *
 */
public final class CitsLaneClosedItem extends ReportItem<CitsLaneClosed> {

    public CitsLaneClosedItem(CitsLaneClosed citsLaneClosed) {
        super(citsLaneClosed);
        // The check runs after super, so a null report is already passed to ReportItem before the
        // constructor throws.
        if (citsLaneClosed == null) {
            Intrinsics.checkNotNullParameter(null, "citsLaneClosed");
            throw null;
        }
    }

    @Override
    public int getItemId() {
        return report.hashCode();
    }

    @Override
    public int getCount() {
        return 501;
    }
}
