/*
 * A map overlay layer for police hotspots fed by the police hotspots bus. It keeps the latest
 * emitted map of hotspot lists keyed by integer and redraws on each update. Its settings store
 * comes from the app-wide service provider instead of a fixed preference.
 */
package n.a.f.j.a.layers;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.map.overlay2.ReportOverlay;
import n.a.f.q.preferences.PreferenceStore;
import event.bus.SubscriptionManager;
import app.settings.AppSettingsAccessor;

import nl.talririx.fmcore.data.model.reports.PoliceHotspot;

import rx.Subscription;

public final class PoliceHotspotLayer extends ReportOverlay {

    public Context appContext;

    /**
     * Swapped for the emitted map on each update; empty before the first emission.
     */
    public Map<Integer, List<PoliceHotspot>> itemsByKey = new HashMap<>();

    public PoliceHotspotLayer(Context context) {
        this.appContext = context;

        this.context = appContext;
    }

    @Override
    public int getLayerId() {
        return 1;
    }

    @Override
    public PreferenceStore getSettings() {
        // Looked up on every call, not cached; the provider must be an AppSettingsAccessor, or the
        // cast throws ClassCastException.
        return ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).getSettingsStore();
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
        // An absent key gives a new empty list; a present one gives the stored list itself, not a
        // copy.
        return this.itemsByKey.get(key) == null ?
                new ArrayList<PoliceHotspot>() :
                this.itemsByKey.get(key);
    }

    @Override
    public void fillReports(SubscriptionManager subscriptionManager) {
        // Replaces the map and then calls refresh so the redraw sees the new data; the
        // subscription joins the manager's list.
        Subscription s = AppUtils.Helpers.getPoliceHotspotsBus().subscribe((items) -> {
            this.itemsByKey = items;
            this.refresh();
        });
        subscriptionManager.subscriptions.add(s);
    }
}
