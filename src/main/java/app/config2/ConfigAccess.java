/*
 * Gives the rest of the app static access to one shared ConfigurationManager, which initialize
 * stores in the public manager field. Most methods read that field, cast it to AppSettings and
 * forward the call, so initialize must run first and the manager must be an AppSettings. While the
 * field is null they throw an uninitialized-property exception, and methods that take a Context
 * throw first if it is null. getFlavor and getCountryCode cache their answers in fields of that
 * AppSettings, so only the first call does the lookup.
 */
package app.config2;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import eltemex.AppSettings;
import app.cits.service.BaseCitsService;
import app.config.contract.AnalyticsConfig;
import app.config.contract.AppUtils;
import app.config.contract.ConfigurationManager;
import app.config.contract.NetworkConfig;
import app.config.contract.PermissionConfig;
import app.config.contract.ReportConfig;
import app.config.contract.RequestExecutor;
import app.config.contract.ServiceProvider;
import app.config.flavor.AppFlavor;
import app.countries.CountryHelper;
import language.Language;
import app.locale.LocaleContextWrapper;
import app.navigation.checker.NavigationPreferences;
import app.navigation.service.NavigationService;
import app.network.HttpRequestExecutor;
import app.network.urls.UrlProvider;
import route.task.RouteService;

/**
 * Holds only static members; all state lives in the manager field and in the AppSettings it points
 * to.
 */
public final class ConfigAccess {
    /**
     * Set by initialize; because it is public and not final, other code can reassign it, and each
     * later call uses whatever manager it holds at that moment.
     */
    public static ConfigurationManager manager;

    /**
     * Returns the name that AppSettings.getAppName derives from the Context; a null context throws
     * before the manager is even read.
     */
    public static final String getAppName(final Context context) {
        if(context != null) {
            ConfigurationManager configurationManager = manager;
            if(configurationManager != null) {
                AppSettings appSettings = (AppSettings)configurationManager;
                return appSettings.getAppName(context);
            } else {
                // An unset manager throws an UninitializedPropertyAccessException for
                // configurationManager; every accessor below repeats this branch, so none returns
                // a value before initialize.
                Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
                throw null;
            }
        } else {
            // checkNotNullParameter throws for the null context, so this branch never returns.
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * Returns the AnalyticsConfig the AppSettings supplies, used for report sounds and alerts.
     */
    public static final AnalyticsConfig getAnalyticsConfig() {
        ConfigurationManager configurationManager = manager;
        if(configurationManager != null) {
            AppSettings appSettings = (AppSettings)configurationManager;
            return appSettings.getAnalyticsConfig();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }
    }

    /**
     * Resolves the flavor on the first call and caches it in AppSettings.settings; every later
     * call returns the cached value without searching again.
     */
    public static final AppFlavor getFlavor() {
        ConfigurationManager configurationManager = manager;
        AppFlavor flavor;
        if(configurationManager != null) {
            AppSettings appSettings = (AppSettings)configurationManager;
            // Only reached while nothing is cached, for example on the first call after
            // initialize.
            if(appSettings.settings == null) {
                AppFlavor match = null;
                AppFlavor[] flavors = AppFlavor.values();
                int index = 0;
                int count = flavors.length;

                // Walks values() in declaration order looking for the key "RTL Trafic": DEFAULT
                // (""), TALRIRIX and TOURING miss, and RTL matches at index 3, so RTL is cached.
                while(index < count) {
                    AppFlavor candidate = flavors[index];
                    if(Intrinsics.areEqual(candidate.key, "RTL Trafic")) {
                        match = candidate;
                        break;
                    }

                    ++index;
                }

                flavor = match;
                // If no key matched, DEFAULT is used instead, so this branch never caches null.
                if(match == null) {
                    flavor = AppFlavor.DEFAULT;
                }

                appSettings.settings = flavor;
            }

            flavor = appSettings.settings;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }

        // A null settings value still yields DEFAULT, so callers never receive null.
        AppFlavor result = flavor;
        if(flavor == null) {
            result = AppFlavor.DEFAULT;
        }

        return result;
    }

    /**
     * Returns the Language that AppSettings.getLocationSource provides.
     */
    public static final Language getMapSettings() {
        ConfigurationManager configurationManager = manager;
        if(configurationManager != null) {
            AppSettings appSettings = (AppSettings)configurationManager;
            return appSettings.getLocationSource();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }
    }

    /**
     * Returns the numeric ID of the user's chosen country, falling back to the app's default
     * country code, and caches the ID in AppSettings.lastVersion.
     */
    public static final int getCountryCode() {
        ConfigurationManager configurationManager = manager;
        if(configurationManager != null) {
            AppSettings appSettings = (AppSettings)configurationManager;
            Integer cached = appSettings.lastVersion;
            Integer countryId;
            // The preference and resource are read only while the cache is null.
            if(cached == null) {
                String defaultCode = appSettings.appContext.getString(R.string.default_country_code);
                String countryCode = NavigationPreferences.userCountryCode.getValue(appSettings.appContext);
                boolean isEmpty;
                // A null or empty stored code counts as unset; with an empty preference, the
                // default_country_code string resource is converted instead.
                if(countryCode != null && countryCode.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if(isEmpty) {
                    countryCode = defaultCode;
                }

                // The lookup result is stored even when it is null, which leaves the cache empty,
                // so a code with no ID is looked up again on every call.
                appSettings.lastVersion = CountryHelper.getCountryIdByCode(countryCode);
            }

            countryId = appSettings.lastVersion;
            // A code with no ID gives 0.
            if(countryId != null) {
                return countryId.intValue();
            } else {
                return 0;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }
    }

    /**
     * Returns the BaseCitsService that AppSettings.getPreferences yields for this Context; a null
     * context throws first.
     */
    public static final BaseCitsService getAlertSettings(final Context context) {
        if(context != null) {
            ConfigurationManager configurationManager = manager;
            if(configurationManager != null) {
                AppSettings appSettings = (AppSettings)configurationManager;
                return appSettings.getPreferences(context);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * Returns the LocaleContextWrapper from AppSettings.getLocaleContextWrapper.
     */
    public static final LocaleContextWrapper getTrackingSettings() {
        ConfigurationManager configurationManager = manager;
        if(configurationManager != null) {
            AppSettings appSettings = (AppSettings)configurationManager;
            return appSettings.getLocaleContextWrapper();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }
    }

    /**
     * Returns the AppUtils from AppSettings.getAppUtils; LoggingKt casts it to LoggerProvider to
     * obtain its loggers, so every logger depends on this call.
     */
    public static final AppUtils getLoggerProvider() {
        ConfigurationManager configurationManager = manager;
        if(configurationManager != null) {
            AppSettings appSettings = (AppSettings)configurationManager;
            return appSettings.getAppUtils();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }
    }

    /**
     * Returns the ServiceProvider that holds the settings store and the hotspot, AlraRex and
     * traffic jam times in seconds.
     */
    public static final ServiceProvider getServiceProvider() {
        ConfigurationManager configurationManager = manager;
        if(configurationManager != null) {
            AppSettings appSettings = (AppSettings)configurationManager;
            return appSettings.getServiceProvider();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }
    }

    /**
     * Returns the NetworkConfig that AppSettings.getNetworkConfig supplies.
     */
    public static final NetworkConfig getNetworkConfig() {
        ConfigurationManager configurationManager = manager;
        if(configurationManager != null) {
            AppSettings appSettings = (AppSettings)configurationManager;
            return appSettings.getNetworkConfig();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }
    }

    /**
     * Returns the NavigationService that AppSettings.getNavigationService yields for the Context,
     * after rejecting a null context.
     */
    public static final NavigationService getStorageSettings(final Context context) {
        if(context != null) {
            ConfigurationManager configurationManager = manager;
            if(configurationManager != null) {
                AppSettings appSettings = (AppSettings)configurationManager;
                return appSettings.getNavigationService(context);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * Returns the PermissionConfig that builds backend URLs; getUrlProvider hands out this same
     * object.
     */
    public static final PermissionConfig getPermissionConfig() {
        ConfigurationManager configurationManager = manager;
        if(configurationManager != null) {
            AppSettings appSettings = (AppSettings)configurationManager;
            return appSettings.getPermissionConfig();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }
    }

    /** Sends the app's plain GET requests. */
    public static final RequestExecutor getRequestExecutor() {
        // A single shared instance that does not read the manager, so this works even before
        // initialize.
        return HttpRequestExecutor.INSTANCE;
    }

    /**
     * The address book of the app's backends; the permission config is always the UrlProvider.
     */
    public static final UrlProvider getUrlProvider() {
        // The cast throws a ClassCastException if the configured PermissionConfig is any other
        // type.
        return (UrlProvider) getPermissionConfig();
    }

    /**
     * The ReportConfig comes from AppSettings.getLoggerProvider, not from this class's
     * getLoggerProvider, which returns AppSettings.getAppUtils.
     */
    public static final ReportConfig getReportConfig() {
        ConfigurationManager configurationManager = manager;
        if(configurationManager != null) {
            AppSettings appSettings = (AppSettings)configurationManager;
            return appSettings.getLoggerProvider();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }
    }

    /**
     * Builds the user agent from the AppSettings version name and version code through
     * AppUtils.Helpers.buildUserAgent; the Context must still be non-null.
     */
    public static final String getUserAgent(final Context context) {
        if(context != null) {
            ConfigurationManager configurationManager = manager;
            if(configurationManager != null) {
                AppSettings appSettings = (AppSettings)configurationManager;
                return AppUtils.Helpers.buildUserAgent(appSettings.getVersionName(), appSettings.getVersionCode());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * Returns the RouteService that AppSettings.getRouteService yields for the Context.
     */
    public static final RouteService getProfileSettings(final Context context) {
        if(context != null) {
            ConfigurationManager configurationManager = manager;
            if(configurationManager != null) {
                AppSettings appSettings = (AppSettings)configurationManager;
                return appSettings.getRouteService(context);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * True when AppSettings.isInstalled reports so for this Context.
     */
    public static final boolean isAvailable(final Context context) {
        if(context != null) {
            ConfigurationManager configurationManager = manager;
            if(configurationManager != null) {
                AppSettings appSettings = (AppSettings)configurationManager;
                return appSettings.isInstalled(context);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    public static final boolean refresh() {
        ConfigurationManager configurationManager = manager;
        if(configurationManager != null) {
            AppSettings appSettings = (AppSettings)configurationManager;
            appSettings.isDebugBuild();
            return false;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }
    }

    /**
     * Stores the manager and, when the decoded key_flurry_prod string is non-empty, starts Flurry
     * analytics with that key; it must run before any accessor that reads the manager.
     */
    public static final void initialize(final Context context, final ConfigurationManager configurationManager) {
        if(context != null) {
            if(configurationManager != null) {
                // Assigned before the cast and the Flurry setup, so the manager stays set even if
                // either later step throws.
                manager = configurationManager;
                AppSettings appSettings = (AppSettings)configurationManager;
                // Decoded from a string resource through AppUtils.Helpers; only its length is
                // tested here.
                CharSequence flurryKey = AppUtils.Helpers.getDecodedString(appSettings.appContext, R.string.key_flurry_prod);
                Intrinsics.checkNotNullExpressionValue(flurryKey, "com.example.base.u…R.string.key_flurry_prod)");
                boolean isEmpty;
                if(flurryKey.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }

                // Flurry analytics is only started when a production key is configured
                if(!isEmpty) {
                    // Flurry is told not to report location, to capture uncaught exceptions and to
                    // log at level 2, and is then built with the Context and the key.
                    FlurryAgent.setReportLocation(false);
                    FlurryAgent.Builder builder = (new FlurryAgent.Builder()).withCaptureUncaughtExceptions(true).withLogEnabled(true).withLogLevel(2);
                    String apiKey = AppUtils.Helpers.getDecodedString(appSettings.appContext, R.string.key_flurry_prod);
                    Intrinsics.checkNotNullExpressionValue(apiKey, "com.example.base.u…R.string.key_flurry_prod)");
                    builder.build(context, apiKey);
                }

            } else {
                Intrinsics.checkNotNullParameter(null, "configurationManager");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * Returns AppSettings.isDebugBuild; like the other accessors, it throws while the manager is
     * unset.
     */
    public static final boolean isDebug() {
        ConfigurationManager configurationManager = manager;
        if(configurationManager != null) {
            AppSettings appSettings = (AppSettings)configurationManager;
            return appSettings.isDebugBuild();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }
    }

    /**
     * Returns a constant true without reading the manager, so it can be called before initialize.
     */
    public static final boolean isSupported() {
        return true;
    }
}
