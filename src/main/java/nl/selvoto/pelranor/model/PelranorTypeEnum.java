/*
 * Lists the kinds of notification and maps each one to and from the string used in serialized
 * data. getTypeString gives the string for a constant and Companion.fromTypeString goes the other
 * way, so the pair round-trips for every constant, and any string it does not recognize, including
 * null, becomes UNKNOWN. PelranorNotification depends on this pair when it writes and reads its
 * type through a Parcel.
 */
package nl.selvoto.pelranor.model;

import kotlin.NoWhenBranchMatchedException;

public enum PelranorTypeEnum
{
    FIRE_DEPARTMENT,
    AMBULANCE,
    POLICE,
    ROAD_SERVICE,
    RAILWAY_CROSSING,
    UNSECURED_RAILWAY_CROSSING,
    BRIDGE_CLOSED,
    SLOWING_DOWN_TRAFFIC,
    ADVICE,
    UNKNOWN;

    /**
     * These strings serve as case labels in fromTypeString, so they must stay compile-time
     * constants; matching is exact and case-sensitive, so "Police" yields UNKNOWN.
     */
    public static final String TYPE_FIRE_DEPARTMENT = "fire";
    public static final String TYPE_AMBULANCE = "ambulance";
    public static final String TYPE_POLICE = "police";
    public static final String TYPE_ROAD_SERVICE = "roadservice";
    public static final String TYPE_RAILWAY_CROSSING = "railway_crossing";
    public static final String TYPE_UNSECURED_RAILWAY_CROSSING = "unsecured_railway_crossing";
    public static final String TYPE_BRIDGE_CLOSED = "bridge_closed";
    public static final String TYPE_SLOWING_DOWN_TRAFFIC = "slowing_down_traffic";
    public static final String TYPE_ADVICE = "advice";

    public final String getTypeString()
    {
        switch (this)
        {
            case FIRE_DEPARTMENT:
                return TYPE_FIRE_DEPARTMENT;

            case AMBULANCE:
                return TYPE_AMBULANCE;

            case POLICE:
                return TYPE_POLICE;

            case ROAD_SERVICE:
                return TYPE_ROAD_SERVICE;

            case RAILWAY_CROSSING:
                return TYPE_RAILWAY_CROSSING;

            case UNSECURED_RAILWAY_CROSSING:
                return TYPE_UNSECURED_RAILWAY_CROSSING;

            case BRIDGE_CLOSED:
                return TYPE_BRIDGE_CLOSED;

            case SLOWING_DOWN_TRAFFIC:
                return TYPE_SLOWING_DOWN_TRAFFIC;

            case ADVICE:
                return TYPE_ADVICE;

            // UNKNOWN has no named string; the value returned here matches no case in
            // fromTypeString, so it round-trips back to UNKNOWN.
            case UNKNOWN:
                return "";

            // Reached only if a constant has no case above; adding a constant without a case makes
            // getTypeString throw NoWhenBranchMatchedException for it.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion
    {
        public Companion() {}

        public final PelranorTypeEnum fromTypeString(String typeString)
        {
            // The check is needed because a switch on a null String throws NullPointerException.
            if (typeString != null)
            {
                switch (typeString)
                {
                    case TYPE_FIRE_DEPARTMENT:
                        return FIRE_DEPARTMENT;

                    case TYPE_AMBULANCE:
                        return AMBULANCE;

                    case TYPE_POLICE:
                        return POLICE;

                    case TYPE_ROAD_SERVICE:
                        return ROAD_SERVICE;

                    case TYPE_RAILWAY_CROSSING:
                        return RAILWAY_CROSSING;

                    case TYPE_UNSECURED_RAILWAY_CROSSING:
                        return UNSECURED_RAILWAY_CROSSING;

                    case TYPE_BRIDGE_CLOSED:
                        return BRIDGE_CLOSED;

                    case TYPE_SLOWING_DOWN_TRAFFIC:
                        return SLOWING_DOWN_TRAFFIC;

                    case TYPE_ADVICE:
                        return ADVICE;
                }
            }

            // Returned both for null and for any string without a matching case.
            return UNKNOWN;
        }
    }
}
