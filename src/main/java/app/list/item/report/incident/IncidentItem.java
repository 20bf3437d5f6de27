/*
 * List item wrapping an Incident report, identified by the report's hash code; IncidentVariantItem
 * wraps the same type with another getCount value.
 */
package app.list.item.report.incident;

import app.list.item.report.ReportItem;

import nl.talririx.fmcore.data.model.reports.Incident;

/**
 * ListItem of a {@link Incident} Report
 *
 */
public class IncidentItem extends ReportItem<Incident> {

    public IncidentItem(Incident incident) {
        super(incident);
    }

    @Override
    public int getItemId() {
        return report.hashCode();
    }

    @Override
    public int getCount() {
        return 403;
    }
}
