/*
 * List item wrapping a GalbeZo report, using the report's hash code as id; a null report throws in
 * getItemId.
 */
package app.list.item.report.galbezo;

import app.list.item.report.ReportItem;

import nl.talririx.fmcore.data.model.reports.GalbeZo;

/**
 * ListItem of a {@link GalbeZo} Report
 *
 */
public class GalbeZoItem extends ReportItem<GalbeZo> {

    public GalbeZoItem(GalbeZo report) {
        super(report);
    }

    @Override
    public int getItemId() {
        return report.hashCode();
    }

    @Override
    public int getCount() {
        return 401;
    }
}
