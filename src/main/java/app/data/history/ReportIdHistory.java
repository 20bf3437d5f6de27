package app.data.history;

import java.util.HashSet;

/**
 * The ids already alerted, so each is alerted once.
 */
public final class ReportIdHistory {
    /**
     * Adding an id that is already present leaves the set unchanged.
     */
    public final HashSet<Integer> ids = new HashSet<>();

    public synchronized boolean contains(int id) {
        return ids.contains(id);
    }

    public synchronized void add(int id) {
        ids.add(id);
    }
}
