/*
 * Holds two lookup tables that turn an Incident.IncidentType into a small case number by its
 * ordinal. Both arrays are sized to the enum's value count and filled in the static initializer
 * with the same twelve entries, from ACCIDENT as 1 through SLOWING_DOWN_TRAFFIC as 12; any
 * constant not listed keeps the default 0.
 */
package app.animation;

import nl.talririx.fmcore.data.model.reports.Incident;

public final class IncidentSwitchMap {
    /**
     * Indexed by IncidentType.ordinal(). Sizing by values().length gives every constant a slot, so
     * a lookup never goes out of bounds for the enum as loaded.
     */
    public static final int[] $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type = new int[Incident.IncidentType.values().length];
    /**
     * Second table with the same contents; it is assigned later in the static block, at the point
     * where its entries are written.
     */
    public static final int[] $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$;

    static {
        // Example: the slot for FOG.ordinal() is set to 7 below, wherever FOG sits in the enum, so
        // reordering the enum's constants leaves each type's number unchanged.
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.IncidentType.ACCIDENT.ordinal()] = 1;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.IncidentType.TRAFFIC.ordinal()] = 2;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.IncidentType.MAJOR_EVENT.ordinal()] = 3;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.IncidentType.ALRAREX.ordinal()] = 4;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.IncidentType.SLIPPERY_ROAD.ordinal()] = 5;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.IncidentType.BUMPY_ROAD.ordinal()] = 6;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.IncidentType.FOG.ordinal()] = 7;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.IncidentType.STATIONARY_VEHICLE.ordinal()] = 8;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.IncidentType.OBSTACLE.ordinal()] = 9;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.IncidentType.OTHER.ordinal()] = 10;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.IncidentType.BRIDGE_OPEN.ordinal()] = 11;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.IncidentType.SLOWING_DOWN_TRAFFIC.ordinal()] = 12;
        // Filled with exactly the same ordinal-to-number pairs as the first table, so both tables
        // give the same number for any given type.
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$ = new int[Incident.IncidentType.values().length];
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.IncidentType.ACCIDENT.ordinal()] = 1;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.IncidentType.TRAFFIC.ordinal()] = 2;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.IncidentType.MAJOR_EVENT.ordinal()] = 3;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.IncidentType.ALRAREX.ordinal()] = 4;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.IncidentType.SLIPPERY_ROAD.ordinal()] = 5;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.IncidentType.BUMPY_ROAD.ordinal()] = 6;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.IncidentType.FOG.ordinal()] = 7;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.IncidentType.STATIONARY_VEHICLE.ordinal()] = 8;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.IncidentType.OBSTACLE.ordinal()] = 9;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.IncidentType.OTHER.ordinal()] = 10;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.IncidentType.BRIDGE_OPEN.ordinal()] = 11;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.IncidentType.SLOWING_DOWN_TRAFFIC.ordinal()] = 12;
    }
}
