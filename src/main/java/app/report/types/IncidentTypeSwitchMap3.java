/*
 * Holds four tables indexed by Incident.IncidentType ordinal. Each gives the types it covers a
 * case number from 1 upward, with unset ordinals at 0. Table 1 picks out a small group of five
 * types. Tables 0, 2 and 3 each number twelve types, and tables 0 and 3 match entry for entry.
 */
package app.report.types;

import nl.talririx.fmcore.data.model.reports.Incident;

public final class IncidentTypeSwitchMap3 {
    public static final int[] $EnumSwitchMapping$0 = new int[Incident.IncidentType.values().length];
    public static final int[] $EnumSwitchMapping$1 = new int[Incident.IncidentType.values().length];
    public static final int[] $EnumSwitchMapping$2 = new int[Incident.IncidentType.values().length];
    public static final int[] $EnumSwitchMapping$3 = new int[Incident.IncidentType.values().length];

    static {
        // Neither SLOWING_DOWN_TRAFFIC nor MAJOR_EVENT is set here, so both read 0. In this table
        // ROAD_CLOSURE gets 10 and OTHER gets 12.
        $EnumSwitchMapping$0[Incident.IncidentType.ALRAREX.ordinal()] = 1;
        $EnumSwitchMapping$0[Incident.IncidentType.ACCIDENT.ordinal()] = 2;
        $EnumSwitchMapping$0[Incident.IncidentType.TRAFFIC.ordinal()] = 3;
        $EnumSwitchMapping$0[Incident.IncidentType.STATIONARY_VEHICLE.ordinal()] = 4;
        $EnumSwitchMapping$0[Incident.IncidentType.OBSTACLE.ordinal()] = 5;
        $EnumSwitchMapping$0[Incident.IncidentType.SLIPPERY_ROAD.ordinal()] = 6;
        $EnumSwitchMapping$0[Incident.IncidentType.BUMPY_ROAD.ordinal()] = 7;
        $EnumSwitchMapping$0[Incident.IncidentType.FOG.ordinal()] = 8;
        $EnumSwitchMapping$0[Incident.IncidentType.BRIDGE_OPEN.ordinal()] = 9;
        $EnumSwitchMapping$0[Incident.IncidentType.ROAD_CLOSURE.ordinal()] = 10;
        $EnumSwitchMapping$0[Incident.IncidentType.ANIMAL_ON_ROAD.ordinal()] = 11;
        $EnumSwitchMapping$0[Incident.IncidentType.OTHER.ordinal()] = 12;
        // Covers only five types. MAJOR_EVENT gets 5 here even though table 0 leaves it at 0, and
        // TRAFFIC, for example, reads 0.
        $EnumSwitchMapping$1[Incident.IncidentType.ACCIDENT.ordinal()] = 1;
        $EnumSwitchMapping$1[Incident.IncidentType.ROAD_CLOSURE.ordinal()] = 2;
        $EnumSwitchMapping$1[Incident.IncidentType.SLIPPERY_ROAD.ordinal()] = 3;
        $EnumSwitchMapping$1[Incident.IncidentType.ALRAREX.ordinal()] = 4;
        $EnumSwitchMapping$1[Incident.IncidentType.MAJOR_EVENT.ordinal()] = 5;
        // Matches table 0 up to BRIDGE_OPEN at 9, but the last entries differ. OTHER is 10 and
        // ROAD_CLOSURE is 12, the reverse of table 0, while ANIMAL_ON_ROAD stays 11. Copying a
        // change from one table into the other would shift these numbers.
        $EnumSwitchMapping$2[Incident.IncidentType.ALRAREX.ordinal()] = 1;
        $EnumSwitchMapping$2[Incident.IncidentType.ACCIDENT.ordinal()] = 2;
        $EnumSwitchMapping$2[Incident.IncidentType.TRAFFIC.ordinal()] = 3;
        $EnumSwitchMapping$2[Incident.IncidentType.STATIONARY_VEHICLE.ordinal()] = 4;
        $EnumSwitchMapping$2[Incident.IncidentType.OBSTACLE.ordinal()] = 5;
        $EnumSwitchMapping$2[Incident.IncidentType.SLIPPERY_ROAD.ordinal()] = 6;
        $EnumSwitchMapping$2[Incident.IncidentType.BUMPY_ROAD.ordinal()] = 7;
        $EnumSwitchMapping$2[Incident.IncidentType.FOG.ordinal()] = 8;
        $EnumSwitchMapping$2[Incident.IncidentType.BRIDGE_OPEN.ordinal()] = 9;
        $EnumSwitchMapping$2[Incident.IncidentType.OTHER.ordinal()] = 10;
        $EnumSwitchMapping$2[Incident.IncidentType.ANIMAL_ON_ROAD.ordinal()] = 11;
        $EnumSwitchMapping$2[Incident.IncidentType.ROAD_CLOSURE.ordinal()] = 12;
        // Identical to table 0 entry for entry, from ALRAREX at 1 to OTHER at 12. Each is a
        // separate array, so editing one leaves the other unchanged.
        $EnumSwitchMapping$3[Incident.IncidentType.ALRAREX.ordinal()] = 1;
        $EnumSwitchMapping$3[Incident.IncidentType.ACCIDENT.ordinal()] = 2;
        $EnumSwitchMapping$3[Incident.IncidentType.TRAFFIC.ordinal()] = 3;
        $EnumSwitchMapping$3[Incident.IncidentType.STATIONARY_VEHICLE.ordinal()] = 4;
        $EnumSwitchMapping$3[Incident.IncidentType.OBSTACLE.ordinal()] = 5;
        $EnumSwitchMapping$3[Incident.IncidentType.SLIPPERY_ROAD.ordinal()] = 6;
        $EnumSwitchMapping$3[Incident.IncidentType.BUMPY_ROAD.ordinal()] = 7;
        $EnumSwitchMapping$3[Incident.IncidentType.FOG.ordinal()] = 8;
        $EnumSwitchMapping$3[Incident.IncidentType.BRIDGE_OPEN.ordinal()] = 9;
        $EnumSwitchMapping$3[Incident.IncidentType.ROAD_CLOSURE.ordinal()] = 10;
        $EnumSwitchMapping$3[Incident.IncidentType.ANIMAL_ON_ROAD.ordinal()] = 11;
        $EnumSwitchMapping$3[Incident.IncidentType.OTHER.ordinal()] = 12;
    }
}
