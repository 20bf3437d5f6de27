/*
 * A map overlay layer fed by the speed trap bus. Each emission replaces a map of GalbeZo lists
 * keyed by integer and triggers a redraw. The base ReportOverlay then pulls the list for a key
 * through loadReports.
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

import nl.talririx.fmcore.data.model.reports.GalbeZo;

import rx.Subscription;

public final class GalbeZoLayer extends ReportOverlay {

    public Context appContext;

    /**
     * Starts empty and is swapped for the emitted map on every update, so entries from an older
     * emission are not kept.
     */
    public Map<Integer, List<GalbeZo>> itemsByKey = new HashMap<Integer, List<GalbeZo>>();

    public GalbeZoLayer(Context context) {
        this.appContext = context;

        this.context = appContext;
    }

    @Override
    public int getLayerId() {
        return 0;
    }

    @Override
    public PreferenceStore getSettings() {
        return NavigationPreferences.flitserSignal;
    }

    @Override
    public int getThreshold() {
        return 900;
    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public List loadReports(Integer key) {
        // A missing key gives a new empty list instead of null; a present key gives the stored
        // list itself.
        return this.itemsByKey.get(key) == null ?
                new ArrayList<GalbeZo>() :
                this.itemsByKey.get(key);
    }

    @Override
    public void fillReports(SubscriptionManager subscriptionManager) {
        // refresh runs only after the new map is in place, so the redraw reads the new data; the
        // subscription is kept in the manager's list.
        Subscription s = AppUtils.Helpers.getSpeedTrapsBus().subscribe((items) -> {
            this.itemsByKey = items;
            this.refresh();
        });
        subscriptionManager.subscriptions.add(s);
    }
}
