package app.parking;

import android.content.Context;

import app.language.LanguageResolver;
import app.lba.notify.LbaNotifier;
import app.pelranor.service.PelranorService;
import geo.country.CountryDetectorService;
import drive.state.DriveStateServiceStub;
import geohash.GeoHashService;
import app.service.reports.SignalReportsInAreaService;
import app.location.tracking.RoadInfoService;
import app.factory.ContextWindowView;
import service.BackgroundServices;
import app.util.singleton.SingletonHolder;
import app.alert.notification.AlertNotifier;
import app.analytics.ContextAnalyticsService;
import app.parking.cits.CitsParkingService;
import n.a.p.countrypopup.CountryChangedPopupService;
import app.dashboard.ContextDashboardReportsService;
import n.a.p.datausage.DataUsageService;
import app.lba2.LbaDataServiceHolder;
import location.DefaultLocationService;
import app.obnotix.DirectionNotification;
import app.prediction.DestinationPredictionService;
import app.stats.StatisticsService;
import app.misc.AppVariant;
import kotlin.jvm.internal.DefaultConstructorMarker;
import nl.talririx.services.parking.Parking4411Service;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registers the background services in a fixed order; services are added in the order listed here.
 */
public class ParkingServices extends BackgroundServices {
    public final Context context;
    public final ContextAnalyticsService dataStore;

    public static final ServiceCompanion companion = new ServiceCompanion((DefaultConstructorMarker) null);
    /** The same holder under the name the base service uses. */
    public static final ServiceCompanion Companion = companion;

    /**
     * Reached through ServiceFactory so that SingletonHolder controls creation.
     */
    public ParkingServices(Context context, DefaultConstructorMarker marker) {
        this.context = context;
        this.dataStore = new ContextAnalyticsService(this.context);
        this.addService(DefaultLocationService.getInstance(this.context));
        Context lbaContext = this.context;
        // The current scope is cleared while a singleton is created and restored afterwards.
        if (LbaDataServiceHolder.instance == null) {
            // Scope is cleared so the shared singleton is not tied to the caller's scope, and
            // restored whatever the creation left behind.
            OnViewChangedNotifier savedScope = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used so the singleton does not hold this Context.
            LbaDataServiceHolder.instance = new LbaDataServiceHolder(lbaContext.getApplicationContext());
            LbaDataServiceHolder holder = LbaDataServiceHolder.instance;
            // Storage is attached right after construction, before the instance is registered.
            holder.data = LbaNotifier.getInstance(holder.context);
            OnViewChangedNotifier currentScope = OnViewChangedNotifier.replaceNotifier(savedScope);
        }
        // Registered whether created here or already present.
        this.addService(LbaDataServiceHolder.instance);
        this.addService(CountryDetectorService.getInstance(this.context));
        Context geoHashContext = this.context;
        if (GeoHashService.instance == null) {
            OnViewChangedNotifier savedScope = OnViewChangedNotifier.replaceNotifier(null);
            // Same scoped lazy creation as above, with the application context.
            GeoHashService.instance = new GeoHashService(geoHashContext.getApplicationContext());
            Context storedContext = GeoHashService.instance.context;
            OnViewChangedNotifier currentScope = OnViewChangedNotifier.replaceNotifier(savedScope);
        }
        this.addService(GeoHashService.instance);
        this.addService(AlertNotifier.getInstance(this.context));
        this.addService(SignalReportsInAreaService.getInstance(this.context));
        this.addService(new ContextDashboardReportsService(this.context));
        this.addService(ContextWindowView.getInstance(this.context));
        this.addService(RoadInfoService.companion.getInstance(this.context));
        this.addService(new StatisticsService(this.context));
        Context driveStateContext = this.context;
        // Created and started only once; later constructions reuse the running instance.
        if (DriveStateServiceStub.instance == null) {
            OnViewChangedNotifier savedScope = OnViewChangedNotifier.replaceNotifier(null);
            DriveStateServiceStub.instance = new DriveStateServiceStub(driveStateContext.getApplicationContext());
            // Started while the scope is still cleared.
            DriveStateServiceStub.instance.start();
            OnViewChangedNotifier currentScope = OnViewChangedNotifier.replaceNotifier(savedScope);
        }
        this.addService(DriveStateServiceStub.instance);
        this.addService(DirectionNotification.factory.getInstance(this.context));
        this.addService(this.dataStore);
        this.addService(DataUsageService.Companion.getInstance(this.context));
        this.addService(CountryChangedPopupService.Companion.getInstance(this.context));
        this.addService(PelranorService.log.getInstance(
                LanguageResolver.INSTANCE.wrapContext(this.context)));
        // The variant is refreshed before the availability check so it reflects current state.
        AppVariant.update();
        if (AppVariant.isParkingAvailable()) {
            // This service is added only when the variant allows parking.
            this.addService(Parking4411Service.Companion.getInstance(this.context));
        }

        this.addService(CitsParkingService.companion.getInstance(this.context));
        AppVariant.isLegacyOn();
        this.addService(DestinationPredictionService.Companion.getInstance(this.context));
    }

    public final void start() {
        startServices();
    }

    public final void stop() {
        stopServices();
    }

    /**
     * Gives ParkingServices a single shared instance built by ServiceFactory.
     */
    public static final class ServiceCompanion extends SingletonHolder<ParkingServices> {
        public ServiceCompanion(DefaultConstructorMarker marker) {
            super(ServiceFactory.factory);
        }
    }
}
