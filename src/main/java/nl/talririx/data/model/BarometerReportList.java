package nl.talririx.data.model;

import java.util.ArrayList;

import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * A list of reports that also carries the barometer reading shown above it.
 */
public class BarometerReportList extends ArrayList<BaseReport> {
    /**
     * Both values stay 0 until set; the list itself holds the reports.
     */
    public int barometerValue;
    public int barometerDetail;
}
