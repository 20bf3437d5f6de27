/*
 * Runs on the UI thread with the country id found by DetectCountryTask and applies it through
 * OverlayManager's static accessors. It acts only while the manager is active and the id differs
 * from the one already stored.
 */
package app.map.overlay;

import java.util.HashSet;

import kotlin.jvm.internal.Lambda;

import app.map.overlay2.ReportOverlay;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pushes a newly detected country to every overlay and requests its reports when none are stored yet.
 */
public final class ApplyCountryCallback extends Lambda implements Function1 {
    public final Integer countryId;
    public final DetectCountryTask task;

    @Override
    public Object invoke(Object o) {
        OverlayManager manager = task.manager;
        // Intrinsics.areEqual is null-safe, so a null id matches a null stored value and is
        // skipped; for example, stored 5 and detected 5 also means no refresh.
        if (OverlayManager.isActive(manager) && !Intrinsics.areEqual(countryId, OverlayManager.getCurrentZoom(manager))) {
            for (ReportOverlay<?> overlay : (HashSet<ReportOverlay<?>>) OverlayManager.getOverlays(manager)) {
                overlay.defaultValue = countryId;
                overlay.refresh();
            }
            OverlayManager.setCurrentZoom(manager, countryId);
            // Reports are requested only when the repository holds none for this id, and no
            // completion callback is passed.
            if (OverlayManager.getReportRepository(manager).getAllReports(countryId).isEmpty()) {
                OverlayManager.getReportRepository(manager).notifyListeners(countryId, (Runnable) null);
            }
        }
        return Unit.INSTANCE;
    }

    public ApplyCountryCallback(Integer countryId, DetectCountryTask task, org.jetbrains.anko.AnkoAsyncContext asyncContext) {
        super(1);
        this.countryId = countryId;
        this.task = task;
    }
}
