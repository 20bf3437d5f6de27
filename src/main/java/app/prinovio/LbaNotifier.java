/*
 * Raises notifications for nearby Lba coordinates as location fixes arrive. isCancelled subscribes
 * onLocationUpdate to a location bus on the computation scheduler. Each fix is filtered into a
 * candidate list, which showNextReport offers one at a time to the checker until one is allowed;
 * that one is marked alerted through the notifier for 30 seconds. execute drops pending clears,
 * removes the active report and unsubscribes all tasks. reportRepository, notifier and context
 * must be set before the first fix, as ContextLbaNotifier does in its constructor.
 */
package app.prinovio;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.analytics.LbaAnalytics;
import app.startup.BaseTask;
import app.alert.notification.AlertNotificationService;
import app.lba.notify.LbaNotificationChecker;
import app.misc.PrefKeys;
import app.misc.lba.LbaLocationFilter;
import app.navigation.checker.GpsTrajectoryChecker;
import app.state.HmpState;
import location.LocationBusesKt;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.TalririxApplication;
import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;
import com.android.tools.r8.GeneratedOutlineSupport;

public class LbaNotifier extends BaseTask {

    /**
     * Bound to the main looper so the delayed 30-second clear runs on the main thread; execute
     * removes every callback posted here.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public AlertNotificationService notifier;
    public LbaNotificationChecker reportRepository;

    /**
     * Holds the hash codes of type 1 coordinates already queued; execute does not clear it, so
     * entries last as long as this object.
     */
    public Set<Integer> seenReportHashes = GeneratedOutlineSupport.newHashSet();
    /**
     * The coordinate currently alerted, cleared by its own 30-second callback or by execute.
     */
    public LbaCoordinateExt activeReport;
    /**
     * Previous fix, whose bearing is passed to the direction check as the prior bearing; null
     * until the first update.
     */
    public Location lastLocation = null;

    public Context context;

    @Override
    public void isCancelled() {
        // Runs onLocationUpdate on the computation scheduler, off the main thread; addTask
        // registers the subscription so execute's unsubscribeAll can end it.
        addTask(LocationBusesKt.getBus50M2().subscribeOn(this::onLocationUpdate, rx.schedulers.Schedulers.computation()));
    }

    /**
     * Filters nearby LBA coordinates by notification type, time range, cooldown, the per-LBA window and
     * driving direction before any are shown.
     */
    public void onLocationUpdate(Location location) {
        // Candidates are the relevant LBA coordinates from the checker, narrowed to those near
        // this fix.
        List<LbaCoordinateExt> nearbyLbas = LbaLocationFilter.filterNearby(location, reportRepository.getRelevantLbas());

        ArrayList<LbaCoordinateExt> lbasToShow = new ArrayList<>();

        for(LbaCoordinateExt lbaCoordinateExt : nearbyLbas) {

            // Entries that are null or have no parent Lba are skipped.
            if ((lbaCoordinateExt != null ? lbaCoordinateExt.getParentLba() : null) == null)
                continue;

            Lba lba = lbaCoordinateExt.getParentLba();

            // Type 0 means the Lba raises no notification.
            if (lba.getNotificationType() == 0)
                continue;

            // The time range is checked against the device's current local time as HH:mm, for
            // example "07:05".
            if (!lba.isWithinTimeRange(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date())))
                continue;

            if (!reportRepository.isCooldownElapsed(lba.getOccurrences(), lba.getNotificationType()))
                continue;

            final Long now = System.currentTimeMillis();
            final Long lastShown = lba.loadLastReported(context);

            // Per-Lba window: with a 15-minute window and a last show 10 minutes ago, 600000 ms is
            // below 900000 ms, so the coordinate is skipped; abs also treats a stored time in the
            // future as a distance.
            if (Math.abs(now - lastShown) >= TimeUnit.MINUTES.toMillis(lba.getWindowMinutes())) {
                Float previousBearing = lastLocation != null ? lastLocation.getBearing() : null;

                // Without a bearing on the coordinate the direction is not checked
                Float bearing = lbaCoordinateExt.getBearing();
                // isDrivingTowards gets the current fix and bearing, the coordinate's location and
                // bearing, and the previous fix's bearing; when it returns false for a coordinate
                // with a bearing, the coordinate is dropped.
                if (!(bearing != null &&
                        GpsTrajectoryChecker.INSTANCE.isDrivingTowards(location, location.getBearing(), lbaCoordinateExt.getLocation(), previousBearing, lbaCoordinateExt.getBearing(), null, Integer.MAX_VALUE) || lbaCoordinateExt.getBearing() == null)) {
                    continue;
                }

                // Notification type 1 coordinates are shown only once each during this notifier's
                // lifetime, keyed by hash code.
                if (lba.getNotificationType() == 1) {
                    if(!seenReportHashes.contains(lbaCoordinateExt.hashCode())) {
                        seenReportHashes.add(lbaCoordinateExt.hashCode());
                        lbasToShow.add(lbaCoordinateExt);
                    }
                } else if (lba.getNotificationType() == 2) {
                    // Notification type 2 LBAs are only recorded app-wide, at most one coordinate per
                    // parent id, and the break stops scanning further candidates.
                    if (!TalririxApplication.Companion.getLbaCoordinates().stream().anyMatch(it -> Intrinsics.areEqual(it.getParentLba().getId(), lbaCoordinateExt.getParentLba().getId()))) {
                        TalririxApplication.Companion.getLbaCoordinates().add(lbaCoordinateExt);
                    }
                    // This break also skips the lastLocation update below for the current fix.
                    break;
                }
            }

            // Reached only by candidates past the cooldown check that were not dropped by the
            // direction test or the type 2 break, so a fix with no such candidate leaves the
            // previous bearing unchanged.
            lastLocation = location;
        }

        // Type 2 coordinates never enter this list; an empty list makes showNextReport return at
        // once.
        showNextReport(lbasToShow);
    }

    @Override
    public void execute() {
        // Pending clears are cancelled first so none can fire after the report is removed below.
        mainHandler.removeCallbacksAndMessages(null);

        if (activeReport != null)
            notifier.removeReport(activeReport);
        activeReport = null;

        // Ends the location subscription, so no more fixes arrive after this.
        tasks.unsubscribeAll();
    }

    /**
     * Takes the first candidate out of the list and asks the checker asynchronously whether it may
     * be shown; on a refusal it recurses with the rest. With [A, B, C], if A is refused and B
     * allowed, B is shown and C is never offered, so at most one report is raised per fix.
     */
    public final void showNextReport(ArrayList<LbaCoordinateExt> eligibleLbaCoordinates) {
        if (eligibleLbaCoordinates.isEmpty())
            return;

        LbaCoordinateExt next = eligibleLbaCoordinates.remove(0);
        Lba lba = next.getParentLba();

        reportRepository.checkNotificationAllowed(lba.getId(), allowed -> {
            if (allowed) {
                Long now = System.currentTimeMillis();

                // The stored time feeds the window check in onLocationUpdate; the app-wide
                // preference records the latest signal of any Lba.
                lba.saveLastReported(context,now);
                PrefKeys.lastLbaSignalShown.set(context, now);

                // Labels the analytics event by whether the app was in the background or
                // foreground when the report was shown.
                final String bron = TalririxApplication.Companion.isInBackground() ? "achtergrond" : "voorgrond";
                Lba parentLba = next.getParentLba();
                if (parentLba != null) {
                    LbaAnalytics.logLbaNotification(parentLba.getTitle(), next.getTitle(), parentLba.getId(), parentLba.getName(), next.getDescription(context), next.getLatitude() +"," + next.getLongitude(), bron);
                }
                // The notifier shows the report as alerting, and this field remembers it for
                // execute to remove.
                notifier.setReportAlerted(next, true);
                activeReport = next;

                // After 30 seconds the report stops alerting; a later report shown meanwhile stays
                // active until its own clear.
                mainHandler.postDelayed(() -> {
                    notifier.setReportAlerted(next, false);
                    // Identity check, so a clear from an older report leaves a newer active report
                    // in place.
                    if (activeReport == next)
                        activeReport = null;
                }, TimeUnit.SECONDS.toMillis(30));
            } else {
                // A refused candidate has already been removed from the list, so the recursion
                // ends once the list is empty.
                showNextReport(eligibleLbaCoordinates);
            }
        });
    }
}
