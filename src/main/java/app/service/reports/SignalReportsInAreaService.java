/*
 * Report presenter that, as a process-wide singleton, publishes each category of area reports onto
 * the shared subscribers in AreaReportsKt. getInstance builds it once from the application context
 * and wires in the default report store and the inherited context. Each notify method then takes
 * the current list for one category from the inherited getter and emits it with subject.onNext.
 * Speed cams are sent as a copy, and the other categories as the list the getter returns.
 */
package app.service.reports;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import n.a.f.d.reports.DefaultReportStore;
import app.reports.state.AreaReportsKt;
import event.bus.EventBusSubscriber;
import app.presenter.ReportPresenter;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignalReportsInAreaService extends ReportPresenter {

    @Override
    public String getName() {
        return "SignalReportsInAreaService";
    }

    /**
     * Does nothing here, so completion produces no event on any bus.
     */
    @Override
    public void notifyDone() {

    }

    @Override
    public int getRadius() {
        // A constant, so the radius cannot vary between calls or instances.
        return 5;
    }

    public Context applicationContext;

    /**
     * Stores only the given context; the data source and the inherited context are assigned in
     * getInstance, so use that rather than this constructor.
     */
    public SignalReportsInAreaService(Context context) {
        this.applicationContext = context;
    }

    public static SignalReportsInAreaService instance = null;

    /**
     * Later calls return the existing instance and ignore their context argument; the first call
     * needs a non-null context, because getApplicationContext is called on it.
     */
    public static SignalReportsInAreaService getInstance(Context context) {
        if (instance == null) {
            // the current OnViewChangedNotifier is cleared while the singleton is set up and restored afterwards
            OnViewChangedNotifier lifecycle = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept in place of the caller's context object.
            instance = new SignalReportsInAreaService(context.getApplicationContext());
            SignalReportsInAreaService instance1 = instance;
            // The data source and the inherited context are both set before the current OnViewChangedNotifier is restored, so
            // the instance is complete when the previous value comes back.
            instance1.reportDataSource = DefaultReportStore.getInstance(instance1.applicationContext);
            instance1.context = instance1.applicationContext;
            OnViewChangedNotifier.replaceNotifier(lifecycle);
        }
        return instance;
    }

    @Override
    public void notifyAvgSpeed() {
        // Each notify method follows the same order: fetch the shared subscriber, read the current
        // list from the inherited getter, then push it; only notifySpeedCams copies the list
        // first.
        EventBusSubscriber<List<AvgSpeedCheck>> eventBus = AreaReportsKt.getAvgSpeedChecks();
        List<AvgSpeedCheck> avgSpeedChecks = getAvgSpeedChecks();
        eventBus.subject.onNext(avgSpeedChecks);
    }

    @Override
    public void notifyIncidents() {
        EventBusSubscriber<List<Incident>> eventBus = AreaReportsKt.getIncidents();
        List<Incident> incidents = getIncidents();
        eventBus.subject.onNext(incidents);
    }

    @Override
    public void notifyPoliceHotspots() {
        EventBusSubscriber<List<PoliceHotspot>> eventBus = AreaReportsKt.getPoliceHotspots();
        List<PoliceHotspot> policeHotspots = getPoliceHotspots();
        eventBus.subject.onNext(policeHotspots);
    }

    @Override
    public void notifySpeedCams() {
        EventBusSubscriber<List<WelreNix>> eventBus = AreaReportsKt.getSpeedCams();
        // A copy: the refresh clears and refills its list on its own thread while the camera
        // notifier reads what it was handed.
        List<WelreNix> speedCams = new ArrayList<>(getSpeedCams());
        eventBus.subject.onNext(speedCams);
    }

    @Override
    public void notifySpeedTraps() {
        EventBusSubscriber<List<GalbeZo>> eventBus = AreaReportsKt.getSpeedTraps();
        List<GalbeZo> speedTraps = getSpeedTraps();
        eventBus.subject.onNext(speedTraps);
    }

    @Override
    public void notifyTrafficJams() {
        EventBusSubscriber<List<TrafficJam>> eventBus = AreaReportsKt.getTrafficJams();
        List<TrafficJam> trafficJams = getTrafficJams();
        eventBus.subject.onNext(trafficJams);
    }
}
