/*
 * List subclass whose add records ids only in the timestamps map, with the current time, and
 * rejects any id already seen within the last seven seconds. Each presence check first purges
 * expired entries, so the map holds only recent ids.
 */
package app.reports.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RecentIdList extends ArrayList<Integer> {
    public Map<Integer, Long> timestamps = new HashMap();

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public boolean add(Integer id) {
        // A repeat within the window keeps the first timestamp. For example, an id added at 0 s is
        // rejected at 5 s but accepted again at 8 s.
        if (containsRecent(id)) {
            return false;
        }
        this.timestamps.put(id, Long.valueOf(System.currentTimeMillis()));
        return true;
    }

    // Drops entries older than seven seconds, then checks whether the id is still present.
    public boolean containsRecent(Integer id) {
        Iterator<Map.Entry<Integer, Long>> it = this.timestamps.entrySet().iterator();
        while (it.hasNext()) {
            // An entry expires only once now exceeds its time plus 7000 ms, so at exactly 7000 ms
            // it still counts. It is removed through the iterator, which is the only way to avoid
            // ConcurrentModificationException here.
            if (System.currentTimeMillis() > TimeUnit.SECONDS.toMillis(7L) + it.next().getValue().longValue()) {
                it.remove();
            }
        }
        return this.timestamps.get(id) != null;
    }

    @Override
    public String toString() {
        // Prints only the stored timestamps, not the ids.
        return this.timestamps.values().toString();
    }
}
