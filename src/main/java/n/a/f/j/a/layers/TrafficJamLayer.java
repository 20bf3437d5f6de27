/*
 * A map overlay layer for traffic jams, fed by the traffic jams bus. It keeps the latest emitted
 * map of jam lists keyed by integer and redraws on each update. Its settings come from the
 * fileReportsEnabled preference.
 */
package n.a.f.j.a.layers;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.contract.AppUtils;
import app.map.overlay2.ReportOverlay;
import app.navigation.checker.NavigationPreferences;
import n.a.f.q.preferences.PreferenceStore;
import event.bus.SubscriptionManager;

import nl.talririx.fmcore.data.model.reports.TrafficJam;

import rx.Subscription;

public final class TrafficJamLayer extends ReportOverlay {

    public Context appContext;

    /**
     * Swapped for each emitted map; it starts empty, so any key returns an empty list before the
     * first emission.
     */
    public Map<Integer, List<TrafficJam>> itemsByKey = new HashMap<Integer, List<TrafficJam>>();


    public TrafficJamLayer(Context context) {
        this.appContext = context;

        this.context = appContext;
    }

    @Override
    public int getLayerId() {
        return 1;
    }

    @Override
    public PreferenceStore getSettings() {
        return NavigationPreferences.fileReportsEnabled;
    }

    @Override
    public int getThreshold() {
        return 200;
    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public List loadReports(Integer key) {
        // A missing key yields a new empty list instead of null; otherwise the stored list itself
        // is returned.
        return this.itemsByKey.get(key) == null ?
                new ArrayList<TrafficJam>() :
                this.itemsByKey.get(key);
    }

    @Override
    public void fillReports(SubscriptionManager subscriptionManager) {
        // The new map is stored before refresh runs, so the redraw uses it; the subscription is
        // added to the manager's list.
        Subscription s = AppUtils.Helpers.getTrafficJamsBus().subscribe((items) -> {
            this.itemsByKey = items;
            this.refresh();
        });
        subscriptionManager.subscriptions.add(s);
    }
}
