package app.list.item.report;

import app.model.item.ListItem;

import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * Abstract base class for all Reports rendered in a report-group (list)
 *
 */
public abstract class ReportItem<T extends BaseReport> implements ListItem {

    /**
     * Set once in the constructor; subclasses derive their ids from it.
     */
    public final T report;

    /**
     * Starts false; nothing in this class reads it.
     */
    public boolean hidden = false;

    public ReportItem(T report) {
        this.report = report;
    }
}
