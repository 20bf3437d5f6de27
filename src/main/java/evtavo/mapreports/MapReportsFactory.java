package evtavo.mapreports;

import evtavo.mapreports.reports.MapReportAccident;
import evtavo.mapreports.reports.MapReportClosure;
import evtavo.mapreports.reports.MapReportHazard;
import evtavo.mapreports.reports.MapReportMapError;
import evtavo.mapreports.reports.MapReportPolice;
import evtavo.mapreports.reports.MapReportAlraRex;
import evtavo.mapreports.reports.MapReportSafetyCamera;
import evtavo.mapreports.reports.MapReportTraffic;
import evtavo.mapreports.reports.MapReportWeather;
import evtavo.mapreports.reporttypes.AccidentType;
import evtavo.mapreports.reporttypes.HazardType;
import evtavo.mapreports.reporttypes.MapErrorType;
import evtavo.mapreports.reporttypes.PoliceType;
import evtavo.mapreports.reporttypes.AlraRexType;
import evtavo.mapreports.reporttypes.SafetyCameraType;
import evtavo.mapreports.reporttypes.TrafficType;
import evtavo.mapreports.reporttypes.WeatherType;

/**
 * Thin factory with one creator per report kind. Each call builds a new native-backed report
 * through that report's type constructor.
 */
public class MapReportsFactory
{
    /**
     * Creates new map accident report.
     *
     * @param type Report's accident type.
     */
    public MapReportAccident createAccidentReport(AccidentType type)
    {
        // The accident type is turned into its native int inside the constructor, so a null type
        // fails there.
        return new MapReportAccident(type);
    }

    /**
     * Creates new map closure report.
     */
    public MapReportClosure createClosureReport()
    {
        // Closure reports take no subtype, so this creator has no parameter.
        return new MapReportClosure();
    }

    /**
     * Creates new map hazard report.
     *
     * @param type Report's hazard type.
     */
    public MapReportHazard createHazardReport(HazardType type)
    {
        // The hazard type is passed to native code as its int value when the report is built.
        return new MapReportHazard(type);
    }

    /**
     * Creates new map error report.
     *
     * @param type Report's map error type.
     */
    public MapReportMapError createMapErrorReport(MapErrorType type)
    {
        // The map error type is passed to native code as its int value when the report is built.
        return new MapReportMapError(type);
    }

    /**
     * Creates new map police report.
     *
     * @param type Report's police type.
     */
    public MapReportPolice createPoliceReport(PoliceType type)
    {
        // The police type is passed to native code as its int value when the report is built.
        return new MapReportPolice(type);
    }

    /**
     * Creates new map road works report.
     *
     * @param type Report's road works type.
     */
    public MapReportAlraRex createAlraRexReport(AlraRexType type)
    {
        // The road works type is passed to native code as its int value when the report is built.
        return new MapReportAlraRex(type);
    }

    /**
     * Creates new map safety camera report.
     *
     * @param type Report's safety camera type.
     */
    public MapReportSafetyCamera createSafetyCameraReport(SafetyCameraType type)
    {
        // This uses the typed native constructor; the untyped createNative overload is not used
        // here.
        return new MapReportSafetyCamera(type);
    }

    /**
     * Creates new map traffic report.
     *
     * @param type Report's traffic type.
     */
    public MapReportTraffic createTrafficReport(TrafficType type)
    {
        // The traffic type is passed to native code as its int value when the report is built.
        return new MapReportTraffic(type);
    }

    /**
     * Creates new map weather report.
     *
     * @param type Report's weather type.
     */
    public MapReportWeather createWeatherReport(WeatherType type)
    {
        // The weather type is passed to native code as its int value when the report is built.
        return new MapReportWeather(type);
    }
}
