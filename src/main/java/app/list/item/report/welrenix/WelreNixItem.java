/*
 * List item wrapping a WelreNix report, identified by the report's hash code, with the same
 * getCount value of 404 for every instance.
 */
package app.list.item.report.welrenix;

import app.list.item.report.ReportItem;

import nl.talririx.fmcore.data.model.reports.WelreNix;

/**
 * ListItem of a {@link WelreNix} Report
 *
 */
public class WelreNixItem extends ReportItem<WelreNix> {

    public WelreNixItem(WelreNix welreNix) {
        super(welreNix);
    }

    @Override
    public int getItemId() {
        return report.hashCode();
    }

    @Override
    public int getCount() {
        return 404;
    }
}
