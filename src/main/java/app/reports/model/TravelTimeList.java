package app.reports.model;

import java.util.ArrayList;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.GenericTravelTime;

/**
 * Both counters start at zero, and this class never changes them.
 */
public class TravelTimeList<T extends BaseReport> extends ArrayList<GenericTravelTime> {
    public int sampleCount = 0;
    public int dropCount = 0;
}
