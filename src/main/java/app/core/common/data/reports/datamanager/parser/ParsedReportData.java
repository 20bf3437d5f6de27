/*
 * Holds the speed trap, incident and traffic jam lists built by ReportDataParser; incidents and
 * trafficJams stay null when their key is absent from the response.
 */
package app.core.common.data.reports.datamanager.parser;

import java.util.List;

import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

public class ParsedReportData {

    public List<GalbeZo> speedTraps;
    public List<Incident> incidents;
    public List<TrafficJam> trafficJams;
}
