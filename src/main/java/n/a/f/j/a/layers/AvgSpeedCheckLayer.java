/*
 * A map overlay layer for average speed checks. It subscribes to the average speed check bus and
 * stores each emitted map of report lists keyed by integer. It hands the list for a requested key
 * to the base ReportOverlay, which it asks to redraw after every update.
 */
package n.a.f.j.a.layers;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.contract.AppUtils;
import app.map.overlay2.ReportOverlay;
import app.navigation.checker.NavigationPreferences;
import n.a.f.q.preferences.PreferenceStore;
import event.bus.SubscriptionManager;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;

import rx.Subscription;

public final class AvgSpeedCheckLayer extends ReportOverlay {

    public Context appContext;

    /**
     * Replaced as a whole, not merged, on each bus emission; it starts empty, so lookups before
     * the first emission give empty lists.
     */
    public Map<Integer, List<AvgSpeedCheck>> itemsByKey = new HashMap<Integer, List<AvgSpeedCheck>>();


    public AvgSpeedCheckLayer(Context context) {
        this.appContext = context;

        this.context = appContext;
    }

    @Override
    public int getLayerId() {
        return 1;
    }

    @Override
    public PreferenceStore getSettings() {
        return NavigationPreferences.trajectSignal;
    }


    @Override
    public List loadReports(Integer key) {
        // A key with no entry yields a fresh empty list instead of null; otherwise the stored list
        // itself is returned, not a copy.
        return this.itemsByKey.get(key) == null ?
                new ArrayList<AvgSpeedCheck>() :
                this.itemsByKey.get(key);
    }

    @Override
    public int getThreshold() {
        return 150;
    }

    @Override
    public int getColor() {
        // Parsed from a hex string into an ARGB int on every call.
        return Color.parseColor("#FF873B");
    }

    @Override
    public void fillReports(SubscriptionManager subscriptionManager) {
        // Each emission swaps in the new map and then calls refresh, so the overlay redraws from
        // the newest data; the subscription is added to the manager's list alongside the others.
        Subscription s = AppUtils.Helpers.getAvgSpeedChecksBus().subscribe((items) -> {
            this.itemsByKey = items;
            this.refresh();
        });
        subscriptionManager.subscriptions.add(s);
    }
}
