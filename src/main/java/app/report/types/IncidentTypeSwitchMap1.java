/*
 * Holds two lookup tables indexed by Incident.IncidentType ordinal. Each table maps a type to a
 * small case number that a switch can branch on.
 */
package app.report.types;

import nl.talririx.fmcore.data.model.reports.Incident;

public final class IncidentTypeSwitchMap1 {
    /**
     * Sized by values().length, so every ordinal has a slot. Types not set in the static block
     * stay 0; TRAFFIC is one example.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Incident.IncidentType.values().length];
    public static final int[] $EnumSwitchMapping$1 = new int[Incident.IncidentType.values().length];

    static {
        $EnumSwitchMapping$0[Incident.IncidentType.STATIONARY_VEHICLE.ordinal()] = 1;
        $EnumSwitchMapping$0[Incident.IncidentType.ACCIDENT.ordinal()] = 2;
        $EnumSwitchMapping$0[Incident.IncidentType.SLIPPERY_ROAD.ordinal()] = 3;
        $EnumSwitchMapping$0[Incident.IncidentType.OBSTACLE.ordinal()] = 4;
        $EnumSwitchMapping$0[Incident.IncidentType.OTHER.ordinal()] = 5;
        $EnumSwitchMapping$1[Incident.IncidentType.ALRAREX.ordinal()] = 1;
        $EnumSwitchMapping$1[Incident.IncidentType.BUMPY_ROAD.ordinal()] = 2;
    }
}
