package dravinia;

import android.os.Bundle;

import app.config.contract.AppUtils;
import app.countries.ConnectionType;

import nl.talririx.fmcore.service.roadinfo.model.Hmp;

/**
 * Road info arguments kept in a Bundle.
 */
public class RoadInfoArguments {
    public Bundle arguments = new Bundle();

    public RoadInfoArguments() {

    }

    /**
     * Gets the direction stored under "direction".
     *
     * @return ConnectionType of the stored direction, UNKNOWN when none is stored
     */
    public ConnectionType getDirection() {
        // valueOf throws if the stored string is not a ConnectionType constant name, and throws on
        // null if the key is present with no value.
        if (arguments.containsKey("direction"))
            return ConnectionType.valueOf(arguments.getString("direction"));
        else
            return ConnectionType.UNKNOWN;
    }

    /**
     * Gets the Hmp stored under "hmp".
     *
     * @return Hmp or null
     */
    public Hmp getHmp() {
        if (arguments.containsKey("hmp")) {
            return arguments.getParcelable("hmp");
        } else {
            return null;
        }
    }

    /**
     * Determines the speed limit from the stored Hmp.
     * @return Float value or null
     */
    public Float getSpeedLimit() {
        Hmp hmpData = getHmp();
        if (hmpData != null) {
            // The value returned as the speed limit is the Hmp's hectometer.
            return hmpData.getHectometer();
        } else {
            return null;
        }
    }

    /**
     * Gets the road stored under "road".
     *
     * @return null or Road String
     */
    public String getRoad() {
        if (arguments.containsKey("road")) {
            return arguments.getString("road");
        } else {
            return null;
        }
    }

    /**
     * Checks if the arguments are safe equal
     *
     * @param obj Some object to check with
     *
     * @return boolean true for success
     */
    @Override
    public boolean equals(Object obj) {
        // Road, speed limit and direction are compared; other Bundle entries are ignored.
        if (obj == null) {
            return false;
        } else if (obj instanceof RoadInfoArguments) {
            RoadInfoArguments other = (RoadInfoArguments) obj;

            return AppUtils.Helpers.safeEquals(getRoad(), other.getRoad()) &&
                    AppUtils.Helpers.safeEquals(getSpeedLimit(), other.getSpeedLimit()) &&
                    AppUtils.Helpers.safeEquals(getDirection(), other.getDirection());
        } else {
            return false;
        }
    }

    /**
     * @return hash of the road, the hmp and the direction
     */
    @Override
    public int hashCode() {
        // XOR mixes the parts, so equal road and direction hash codes cancel out; the result is
        // still consistent with equals.
        int code = 0;
        if (getRoad() != null) {
            code ^= getRoad().hashCode();
        }

        if (getSpeedLimit() != null) {
            // Hashes only the hectometer, the same value that equals compares.
            code ^= getSpeedLimit().hashCode();
        }

        // getDirection never returns null, so this always applies and UNKNOWN also contributes.
        if (getDirection() != null) {
            code ^= getDirection().hashCode();
        }

        return code;
    }
}
