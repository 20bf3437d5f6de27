/*
 * ArrayList of reports whose equality compares elements pairwise in order, only against another
 * ReportList. Its copy constructor accepts null.
 */
package app.report.types;

import java.util.ArrayList;
import java.util.Collection;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public class ReportList<T extends BaseReport> extends ArrayList<T> {
    public ReportList() {
    }

    @Override
    public boolean equals(Object other) {
        // A plain ArrayList holding the same elements is not equal, because the other side must
        // itself be a ReportList.
        if (other == null || !(other instanceof ReportList)) {
            return false;
        }
        ArrayList<BaseReport> otherList = (ArrayList) other;
        if (size() == 0 && otherList.size() == 0) {
            return true;
        }
        if (size() != otherList.size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            if (!get(i).equals(otherList.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null collection yields an empty list instead of a NullPointerException from the ArrayList
     * copy constructor.
     */
    public ReportList(Collection<? extends T> collection) {
        super(collection == null ? new ArrayList<T>() : collection);
    }
}
