/*
 * Maps incident type enum constants to case numbers 1 to 4 by their ordinal, so a switch over the
 * type can index this table.
 */
package app.report.util;

import nl.talririx.fmcore.data.model.reports.Incident;

public final class IncidentTypeSwitchMap {
    /**
     * Sized to the enum's constant count; any constant not set in the static block keeps 0, which
     * matches no numbered case.
     */
    public static final int[] $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$IncidentType = new int[Incident.IncidentType.values().length];

    static {
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$IncidentType[Incident.IncidentType.BUMPY_ROAD.ordinal()] = 1;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$IncidentType[Incident.IncidentType.ALRAREX.ordinal()] = 2;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$IncidentType[Incident.IncidentType.STATIONARY_VEHICLE.ordinal()] = 3;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$IncidentType[Incident.IncidentType.ROAD_CLOSURE.ordinal()] = 4;
    }
}
