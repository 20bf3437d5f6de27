/*
 * Implements ConfigurationManager by returning constants and shared singletons that configure the
 * app. Analytics resolves to AlertNotifier.INSTANCE and logging to LoggerProvider.INSTANCE. Each
 * getter that takes a Context null-checks it through Kotlin Intrinsics, throws on null, and then
 * fetches a per-context service instance or reads a resource or preference. The instance keeps the
 * context it was built with, which only getLocationSource uses. HOLDER wraps ComponentFactory in a
 * SingletonHolder that yields the shared instance.
 */
package eltemex;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.garvevo.mobilesdk.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.parking.cits.CitsParkingService;
import app.cits.service.BaseCitsService;
import app.config.contract.AnalyticsConfig;
import app.config.contract.AppUtils;
import app.config.contract.ConfigurationManager;
import app.settings.navigation.NavigationSettingsFragment;
import app.config.contract.NetworkConfig;
import app.config.contract.PermissionConfig;
import app.config.contract.ReportConfig;
import app.config.contract.ServiceProvider;
import app.config.flavor.AppFlavor;
import app.coverage.UsersAheadTracker;
import app.factory.ContextWindowView;
import app.feature.DefaultFeatures;
import app.language.LanguageResolver;
import app.locale.LocaleContextWrapper;
import app.map.icon.DirectionIconProvider;
import app.misc.AppVariant;
import app.misc.PrefKeys;
import app.navigation.service.NavigationService;
import app.valsaren.map.ValsarenMapFragment;
import app.obnotix.DirectionNotification;
import app.network.urls.UrlProvider;
import app.util.singleton.SingletonHolder;
import app.settings.AppSettingsAccessor;
import language.Language;
import progress.ProgressTask;
import route.task.RouteService;

public final class AppSettings implements ConfigurationManager {
    public static final InstanceHolder HOLDER = new InstanceHolder(null);
    public final Context appContext;
    public Integer lastVersion;
    public AppFlavor settings;

    public static final class InstanceHolder extends SingletonHolder<AppSettings> {
        public InstanceHolder(DefaultConstructorMarker defaultConstructorMarker) {
            super(ComponentFactory.INSTANCE);
        }
    }

    public AppSettings(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this.appContext = context;
    }

    public AnalyticsConfig getAnalyticsConfig() {
        return AlertNotifier.INSTANCE;
    }

    /**
     * Returns "" if getString yields null. getDefaultCountryCode instead throws in that case
     * through checkNotNullExpressionValue.
     */
    public String getAppName(Context context) {
        if (context != null) {
            String appName = context.getString(R.string.app_name);
            return appName != null ? appName : "";
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public AppUtils getAppUtils() {
        return LoggerProvider.INSTANCE;
    }

    public String getDefaultCountryCode(Context context) {
        if (context != null) {
            // The country code comes from a different R class than app_name.
            String countryCode = context.getString(lu.rtl.newmedia.rtltrafic.R.string.default_country_code);
            Intrinsics.checkNotNullExpressionValue(countryCode, "context.getString(R.string.default_country_code)");
            return countryCode;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public LocaleContextWrapper getLocaleContextWrapper() {
        return LanguageResolver.INSTANCE;
    }

    /**
     * Resolves the language using the stored appContext, not a context supplied by the caller.
     */
    public Language getLocationSource() {
        return LanguageResolver.INSTANCE.resolve(this.appContext);
    }

    /**
     * Returns DirectionIconProvider's shared instance, typed as the ReportConfig.
     */
    public ReportConfig getLoggerProvider() {
        return DirectionIconProvider.instance;
    }

    public NavigationService getNavigationService(Context context) {
        if (context != null) {
            return DirectionNotification.factory.getInstance(context);
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public NetworkConfig getNetworkConfig() {
        return DefaultFeatures.INSTANCE;
    }

    /**
     * Returns UrlProvider.INSTANCE as the PermissionConfig.
     */
    public PermissionConfig getPermissionConfig() {
        return UrlProvider.INSTANCE;
    }

    /**
     * Returns the CitsParkingService instance for this context, typed as its BaseCitsService base.
     */
    public BaseCitsService getPreferences(Context context) {
        if (context != null) {
            return CitsParkingService.Companion.getInstance(context);
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    /**
     * This getter and getProgressTask return the same UsersAheadTracker.instance, once typed as
     * the tracker and once as a ProgressTask.
     */
    public UsersAheadTracker getUsersAheadTracker() {
        return UsersAheadTracker.instance;
    }

    public ProgressTask getProgressTask() {
        return UsersAheadTracker.instance;
    }

    public RouteService getRouteService(Context context) {
        if (context != null) {
            return ContextWindowView.Companion.getInstance(context);
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public ServiceProvider getServiceProvider() {
        return AppSettingsAccessor.INSTANCE;
    }

    /**
     * The version code and version name are constants here and are not read from the package
     * manager.
     */
    public int getVersionCode() {
        return 558;
    }

    public String getVersionName() {
        return "9.5";
    }

    /** The navigation settings screen. */
    public Fragment getSettingsFragment() {
        return new NavigationSettingsFragment();
    }

    /**
     * Each call builds a new map fragment, so no fragment is shared between callers.
     */
    public Fragment getMapFragment() {
        return new ValsarenMapFragment();
    }

    /**
     * Always false, whatever the build type.
     */
    public boolean isDebugBuild() {
        return false;
    }

    /**
     * The result is the PrefKeys.logPrivacyData preference read for this context.
     */
    public boolean isInstalled(Context context) {
        if (context != null) {
            return PrefKeys.logPrivacyData.get(context);
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    /**
     * True when AppVariant does not report the online variant.
     */
    public boolean isOffline() {
        return !AppVariant.isOnlineVariant();
    }
}
