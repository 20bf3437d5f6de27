package app.countries;

/**
 * Travelling direction along a road's hectometre posts: UNKNOWN, ASCENDING ("R") or DESCENDING
 * ("L"). The order matters: RoadNL.getNameFor and the FCD upload use the ordinal.
 */
public enum ConnectionType {
    UNKNOWN(""),
    ASCENDING("R"),
    DESCENDING("L");

    public final String code;

    ConnectionType(String code) {
        this.code = code;
    }

    /**
     * The direction code for logs; empty for no direction.
     */
    public static String toLabel(ConnectionType direction) {
        // A null direction gives the same empty code as UNKNOWN.
        return direction != null ? direction.code : "";
    }
}
