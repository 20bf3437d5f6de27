/*
 * A second incident overlay layer, fed by the bus from getAlraRexBus instead of the main incidents
 * bus. It keeps the latest emitted map of incident lists keyed by integer. Like IncidentLayer, it
 * filters each list by preferences before returning it.
 */
package n.a.f.j.a.layers;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.contract.AppUtils;
import app.map.overlay2.ReportOverlay;
import n.a.f.q.preferences.PreferenceStore;
import event.bus.SubscriptionManager;

import nl.talririx.fmcore.data.model.reports.Incident;

import rx.Subscription;

public final class SecondaryIncidentLayer extends ReportOverlay {

    public Context appContext;

    /**
     * Replaced as a whole by each emission from getAlraRexBus; empty until then.
     */
    public Map<Integer, List<Incident>> itemsByKey = new HashMap<Integer, List<Incident>>();

    public SecondaryIncidentLayer(Context context) {
        this.appContext = context;

        this.context = appContext;
    }

    @Override
    public int getLayerId() {
        return 1;
    }

    @Override
    public PreferenceStore getSettings() {
        return null;
    }

    @Override
    public int getThreshold() {
        return 100;
    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public List loadReports(Integer key) {
        // An empty list stands in for an absent key so the filter always gets a list; the filtered
        // result is what is returned.
        return AppUtils.Helpers.filterByPreferences(
                this.itemsByKey.get(key) == null ?
                        new ArrayList() :
                        this.itemsByKey.get(key),
                this.context);
    }

    @Override
    public void fillReports(SubscriptionManager subscriptionManager) {
        // Each emission swaps in the new map and calls refresh; the subscription is held in the
        // manager's list.
        Subscription s = AppUtils.Helpers.getAlraRexBus().subscribe((items) -> {
            this.itemsByKey = items;
            this.refresh();
        });
        subscriptionManager.subscriptions.add(s);
    }
}
