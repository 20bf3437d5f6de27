/*
 * A map overlay layer for incidents from the incidents bus. It keeps the latest emitted map of
 * incident lists keyed by integer. Unlike the plain layers, it passes each list through
 * filterByPreferences before handing it to the base ReportOverlay.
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

public final class IncidentLayer extends ReportOverlay {

    public Context appContext;

    /**
     * Replaced as a whole on each bus emission; empty until the first one arrives.
     */
    public Map<Integer, List<Incident>> itemsByKey = new HashMap<Integer, List<Incident>>();

    public IncidentLayer(Context context) {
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
        // The raw list for the key, or an empty list when the key is absent, is filtered with this
        // layer's context, so callers get the filtered result and not the stored list.
        return AppUtils.Helpers.filterByPreferences(
                this.itemsByKey.get(key) == null ?
                        new ArrayList() :
                        this.itemsByKey.get(key),
                this.context);
    }

    @Override
    public void fillReports(SubscriptionManager subscriptionManager) {
        // Stores the emitted map and then redraws; the subscription is added to the manager's
        // list.
        Subscription s = AppUtils.Helpers.getIncidentsBus().subscribe((items) -> {
            this.itemsByKey = items;
            this.refresh();
        });
        subscriptionManager.subscriptions.add(s);
    }
}
