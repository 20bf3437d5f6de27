/*
 * CITS service for parking. Its overrides decide from the app flavor, the navigation base URL and
 * the CITS preference flags whether the service, FCD collection, auto-start, parking, location and
 * background use are allowed. The constructor installs a CitsParkingListener that forwards parking
 * events, and that listener locks on this service's lock object through getLock.
 */
package app.parking.cits;

import android.content.Context;

import landeto.cits.sdk.core.interfaces.CITSParkingEventListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.cits.service.BaseCitsService;
import app.state.AdviceSettings;
import app.navigation.checker.NavigationPreferences;
import app.util.singleton.SingletonHolder;
import app.misc.AppVariant;
import app.misc.CitsHelper;
import app.misc.PrefKeys;
import kotlin.collections.ArraysKt;

public final class CitsParkingService extends BaseCitsService {
    public static final Companion Companion = new Companion(null);
    /** The same holder under the name ParkingServices uses. */
    public static final Companion companion = Companion;
    /**
     * Monitor shared with CitsParkingListener through getLock.
     */
    public final Object lock = new Object();
    public CITSParkingEventListener listener;

    public CitsParkingService(Context context, DefaultConstructorMarker marker) {
        super(context);
        listener = new CitsParkingListener(this, context);
    }

    public static final Object getLock(CitsParkingService service) {
        return service.lock;
    }

    @Override
    public boolean isServiceAllowed() {
        // Only null counts as no base URL here, whereas isAutoStartEnabled and isParkingEnabled
        // also treat an empty URL as missing.
        return AppVariant.isCitsInternalFlavor() || AppVariant.isTruckFlavor()
                || NavigationPreferences.citsBaseUrl.get(context) != null
                || PrefKeys.citsEnabled.getBoolean(context);
    }

    @Override
    public boolean isFcdCollectingEnabled() {
        boolean citsInternal = AppVariant.isCitsInternalFlavor();
        boolean enabled = true;
        // The internal or truck flavor, or a base URL, enables collection outright. Otherwise FCD,
        // location tracking and CITS must all be enabled, and AdviceSettings.speedAdvice must be
        // one of getCitsCountries. The base URL is already null in this branch, so the citsEnabled
        // test reduces to citsEnabled alone.
        if (!citsInternal && !AppVariant.isTruckFlavor() && NavigationPreferences.citsBaseUrl.get(context) == null) {
            String message = "isCitsServiceAllowed currentCountry: " + AdviceSettings.speedAdvice;
            if (!PrefKeys.fcdEnabled.getBoolean(context) || !CitsHelper.shouldTrackLocation()
                    || !PrefKeys.citsEnabled.getBoolean(context) && NavigationPreferences.citsBaseUrl.get(context) == null
                    || !ArraysKt.contains(BaseCitsService.Companion.getCitsCountries(), Integer.valueOf(AdviceSettings.speedAdvice))) {
                enabled = false;
            }
        }
        return enabled;
    }

    @Override
    public boolean isAutoStartEnabled() {
        CharSequence baseUrl = NavigationPreferences.citsBaseUrl.get(context);
        boolean enabled = false;
        // Only a non-empty base URL turns auto-start on; every other case returns false.
        if (baseUrl == null || baseUrl.length() == 0) {
            AppVariant.isPremiumFlavor();
        } else {
            enabled = true;
        }
        return enabled;
    }

    @Override
    public boolean isRouteAware() {
        return AppVariant.isTruckFlavor();
    }

    @Override
    public boolean isParkingEnabled() {
        // The truck flavor never gets parking, and a default-flavor build with a non-empty base
        // URL always does. Otherwise both background use and the citsParkingEnabled preference are
        // needed.
        if (AppVariant.isTruckFlavor()) {
            return false;
        }
        if (AppVariant.isDefaultFlavor()) {
            CharSequence baseUrl = NavigationPreferences.citsBaseUrl.get(context);
            if (baseUrl != null && baseUrl.length() != 0) {
                return true;
            }
        }
        return isBackgroundAllowed() && PrefKeys.citsParkingEnabled.getBoolean(context);
    }

    @Override
    public boolean isLocationAllowed() {
        AppVariant.isPremiumFlavor();
        if (AppVariant.isTruckFlavor()) {
            return false;
        }
        // Requires the service to be allowed and either a non-null base URL or the matrix-signs
        // flag, which DefaultConfigTask stores from cits.matrix_signs.
        return isServiceAllowed()
                && (NavigationPreferences.citsBaseUrl.get(context) != null || PrefKeys.citsMatrixEnabled.getBoolean(context));
    }

    @Override
    public boolean isBackgroundAllowed() {
        // Returns true only for the CITS-internal flavor with the service allowed. Truck and other
        // flavors fall through to false, which also makes the last line of isParkingEnabled false
        // for them.
        if (isServiceAllowed()) {
            if (AppVariant.isCitsInternalFlavor()) {
                return true;
            }
            if (AppVariant.isTruckFlavor()) {
                AppVariant.isBannerOn();
            }
        }
        return false;
    }

    /** The vehicle settings changed: the registration goes out again with them. */
    public final void refresh() {
        refreshRegistration();
    }

    /** The truck PDA's driver changed: the registration goes out again with the new user id. */
    public final void reload() {
        refreshRegistration();
    }

    @Override
    public boolean isSensorDataAllowed() {
        // Sensor data is refused regardless of flavor or preferences.
        return false;
    }

    public static final class Companion extends SingletonHolder<CitsParkingService> {
        public Companion(DefaultConstructorMarker marker) {
            super(CitsParkingFactory.INSTANCE);
        }
    }
}
