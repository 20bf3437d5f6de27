package app.list.item.report;

import app.model.item.ListItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Grouped List Item of Reports.
 *
 */
public final class ReportGroupItem implements ListItem {

    // Title of this group
    public String title;

    /**
     * Supplier evaluated elsewhere; nothing here invokes it.
     */
    public Function0<Unit> reports;

    public boolean expanded;

    /**
     * Only the title is used, so expanded and reports do not affect the id.
     */
    @Override
    public int getItemId() {
        return title.hashCode();
    }

    @Override
    public int getCount() {
        return 101;
    }
}
