/*
 * Holds one boolean switch per kind of map content and gives the set value semantics: equals,
 * hashCode and toString each cover all seven flags, so two instances with the same switches
 * compare equal and hash alike. The fields are public and can change, which changes the hash of an
 * instance already stored as a key.
 */
package app.model.visibility;

/**
 * Delegate defining all visibility options of the map
 */

public final class VisibilityOptions {

    /**
     * Show speed traps on the map?
     */
    public boolean mShowSpeedTraps;

    /**
     * Show files on the map?
     */
    public boolean mShowFiles;

    /**
     * Show average speed checks on the map?
     */
    public boolean mShowAvgSpeedChecks;

    /**
     * Show speed cams on the map?
     */
    public boolean mShowSpeedCams;

    /**
     * [Pro-only] Show police hotspots on the map?
     */
    public boolean mShowPoliceHotspots;

    /**
     * [Pro-only] Show bridge closures on the map?
     */
    public boolean mShowCitsBridgeClosed;

    /**
     * [Pro-only] Show lane closures on the map?
     */
    public boolean mShowCitsLaneClosed;

    /**
     * Arguments map one to one, in this order, onto the seven fields; all are booleans, so swapped
     * arguments still compile and callers must keep the order.
     */
    public VisibilityOptions(boolean showSpeedTraps, boolean showFiles, boolean showAvgSpeedChecks, boolean showSpeedCams, boolean showPoliceHotspots, boolean showCitsBridgeClosed, boolean showCitsLaneClosed) {

        mShowSpeedTraps = showSpeedTraps;
        mShowFiles = showFiles;
        mShowAvgSpeedChecks = showAvgSpeedChecks;
        mShowSpeedCams = showSpeedCams;
        mShowPoliceHotspots = showPoliceHotspots;
        mShowCitsBridgeClosed = showCitsBridgeClosed;
        mShowCitsLaneClosed = showCitsLaneClosed;
    }

    /**
     * Getters exist for five flags only; the two closure flags are read through their public
     * fields.
     */
    public final boolean getShowAvgSpeedChecks() {
        return mShowAvgSpeedChecks;
    }

    public final boolean getShowFiles() {
        return mShowFiles;
    }

    public final boolean getShowPoliceHotspots() {
        return mShowPoliceHotspots;
    }

    public final boolean getShowSpeedCams() {
        return mShowSpeedCams;
    }

    public final boolean getShowSpeedTraps() {
        return mShowSpeedTraps;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; otherwise o must be a VisibilityOptions, which a
        // null never is, and every flag must match, or the result is false.
        if (this != o) {
            if (o instanceof VisibilityOptions) {
                VisibilityOptions other = (VisibilityOptions) o;
                if (mShowSpeedTraps == other.mShowSpeedTraps && mShowFiles == other.mShowFiles
                        && mShowAvgSpeedChecks == other.mShowAvgSpeedChecks && mShowSpeedCams == other.mShowSpeedCams
                        && mShowPoliceHotspots == other.mShowPoliceHotspots
                        && mShowCitsBridgeClosed == other.mShowCitsBridgeClosed
                        && mShowCitsLaneClosed == other.mShowCitsLaneClosed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the flags in field order as base-31 digits of 0 or 1, so each combination gets its
        // own code without overflow: only mShowSpeedTraps true gives 31^6 = 887503681, only
        // mShowCitsLaneClosed true gives 1, and all true gives 917087137.
        int result = mShowSpeedTraps ? 1 : 0;
        result = result * 31 + (mShowFiles ? 1 : 0);
        result = result * 31 + (mShowAvgSpeedChecks ? 1 : 0);
        result = result * 31 + (mShowSpeedCams ? 1 : 0);
        result = result * 31 + (mShowPoliceHotspots ? 1 : 0);
        result = result * 31 + (mShowCitsBridgeClosed ? 1 : 0);
        result = result * 31 + (mShowCitsLaneClosed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists all seven flags by field name in declaration order.
        return "VisibilityOptions(mShowSpeedTraps=" + mShowSpeedTraps + ", mShowFiles=" + mShowFiles
                + ", mShowAvgSpeedChecks=" + mShowAvgSpeedChecks + ", mShowSpeedCams=" + mShowSpeedCams
                + ", mShowPoliceHotspots=" + mShowPoliceHotspots + ", mShowCitsBridgeClosed=" + mShowCitsBridgeClosed
                + ", mShowCitsLaneClosed=" + mShowCitsLaneClosed + ")";
    }

}
