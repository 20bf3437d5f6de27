package app.map.overlay3;

import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import app.map.marker2.ReportMarker;
import app.map.marker3.MapController;
import n.a.f.q.preferences.PreferenceStore;
import rx.Subscription;

import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * A layer of reports on the Google map: setReports replaces all of its report markers at once.
 * A layer with a preference shows no markers while that preference is off.
 */
public abstract class ReportOverlay<T extends BaseReport> extends MapOverlayManager {
    /** The layer's on/off preference; null for a layer that is always shown. */
    public final PreferenceStore<Boolean> setting;
    public final int layerId;
    public boolean visible2;

    public ReportOverlay(Context context, MapController mapController, PreferenceStore<Boolean> setting, int layerId) {
        super(context, mapController, 0f);
        this.setting = setting;
        this.layerId = layerId;
    }

    /** Held until the layer is reset, like the overlay listeners. */
    public Subscription addSubscription(Subscription subscription) {
        return addOverlayListener(subscription);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onDeactivate() {
    }

    /** Called with the markers just added by setReports. */
    public void onOverlaysReady(List<ReportMarker> overlays) {
    }

    public void setReports(List<? extends T> reports) {
        // Cleared first, so a null list or a switched-off preference empties the layer.
        clearMarkers();
        List<ReportMarker> added = new ArrayList<>();
        // The preference is read on each call; switching it on shows nothing until the next
        // setReports.
        if (reports != null && (setting == null || setting.get(context))) {
            for (T report : reports) {
                MarkerOptions options = report.getMarkerOptions(context);
                // Reports without marker options, or whose marker could not be added, are skipped.
                ReportMarker marker = options != null ? addReportMarker(report, options) : null;
                if (marker != null) {
                    added.add(marker);
                }
            }
        }
        // Called every time, with an empty list when nothing was added.
        onOverlaysReady(added);
    }
}
