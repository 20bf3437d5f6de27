package app.map.overlay;

import java.util.HashSet;

import m.c.b.l_2;

import app.map.overlay2.ReportOverlay;

/**
 * Pushes a newly detected country to every overlay and requests its reports when none are stored yet.
 */
public final class ApplyCountryCallback extends l_2 implements m.c.a.b_2 {
    public final Integer countryId;
    public final DetectCountryTask task;

    @Override
    public Object invoke(Object o) {
        OverlayManager manager = task.manager;
        // The manager may have been deactivated while the lookup ran, and an unchanged country
        // needs no work; both cases do nothing. The stored value compared here is the field named
        // currentZoom, which holds the last applied country.
        if (OverlayManager.isActive(manager) && !m.c.b.k_2.a(countryId, OverlayManager.getCurrentZoom(manager))) {
            for (ReportOverlay<?> overlay : (HashSet<ReportOverlay<?>>) OverlayManager.getOverlays(manager)) {
                // Every overlay, including extra ones passed to the manager, receives the new
                // country before redrawing.
                overlay.countryId = countryId;
                overlay.refresh();
            }
            // Recorded only after all overlays are updated, so a repeat result for the same
            // country is skipped next time.
            OverlayManager.setCurrentZoom(manager, countryId);
            // Listeners are notified only when the store holds no reports for this country,
            // prompting a first load.
            if (OverlayManager.getReportRepository(manager).getAllReports(countryId).isEmpty()) {
                OverlayManager.getReportRepository(manager).notifyListeners(countryId, (Runnable) null);
            }
        }
        return m.l_2.a;
    }

    public ApplyCountryCallback(Integer countryId, DetectCountryTask task, p.d.a.a_2 asyncContext) {
        super(1);
        this.countryId = countryId;
        this.task = task;
    }
}
