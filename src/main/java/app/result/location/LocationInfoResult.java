/*
 * Value object for the outcome of a location lookup, with equality, hashing and text output over
 * both fields.
 */
package app.result.location;

/**
 * Returns information about the current location
 */

public final class LocationInfoResult {
    /**
     * A description of the current location
     */
    public String description;

    /**
     * When true, the call failed
     */
    public boolean failed;

    /**
     * Defaults to no description and not failed.
     */
    public LocationInfoResult() {
        this(null, false);
    }

    public LocationInfoResult(String description, boolean failed) {
        this.description = description;
        this.failed = failed;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when the same instance, or another LocationInfoResult whose descriptions are both
        // null or equal and whose failed flags match.
        if (this != o) {
            if (o instanceof LocationInfoResult) {
                LocationInfoResult other = (LocationInfoResult) o;
                if ((description == null ? other.description == null : description.equals(other.description))
                        && failed == other.failed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The description hash times 31, plus 1 when failed: a null description gives 0 or 1.
        int result = (description != null ? description.hashCode() : 0) * 31;
        return result + (failed ? 1 : 0);
    }

    @Override
    public String toString() {
        // A null description prints as "null".
        return "LocationInfoResult(description=" + description + ", failed=" + failed + ")";
    }
}
