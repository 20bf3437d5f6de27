/*
 * Stores the speed traps for the fragment's current country, taken from an emitted
 * country-to-reports map, then schedules a refresh with false and the tag speedTraps.
 */
package app.map.overview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public final class SpeedTrapsCallback<T> implements Action1<Object> {
    public final ReportsFragment fragment;

    public SpeedTrapsCallback(ReportsFragment reportsFragment) {
        this.fragment = reportsFragment;
    }

    @Override
    public final void call(Object obj) {
        Map map = (Map) obj;
        ReportsFragment reportsFragment = this.fragment;
        // A country missing from the map gives an empty list, which replaces the previous speed
        // traps.
        List list = (List) map.get(reportsFragment.countryId);
        reportsFragment.speedTraps = list == null ? new ArrayList() : list;
        this.fragment.scheduleRefreshTask(false, "speedTraps");
    }
}
