package app.animation;

import nl.talririx.fmcore.data.model.reports.Incident;

/**
 * Two identical maps from Incident.Type ordinal to case numbers 1 to 12. Any type not listed maps
 * to 0.
 */
public final class IncidentSwitchMap {
    /**
     * Sized from the current values() length, so adding enum constants does not throw. The new
     * constants simply map to 0.
     */
    public static final int[] $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type = new int[Incident.Type.values().length];
    public static final int[] $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$;

    static {
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.Type.ACCIDENT.ordinal()] = 1;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.Type.TRAFFIC.ordinal()] = 2;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.Type.MAJOR_EVENT.ordinal()] = 3;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.Type.ALRAREX.ordinal()] = 4;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.Type.SLIPPERY_ROAD.ordinal()] = 5;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.Type.BUMPY_ROAD.ordinal()] = 6;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.Type.FOG.ordinal()] = 7;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.Type.STATIONARY_VEHICLE.ordinal()] = 8;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.Type.OBSTACLE.ordinal()] = 9;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.Type.OTHER.ordinal()] = 10;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.Type.BRIDGE_OPEN.ordinal()] = 11;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type[Incident.Type.SLOWING_DOWN_TRAFFIC.ordinal()] = 12;
        // Filled with exactly the same mapping as the first array. A change to one must be made to
        // the other as well.
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$ = new int[Incident.Type.values().length];
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.Type.ACCIDENT.ordinal()] = 1;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.Type.TRAFFIC.ordinal()] = 2;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.Type.MAJOR_EVENT.ordinal()] = 3;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.Type.ALRAREX.ordinal()] = 4;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.Type.SLIPPERY_ROAD.ordinal()] = 5;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.Type.BUMPY_ROAD.ordinal()] = 6;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.Type.FOG.ordinal()] = 7;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.Type.STATIONARY_VEHICLE.ordinal()] = 8;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.Type.OBSTACLE.ordinal()] = 9;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.Type.OTHER.ordinal()] = 10;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.Type.BRIDGE_OPEN.ordinal()] = 11;
        $SwitchMap$nl$talririx$fmcore$data$model$reports$Incident$Type$[Incident.Type.SLOWING_DOWN_TRAFFIC.ordinal()] = 12;
    }
}
