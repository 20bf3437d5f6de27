/*
 * Holds the latest reports per report key in synchronized maps and publishes each updated map on
 * its event bus. Store methods replace a key's list, first appending currentReport when it is of
 * that type. Speed-trap and hotspot updates both re-run filterHotspots, which publishes the
 * hotspots that no speed trap covers. Getters create an empty list on first access.
 * notifyListeners hands a key to the registered listeners on one background executor.
 */
package n.a.f.d.reports;

import android.annotation.SuppressLint;
import android.content.Context;

import eltemex.AlertNotifier;
import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.destination.db.WelreNixDatabase;
import app.datamanager.AppDataManager;
import app.hotspots.HotspotUpdateTask;
import app.alrarex.AlrarexUpdateTask;
import app.jalvavo.JalvaVoLoader;
import app.traveltimes.TravelTimeUpdateTask;

import app.util.LocalizedText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.GenericTravelTime;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.GalbeZoHmp;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

public class ReportStore {
    /**
     * Keys are report keys; each value is the whole list last stored for that key. The wrapper
     * guards single map calls, not the value lists themselves.
     */
    public final Map<Integer, List<GalbeZo>> speedTraps = Collections.synchronizedMap(new HashMap<Integer, List<GalbeZo>>());
    public final Map<Integer, List<TrafficJam>> trafficJams = Collections.synchronizedMap(new HashMap<Integer, List<TrafficJam>>());
    public final Map<Integer, List<Incident>> incidents = Collections.synchronizedMap(new HashMap<Integer, List<Incident>>());
    public final Map<Integer, List<Incident>> alrarex = Collections.synchronizedMap(new HashMap<Integer, List<Incident>>());
    public final Map<Integer, List<AvgSpeedCheck>> avgSpeedChecks = Collections.synchronizedMap(new HashMap<Integer, List<AvgSpeedCheck>>());
    public final Map<Integer, List<PoliceHotspot>> policeHotspots = Collections.synchronizedMap(new HashMap<Integer, List<PoliceHotspot>>());
    /**
     * Derived from policeHotspots by filterHotspots; this map, not policeHotspots, is what the
     * hotspot bus receives.
     */
    public final Map<Integer, List<PoliceHotspot>> filteredHotspots = Collections.synchronizedMap(new HashMap<Integer, List<PoliceHotspot>>());
    public final Map<Integer, List<GenericTravelTime>> travelTimes = Collections.synchronizedMap(new HashMap<Integer, List<GenericTravelTime>>());
    /**
     * When set, store methods append it to incoming lists of its own type.
     */
    public BaseReport currentReport = null;
    public TravelTimeUpdateTask travelTimeUpdateTask;
    public HotspotUpdateTask hotspotUpdateTask;
    public AlrarexUpdateTask alrarexUpdateTask;
    public AppDataManager appDataManager;
    public JalvaVoLoader jalvaVoLoader;
    public WelreNixDatabase welreNixDatabase;
    public Context context;
    /**
     * Filled by DefaultReportStore and read by NotifyListenersTask.
     */
    public final Set<ReportListener> listeners = LocalizedText.newSet();
    /**
     * With one thread, notifications for successive keys run in call order and never overlap.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    @SuppressLint("StaticFieldLeak")
    public final void notifyListeners(final Integer reportKey, final Runnable callback) {
        final NotifyListenersTask notifyListenersTask = new NotifyListenersTask(this, reportKey, callback);
        // Returns at once; the callback runs on the main thread after every listener has handled
        // the key.
        notifyListenersTask.executeOnExecutor(executor);
    }

    public void storeSpeedTraps(final Integer reportKey, final List<GalbeZo> incoming) {
        if (currentReport != null && currentReport.isGalbeZo()) {
            if (currentReport.isGalbeZoHmp()) {
                // The incoming list is changed in place, so callers must pass a modifiable list.
                incoming.add((GalbeZoHmp) currentReport);
            } else {
                incoming.add((GalbeZo) currentReport);
            }
        }
        // Replaces any earlier list for the key rather than merging with it.
        speedTraps.put(reportKey, incoming);

        AppUtils.Helpers.getSpeedTrapsBus().subject.onNext(speedTraps);

        // The traps changed, so hotspots for the same key are filtered again.
        filterHotspots(reportKey);
    }

    public void storeTrafficJams(final Integer reportKey, final List<TrafficJam> incoming) {
        // update current location for existing traffic jams before overwrite
        if (trafficJams.containsKey(reportKey)) {
            for (final TrafficJam trafficJam : trafficJams.get(reportKey)) {
                if (trafficJam.getCurrentLocation() == null) {
                    continue;
                }
                for (final TrafficJam trafficJamCheck : incoming) {
                    if (trafficJam.equals(trafficJamCheck)) {
                        trafficJamCheck.setCurrentLocation(trafficJam.getCurrentLocation());
                        // Only the first equal jam in the incoming list receives the location.
                        break;
                    }
                }
            }

            // Only when the key had earlier data: if the jam being alerted is missing from the new
            // list, it is dismissed and the traffic-jam task bus is triggered.
            final TrafficJam activeTrafficJam = ((AlertNotifier) ConfigAccess.getAnalyticsConfig()).getTrafficJam(context);
            if (activeTrafficJam != null && !incoming.contains(activeTrafficJam)) {
                ((AlertNotifier) ConfigAccess.getAnalyticsConfig()).dismissReport(context, activeTrafficJam);
                AppUtils.Helpers.getTriggerTrafficJamsTaskBus().subject.onNext(null);
            }
        }

        // The old list is replaced only after its locations have been copied.
        trafficJams.put(reportKey, incoming);

        AppUtils.Helpers.getTrafficJamsBus().subject.onNext(trafficJams);
    }

    public List<Incident> getIncidents(final Integer reportKey) {
        // Lazily creates and stores an empty list; the returned list is the stored one, so
        // additions made by callers show up for later readers.
        if (incidents.get(reportKey) == null) {
            incidents.put(reportKey, new ArrayList<Incident>());
        }
        return incidents.get(reportKey);
    }

    public List<PoliceHotspot> getPoliceHotspots(final Integer reportKey) {
        if (policeHotspots.get(reportKey) == null) {
            policeHotspots.put(reportKey, new ArrayList<PoliceHotspot>());
        }
        return policeHotspots.get(reportKey);
    }

    public List<Incident> getAlrarex(final Integer reportKey) {
        if (alrarex.get(reportKey) == null) {
            alrarex.put(reportKey, new ArrayList<Incident>());
        }
        return alrarex.get(reportKey);
    }

    public List<GalbeZo> getSpeedTraps(final Integer reportKey) {
        if (speedTraps.get(reportKey) == null) {
            speedTraps.put(reportKey, new ArrayList<GalbeZo>());
        }
        return speedTraps.get(reportKey);
    }

    public List<TrafficJam> getTrafficJams(final Integer reportKey) {
        if (trafficJams.get(reportKey) == null) {
            trafficJams.put(reportKey, new ArrayList<TrafficJam>());
        }
        return trafficJams.get(reportKey);
    }

    /**
     * Each key in the given map replaces its own entry, and keys not in the map keep their lists.
     * currentReport is appended to every key's list, one copy per key.
     */
    public void storeAvgSpeedChecks(final Map<Integer, List<AvgSpeedCheck>> avgSpeedCheckMap) {
        for (final Integer dstKey : avgSpeedCheckMap.keySet()) {
            final List<AvgSpeedCheck> avgSpeedCheckList = avgSpeedCheckMap.get(dstKey);
            if (currentReport != null && currentReport.isAvgSpeedCheck()) {
                avgSpeedCheckList.add(currentReport.asAvgSpeedCheck());
            }
            avgSpeedChecks.put(dstKey, avgSpeedCheckList);
        }
        // Published once, after all keys are stored.
        AppUtils.Helpers.getAvgSpeedChecksBus().subject.onNext(avgSpeedChecks);
    }

    /**
     * Holds only speed traps, traffic jams and incidents. Alrarex, hotspots, average speed
     * checks and travel times are left out.
     */
    public List<BaseReport> getAllReports(final Integer reportKey) {
        final List<BaseReport> reports = new ArrayList<>();
        // Calling the getters creates empty entries for unseen keys as a side effect.
        reports.addAll(getSpeedTraps(reportKey));
        reports.addAll(getTrafficJams(reportKey));
        reports.addAll(getIncidents(reportKey));
        return reports;
    }

    public void storePoliceHotspots(final Integer reportKey, final List<PoliceHotspot> incoming) {
        if (currentReport != null && currentReport.isPoliceHotspot()) {
            incoming.add(currentReport.asPoliceHotspot());
        }
        policeHotspots.put(reportKey, incoming);

        filterHotspots(reportKey);
    }

    /*
    * Filter hotspots that are already covered by Speedtraps.
    * A hotspot is removed if a galbezo exists with the same Reporttype OR is 200 meter or closer.
    * GalbeZoHmps are also checked with averageSpeed and roadNumber.
    * */
    public final void filterHotspots(final Integer reportKey) {
        // Starts from the raw hotspot list and rebuilds the filtered list from scratch on each
        // call.
        final List<PoliceHotspot> hotspots = getPoliceHotspots(reportKey);
        final List<PoliceHotspot> filteredHotspots = new ArrayList<>();

        for (final PoliceHotspot hotspot : hotspots) {
            // true here means the hotspot is kept; any covering trap clears it.
            boolean filterHotspot = true;

            // A hotspot is hidden by the first trap with the same report type. Otherwise it is
            // hidden by a trap with a location under 200 m from it, or by a GalbeZoHmp on the
            // same road whose speed equals the hotspot's average, or that average plus or minus
            // 0.1.
            for (final GalbeZo trap : getSpeedTraps(reportKey)) {
                // Example: a hotspot and a trap of different types lie 150 m apart, so the
                // distance test does not continue and the hotspot is hidden. At 250 m, only the
                // GalbeZoHmp check remains.
                if (!trap.getReportType().equals(hotspot.getReportType())) {
                    // speed traps without a location are only matched through the GalbeZoHmp check
                    if (trap.getLocation() == null || !(hotspot.getLocation().distanceTo(trap.getLocation()) < 200)) {
                        if (!(trap instanceof GalbeZoHmp)) {
                            continue;
                        }

                        // A trap whose HMP speed is null cannot hide the hotspot through this
                        // path.
                        final Float averageSpeed = ((GalbeZoHmp) trap).getHmpSpeed();

                        // Every null check comes first, so the averages are only unboxed when both
                        // are present; a road mismatch alone skips the trap.
                        if (averageSpeed == null || hotspot.getAverageSpeed() == null ||
                                !hotspot.getRoad().equals(trap.getRoad()) ||
                                (hotspot.getAverageSpeed() - 0.1) != averageSpeed &&
                                        (hotspot.getAverageSpeed() + 0.1) != averageSpeed &&
                                        !hotspot.getAverageSpeed().equals(averageSpeed)) {
                            continue;
                        }
                    }
                }

                // Reached on a same-type trap, a near trap or a matching GalbeZoHmp; one is
                // enough.
                filterHotspot = false;
                break;
            }

            if (filterHotspot) {
                filteredHotspots.add(hotspot);
            }
        }

        // Stored under the key even when empty, replacing the previous filtered list.
        this.filteredHotspots.put(reportKey, filteredHotspots);

        // The bus gets the whole filtered map, not just this key's list.
        AppUtils.Helpers.getPoliceHotspotsBus().subject.onNext(this.filteredHotspots);
    }

    public List<AvgSpeedCheck> getAvgSpeedChecks(final Integer reportKey) {
        if (avgSpeedChecks.get(reportKey) == null) {
            avgSpeedChecks.put(reportKey, new ArrayList<AvgSpeedCheck>());
        }
        return avgSpeedChecks.get(reportKey);
    }
}
