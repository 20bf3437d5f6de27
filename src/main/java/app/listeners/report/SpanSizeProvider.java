/*
 * A grid span lookup where item 0 spans spanCount columns and every other item spans one. For
 * example, with spanCount 3 the rows after the first hold three items each. The activity argument
 * is not kept.
 */
package app.listeners.report;

import androidx.recyclerview.widget.GridLayoutManager;

import nl.talririx.controllers.activities.report.ReportMaximumSpeedActivity;

public final class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;

    public SpanSizeProvider(ReportMaximumSpeedActivity reportMaximumSpeedActivity, int spanCount) {
        this.spanCount = spanCount;
    }

    // The first item fills the whole row
    @Override
    public int getSpanSize(int position) {
        return position == 0 ? this.spanCount : 1;
    }
}
