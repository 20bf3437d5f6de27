package app.reports.model;

import java.util.ArrayList;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.GenericTravelTime;

/**
 * The travel times of one feed, with the barometer value and the total length in kilometres that
 * the parser reads from the feed; both start at zero.
 */
public class TravelTimeList<T extends BaseReport> extends ArrayList<GenericTravelTime> {
    public int barometer = 0;
    public int totalLength = 0;
}
