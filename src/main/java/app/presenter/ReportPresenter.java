/*
 * Keeps six report lists (speed traps, traffic jams, incidents, speed cams, average-speed checks
 * and police hotspots) narrowed to geohash cells near the user's position and heading. onStart
 * subscribes to location updates and to each report bus. The report buses only mark their list
 * dirty, while each location update may recompute the route points and then calls refresh. refresh
 * rebuilds each dirty list, or all of them when forceRefresh is set, from ReportStore data for
 * every watched id, appends the last passed report, and calls the matching notify hook and finally
 * notifyDone.
 */
package app.presenter;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config.contract.AppUtils;
import app.event.bus.RouteEvent;
import app.event.bus.RouteEventBuses;
import app.geo.geohash.GeoHash;
import app.navigation.checker.NavigationPreferences;
import n.a.f.d.reports.ReportStore;
import app.state.AdviceSettings;

import location.LocationBusesKt;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.GalbeZoHmp;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

import rx.schedulers.Schedulers;

public abstract class ReportPresenter extends BasePresenter {

	/**
	 * The getters return these live lists, not copies, so callers see each refresh's clear and
	 * refill.
	 */
	public final List<AvgSpeedCheck> avgSpeedChecks;
	public final List<Incident> incidents;
	public final List<WelreNix> speedCams;
	public final List<PoliceHotspot> policeHotspots;
	public final List<GalbeZo> speedTraps;
	public final List<TrafficJam> trafficJams;

	/**
	 * Needed by filterByPreferences and by the AlraRex preference check when incidents are
	 * rebuilt.
	 */
	public Context context;
	/**
	 * Must be set before the first location update, because every refresh from onLocationChanged
	 * reads at least the speed cam database.
	 */
	public ReportStore reportDataSource;

	/**
	 * The same value is passed to GeoHash.encode and to getNearbyGeoHashes in onLocationChanged.
	 */
	public abstract int getRadius();

	/**
	 * Called once at the end of every refresh, even when no list was rebuilt.
	 */
	public abstract void notifyDone();

	/**
	 * Latest location from onLocationChanged; speed cams are looked up around it.
	 */
	public Location location;
	/**
	 * refresh adds this report to the list of its own type without the range filter.
	 */
	public BaseReport lastReport = null;
	/**
	 * Geohash cell of the location at the last route-point recompute; moving into another cell
	 * triggers a new one.
	 */
	public GeoHash lastPoint;
	/**
	 * Null until the first location update; isWithinRange treats null as matching nothing.
	 */
	public List<GeoHash> routePoints;
	/**
	 * Starts true so the first refresh builds every list. Set again whenever the route points
	 * change, and cleared at the end of refresh.
	 */
	public boolean forceRefresh = true;
	/**
	 * Each dirty flag is set by its bus callback and cleared once its list has been rebuilt.
	 */
	public boolean speedTrapsDirty = true;
	public boolean incidentsDirty = true;
	public boolean trafficJamsDirty = true;
	public boolean speedCamsDirty = true;
	public boolean avgSpeedDirty = true;
	public boolean hotspotsDirty = true;
	/**
	 * Set by route state 3 or 5 or by a large bearing change, and consumed by the next
	 * onLocationChanged.
	 */
	public boolean routeChanged = false;
	/**
	 * Bearing at the last route-point recompute; null until the first one.
	 */
	public Float bearing;

	public ReportPresenter() {
		this.speedTraps = Collections.synchronizedList(new ArrayList<GalbeZo>());
		this.trafficJams = Collections.synchronizedList(new ArrayList<TrafficJam>());
		this.incidents = Collections.synchronizedList(new ArrayList<Incident>());
		this.avgSpeedChecks = Collections.synchronizedList(new ArrayList<AvgSpeedCheck>());
		this.policeHotspots = Collections.synchronizedList(new ArrayList<PoliceHotspot>());
		this.speedCams = Collections.synchronizedList(new ArrayList<WelreNix>());
	}

	@Override
	public void onStart() {
		// Location updates are subscribed with the rx computation scheduler; the report buses are
		// subscribed without one.
		addSubscription(LocationBusesKt.getBus25M2().subscribeOn(this::onLocationChanged, Schedulers.computation()));
		addSubscription(AppUtils.Helpers.getIncidentsBus().subscribe(this::onIncidentsRefreshed));
		addSubscription(AppUtils.Helpers.getSpeedTrapsBus().subscribe(this::onSpeedTrapsChanged));
		addSubscription(AppUtils.Helpers.getTrafficJamsBus().subscribe(this::onTrafficJamsChanged));
		// The AlraRex bus also marks incidents dirty, because refresh merges those reports into
		// the incident list.
		addSubscription(AppUtils.Helpers.getAlraRexBus().subscribe(this::onIncidentsChanged));
		addSubscription(AppUtils.Helpers.getAvgSpeedChecksBus().subscribe(this::onAvgSpeedChanged));
		addSubscription(AppUtils.Helpers.getPoliceHotspotsBus().subscribe(this::onHotspotsChanged));
		addSubscription(RouteEventBuses.getBusUpdated2().subscribe(this::onSessionEvent));
	}

	public void onSessionEvent(RouteEvent event) {
		// States 3 and 5 force the route points to be recomputed.
		int state = event.routeState;
		if (state == 3 || state == 5) {
			routeChanged = true;
		}
	}

	/**
	 * Bus payloads are ignored; each callback only marks its list so that the next refresh
	 * rebuilds it.
	 */
	public void onSpeedTrapsChanged(Map trapMap) {
		speedTrapsDirty = true;
	}
	public void onTrafficJamsChanged(Map jamsMap) {
		trafficJamsDirty = true;
	}
	public void onIncidentsChanged(Map incidentsMap) {
		incidentsDirty = true;
	}
	public void onAvgSpeedChanged(Map avgMap) {
		avgSpeedDirty = true;
	}
	public void onHotspotsChanged(Map hotspotsMap) {
		hotspotsDirty = true;
	}

	@Override
	public void onStop() {
		// BasePresenter.stop unsubscribes everything again after this returns.
		unsubscribeToAll();
	}

	/**
	 * Each block follows the same order: clear the list, collect matches into a local list,
	 * addAll, append the last passed report if its type fits, clear the dirty flag, then notify.
	 * For example, with forceRefresh false and only trafficJamsDirty true, only the jam list is
	 * rebuilt, and only notifyTrafficJams and notifyDone fire.
	 */
	public void refresh() {

		// lastReport is read once, so every block appends the same value.
		BaseReport lastPassedReport = lastReport;

		if (forceRefresh || speedTrapsDirty) {
			speedTraps.clear();
			List<GalbeZo> nearby = new ArrayList<>();
			// getWatchedIds builds a new set on each call, so each block reads the current advice
			// settings.
			for (Integer id : getWatchedIds()) {
				for (GalbeZo report : reportDataSource.getSpeedTraps(id)) {
					// getReportType returns the geohash that is tested here; traps without one are
					// skipped.
					if (report.getReportType() != null && isWithinRange(report.getReportType(), routePoints)) {
						nearby.add(report);
					}
				}
			}
			speedTraps.addAll(nearby);
			if(lastPassedReport instanceof GalbeZo) {
				// Both branches add the same object; the GalbeZoHmp cast does not change what is
				// stored.
				if(lastPassedReport instanceof GalbeZoHmp) {
					speedTraps.add((GalbeZoHmp) lastPassedReport);
				} else {
					speedTraps.add((GalbeZo) lastPassedReport);
				}
			}
			speedTrapsDirty = false;
			notifySpeedTraps();
		}
		// A jam matches when any one of its geohashes overlaps a route point.
		if (forceRefresh || trafficJamsDirty) {
			trafficJams.clear();
			List<TrafficJam> nearby = new ArrayList<>();
			for (Integer id : getWatchedIds()) {
				for (TrafficJam report : reportDataSource.getTrafficJams(id)) {
					// Reports without geohashes are always kept.
					if (report.getGeoHashes() != null && report.getGeoHashes().size() != 0) {
						if (hasAnyWithinRange(report.getGeoHashes(), routePoints)) {
							nearby.add(report);
						}
					} else {
						nearby.add(report);
					}
				}
			}
			trafficJams.addAll(nearby);
			if(lastPassedReport instanceof TrafficJam) {
				trafficJams.add((TrafficJam) lastPassedReport);
			}
			trafficJamsDirty = false;
			notifyTrafficJams();
		}
		if (forceRefresh || incidentsDirty) {
			incidents.clear();
			List<Incident> nearby = new ArrayList<>();
			for (Integer id : getWatchedIds()) {
				// filterByPreferences returns untyped items, hence the cast to Incident.
				for (Object item : AppUtils.Helpers.filterByPreferences(reportDataSource.getIncidents(id), context)) {
					Incident report = (Incident) item;
					if (isWithinRange(report.getReportType(), routePoints)) {
						nearby.add(report);
					}
				}
				// AlraRex reports join the incident list only while that preference is enabled for
				// the context.
				if (NavigationPreferences.alraRexSignal.isEnabled(context)) {
					for (Object item : AppUtils.Helpers.filterByPreferences(reportDataSource.getAlrarex(id), context)) {
						Incident report = (Incident) item;
						if (isWithinRange(report.getReportType(), routePoints)) {
							nearby.add(report);
						}
					}
				}
			}
			incidents.addAll(nearby);
			if(lastPassedReport instanceof Incident) {
				incidents.add((Incident) lastPassedReport);
			}
			incidentsDirty = false;
			notifyIncidents();
		}
		// onLocationChanged always sets speedCamsDirty, so this block runs on every refresh it
		// triggers.
		if (forceRefresh || speedCamsDirty) {
			speedCams.clear();
			// Speed cams are looked up around the current location instead of per watched id.
			speedCams.addAll(reportDataSource.welreNixDatabase.getSpeedCamsAround(location));
			if(lastPassedReport instanceof WelreNix) {
				speedCams.add((WelreNix) lastPassedReport);
			}
			speedCamsDirty = false;
			notifySpeedCams();
		}
		// Average-speed checks use the same rule as traffic jams: any geohash in range, or no
		// geohashes at all.
		if (forceRefresh || avgSpeedDirty) {
			avgSpeedChecks.clear();
			List<AvgSpeedCheck> nearby = new ArrayList<>();
			for (Integer id : getWatchedIds()) {
				for (AvgSpeedCheck report : reportDataSource.getAvgSpeedChecks(id)) {
					// Reports without geohashes are always kept.
					if (report.getGeoHashes() != null && report.getGeoHashes().size() != 0) {
						if (hasAnyWithinRange(report.getGeoHashes(), routePoints)) {
							nearby.add(report);
						}
					} else {
						nearby.add(report);
					}
				}
			}
			avgSpeedChecks.addAll(nearby);
			if(lastPassedReport instanceof AvgSpeedCheck) {
				avgSpeedChecks.add((AvgSpeedCheck) lastPassedReport);
			}
			avgSpeedDirty = false;
			notifyAvgSpeed();
		}
		// Hotspots need their report-type geohash to overlap a route point; there is no unfiltered
		// fallback.
		if (forceRefresh || hotspotsDirty) {
			policeHotspots.clear();
			List<PoliceHotspot> nearby = new ArrayList<>();
			for (Integer id : getWatchedIds()) {
				for (PoliceHotspot report : reportDataSource.getPoliceHotspots(id)) {
					if (isWithinRange(report.getReportType(), routePoints)) {
						nearby.add(report);
					}
				}
			}
			policeHotspots.addAll(nearby);
			if(lastPassedReport instanceof PoliceHotspot) {
				policeHotspots.add((PoliceHotspot) lastPassedReport);
			}
			hotspotsDirty = false;
			notifyPoliceHotspots();
		}
		// Cleared only after all six blocks, so one forced refresh rebuilds every list.
		forceRefresh = false;
		notifyDone();
	}

	public List<Incident> getIncidents() {
		return incidents;
	}

	public List<PoliceHotspot> getPoliceHotspots() {
		return policeHotspots;
	}

	public List<GalbeZo> getSpeedTraps() {
		return speedTraps;
	}

	public List<TrafficJam> getTrafficJams() {
		return trafficJams;
	}

	/**
	 * Union of AdviceSettings.speedAdvice and speedAdviceIds, with duplicates merged: speedAdvice
	 * 5 and ids {5, 7} give {5, 7}.
	 */
	public final Set<Integer> getWatchedIds() {
		Set<Integer> watchedIds = new HashSet<>();
		watchedIds.add(AdviceSettings.speedAdvice);
		watchedIds.addAll(AdviceSettings.speedAdviceIds);
		return watchedIds;
	}

	public List<WelreNix> getSpeedCams() {
		return speedCams;
	}

	public abstract void notifyAvgSpeed();

	public abstract void notifyPoliceHotspots();

	public abstract void notifySpeedCams();

	public abstract void notifySpeedTraps();

	public abstract void notifyTrafficJams();

	public abstract void notifyIncidents();

	/**
	 * Has the same effect as onIncidentsChanged.
	 */
	public void onIncidentsRefreshed(Map incidents) {
		incidentsDirty = true;
	}

	public List<AvgSpeedCheck> getAvgSpeedChecks() {
		return avgSpeedChecks;
	}

	/**
	 * Route points are recomputed when the location falls in another geohash cell or when
	 * routeChanged is set. routeChanged is set on the first update, when bearing is still null, or
	 * when a fix with a bearing differs from the stored one by at least 30: a difference of 35
	 * forces a recompute inside the same cell, but 20 does not.
	 */
	public final void onLocationChanged(Location location) {

		if (bearing == null
						|| (location.hasBearing()
						&& AppUtils.Helpers.angleDifference(bearing, location.getBearing()) >= 30
		)) {
			routeChanged = true;
		}

		this.location = location;
		GeoHash current = GeoHash.encode(location.getLatitude(), location.getLongitude(), getRadius());

		if (lastPoint == null || !current.equals(lastPoint) || routeChanged) {
			lastPoint = current;
			// A location without a bearing returns 0 from Location.getBearing, and that 0 is used
			// here and stored.
			routePoints = AppUtils.Helpers.getNearbyGeoHashes(location, getRadius(), location.getBearing());
			forceRefresh = true;
			routeChanged = false;
			bearing = location.getBearing();
		}

		// Speed cams are searched around the exact location rather than by cell, so they are
		// rebuilt on every update.
		speedCamsDirty = true;
		refresh();
	}

	/**
	 * Returns at the first hash in range; an empty list gives false.
	 */
	public final boolean hasAnyWithinRange(List<GeoHash> geoHashes, final List<GeoHash> points) {
		for (GeoHash hash : geoHashes) {
			if (isWithinRange(hash, points)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when any route point overlaps the given hash; a null or empty point list gives false.
	 */
	public final boolean isWithinRange(GeoHash pointToCheck, final List<GeoHash> points) {
		if (points != null) {
			for (GeoHash point : points) {
				if (point.overlaps(pointToCheck)) {
					return true;
				}
			}
		}
		return false;
	}


}
