/*
 * Holds the splash screen until startup work is done, then picks the next screen from the
 * launching intent and finishes. Three flags gate the exit: sdkReady, serviceLaunched and
 * pdaInitialized. The bootstrapper callback set up in onResume, the PDA bus subscription,
 * setSdkReady and the delayed fallback runnables on mHandler set them. checkIfDone routes only
 * when all three are true, waiting first if the minimum splash time has not passed. routeIntent
 * acts at most once per resume because navigationDone guards it, and it ends with finish().
 * Pending fallbacks on mHandler are cleared when checkIfDone succeeds, when PDA data arrives, and
 * in onDestroy.
 */
package nl.talririx.controllers.activities.launcher;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.app.NotificationManagerCompat;

import com.garvevo.mobilesdk.publisher.configuration.GarvevoAdConfiguration;
import com.garvevo.mobilesdk.publisher.view.GarvevoInterstitialView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;

import app.data.database.DestinationByIntIndexCallback;
import app.data.database.DestinationRepository;
import app.reports.model.AnalyticsParam;
import app.countries.DestinationType;
import geocode.DestinationGeocoder;
import app.state.AdviceSettings;
import app.config.contract.AppUtils.Helpers;
import ui.launcher.LauncherAdCallback;
import ui.launcher.LauncherTimerTask;
import app.config.contract.AppUtils;
import app.nav.MainNavigator;
import app.account.AccountManager;
import app.startup2.Bootstrapper;
import app.bus.AppLaunchState;
import app.bus.AppLaunchStateBusHolder;
import app.bus.PdaInitializedBusHolder;
import app.factory.ContextWindowView;
import app.misc.AppVariant;
import app.misc.PrefKeys;
import app.misc.Prefs;
import app.misc.SubscriptionManager;
import app.logging.ReportLogger;
import app.core.misc.parking.ParkingNotifications;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.activities.parking.Parking4411Activity;
import nl.talririx.controllers.activities.route.RouteActivity_;
import nl.talririx.controllers.activities.walkthrough.WalkthroughActivity;
import nl.talririx.controllers.activities.walkthrough.extended.ExtendedWalkthroughActivity_;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.services.base.TalririxBaseService;
import nl.talririx.services.base.TalririxBaseService_;

import org.androidannotations.api.builder.IntentBuilder;

import rx.Subscription;
import kotlin.jvm.functions.Function1;

/**
 * This class is called on app launch. It acts as an intermediate activity:
 * it performs initialization and starts the Service
 */
public class LauncherActivity extends BaseActivity {

    /** Minimum time the splash screen is shown, set to -1 to disable */
    public static final long minSplashTime = AppVariant.isAdVariant() ? -1L : 750L;
    /**
     * Fallback, in case we are not ready in this time, set to -1 to disable
     */
    public static final long fallbackDelay = AppVariant.isAdVariant() ? -1L : 5000L;

    /**
     * Created in initialize and started on every onResume; the callback passed to start() marks
     * the service as launched and runs checkIfDone.
     */
    public Bootstrapper instanceManager;
    /**
     * Assigned by the subclass in onCreate before initialize runs; routeIntent uses it only to
     * pick the main activity class for users who finished the tutorial.
     */
    public MainNavigator serviceHolder;

    /**
     * Set from an intent extra by the subclass; in routeIntent it only drives analytics events and
     * preference writes, not which screen opens.
     */
    public boolean openedThroughMau = false;
    public boolean serviceLaunched = false;
    /**
     * Starts true unless this is the ad variant, so only the ad variant waits for the ad side to
     * call setSdkReady(activity, true).
     */
    public boolean sdkReady = !AppVariant.isAdVariant();
    /**
     * Starts true unless this is the PDA variant, which must wait for the PDA bus or the 2 s
     * timeout in setupViews.
     */
    public boolean pdaInitialized = !AppVariant.isPdaVariant();

    /**
     * Guards routeIntent so the several completion paths cannot start screens twice; onResume
     * resets it.
     */
    public boolean navigationDone = false;
    /**
     * Set at construction and reset on each onResume; checkIfDone measures the splash duration
     * from this value.
     */
    public long startTime;
    /**
     * Only cancelled in onDestroy; checkIfDone schedules its delayed routing on a separate new
     * Timer.
     */
    public Timer splashTimer = new Timer();

    /**
     * Every fallback runnable from setupViews and scheduleFallback is posted here, so one
     * removeCallbacksAndMessages(null) cancels them all.
     */
    public Handler mHandler; /** Used for pausing and resuming callbacks. */

    public View splashLogo;
    public View progressView;
    public GarvevoInterstitialView adView;

    /**
     * The Handler is created on the constructing thread, so posted runnables run on that thread's
     * looper.
     */
    public LauncherActivity() {
        super();
        startTime = System.currentTimeMillis();
        mHandler = new Handler();
    }

    /**
     * Static wrappers that take the activity as an argument; setSdkReady stores the flag and
     * returns the same value it was given.
     */
    public static boolean setSdkReady(LauncherActivity activity, boolean sdkReady) {
        activity.sdkReady = sdkReady;
        return sdkReady;
    }

    public static void routeIntent(LauncherActivity activity) {
        activity.routeIntent();
    }

    public static void checkIfDone(LauncherActivity activity) {
        activity.checkIfDone();
    }

    /**
     * Called from each completion path; does nothing until every flag is true, so the order in
     * which flags arrive does not matter.
     */
    public final void checkIfDone () {
        if (AppVariant.isPdaVariant()) {
            AppUtils.Helpers.logIfEnabled(ReportLogger.pdaLogger, "checkIfDone values: mServiceIsLaunched = " + serviceLaunched + " / mGarmevikPDAInitialized = " + pdaInitialized);
        }

        if (sdkReady && serviceLaunched && (pdaInitialized)) {

            // Cancels the pending fallbacks so they cannot flip flags or route again after this
            // success.
            mHandler.removeCallbacksAndMessages(null);

            AppUtils.Helpers.logIfEnabled(ReportLogger.pdaLogger, "checkIfDone completed");
            // Math.abs keeps the elapsed time non-negative if the wall clock moved back. With
            // minSplashTime 750 and 300 ms elapsed, the else branch waits 450 ms; in the ad
            // variant minSplashTime is -1, so routing is immediate.
            long elapsedTime = Math.abs(System.currentTimeMillis() - startTime);
            if (elapsedTime >= minSplashTime) {
                routeIntent();
            } else {
                long delay = minSplashTime - elapsedTime; //Be sure that the splash screen is visible for at least X seconds
                new Timer().schedule(new LauncherTimerTask(this), delay); //Wait X seconds, then route to other activities
            }
        }
    }

    /**
     * Posts a last-resort timeout that forces serviceLaunched and pdaInitialized true and calls
     * checkIfDone. sdkReady is not forced, and the ad variant's fallbackDelay is -1, so nothing is
     * posted there.
     */
    public final void scheduleFallback() {
        Runnable task = () -> {
            AppUtils.Helpers.logIfEnabled(ReportLogger.pdaLogger, "Service not initialized yet, continuing anyway");
            serviceLaunched = true;
            pdaInitialized = true;
            checkIfDone();
        };
        if (fallbackDelay > 0) {
            mHandler.postDelayed(() -> {
                // Skipped once the activity is finishing, so a late timeout does not route again.
                if (!isFinishing()) task.run();
            }, fallbackDelay);
        }
    }

    /**
     * The first matching branch below decides the screen. Counters and MAU bookkeeping run before
     * it, and finish() follows in every case.
     */
    public final void routeIntent() {
        if (!navigationDone) {
            navigationDone = true;
            // Check if this is the first opening of the app
            SharedPreferences settings = getSharedPreferences("be.landeto.touring.TOURING_SETTINGS", MODE_PRIVATE);
            // A subscription counts only in the pro variant, and an account only in the account or
            // ad variants, so other variants always reach the counter branch.
            boolean userHasSub = SubscriptionManager.isProUser(this) && AppVariant.isProVariant();
            boolean userHasAccount = (AppVariant.isAccountVariant() || AppVariant.isAdVariant()) && (AccountManager.getUserService(this) != null);

            if (userHasSub && userHasAccount) {

                // Happy flow!

            } else {
                // Counts startups of users who lack a subscription plus an account. A stored 99
                // becomes 100, which triggers the notification; 101 does not.
                int nrOfStartups = Prefs.getIntPrefOrDefault(this, Prefs.accountNotificationCount, 0) + 1;

                //Every hundredth startup of the app, we schedule a local notification
                if (nrOfStartups % 100 == 0) {
                    ParkingNotifications.scheduleLocalNotification(this, userHasSub);
                    Map<String, String> startUpParams = new HashMap<>();
                    startUpParams.put("startUpCount", "" + nrOfStartups);
                    if (userHasSub) {
                        Helpers.logFlurryEvent("Popup - Pro localnotification - Scheduled", startUpParams);
                    } else {
                        Helpers.logFlurryEvent("Popup - Account localnotification - Scheduled", startUpParams);
                    }
                }

                Prefs.setIntPref(this, Prefs.accountNotificationCount, nrOfStartups);

            }

            // These writes happen only for launches from the MAU notification; the "continued"
            // event fires once, because the preference is cleared right after.
            if (openedThroughMau) {
                if (PrefKeys.openedAppAfterMau.get(this)) {
                    Helpers.logEventWithParams("Mau - user - continued - using", new AnalyticsParam[]{new AnalyticsParam("value", "false")});
                    PrefKeys.openedAppAfterMau.set(LauncherActivity.this, false);
                }
                Helpers.logEvent("MAU - FM - opened");

                PrefKeys.openedAfterMau.set(LauncherActivity.this,1);
                PrefKeys.firstTimeOpenedAfterMau.set(LauncherActivity.this,System.currentTimeMillis());
            }

            // Home and work shortcuts open the main screen first, then the route screen with the
            // same action, so both screens are started from this launch.
            if (this.getIntent().getAction() != null && (this.getIntent().getAction().equals("addHome") || this.getIntent().getAction().equals("addWork"))) {
                Intent i = new Intent(LauncherActivity.this, MainDrawerActivity.class);
                startActivity(i);

                // Then start destination activity
                IntentBuilder routeBuilder = RouteActivity_.builderFor(this);
                routeBuilder.get().setAction(this.getIntent().getAction());
                routeBuilder.get().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(routeBuilder.get());
            } else if (getIntent().getAction() != null && getIntent().getAction().equals("startRoute")) {
                final String destination = getIntent().getExtras().getString("destination");
                // Only "home" and "work" map to a destination type; any other value, or none, just
                // opens the main screen below.
                DestinationType pre = null;
                if (destination != null) {
                    if (destination.equals("home")) {
                        pre = DestinationType.HOME;
                    } else if (destination.equals("work")) {
                        pre = DestinationType.WORK;
                    }
                }
                // We need to obtain the destination first
                if (pre != null) {
                    DestinationRepository destRepo = new DestinationRepository(this);
                    // The callback returns null because the Kotlin Unit return is not used.
                    Function1<List<Destination>, Unit> onDestinations = destinations -> {
                        ((ContextWindowView)ContextWindowView.Companion.getInstance(LauncherActivity.this)).startRouteList(destinations);
                        return null;
                    };
                    // The lookup runs asynchronously, so the main screen is started right away
                    // without waiting for the destinations.
                    org.jetbrains.anko.AsyncKt.doAsync(destRepo, null, new DestinationByIntIndexCallback(destRepo, onDestinations, pre.value));
                }
                // Then open the main activity
                startActivity(new Intent(LauncherActivity.this, MainDrawerActivity.class));
            } else if (isGoogleNowIntent(this.getIntent())) {
                // URI launches always start the main screen first; the route screen, if any, is
                // started afterwards with the parsed destination.
                Intent intent = this.getIntent();
                Intent newIntent = new Intent(this, MainDrawerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(newIntent);

                // "google.navigation:q=..." is opaque: its query is the scheme-specific part, without '?'.
                final String q = "google.navigation".equals(intent.getScheme()) ? intent.getData().getSchemeSpecificPart() : intent.getData().getQuery();
                String name;
                if (q != null) {
                    // Takes everything after the first '=' up to the first '&'. With no '=', indexOf
                    // returns -1, so the query from its start is the name. Example: "q=Main St&mode=d"
                    // gives "Main St".
                    name = q.substring(q.indexOf('=') + 1).split("&")[0];
                } else {
                    name = "";
                }

                // Coordinates win over the name when at least two parts come back and neither is
                // the literal "0". The check compares strings, so "0.0" still passes.
                String[] latLngStr = AppUtils.Helpers.parseLatLng(intent);

                // If we have location coordinates, we don't need to use geocoding
                if (latLngStr.length > 1 && !latLngStr[0].equals("0") && !latLngStr[1].equals("0")) {
                    Destination destination = new Destination();
                    Location loc = null;
                    final String[] latlng = AppUtils.Helpers.parseLatLng(intent);
                    // A parse failure leaves loc null, which falls back to opening only the main
                    // screen.
                    try {
                        Location parsed = new Location("");
                        parsed.setLongitude(Double.parseDouble(latlng[1]));
                        parsed.setLatitude(Double.parseDouble(latlng[0]));
                        loc = parsed;
                    } catch (final Exception e) {
                        ReportLogger.logger.error("Geo intent obtained, but no location could be parsed: " + e);
                    }
                    if (loc != null) {
                        destination.setLocation(loc);
                        destination.setName(name);

                        IntentBuilder routeBuilder = RouteActivity_.builderFor(this);
                        routeBuilder.get().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        routeBuilder.get().putExtra("mDestination", destination);
                        startActivity(routeBuilder.get());
                    } else {
                        startActivity(new Intent(LauncherActivity.this, MainDrawerActivity.class));
                    }
                } else {
                    // No coordinates received, address is present. We need to do geocoding.
                    final String searchQuery = name;
                    // With no geocoding results, the route screen gets the raw name as a search
                    // query; otherwise the first result is used as the destination.
                    DestinationGeocoder.INSTANCE.requestDestinations(this, name, (destinations) -> {
                        if (destinations.isEmpty()) {
                            IntentBuilder routeBuilder = RouteActivity_.builderFor(this);
                            routeBuilder.get().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            routeBuilder.get().putExtra("mSearchQuery", searchQuery);
                            startActivity(routeBuilder.get());
                        } else {
                            IntentBuilder routeBuilder = RouteActivity_.builderFor(this);
                            routeBuilder.get().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Destination firstDestination = destinations.get(0);
                            routeBuilder.get().putExtra("mDestination", firstDestination);
                            startActivity(routeBuilder.get());
                        }
                        return null;
                    });
                }
            } else if ((getIntent().getExtras() != null && getIntent().getExtras().getBoolean("START_AUTOSTART", false))) {
                // Start the main screen and enable autostart
                Intent i = new Intent(LauncherActivity.this, MainDrawerActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("AUTOSTART_KEY", true);
                // The extra is passed on as AUTOSTART_KEY so the main screen can act on it.
                startActivity(i);
            } else if (getIntent().getAction() != null && getIntent().getAction().equals("viewActiveParkingSession")) {
                Intent i = new Intent(LauncherActivity.this, Parking4411Activity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setAction("OpenParkingLocationFragment");
                startActivity(i);
            } else if (PrefKeys.finishedTutorial1.get(this)) {

                // Users who finished the tutorial skip every walkthrough.
                Intent intent = new Intent(this, serviceHolder.getMainActivityClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (getResources().getBoolean(R.bool.extra_walkthrough_enabled)) {

                // An extended walkthrough is shown on the first run
                Boolean firstRun = null;
                // firstRun stays null when the key was never stored. The first launch takes the
                // else branch, stores false and shows the extended walkthrough; later launches
                // before the tutorial is finished find the key and show the plain walkthrough.
                if (settings.getAll().containsKey("be.landeto.touring.FIRST_RUN")) {
                    firstRun = settings.getBoolean("be.landeto.touring.FIRST_RUN", false);
                }

                if (firstRun != null) {
                    // Show walkthrough
                    startActivity(new Intent(LauncherActivity.this, WalkthroughActivity.class));
                    // lastVersion is seeded only when it is still empty, so an existing value is
                    // kept.
                    if (TextUtils.isEmpty(PrefKeys.lastVersion.get(this, ""))) {
                        PrefKeys.lastVersion.set(this, "5.0");
                    }
                } else {
                    // Show the extended walkthrough
                    settings.edit().putBoolean("be.landeto.touring.FIRST_RUN", false).apply();
                    IntentBuilder walkthroughBuilder = ExtendedWalkthroughActivity_.intentBuilder(this);
                    walkthroughBuilder.get().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(walkthroughBuilder.get());
                }

            } else { // Start walkthrough when not yet finished

                // Fallback for when the extended walkthrough is disabled by resources; the
                // preference decides whether the new walkthrough flow is requested.
                startActivity(new Intent(this, WalkthroughActivity.class).putExtra("NEW_WALKTHROUGH", Prefs.getBooleanPrefOrDefault(this, Prefs.newWalkthroughEnabled, false)));
            }

            // Runs after whichever branch fired; asynchronous callbacks above still start their
            // screens later from this activity as context.
            finish();
        }
    }

    /**
     * Method that checks if the intent was launched through one of the supported URI schemes.
     * @param intent The launching intent
     * @return true if the scheme is supported, false if not
     */
    private boolean isGoogleNowIntent(final Intent intent) {
        // Accepts exactly three schemes; routeIntent then reads the query or the scheme-specific
        // part and the coordinates from the intent data.
        String intentScheme = intent.getScheme();
        return intentScheme != null && (intentScheme.equals("talririx") ||
                intentScheme.equals("geo") ||
                intentScheme.equals("google.navigation"));
    }

    /**
     * Starts the Service that will perform all background tasks (GPS etc).
     */
    public final void startBaseService() {
        // From Android O a service started from the background must use startForegroundService.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, TalririxBaseService_.class));
        } else {
            startService(new Intent(this, TalririxBaseService_.class));
        }

        // When the service is already running, routing happens at once through routeIntent,
        // bypassing checkIfDone and its minimum splash wait.
        if (TalririxBaseService.running) {
            serviceLaunched = true;
            routeIntent();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the ad and cancels all timers and posted fallbacks so nothing routes after
        // destruction.
        if(adView != null) {
            adView.stop();
        }
        splashTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume publishes the splash state and restarts timing. Resetting navigationDone
        // allows routing again when the user returns to this activity.
        AppLaunchStateBusHolder.getAppLaunchStateBus().subject.onNext(AppLaunchState.SPLASH_SCREEN);
        navigationDone = false;
        startTime = System.currentTimeMillis();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.cancel(29090);

        // Callback path one: bootstrapper completion marks the service launched and tries to
        // finish.
        instanceManager.start(() -> {
            serviceLaunched = true;
            checkIfDone();
        });

        // The one-element array lets the lambda reach its own subscription and remove it after the
        // first value, so later bus events are ignored.
        Subscription[] subsArray = new Subscription[1];
        subsArray[0] = addSubscription(PdaInitializedBusHolder.getPdaInitializedBus().subscribe((rx.functions.Action1<Boolean>) value -> {
            pdaInitialized = true;
            startBaseService();
            // Clears the 2 s PDA timeout from setupViews before posting the general fallback, so
            // the timeout cannot start the service a second time.
            mHandler.removeCallbacksAndMessages(null);
            scheduleFallback();

            removeSubscription(subsArray[0]);
        }));
    }

    /**
     * Runs from onViewChanged once the layout is set, after initialize has already run in
     * onCreate.
     */
    public void setupViews() {
        if (AppVariant.isProVariant()) {
            View logo = findViewById(R.id.bnrLogo);
            View easterImage = findViewById(R.id.easterEgg);
            // The holiday image takes priority; the logo is shown only when speedAdvice is 0.
            if (easterImage != null && AppVariant.isEasterPeriod()) {
                easterImage.setVisibility(View.VISIBLE);
            } else if (logo != null && AdviceSettings.speedAdvice == 0) {
                logo.setVisibility(View.VISIBLE);
            }
        }

        View fullScreenAdView = findViewById(R.id.fullScreenAd);
        if (fullScreenAdView != null) {
            // The ad loads only when the layout's fullScreenAd view is an interstitial view;
            // otherwise adView stays null.
            if (fullScreenAdView instanceof GarvevoInterstitialView) {
                adView = (GarvevoInterstitialView) fullScreenAdView;
            }
        }

        // Add an ad
        if (adView != null) {
            GarvevoAdConfiguration adConfig = new GarvevoAdConfiguration(getString(com.garvevo.mobilesdk.R.string.app_name));

            adConfig.setAlias("RTL_TRAFIC_SNM");
            adConfig.setGroupId(200);
            adConfig.setDomain("a.garvevo.de");
            adConfig.setNetworkId(694);
            adConfig.setSubnetworkId(1);

            adView.setAdConfiguration(adConfig);
            // Ad events go to LauncherAdCallback, which receives this activity.
            adView.setViewCallback(new LauncherAdCallback(this));

            adView.load();
        }

        // A tap scales the logo from 0.8 up to 1.3 and back to 1 over 800 ms with an overshoot.
        splashLogo.setOnClickListener((v) -> {
            PropertyValuesHolder pvhX =
                    PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.3f, 1f);
            PropertyValuesHolder pvhY =
                    PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.3f, 1f);
            ObjectAnimator logoAnimation = ObjectAnimator.ofPropertyValuesHolder(splashLogo, pvhX, pvhY)
                    .setDuration(800);
            logoAnimation.setInterpolator(new OvershootInterpolator(1f));
            logoAnimation.start();
        });

        // continue without PDA data when it does not arrive in time
        final Runnable task = () -> {
            // For PDA variants this timeout stands in for the PDA bus: it marks PDA done, starts
            // the service and posts the general fallback. Other variants just mark the service
            // launched.
            if (AppVariant.isPdaVariant()) {
                AppUtils.Helpers.logIfEnabled(ReportLogger.pdaLogger, "No PDA data received (not logged in), start initializing service");
                pdaInitialized = true;
                startBaseService();
                scheduleFallback();
            } else {
                serviceLaunched = true;
                checkIfDone();
            }
        };

        long taskDelay;
        if (AppVariant.isPdaVariant()) {
            // PDA variants wait 2 s for data; others use fallbackDelay, which is -1 in the ad
            // variant, so no timeout is posted there.
            taskDelay = 2000L;
        } else {
            taskDelay = fallbackDelay;
        }
        if (taskDelay > 0) {
            final long finalTaskDelay = taskDelay;
            mHandler.postDelayed(() -> {
                if (!isFinishing()) task.run();
            }, finalTaskDelay);
        }

        // show loading spinner after 1.5 seconds
        if (progressView != null) {
            // Posted on the view rather than mHandler, so clearing mHandler does not cancel the
            // spinner.
            progressView.postDelayed(() -> progressView.setVisibility(View.VISIBLE), 1500);
        }
    }

    /**
     * Called from the subclass onCreate before super.onCreate; PDA variants defer starting the
     * service until PDA data or its timeout arrives.
     */
    public void initialize() {
        hideStatusBar();
        instanceManager = Bootstrapper.CREATOR.getInstance(this);
        if (!AppVariant.isPdaVariant()) {
            startBaseService();
        }
    }

}
