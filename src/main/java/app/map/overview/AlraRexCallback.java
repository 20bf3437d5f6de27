package app.map.overview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.Incident;
import rx.functions.Action1;

public final class AlraRexCallback<T> implements Action1<Object> {
    public final ReportsFragment fragment;

    public AlraRexCallback(ReportsFragment reportsFragment) {
        this.fragment = reportsFragment;
    }

    /**
     * Splits the current country's reports: bumpy roads go to the incidents list, the rest are
     * stored as road works in incidentsOverview.
     */
    @Override
    public final void call(Object obj) {
        Map map = (Map) obj;
        // Copied so removing bumpy roads leaves the emitted map's list untouched; as in the other
        // callbacks, a missing country entry is replaced by an empty list.
        Collection reports = (Collection) map.get(Integer.valueOf(this.fragment.countryId));
        ArrayList list = new ArrayList<>(reports != null ? reports : Collections.EMPTY_LIST);
        // Bumpy roads go to the incidents list; the remaining reports are road works.
        Collection bumpyRoads = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object report = iterator.next();
            if (((Incident) report).getType() == Incident.IncidentType.BUMPY_ROAD) {
                bumpyRoads.add(report);
            }
        }
        list.removeAll(bumpyRoads);
        ReportsFragment reportsFragment = this.fragment;
        // Wrapped as a one-entry map keyed by the country id, the shape updateIncidentsOverview
        // takes.
        Map bumpyRoadsByCountry = Collections.singletonMap(reportsFragment.countryId, bumpyRoads);
        Intrinsics.checkExpressionValueIsNotNull(bumpyRoadsByCountry, "java.util.Collections.si\u2026(pair.first, pair.second)");
        ReportsFragment.applyIncidentFilter(reportsFragment, bumpyRoadsByCountry);
        // Stored only after bumpy roads are removed, so no report lands in both lists.
        this.fragment.incidentsOverview = list;
        this.fragment.scheduleRefreshTask(false, "alraRex");
    }
}
