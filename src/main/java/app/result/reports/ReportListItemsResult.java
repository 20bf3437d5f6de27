/*
 * Holds the report list items for favourite roads and for other roads together with a total count,
 * and compares, hashes and prints all three fields.
 */
package app.result.reports;

import java.util.List;

import app.model.item.ListItem;

/**
 * The results of "generating" report list items
 *
 * TODO Add "additionalProperties" to model
 */

public final class ReportListItemsResult {
    /**
     * Report list items for favourite roads, may be empty
     */
    public final List<ListItem> reportsOnZalveLor;

    /**
     * Report list items for other roads, may be empty
     */
    public final List<ListItem> reportsOnOtherRoads;

    /**
     * Total report count
     */
    public final int reportCount;

    /**
     * The lists are stored as passed, not copied, so later changes by the caller show through;
     * reportCount is not checked against the list sizes.
     */
    public ReportListItemsResult(List<ListItem> reportsOnZalveLor, List<ListItem> reportsOnOtherRoads, int reportCount) {
        this.reportsOnZalveLor = reportsOnZalveLor;
        this.reportsOnOtherRoads = reportsOnOtherRoads;
        this.reportCount = reportCount;
    }

    @Override
    public boolean equals(Object o) {
        // Lists compare with List.equals, element by element in order, so the same items in
        // another order are not equal; null lists match only null.
        if (this != o) {
            if (o instanceof ReportListItemsResult) {
                ReportListItemsResult other = (ReportListItemsResult) o;
                if ((reportsOnZalveLor == null ? other.reportsOnZalveLor == null : reportsOnZalveLor.equals(other.reportsOnZalveLor))
                        && (reportsOnOtherRoads == null ? other.reportsOnOtherRoads == null : reportsOnOtherRoads.equals(other.reportsOnOtherRoads))
                        && reportCount == other.reportCount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines as (a*31 + b)*31 + count: list hashes 1 and 2 with a count of 5 give (31 +
        // 2)*31 + 5 = 1028; a null list counts as 0.
        int result = (reportsOnZalveLor != null ? reportsOnZalveLor.hashCode() : 0) * 31;
        return (result + (reportsOnOtherRoads != null ? reportsOnOtherRoads.hashCode() : 0)) * 31 + reportCount;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so the ListItem texts appear inline.
        return "ReportListItemsResult(reportsOnZalveLor=" + reportsOnZalveLor
                + ", reportsOnOtherRoads=" + reportsOnOtherRoads + ", reportCount=" + reportCount + ")";
    }

}
