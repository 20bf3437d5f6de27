/*
 * Resolves an incident to an Android resource id, with the index fixed at construction choosing
 * the kind of resource. Index 0 gives a small list icon, 2 a map pin and 3 a colour; 1 and 4
 * return whatever the incident's own icon helper gives. Each mapping switches on the incident type
 * and starts from a fallback, so a type without a case keeps that fallback. The incident is cast
 * on every call, so it must be an Incident.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.data.model.reports.Incident;

public final class IncidentResourceSupplier extends Lambda<Integer> implements Function0<Integer> {
    public final Object incident;
    public final int index;

    public IncidentResourceSupplier(int index, Object incident) {
        super(0);
        this.index = index;
        this.incident = incident;
    }

    @Override
    public final Integer invoke() {
        // Holds either a drawable or a colour resource id, depending on the branch taken.
        int i;
        switch (this.index) {
            case 0:
                // Fallback icon: a type with no case below returns this id unchanged.
                i = R.drawable.icon_overige;
                // A null type would make this enum switch throw a NullPointerException.
                switch (((Incident) this.incident).getType()) {
                    case ALRAREX:
                        i = R.drawable.icon_wegwerkzaamheden_small;
                        break;
                    case ACCIDENT:
                        i = R.drawable.icon_ongeval_small;
                        break;
                    case TRAFFIC:
                        i = R.drawable.icon_file_small;
                        break;
                    case STATIONARY_VEHICLE:
                        i = R.drawable.icon_stilstaand_voertuig_small;
                        break;
                    case OBSTACLE:
                        i = R.drawable.icon_object_op_weg_small;
                        break;
                    case SLIPPERY_ROAD:
                        i = R.drawable.icon_slipgevaar_small;
                        break;
                    case BUMPY_ROAD:
                        i = R.drawable.icon_slecht_wegdek_small;
                        break;
                    case FOG:
                        i = R.drawable.icon_mist_small;
                        break;
                    case BRIDGE_OPEN:
                        i = R.drawable.report_bridge_closed;
                        break;
                    case ROAD_CLOSURE:
                        i = R.drawable.wegafsluiting_icon_big;
                        break;
                    case ANIMAL_ON_ROAD:
                        i = R.drawable.icon_animal;
                        break;
                    // Types not listed here, the default case included, keep the fallback icon.
                    default:
                        break;
                }
                // Boxed because the function's declared return type is Integer.
                return Integer.valueOf(i);
            case 1:
                // Delegates to the incident's icon helper. Index 4 does the same, so indices 1 and
                // 4 always give identical results.
                return Incident.access$getCorrectIcon((Incident) this.incident);
            case 2:
                // An incident for which isTalsaLor is true gets the lane-closed pin whatever its
                // type, and its type switch is skipped.
                boolean talsaLor = ((Incident) this.incident).isTalsaLor();
                // Fallback pin for unlisted types.
                i = R.drawable.pin_overige;
                if (!talsaLor) {
                    switch (((Incident) this.incident).getType()) {
                        case ALRAREX:
                            i = R.drawable.pin_wegwerkzaamheden;
                            break;
                        case ACCIDENT:
                            i = R.drawable.pin_ongeval;
                            break;
                        case TRAFFIC:
                            i = R.drawable.pin_file;
                            break;
                        case STATIONARY_VEHICLE:
                            i = R.drawable.pin_stilstaand_voertuig;
                            break;
                        case OBSTACLE:
                            i = R.drawable.pin_object_op_weg;
                            break;
                        case SLIPPERY_ROAD:
                            i = R.drawable.pin_slipgevaar;
                            break;
                        case BUMPY_ROAD:
                            i = R.drawable.pin_slecht_wegdek;
                            break;
                        case FOG:
                            i = R.drawable.pin_mist;
                            break;
                        case BRIDGE_OPEN:
                            i = R.drawable.pin_brug_opening;
                            break;
                        case ANIMAL_ON_ROAD:
                            i = R.drawable.pin_animal;
                            break;
                        // ROAD_CLOSURE uses the same lane-closed pin as incidents for which
                        // isTalsaLor is true.
                        case ROAD_CLOSURE:
                            i = R.drawable.pin_lane_closed;
                            break;
                        default:
                            break;
                    }
                } else {
                    i = R.drawable.pin_lane_closed;
                }
                return Integer.valueOf(i);
            case 3:
                // This colour switch has no ROAD_CLOSURE or ANIMAL_ON_ROAD case, so those types,
                // like any other unlisted type, take the other-incident colour.
                switch (((Incident) this.incident).getType()) {
                    case ACCIDENT:
                        i = R.color.report_type_accident;
                        break;
                    case BRIDGE_OPEN:
                        i = R.color.report_type_bridge_open;
                        break;
                    case BUMPY_ROAD:
                        i = R.color.report_type_bumpy_road;
                        break;
                    case FOG:
                        i = R.color.report_type_fog;
                        break;
                    case OBSTACLE:
                        i = R.color.report_type_obstacle;
                        break;
                    case ALRAREX:
                        i = R.color.report_type_alrarex;
                        break;
                    case SLIPPERY_ROAD:
                        i = R.color.report_type_slippery_road;
                        break;
                    case STATIONARY_VEHICLE:
                        i = R.color.report_type_stationary_vehicle;
                        break;
                    case TRAFFIC:
                        i = R.color.report_type_traffic_jam;
                        break;
                    default:
                        i = R.color.report_type_other_incident;
                        break;
                }
                return Integer.valueOf(i);
            case 4:
                return Incident.access$getCorrectIcon((Incident) this.incident);
            default:
                // Indices outside 0 to 4 throw a NullPointerException.
                throw null;
        }
    }
}
