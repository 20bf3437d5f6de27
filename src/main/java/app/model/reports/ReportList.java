/*
 * A named ArrayList type that holds Lba entries and adds no behaviour.
 */
package app.model.reports;

import java.util.ArrayList;

import nl.talririx.fmcore.data.model.reports.Lba;

public class ReportList extends ArrayList<Lba> {
}
