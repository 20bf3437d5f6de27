/*
 * An overlay layer that gets its WelreNix items from a local database instead of a bus. Whenever
 * the location filter changes, it queries the repository for items around the centre of the
 * event's origin and keeps that list. loadReports returns this list for every key, and it stays
 * empty until the first onFilterChanged call.
 */
package n.a.f.j.a.layers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.config.contract.AppUtils;
import app.geo.geohash.LocationEvent;
import app.destination.db.ContextWelreNixDatabase;
import app.destination.db.WelreNixDatabase;
import app.map.overlay2.ReportOverlay;
import app.navigation.checker.NavigationPreferences;
import n.a.f.q.preferences.PreferenceStore;
import event.bus.SubscriptionManager;

import nl.talririx.fmcore.data.model.reports.WelreNix;

public final class WelreNixLayer extends ReportOverlay {

    public Context appContext;

    public WelreNixDatabase welreNixRepository;
    public List<WelreNix> speedCams = new ArrayList<WelreNix>();

    public WelreNixLayer(Context context) {
        this.appContext = context;
        Context appContext = this.appContext;
        // The database object is built once per layer from the context passed in.
        this.welreNixRepository = new ContextWelreNixDatabase(appContext);

        this.context = this.appContext;
    }


    @Override
    public List loadReports(Integer key) {
        // The key is ignored, so every key gets the same list, which onFilterChanged replaces.
        return this.speedCams;
    }


    @Override
    public PreferenceStore getSettings() {
        return NavigationPreferences.paalSignal;
    }

    @Override
    public int getThreshold() {
        return 35;
    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public void onFilterChanged(LocationEvent event) {
        // Only the centre of event.origin is used; its latitude and longitude are wrapped into a
        // location for the query, and the result replaces the previous list. No refresh is called
        // here.
        this.speedCams = welreNixRepository.getSpeedCamsAround(AppUtils.Helpers.createLocation(event.origin.center().latitude, event.origin.center().longitude));
    }


    @Override
    public int getLayerId() {
        return 2;
    }

    @Override
    public void fillReports(SubscriptionManager subscriptionManager) {
        // Speed cams are loaded in onFilterChanged, not through a subscription
    }
}
