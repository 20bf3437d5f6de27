/*
 * Holds three tables indexed by Incident.IncidentType ordinal. Each gives the types it covers a
 * case number from 1 upward, and any ordinal left unset reads 0. Indexing by ordinal ties each
 * number to its constant rather than to where the constant is declared.
 */
package app.report.types;

import nl.talririx.fmcore.data.model.reports.Incident;

public final class IncidentTypeSwitchMap2 {
    public static final int[] $EnumSwitchMapping$0 = new int[Incident.IncidentType.values().length];
    public static final int[] $EnumSwitchMapping$1 = new int[Incident.IncidentType.values().length];
    public static final int[] $EnumSwitchMapping$2 = new int[Incident.IncidentType.values().length];

    static {
        // Numbers thirteen types from 1 to 13. OTHER is not set here, unlike in the other two
        // maps, so it reads 0.
        $EnumSwitchMapping$0[Incident.IncidentType.ALRAREX.ordinal()] = 1;
        $EnumSwitchMapping$0[Incident.IncidentType.ACCIDENT.ordinal()] = 2;
        $EnumSwitchMapping$0[Incident.IncidentType.TRAFFIC.ordinal()] = 3;
        $EnumSwitchMapping$0[Incident.IncidentType.STATIONARY_VEHICLE.ordinal()] = 4;
        $EnumSwitchMapping$0[Incident.IncidentType.OBSTACLE.ordinal()] = 5;
        $EnumSwitchMapping$0[Incident.IncidentType.SLIPPERY_ROAD.ordinal()] = 6;
        $EnumSwitchMapping$0[Incident.IncidentType.BUMPY_ROAD.ordinal()] = 7;
        $EnumSwitchMapping$0[Incident.IncidentType.FOG.ordinal()] = 8;
        $EnumSwitchMapping$0[Incident.IncidentType.BRIDGE_OPEN.ordinal()] = 9;
        $EnumSwitchMapping$0[Incident.IncidentType.SLOWING_DOWN_TRAFFIC.ordinal()] = 10;
        $EnumSwitchMapping$0[Incident.IncidentType.MAJOR_EVENT.ordinal()] = 11;
        $EnumSwitchMapping$0[Incident.IncidentType.ROAD_CLOSURE.ordinal()] = 12;
        $EnumSwitchMapping$0[Incident.IncidentType.ANIMAL_ON_ROAD.ordinal()] = 13;
        // Tables 1 and 2 hold the same two entries, STATIONARY_VEHICLE as 1 and ALRAREX as 2.
        // Every other ordinal stays 0.
        $EnumSwitchMapping$1[Incident.IncidentType.STATIONARY_VEHICLE.ordinal()] = 1;
        $EnumSwitchMapping$1[Incident.IncidentType.ALRAREX.ordinal()] = 2;
        $EnumSwitchMapping$2[Incident.IncidentType.STATIONARY_VEHICLE.ordinal()] = 1;
        $EnumSwitchMapping$2[Incident.IncidentType.ALRAREX.ordinal()] = 2;
    }
}
