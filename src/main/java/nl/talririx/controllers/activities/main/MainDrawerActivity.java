/*
 * Runs the app's main screen: a pager of three tab fragments (reports/statistics, dashboard, map)
 * under a toolbar, plus a side drawer menu, overlay views for alerts, weather and route
 * suggestions, and dialogs shown at start-up or on events. The constructor builds the fragments,
 * their flavor-dependent order in tabsOrder, and the menu adapter. onCreate wires the pager,
 * toolbar and test manager and shows the first-launch dialogs. onResume rebuilds the drawer menu,
 * starts the base service, subscribes to the event buses and restarts the alert queue that onPause
 * stops. Bus callbacks switch tabs through setCurrentTab or toggle views, and a pager position is
 * always an index into tabsOrder, which is also what gets stored as the default tab.
 */
package nl.talririx.controllers.activities.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import landeto.cits.sdk.core.model.enums.monitoring.UseCase;
import landeto.cits.sdk.core.model.request.MonitoringAlert;
import landeto.cits.sdk.core.model.request.MonitoringEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;

import org.jetbrains.anko.internals.AnkoInternals;

import rx.Subscription;
import rx.functions.Action1;

import app.util.LocalizedText;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.AppUtilsKt;
import nl.talririx.TalririxApplication;
import nl.talririx.controllers.activities.about.AboutActivity;
import nl.talririx.controllers.activities.account.AccountActivity;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;
import nl.talririx.controllers.activities.phonenumber.PhoneNumberOverviewActivity;
import nl.talririx.controllers.activities.register.RegisterActivity;
import nl.talririx.controllers.activities.report.ReportActivity;
import nl.talririx.controllers.activities.roadassist.AnwbActivity;
import nl.talririx.controllers.activities.settings.SettingsActivity_;
import nl.talririx.controllers.activities.statistics.StatisticsActivity;
import event.bus.EventBusSubscriber;
import event.bus.SubscriptionManager;
import app.reports.model.AnalyticsParam;
import app.countries.CountryHelper;
import app.countries.DestinationType;
import app.data.database.DestinationRepository;
import route.RouteProgress2;
import app.config2.LoggingKt;
import app.config.contract.AppUtils;
import nl.talririx.fmcore.models.data.destinations.Destination;
import app.route.model.DriveState;
import app.event.bus.AlertEventBuses;
import app.event.bus.DriveStateEventBuses;
import app.event.bus.NotificationEvent;
import app.event.bus.NotificationType;
import app.event.bus.RouteEvent;
import app.event.bus.RouteEventBuses;
import app.permission.PermissionHelper;
import app.state.HmpState;
import app.state.LocationState;
import app.testmanager.TestManagerPopup;
import app.navigation.checker.DimensionUtils;
import app.navigation.checker.NavigationPreferences;
import app.cits.monitoring.MonitoringReporter;
import app.model.item.ListItem;
import app.ui.popup.HighlightTouchListener;
import app.account.AccountManager;
import alertqueue.AlertQueue;
import alertqueue.LifecycleObserver;
import app.billing.ProPurchaseManager;
import app.location.GpsSettingsChecker;
import app.bus.AppLaunchState;
import app.bus.AppLaunchStateBusHolder;
import app.bus.InformationBusHolder;
import app.bus.MainDrawerBusHolder;
import app.model.AlertType;
import app.model.TaskOutcome;
import app.list.numbered.CountedListItem;
import app.list.numbered.DividerListItem;
import app.list.numbered.IntListItem;
import app.list.numbered.NumberedListItem;
import app.list.numbered.SeparatorListItem;
import app.list.numbered.TextOrResListItem;
import app.list.parking.SlotListItem;
import app.list.buttons.ButtonListItem;
import app.model.keyed.KeyedValue;
import nl.talririx.services.base.TalririxBaseService_;
import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.services.parking.Parking4411BusKt;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.Parking4411Update;
import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.tripregistration.TripRegistrationActivity;
import items.adapter.ItemListAdapter;
import app.layout.pager.FragmentTabAdapter;
import app.dialog.alert.StyledAlertDialog;
import app.dialog.welrenix.EuropeModeDialog;
import app.dialog.exit.ExitConfirmDialog;
import app.dialog.parking.DestinationReachedDialog;
import app.dialog.parking.ParkingSummaryDialog;
import app.dialog.privacy.PrivacyPolicyDialog;
import app.dialog.privacy.walkthrough.WalkthroughDialog;
import app.dialog.route.RouteArrivedDialog;
import whatsnew.dialogs.ChristmasDialog;
import whatsnew.dialogs.WhatsNewCalendarDialog;
import app.ui.base2.BaseFragment;
import nl.talririx.ui.fragments.base.controllers.ReportsSectionController;
import app.ui.dashboard.DashboardFragment;
import app.ui.map.MainMapFragment;
import nl.talririx.ui.fragments.reports.StatisticsFragment;
import app.misc.AppPreferences;
import app.misc.AppVariant;
import app.misc.CitsHelper;
import app.misc.PrefKeys;
import app.licenseplate.ParkingIntents;
import nl.talririx.views.CustomTabLayout;
import nl.talririx.views.DrivingModeView;
import nl.talririx.views.FullScreenSignalView;
import nl.talririx.views.ImageViewWithHoverModeAlpha;
import nl.talririx.views.NonSwipeableViewPager;
import nl.talririx.views.Parking4411DashboardView;
import nl.talririx.views.RouteSuggestionView;
import nl.talririx.views.SmileyView;
import nl.talririx.views.WeatherWarningView;
import nl.talririx.views.alerts.v2.map.MapAlertView;
import nl.talririx.views.nightmode.NightmodeRecyclerView;
import kotlin.LazyKt;

/**
 * Bus subscriptions go through BaseActivity's addSubscription and removeSubscription. All fragment
 * and adapter fields are created in the constructor, so they exist before onCreate inflates the
 * views they are later attached to.
 */
public final class MainDrawerActivity extends BaseActivity {

    /**
     * Intent extra key; when set to true on launch, the settings screen is opened in auto start mode.
     */
    public static final String AUTOSTART_KEY = "AUTOSTART_KEY";

    /** All the delegated properties in this class */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Holds no members; it is created in the static block below.
     */
    public static final Companion Companion;
    /**
     * Only a fallback for the lastVersion read in showColdStartNotificationsIfNeeded. That read
     * happens after contains() has confirmed the key exists, so the stored value normally wins.
     */
    public static final String PREVIOUS_VERSION = "7.14";
    /**
     * Compared with the stored lastVersion to decide on the what's-new dialog, and written back as
     * lastVersion at the end of every start-up check.
     */
    public static final String WHATS_NEW_VERSION = "7.15";
    /**
     * Intent extra holding a parcelable parking session. onResume reads it, and the summary
     * dialog's close callback removes it so the dialog does not come back on the next resume.
     */
    public static final String PARKING_4411_TRANSACTION_SUMMARY = "Parking4411TransactionSummary";
    /**
     * Matched in onActivityResult to run the parking what's-new check again when the onboarding
     * screen returns.
     */
    public static final int PARKING_ONBOARDING_REQUEST_CODE = 1001;
    public static final String TOURING_ASSIST_PACKAGE = "be.landeto.touringassist";
    public static final String TOURING_TRAVEL_PACKAGE = "be.touring.travel";
    /**
     * Lazy delegate, so the GPS settings checker is built only on first access through
     * getValidateGPSManager, from a start-up path or onActivityResult.
     */
    public final Lazy validateGPSManager$delegate;
    /**
     * Its fragment and title lists are refilled from tabsOrder in setUpMainTabs, so its page order
     * matches tabsOrder.
     */
    public final FragmentTabAdapter viewPagerAdapter;
    public final ItemListAdapter menuAdapter;
    public final StatisticsFragment reportsOverviewFragment;
    public final DashboardFragment dashboardFragment;
    public final MainMapFragment mapFragment;
    /**
     * The touring flavor puts the map first and reports last; other flavors use the reverse order.
     * Every index lookup (current tab, swipe target, stored default tab) goes through this list,
     * so the same stored index means a different fragment on each flavor.
     */
    public final List<BaseFragment> tabsOrder;
    public final Handler hamburgerHandler;
    /**
     * Set only when a notification moved the user from reports to the dashboard, so removing the
     * last notification can move them back.
     */
    public boolean goBackToReportsAfterNotification;
    /**
     * Set only when an LBA notification moved the user from the dashboard to the map, so its
     * removal can return them.
     */
    public boolean goBackToDashboardAfterLBANotification;
    /**
     * Decides whether the parking summary dialog gets its window animation. It is true until a
     * dialog is shown and is set back to true when the user closes the dialog.
     */
    public boolean showTransactionDialogAnimation;
    /**
     * Kept so onPause can cancel it, and so a later call with a null session can show the same
     * dialog again.
     */
    public ParkingSummaryDialog parkingTransactionSummaryDialog;
    /**
     * Built on the first tap of the test manager icon and reused after that.
     */
    public TestManagerPopup popup;

    /**
     * Runs before onCreate, so nothing here touches views. The GPS checker is wrapped in a lazy
     * delegate so it is not constructed together with the activity.
     */
    public MainDrawerActivity() {
        validateGPSManager$delegate = LazyKt.lazy(new Function0<GpsSettingsChecker>() {
            @Override
            public final GpsSettingsChecker invoke() {
                return new GpsSettingsChecker(MainDrawerActivity.this);
            }
        });
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        this.viewPagerAdapter = new FragmentTabAdapter(supportFragmentManager);
        this.reportsOverviewFragment = new StatisticsFragment();
        this.dashboardFragment = new DashboardFragment();
        this.mapFragment = new MainMapFragment();
        this.hamburgerHandler = new Handler(Looper.getMainLooper());
        // Starts true so the first parking summary dialog shown is animated.
        this.showTransactionDialogAnimation = true;
        // The flavor fixes the tab order once, at construction. Both orders hold the same three
        // fragment instances created just above.
        boolean isTouringFlavor = AppVariant.isTouringFlavor();
        if (isTouringFlavor) {
            this.tabsOrder = CollectionsKt.mutableListOf(
                    new BaseFragment[]{this.mapFragment, this.dashboardFragment, this.reportsOverviewFragment});
        } else {
            this.tabsOrder = CollectionsKt.mutableListOf(
                    new BaseFragment[]{this.reportsOverviewFragment, this.dashboardFragment, this.mapFragment});
        }

        // attachEnabled is turned off and night dividers are turned on before any items exist.
        // populateMenuItems fills the adapter on each resume.
        final ItemListAdapter adapter = new ItemListAdapter();
        adapter.attachEnabled = false;
        adapter.setNightDividers(true);
        // The function stored in viewFactory forwards every item it receives to
        // onMenuListItemClicked. A null item fails the non-null check and throws.
        adapter.viewFactory = new Function1<ListItem, Unit>() {
                    @Override
                    public Unit invoke(ListItem item) {
                        if (item == null) {
                            Intrinsics.checkNotNullParameter(null, "p1");
                            throw null;
                        }
                        MainDrawerActivity.this.onMenuListItemClicked(item);
                        return Unit.INSTANCE;
                    }
                }::invoke;
        this.menuAdapter = adapter;
    }

    /**
     * Accessor that lets code outside this class body read the animation flag.
     */
    public static final boolean access$getShowTransactionDialogAnimation$p(MainDrawerActivity activity) {
        return activity.showTransactionDialogAnimation;
    }

    /**
     * Shows the test manager icon only when the testManager preference is on and a tester is
     * logged in; otherwise the icon is set to GONE so it takes no toolbar space. This runs on
     * every resume, so a change to either condition shows up when the screen returns.
     */
    private final void enableTestManager() {
        if (PrefKeys.testManager.get(this) && AppVariant.isTesterLoggedIn(this)) {
            ImageView testManagerIcon = (ImageView) findViewById(R.id.testManagerIcon);
            Intrinsics.checkNotNullExpressionValue(testManagerIcon, "testManagerIcon");
            testManagerIcon.setVisibility(View.VISIBLE);
        } else {
            ImageView testManagerIcon = (ImageView) findViewById(R.id.testManagerIcon);
            Intrinsics.checkNotNullExpressionValue(testManagerIcon, "testManagerIcon");
            testManagerIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the pager's current page number back to a fragment through tabsOrder. This relies on
     * the pager adapter holding the fragments in the same order, which setUpMainTabs ensures.
     */
    private final BaseFragment getCurrentTab() {
        List<BaseFragment> tabs = this.tabsOrder;
        ViewPager viewPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        return tabs.get(viewPager.getCurrentItem());
    }

    /**
     * Sets each tab button's icon to its active or inactive drawable, depending on whether its
     * fragment is current. The current tab's text gets the nighttime colour and the others get the
     * daytime colour. Example: on the dashboard only the car icon is active and only
     * tabDirectionsText gets the nighttime colour. The text views may be absent from the layout,
     * hence the null checks; the icons are required.
     */
    private final void highlightCurrentTab() {
        ImageView tabListIcon = (ImageView) findViewById(R.id.tabListIcon);
        Intrinsics.checkNotNullExpressionValue(tabListIcon, "tabListIcon");
        tabListIcon.setImageResource(Intrinsics.areEqual(getCurrentTab(), reportsOverviewFragment)
                ? R.drawable.road_tabbar_icon_active
                : R.drawable.road_tabbar_icon_inactive);
        TextView tabListText = (TextView) findViewById(R.id.tabListText);
        // The map branch below uses this local for the current-tab colour. It is the same resource
        // the other two branches name directly.
        int nighttimeColor = R.color.tab_textcolor_nighttime;
        if (tabListText != null) {
            tabListText.setTextColor(ContextCompat.getColor(getApplicationContext(),
                    Intrinsics.areEqual(getCurrentTab(), reportsOverviewFragment)
                    ? R.color.tab_textcolor_nighttime
                    : R.color.tab_textcolor_daytime));
        }
        ImageView tabDirectionsIcon = (ImageView) findViewById(R.id.tabDirectionsIcon);
        Intrinsics.checkNotNullExpressionValue(tabDirectionsIcon, "tabDirectionsIcon");
        tabDirectionsIcon.setImageResource(Intrinsics.areEqual(getCurrentTab(), dashboardFragment)
                ? R.drawable.car_tabbar_icon_active
                : R.drawable.car_tabbar_icon_inactive);
        TextView tabDirectionsText = (TextView) findViewById(R.id.tabDirectionsText);
        if (tabDirectionsText != null) {
            tabDirectionsText.setTextColor(ContextCompat.getColor(getApplicationContext(),
                    Intrinsics.areEqual(getCurrentTab(), dashboardFragment)
                    ? R.color.tab_textcolor_nighttime
                    : R.color.tab_textcolor_daytime));
        }
        ImageView tabMapIcon = (ImageView) findViewById(R.id.tabMapIcon);
        Intrinsics.checkNotNullExpressionValue(tabMapIcon, "tabMapIcon");
        tabMapIcon.setImageResource(Intrinsics.areEqual(getCurrentTab(), mapFragment)
                ? R.drawable.map_tabbar_icon_active
                : R.drawable.map_tabbar_icon_inactive);
        TextView tabMapText = (TextView) findViewById(R.id.tabMapText);
        if (tabMapText != null) {
            tabMapText.setTextColor(ContextCompat.getColor(getApplicationContext(),
                    !Intrinsics.areEqual(getCurrentTab(), mapFragment) ? R.color.tab_textcolor_daytime : nighttimeColor));
        }
    }

    /**
     * Shows the country dialog at most once while the application-level shown flag stays true. The
     * flag is set before the ignore-list check, so a country whose code is in ignoreCountriesPopup
     * still uses up that single chance. No dialog then appears for any later country change
     * either.
     */
    private final void onCountryChanged(int countryId) {
        if (!TalririxApplication.Companion.isCountryPopupShown()) {
            TalririxApplication.Companion.setCountryPopupShown(true);
            if (PrefKeys.ignoreCountriesPopup.get(this).contains(CountryHelper.getCountryCode(Integer.valueOf(countryId)))) {
                return;
            }

            new EuropeModeDialog(this, countryId, true).show();
        }
    }

    /**
     * Idle covers both UNKNOWN and IDLE. The toolbar logo and the report button always receive
     * opposite values of the same visibility pair, so they swap places whenever the state moves
     * between idle and non-idle.
     */
    private final void onDriveStateChanged(DriveState state) {
        boolean isIdle = state == DriveState.UNKNOWN || state == DriveState.IDLE;
        ImageView toolbarLogo = (ImageView) findViewById(R.id.toolbarLogo);
        Intrinsics.checkNotNullExpressionValue(toolbarLogo, "toolbarLogo");
        toolbarLogo.setVisibility(isIdle ? 0 : 4);
        Button reportButton = (Button) findViewById(R.id.reportButton);
        Intrinsics.checkNotNullExpressionValue(reportButton, "reportButton");
        reportButton.setVisibility(isIdle ? 4 : 0);
    }

    /**
     * Handles information-bus events. COLD_WEATHER and ROUTE_SUGGESTION fill and reveal their
     * overlay, and make the driving mode view visible when that overlay is not visible and the
     * reports tab button is not selected. NONE hides both overlays, and any other type is only
     * logged.
     */
    private final void onInformationPopupReceived(AlertType informationType) {
        LoggingKt.log(LoggingKt.getDefaultLogger(),
                LocalizedText.builder("onInformationPopupReceived with informationType: ").append(informationType.name()).toString());
        switch (informationType) {
            case COLD_WEATHER: {
                // Records that the cold weather warning was shown, before the view is filled and
                // slid up.
                AppVariant.onColdWeatherShown();
                ((WeatherWarningView) findViewById(R.id.weatherWarningView)).showInformationType(AlertType.COLD_WEATHER);
                ((WeatherWarningView) findViewById(R.id.weatherWarningView)).slideUp();
                // This check runs after slideUp. The driving mode view is forced visible only if
                // the warning view is still not visible at that point.
                RelativeLayout weatherWarningView = (WeatherWarningView) findViewById(R.id.weatherWarningView);
                Intrinsics.checkNotNullExpressionValue(weatherWarningView, "weatherWarningView");
                if (weatherWarningView.getVisibility() != 0) {
                    LinearLayout tabList = (LinearLayout) findViewById(R.id.tabList);
                    Intrinsics.checkNotNullExpressionValue(tabList, "tabList");
                    // tabList is selected exactly when the reports tab is current (onPageSelected
                    // sets it), and the driving mode view is hidden on that tab. So it is not
                    // forced back on while reports are showing.
                    if (!tabList.isSelected()) {
                        RelativeLayout drivingModeView = (DrivingModeView) findViewById(R.id.drivingModeView);
                        Intrinsics.checkNotNullExpressionValue(drivingModeView, "drivingModeView");
                        drivingModeView.setVisibility(View.VISIBLE);
                    }
                }

                LoggingKt.log(LoggingKt.getDefaultLogger(), "weatherWarningView show");
                // A monitoring report needs a position. Without a last known location the warning
                // is still shown but nothing is reported. The event and the alert each read the
                // clock separately.
                MonitoringReporter reporter = MonitoringReporter.instance;
                Location lastLocation = LocationState.lastLocation;
                if (lastLocation != null) {
                    reporter.report(this, UseCase.WEATHER_SITUATION_LOW_TEMPERATURE,
                            new MonitoringEvent(null, lastLocation, System.currentTimeMillis()),
                            new MonitoringAlert(lastLocation, System.currentTimeMillis()));
                }
                break;
            }
            case ROUTE_SUGGESTION: {
                // Same steps as the weather case, except that no monitoring report is sent.
                AppVariant.onRouteSuggestionShown();
                ((RouteSuggestionView) findViewById(R.id.routeSuggestionView)).refresh();
                RelativeLayout routeSuggestionView = (RouteSuggestionView) findViewById(R.id.routeSuggestionView);
                Intrinsics.checkNotNullExpressionValue(routeSuggestionView, "routeSuggestionView");
                if (routeSuggestionView.getVisibility() != 0) {
                    LinearLayout tabList = (LinearLayout) findViewById(R.id.tabList);
                    Intrinsics.checkNotNullExpressionValue(tabList, "tabList");
                    if (!tabList.isSelected()) {
                        RelativeLayout drivingModeView = (DrivingModeView) findViewById(R.id.drivingModeView);
                        Intrinsics.checkNotNullExpressionValue(drivingModeView, "drivingModeView");
                        drivingModeView.setVisibility(View.VISIBLE);
                    }
                }

                LoggingKt.log(LoggingKt.getDefaultLogger(), "routeSuggestionView init");
                break;
            }
            // Both overlays are hidden with GONE; the driving mode view is left unchanged.
            case NONE: {
                RelativeLayout weatherWarningView = (WeatherWarningView) findViewById(R.id.weatherWarningView);
                Intrinsics.checkNotNullExpressionValue(weatherWarningView, "weatherWarningView");
                weatherWarningView.setVisibility(View.GONE);
                RelativeLayout routeSuggestionView = (RouteSuggestionView) findViewById(R.id.routeSuggestionView);
                Intrinsics.checkNotNullExpressionValue(routeSuggestionView, "routeSuggestionView");
                routeSuggestionView.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles a drawer menu tap. The item is tested against four item types in turn (counted,
     * numbered, slot, text-or-resource), and each matching branch acts on the item's id or text.
     * Most actions first log a 'hamburger - item - tapped' analytics event with a type parameter.
     * Whatever happened, the drawer is closed at the end.
     */
    private final void onMenuListItemClicked(ListItem item) {
        // The conditional cast yields null for other item types, so this branch is skipped instead
        // of throwing ClassCastException.
        CountedListItem countedItem = (CountedListItem) (!(item instanceof CountedListItem) ? null : item);
        if (countedItem != null) {
            // Integer.hashCode returns the int value itself, so this compares the string resource
            // id the item was built with against the menu ids.
            int hashCode = Integer.valueOf(countedItem.id).hashCode();
            if (hashCode != R.string.menu_my_profile) {
                if (hashCode != R.string.my_trips) {
                    switch (hashCode) {
                        // The analytics event is logged even when road assistance is off; the
                        // screen opens only when AppVariant reports the feature enabled.
                        case R.string.menu_road_assistance:
                            AppUtils.Helpers.logEventWithParams("hamburger - item - tapped",
                                    new AnalyticsParam[]{new AnalyticsParam("type", "pechhulp")});
                            if (AppVariant.isRoadAssistEnabled()) {
                                AppUtils.Helpers.logEvent("ANWB - click - summon roadside assistance");
                                Context applicationContext = getApplicationContext();
                                Intent intent = new Intent(getApplicationContext(), AnwbActivity.class);
                                // An activity started from the application context needs
                                // FLAG_ACTIVITY_NEW_TASK; the same applies to the other
                                // application-context starts in this method.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                applicationContext.startActivity(intent);
                            }
                            break;
                        case R.string.menu_statistics: {
                            AppUtils.Helpers.logEventWithParams("hamburger - item - tapped",
                                    new AnalyticsParam[]{new AnalyticsParam("type", "statistics")});
                            Context applicationContext = getApplicationContext();
                            Intent intent = new Intent(getApplicationContext(), StatisticsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            applicationContext.startActivity(intent);
                            break;
                        }
                        case R.string.menu_upgrade_to_pro:
                            AppUtils.Helpers.logEventWithParams("hamburger - item - tapped",
                                    new AnalyticsParam[]{new AnalyticsParam("type", "proUpgrade")});
                            // When AccountManager returns no user service, a dialog offers account
                            // creation instead of a purchase, and the break skips the purchase
                            // launch.
                            if (AccountManager.getUserService(this) == null) {
                                AlertDialog.Builder dialogBuilder = new StyledAlertDialog(this);
                                String titleFormat = getString(R.string.popup_pro_title);
                                Intrinsics.checkNotNullExpressionValue(titleFormat, "getString(R.string.popup_pro_title)");
                                // The title resource is a format string filled in with the app
                                // name.
                                Object[] titleArgs = {getString(com.garvevo.mobilesdk.R.string.app_name)};
                                String title = LocalizedText.format(titleArgs, titleArgs.length, titleFormat,
                                        "java.lang.String.format(format, *args)");
                                dialogBuilder.setTitle(title);
                                String description = getString(R.string.popup_pro_login_description);
                                dialogBuilder.setMessage(description);
                                dialogBuilder.setPositiveButton(getString(R.string.common_create_account),
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        Activity activity = MainDrawerActivity.this;
                                        Intent intent = new Intent(MainDrawerActivity.this, RegisterActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent);
                                    }
                                });
                                // Cancel only dismisses the dialog; its listener does nothing.
                                dialogBuilder.setNegativeButton(getString(R.string.action_cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public final void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                dialogBuilder.show();
                                break;
                            }
                            // The purchase result arrives through this callback as a TaskOutcome
                            // plus an integer code; the code is not used.
                            ProPurchaseManager.INSTANCE.launchProPurchase(this, new Function2<TaskOutcome, Integer, Unit>() {
                                @Override
                                public Unit invoke(TaskOutcome result, Integer code) {
                                    if (result == null) {
                                        Intrinsics.checkNotNullParameter(null, "result");
                                        throw null;
                                    }
                                    switch (result) {
                                        // A successful purchase starts a new MainDrawerActivity
                                        // from the application context as a new task.
                                        case SUCCESS: {
                                            Context applicationContext = MainDrawerActivity.this.getApplicationContext();
                                            Intent intent = new Intent(MainDrawerActivity.this.getApplicationContext(),
                                                    MainDrawerActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            applicationContext.startActivity(intent);
                                            break;
                                        }
                                        // ERROR shows a dialog whose message is formatted with the
                                        // app name. Other outcomes do nothing.
                                        case ERROR: {
                                            AlertDialog.Builder errorDialog = new StyledAlertDialog(MainDrawerActivity.this);
                                            errorDialog.setTitle(R.string.oops);
                                            String messageFormat = MainDrawerActivity.this.getString(R.string.error_no_play_store_connection);
                                            Intrinsics.checkNotNullExpressionValue(messageFormat, "getString(R.string.error_no_play_store_connection)");
                                            Object[] messageArgs = {MainDrawerActivity.this.getString(com.garvevo.mobilesdk.R.string.app_name)};
                                            String message = LocalizedText.format(messageArgs, messageArgs.length, messageFormat,
                                                    "java.lang.String.format(format, *args)");
                                            errorDialog.setMessage(message);
                                            errorDialog.setPositiveButton(R.string.action_back,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public final void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    });
                                            errorDialog.show();
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    return Unit.INSTANCE;
                                }
                            });
                            break;
                        default:
                            break;
                    }
                } else {
                    // The trips entry opens its screen without logging an analytics event, unlike
                    // the other entries.
                    AnkoInternals.internalStartActivity(this, TripRegistrationActivity.class, new Pair[0]);
                }
            } else {
                AppUtils.Helpers.logEventWithParams("hamburger - item - tapped",
                        new AnalyticsParam[]{new AnalyticsParam("type", "myProfile")});
                Context applicationContext = getApplicationContext();
                Intent intent = new Intent(getApplicationContext(), AccountActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                applicationContext.startActivity(intent);
            }
        }

        // Numbered items are added only on the touring flavor (see populateMenuItems), so this
        // branch never matches elsewhere.
        NumberedListItem numberedItem = (NumberedListItem) (!(item instanceof NumberedListItem) ? null : item);
        if (numberedItem != null) {
            int hashCode = Integer.valueOf(numberedItem.id).hashCode();
            if (hashCode != R.string.touring_assist) {
                if (hashCode == R.string.touring_travel) {
                    AppUtils.Helpers.logEventWithParams("hamburger - item - tapped",
                            new AnalyticsParam[]{new AnalyticsParam("type", "travel")});
                    // Tries the store app first. If no activity can handle that intent, it falls
                    // back to the store web page for the same package.
                    try {
                        startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=be.touring.travel")));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=be.touring.travel")));
                    }
                }
            } else {
                AppUtils.Helpers.logEventWithParams("hamburger - item - tapped",
                        new AnalyticsParam[]{new AnalyticsParam("type", "pechhulp")});
                // Opens the companion touring app instead of an in-app screen, and only when road
                // assist is enabled.
                if (AppVariant.isRoadAssistEnabled()) {
                    Context applicationContext = getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    AppVariant.openTouringApp(applicationContext);
                }
            }
        }

        SlotListItem slotItem = (SlotListItem) (!(item instanceof SlotListItem) ? null : item);
        // Only the parking id acts here. The intent from ParkingIntents gets an extra asking it to
        // open the parking home fragment.
        if (slotItem != null && Integer.valueOf(slotItem.id).hashCode() == R.string.menu_parking) {
            AppUtils.Helpers.logEventWithParams("hamburger - item - tapped",
                    new AnalyticsParam[]{new AnalyticsParam("type", "parking")});
            getApplicationContext()
                    .startActivity(ParkingIntents.createIntent$default(ParkingIntents.instance, this, null, 2)
                    .putExtra("ParkingIntentAction", "OpenParkingHomeFragment"));
        }

        // Text items hold either a literal string or a resource id. The hash is the string's hash
        // for text, or the id itself for a resource. It is then compared with
        // R.string.nav_feedback and with the hashes of the formatted rating and about labels that
        // populateMenuItems stored as text. Example: the feedback item is built from a resource
        // id, so its hash is that id and it matches the first branch.
        TextOrResListItem textItem = (TextOrResListItem) (!(item instanceof TextOrResListItem) ? null : item);
        if (textItem != null) {
            String text = textItem.text;
            int hashCode;
            if (text != null) {
                hashCode = text.hashCode();
            } else {
                Integer textRes = textItem.textRes;
                // A text item with neither text nor a resource id throws a NullPointerException
                // here.
                if (textRes == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                hashCode = textRes.hashCode();
            }
            if (hashCode == R.string.nav_feedback) {
                AppUtils.Helpers.logEventWithParams("hamburger - item - tapped",
                        new AnalyticsParam[]{new AnalyticsParam("type", "feedbackSupport")});
                // The support address goes through String.format with an empty argument list, so
                // the resource is treated as a format pattern.
                String supportUrlFormat = getString(R.string.url_customer_support);
                Intrinsics.checkNotNullExpressionValue(supportUrlFormat, "getString(R.string.url_customer_support)");
                Object[] formatArgs = new Object[0];
                String supportUrl = String.format(supportUrlFormat, Arrays.copyOf(formatArgs, formatArgs.length));
                Intrinsics.checkNotNullExpressionValue(supportUrl, "java.lang.String.format(format, *args)");
                Uri uri = Uri.parse(supportUrl);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            } else if (hashCode == getString(R.string.nav_rating,
                    getString(com.garvevo.mobilesdk.R.string.app_name)).hashCode()) {
                AppUtils.Helpers.logEventWithParams("hamburger - item - tapped",
                        new AnalyticsParam[]{new AnalyticsParam("type", "5Stars")});
                // Any Throwable raised while starting the store link falls back to the store web
                // page.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(getString(R.string.url_play_store_app)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Throwable e) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(getString(R.string.url_play_store_website)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                // Logged after the store is opened, whichever of the two links was used.
                AppUtils.Helpers.logEvent("settings - 5 star review - screen");
            } else if (hashCode == getString(R.string.nav_about,
                    getString(com.garvevo.mobilesdk.R.string.app_name)).hashCode()) {
                AppUtils.Helpers.logEventWithParams("hamburger - item - tapped",
                        new AnalyticsParam[]{new AnalyticsParam("type", "about")});
                Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(8388611);
    }

    /**
     * Switches tabs around notifications. LBA notifications move the user from the dashboard to
     * the map on ALERTED, and back on REMOVED if this method made the move. Other notifications
     * move the user from reports to the dashboard on ALERTED, and back only when the last event is
     * removed. Every event is then passed to the full screen signal view.
     */
    private final void onNotificationEvent(NotificationEvent event) {
        if (event.report.isLbaCoordinateExt()) {
            NotificationType notificationType = event.notificationType;
            switch (notificationType) {
                case ALERTED:
                    if (Intrinsics.areEqual(getCurrentTab(), dashboardFragment)) {
                        setCurrentTab(mapFragment);
                        // Set only when the switch actually happened, so a user who opened the map
                        // themselves is not moved away on removal.
                        goBackToDashboardAfterLBANotification = true;
                    }
                    break;
                case REMOVED:
                    // An LBA removal returns to the dashboard on any removal, without checking the
                    // event count, as long as the map is still current.
                    if (goBackToDashboardAfterLBANotification && Intrinsics.areEqual(getCurrentTab(), mapFragment)) {
                        setCurrentTab(dashboardFragment);
                        goBackToDashboardAfterLBANotification = false;
                    }
                    break;
                default:
                    break;
            }
        } else {
            NotificationType notificationType = event.notificationType;
            switch (notificationType) {
                case ALERTED:
                    if (Intrinsics.areEqual(getCurrentTab(), reportsOverviewFragment)) {
                        setCurrentTab(dashboardFragment);
                        goBackToReportsAfterNotification = true;
                    }
                    break;
                case REMOVED:
                    // Example: two alerts arrive while reports is showing. The first switches to
                    // the dashboard and sets the flag. Removing one leaves totalEvents at 1, so
                    // nothing happens. Removing the second gives 0 and returns to reports,
                    // clearing the flag. If the user left the dashboard meanwhile, the flag stays
                    // set.
                    if (Intrinsics.areEqual(getCurrentTab(), dashboardFragment) && event.totalEvents == 0 && goBackToReportsAfterNotification) {
                        setCurrentTab(reportsOverviewFragment);
                        goBackToReportsAfterNotification = false;
                    }
                    break;
                default:
                    break;
            }
        }

        ((FullScreenSignalView) findViewById(R.id.signalContainer)).onNotificationEvent(event);
    }

    /**
     * Acts only when routeState is 7; every other state is ignored. The destination is looked up
     * by the route's currentIndex, or by -1 when the event carries no route. The callback then
     * chooses between the parking prompt and the plain arrival dialog.
     */
    private final void onRouteEvent(RouteEvent routeEvent) {
        if (routeEvent.routeState == 7) {
            RouteProgress2 progress = routeEvent.route;
            int destinationId = progress != null ? progress.currentIndex : -1;

            new DestinationRepository(this).fetchDestinationById((long) destinationId, (Function1) new Function1<Destination, Unit>() {
                @Override
                public Unit invoke(Destination destination) {
                    // The parking prompt needs all of the following: the touring or Talririx
                    // variant, the user inside a parking zone, parking enabled, no active parking
                    // session, and a destination that is missing or not of HOME type. If any one
                    // fails, the arrival dialog is shown instead.
                    if (AppVariant.isTouringOrTalririx()
                            && Parking4411Service.Companion.getInstance(MainDrawerActivity.this).isUserInParkingZone()
                            && LocalizedText.getBoolean(MainDrawerActivity.this, AppPreferences.PARKING_ENABLED,
                            "AppPreferences.getBoolea\u2026ferences.PARKING_ENABLED)")
                            && Parking4411Service.Companion.getInstance(MainDrawerActivity.this)
                            .getActiveParkingSession() == null
                            && (destination == null || destination.getType() != DestinationType.HOME.value)) {
                        new DestinationReachedDialog(MainDrawerActivity.this).show();
                    } else {
                        new RouteArrivedDialog(MainDrawerActivity.this, R.style.DialogSlideAnim).show();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Rebuilds the drawer list from scratch on each call. The order is: separator; profile (with a
     * user service) or upgrade-to-pro (without one, Talririx flavor only); statistics; parking
     * (touring or Talririx); road or touring assist (when road assist is enabled); touring travel
     * (touring only); button and divider rows; feedback; rating; about; then a final button row or
     * the touring logo.
     */
    private final void populateMenuItems() {
        ArrayList items = new ArrayList<>();
        items.add(new SeparatorListItem());
        if (AccountManager.getUserService(this) != null) {
            Integer profileNightIcon = R.drawable.ic_menu_profile_nightmode;
            // The third argument is the night-mode icon; the upgrade item passes null instead.
            items.add(new CountedListItem(R.string.menu_my_profile, R.drawable.ic_menu_profile, profileNightIcon));
        }

        if (AccountManager.getUserService(this) == null && AppVariant.isTalririxFlavor()) {
            items.add(new CountedListItem(R.string.menu_upgrade_to_pro, R.drawable.ic_menu_cup, null, 4));
        }

        Integer statisticsNightIcon = R.drawable.ic_menu_combined_shape_nightmode;
        items.add(new CountedListItem(R.string.menu_statistics, R.drawable.ic_menu_combined_shape, statisticsNightIcon));
        if (AppVariant.isTouringOrTalririx()) {
            Integer parkingNightIcon = R.drawable.ic_menu_parking_nightmode;
            items.add(new SlotListItem(R.string.menu_parking, R.drawable.ic_menu_parking, parkingNightIcon));
        }

        AppVariant.isLegacyOn();

        if (AppVariant.isRoadAssistEnabled()) {
            if (!AppVariant.isTouringFlavor()) {
                Integer roadAssistNightIcon = R.drawable.ic_menu_pechhulp_nightmode;
                items.add(new CountedListItem(R.string.menu_road_assistance, R.drawable.ic_menu_pechhulp, roadAssistNightIcon));
            } else {
                Integer touringAssistNightIcon = R.drawable.ic_touring_assist;
                items.add(new NumberedListItem(R.string.touring_assist, R.drawable.ic_touring_assist, touringAssistNightIcon, false));
            }
        }

        if (AppVariant.isTouringFlavor()) {
            Integer touringTravelNightIcon = R.drawable.ic_touring_travel;
            items.add(new NumberedListItem(R.string.touring_travel, R.drawable.ic_touring_travel, touringTravelNightIcon, false));
        }

        items.add(new ButtonListItem(DimensionUtils.dpToPx(14), R.color.nightmodeWhite, R.color.nightmodeBlack));
        items.add(new DividerListItem());
        items.add(new ButtonListItem(DimensionUtils.dpToPx(2), R.color.nightmodeWhite, R.color.nightmodeBlack));
        items.add(new TextOrResListItem(R.string.nav_feedback));
        // The rating and about labels are stored as formatted text. onMenuListItemClicked formats
        // the same strings again to recognise them by hash, so both places must use the same
        // resource and argument.
        String ratingText = getString(R.string.nav_rating, getString(com.garvevo.mobilesdk.R.string.app_name));
        Intrinsics.checkNotNullExpressionValue(ratingText, "getString(R.string.nav_r\u2026tring(R.string.app_name))");
        items.add(new TextOrResListItem(ratingText));
        String aboutText = getString(R.string.nav_about, getString(com.garvevo.mobilesdk.R.string.app_name));
        Intrinsics.checkNotNullExpressionValue(aboutText, "getString(R.string.nav_a\u2026tring(R.string.app_name))");
        items.add(new TextOrResListItem(aboutText));
        if (!AppVariant.isTouringFlavor()) {
            items.add(new ButtonListItem(DimensionUtils.dpToPx(40), R.color.nightmodeWhite, R.color.nightmodeBlack));
        } else {
            items.add(new IntListItem(R.drawable.ic_touring_mobilis_blue));
        }

        // updateItems replaces the whole list, and night dividers are switched on again
        // afterwards.
        this.menuAdapter.updateItems(items);
        this.menuAdapter.setNightDividers(true);
    }

    /**
     * Moves the pager to the fragment's index in tabsOrder without a smooth scroll, then refreshes
     * the tab buttons. A fragment that is not in tabsOrder gives index -1.
     */
    final void setCurrentTab(BaseFragment tab) {
        ((NonSwipeableViewPager) findViewById(R.id.viewPager)).setCurrentItem(this.tabsOrder.indexOf(tab), false);
        this.highlightCurrentTab();
    }

    /**
     * Hides the up arrow and wires the toolbar. The hamburger opens the drawer; the report button
     * and the logo both open ReportActivity; settings opens the settings screen; and on the
     * touring flavor a call icon is shown that opens the phone number overview. A drawer listener
     * reports open and closed states on the main drawer bus and rotates the hamburger as the
     * drawer slides.
     */
    private final void setUpActionBar() {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        ((ImageView) findViewById(R.id.menuHamburger)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((DrawerLayout) MainDrawerActivity.this.findViewById(R.id.drawer_layout)).openDrawer(8388611);
            }
        });
        ((Button) findViewById(R.id.reportButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainDrawerActivity.this.startActivity(new Intent(MainDrawerActivity.this, ReportActivity.class));
            }
        });
        ((ImageViewWithHoverModeAlpha) findViewById(R.id.menuSettings)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingsActivity_.intent(MainDrawerActivity.this).start();
            }
        });
        ((ImageView) findViewById(R.id.toolbarLogo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainDrawerActivity.this.startActivity(new Intent(MainDrawerActivity.this, ReportActivity.class));
            }
        });
        if (AppVariant.isTouringFlavor()) {
            ImageView touringCall = (ImageView) findViewById(R.id.touringCall);
            Intrinsics.checkNotNullExpressionValue(touringCall, "touringCall");
            touringCall.setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.touringCall)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MainDrawerActivity.this.startActivity(new Intent(MainDrawerActivity.this,
                            PhoneNumberOverviewActivity.class));
                }
            });
        }

        // The touch listener is added alongside the click listener and returns whatever
        // HighlightTouchListener returns. If it returns true the touch is consumed, and the click
        // listener above would not fire.
        HighlightTouchListener touchListener = new HighlightTouchListener((ImageView) findViewById(R.id.menuHamburger));
        ((ImageView) findViewById(R.id.menuHamburger)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                return touchListener.onTouch(view, event);
            }
        });
        ((DrawerLayout) findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                if (drawerView == null) {
                    Intrinsics.checkNotNullParameter(null, "drawerView");
                    throw null;
                }
                // Publishes false on the main drawer bus's subject so subscribers learn the drawer
                // closed; onDrawerOpened publishes true the same way.
                EventBusSubscriber drawerBus = MainDrawerBusHolder.getMainDrawerBus();
                Boolean opened = false;
                drawerBus.subject.onNext(opened);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView == null) {
                    Intrinsics.checkNotNullParameter(null, "drawerView");
                    throw null;
                }
                EventBusSubscriber drawerBus = MainDrawerBusHolder.getMainDrawerBus();
                Boolean opened = true;
                drawerBus.subject.onNext(opened);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (drawerView == null) {
                    Intrinsics.checkNotNullParameter(null, "drawerView");
                    throw null;
                }
                ImageView menuHamburger = (ImageView) MainDrawerActivity.this.findViewById(R.id.menuHamburger);
                Intrinsics.checkNotNullExpressionValue(menuHamburger, "menuHamburger");
                // DrawerLayout reports slideOffset from 0 (closed) to 1 (open), so the icon turns
                // up to 90 degrees. At half open it sits at 45.
                menuHamburger.setRotation(90 * slideOffset);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Fills the pager adapter from tabsOrder. It then attaches a page change listener that keeps
     * overlays, highlights and the stored default tab in step with the selected page. Finally it
     * wires the three tab buttons and the swipe listener, and restores the last selected tab.
     */
    private final void setUpMainTabs() {
        FragmentTabAdapter tabAdapter = this.viewPagerAdapter;
        // The lists are cleared first so a second call does not append duplicate fragments.
        tabAdapter.fragments.clear();
        tabAdapter.titles.clear();

        for (BaseFragment fragment : tabsOrder) {
            FragmentTabAdapter adapter = this.viewPagerAdapter;
            if (fragment == null) {
                Intrinsics.checkNotNullParameter(null, "fragment");
                throw null;
            }
            adapter.fragments.add(fragment);
            // Titles are left empty because the tab buttons are separate views.
            adapter.titles.add("");
        }

        ViewPager viewPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        // With three tabs, a limit of 3 keeps every fragment attached, so switching tabs never
        // destroys and recreates one.
        viewPager.setOffscreenPageLimit(3);
        ViewPager pager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(pager, "viewPager");
        pager.setAdapter(this.viewPagerAdapter);
        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every page change, whether from the user or from code. It refreshes the
                // highlight, and hides the driving mode view on reports. Away from the dashboard
                // it suppresses the signal view and changes the parking dashboard mode. It pauses
                // or resumes the map fragment, dismisses the map alert view while the map shows,
                // and stores the position.
                MainDrawerActivity.this.highlightCurrentTab();
                BaseFragment selectedTab = MainDrawerActivity.this.tabsOrder.get(position);
                LinearLayout tabList = (LinearLayout) MainDrawerActivity.this.findViewById(R.id.tabList);
                Intrinsics.checkNotNullExpressionValue(tabList, "tabList");
                boolean isReports = Intrinsics.areEqual(selectedTab, MainDrawerActivity.this.reportsOverviewFragment);
                RelativeLayout drivingModeView = (DrivingModeView) MainDrawerActivity.this.findViewById(R.id.drivingModeView);
                Intrinsics.checkNotNullExpressionValue(drivingModeView, "drivingModeView");
                drivingModeView.setVisibility(isReports ? 8 : 0);
                tabList.setSelected(isReports);
                LinearLayout tabDirections = (LinearLayout) MainDrawerActivity.this.findViewById(R.id.tabDirections);
                Intrinsics.checkNotNullExpressionValue(tabDirections, "tabDirections");
                boolean isDashboard = Intrinsics.areEqual(selectedTab, MainDrawerActivity.this.dashboardFragment);
                ((FullScreenSignalView) MainDrawerActivity.this.findViewById(R.id.signalContainer))
                        .setSuppressed(!isDashboard);
                ((Parking4411DashboardView) MainDrawerActivity.this.findViewById(R.id.parkingDashboardView))
                        .setMode(isDashboard ? 0 : 8);
                tabDirections.setSelected(isDashboard);
                LinearLayout tabMap = (LinearLayout) MainDrawerActivity.this.findViewById(R.id.tabMap);
                Intrinsics.checkNotNullExpressionValue(tabMap, "tabMap");
                boolean isMap = Intrinsics.areEqual(selectedTab, MainDrawerActivity.this.mapFragment);
                if (isMap) {
                    // Only the map fragment is paused by hand when it is off screen. It is
                    // resumed again when it is selected.
                    if (MainDrawerActivity.this.mapFragment.isResumed()) {
                        MainDrawerActivity.this.mapFragment.onResume();
                    }
                } else {
                    MainDrawerActivity.this.mapFragment.onPause();
                }

                ((DrivingModeView) MainDrawerActivity.this.findViewById(R.id.drivingModeView)).setMapMode(isMap);
                ((MapAlertView) MainDrawerActivity.this.findViewById(R.id.mapAlertView)).setDismissed(isMap);
                tabMap.setSelected(isMap);
                // Saved on every selection, so the next launch restores this position. What is
                // stored is an index into tabsOrder, not a fragment.
                PrefKeys.defaultMainTab.putInt(MainDrawerActivity.this, position);
            }
        };
        ((NonSwipeableViewPager) findViewById(R.id.viewPager)).addOnPageChangeListener(pageChangeListener);
        ((LinearLayout) findViewById(R.id.tabList)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Tapping the reports tab collapses the active section controller, then each named
                // section controller, before switching to that tab.
                StatisticsFragment reportsFragment = MainDrawerActivity.this.reportsOverviewFragment;
                ReportsSectionController activeController = reportsFragment.activeController;
                if (activeController != null) {
                    activeController.collapse();
                }
                reportsFragment.trafficController.collapse();
                reportsFragment.galbeZoController.collapse();
                reportsFragment.alrarexController.collapse();
                reportsFragment.weatherController.collapse();
                reportsFragment.favoritesController.collapse();
                MainDrawerActivity activity = MainDrawerActivity.this;
                activity.setCurrentTab(activity.reportsOverviewFragment);
            }
        });
        ((LinearLayout) findViewById(R.id.tabDirections)).setOnClickListener(new StaticModeDashboardClickListener(this));
        ((LinearLayout) findViewById(R.id.tabMap)).setOnClickListener(new StaticModeMapClickListener(this));
        // The index stored by the last onPageSelected. A value of -1 means nothing is stored, and
        // the use_map_as_default_tab resource picks the default instead. Example: on the touring
        // flavor with that flag true, indexOf(map) is 0; on the other flavors the map is at index
        // 2.
        int tab = PrefKeys.defaultMainTab.getInt(this);
        ViewPager tabPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
        if (tab == -1) {
            if (this.getResources().getBoolean(R.bool.use_map_as_default_tab)) {
                tab = this.tabsOrder.indexOf(this.mapFragment);
            } else {
                tab = this.tabsOrder.indexOf(this.dashboardFragment);
            }
        }

        // onPageSelected is called by hand afterwards because ViewPager reports no selection when
        // the page does not change, for example a new pager already on 0 being set to 0. Without
        // the call the overlays and highlights would keep their layout state.
        tabPager.setCurrentItem(tab, false);
        ViewPager currentPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(currentPager, "viewPager");
        pageChangeListener.onPageSelected(currentPager.getCurrentItem());
        ((CustomTabLayout) findViewById(R.id.tabLayout)).setListener(new CustomTabLayout.OnTabSwipeListener() {
            @Override
            public final void onTabPrevOrNext(boolean prev) {
                int targetIndex;
                if (prev) {
                    ViewPager viewPager = (NonSwipeableViewPager) MainDrawerActivity.this.findViewById(R.id.viewPager);
                    Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
                    targetIndex = viewPager.getCurrentItem() - 1;
                } else {
                    ViewPager viewPager = (NonSwipeableViewPager) MainDrawerActivity.this.findViewById(R.id.viewPager);
                    Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
                    targetIndex = viewPager.getCurrentItem() + 1;
                }

                // CollectionsKt.getOrNull returns null for an index outside the list, so swiping past the
                // first or last tab does nothing.
                BaseFragment targetTab = CollectionsKt.getOrNull(MainDrawerActivity.this.tabsOrder, targetIndex);
                if (targetTab != null) {
                    MainDrawerActivity.this.setCurrentTab(targetTab);
                }
            }
        });
    }

    /**
     * Subscribes to five buses (notifications, route updates, country changes, information popups
     * and, conditionally, drive state) and registers each subscription with addSubscription. It is
     * called from onResume, so it runs every time the screen resumes.
     */
    private final void setUpSubscriptions() {
        EventBusSubscriber<NotificationEvent> notificationBus = AlertEventBuses.getBusNotificationEvent();
        Subscription subscription = notificationBus.subscribe(new Function1<NotificationEvent, Unit>() {
                    @Override
                    public Unit invoke(NotificationEvent event) {
                        if (event == null) {
                            Intrinsics.checkNotNullParameter(null, "p1");
                            throw null;
                        }
                        MainDrawerActivity.this.onNotificationEvent(event);
                        return Unit.INSTANCE;
                    }
                }::invoke);
        Intrinsics.checkNotNullExpressionValue(subscription, "BusNotificationEvent.sub\u2026be(::onNotificationEvent)");
        this.addSubscription(subscription);

        EventBusSubscriber<RouteEvent> routeBus = RouteEventBuses.getBusUpdated2();
        subscription = routeBus.subscribe(new Function1<RouteEvent, Unit>() {
                    @Override
                    public Unit invoke(RouteEvent routeEvent) {
                        if (routeEvent == null) {
                            Intrinsics.checkNotNullParameter(null, "p1");
                            throw null;
                        }
                        MainDrawerActivity.this.onRouteEvent(routeEvent);
                        return Unit.INSTANCE;
                    }
                }::invoke);
        Intrinsics.checkNotNullExpressionValue(subscription, "busUpdated.subscribe(::onRouteEvent)");
        this.addSubscription(subscription);

        EventBusSubscriber<Integer> countryBus = AppUtils.Helpers.getCountryChangedBus();
        subscription = countryBus.subscribe(new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer countryId) {
                        // The country bus carries boxed Integers, so a null value would throw on
                        // unboxing here.
                        MainDrawerActivity.this.onCountryChanged(countryId.intValue());
                        return Unit.INSTANCE;
                    }
                }::invoke);
        Intrinsics.checkNotNullExpressionValue(subscription, "CountryBus.busCountryCha\u2026cribe(::onCountryChanged)");
        this.addSubscription(subscription);

        Lazy showInformationPopupDelegate = InformationBusHolder.showInformationPopupDelegate;
        KProperty informationProperty = InformationBusHolder.PROPERTIES[1];
        // The information bus comes from a lazy delegate on InformationBusHolder; getValue creates
        // it on first use.
        EventBusSubscriber<AlertType> informationBus = (EventBusSubscriber<AlertType>) showInformationPopupDelegate.getValue();
        subscription = informationBus.subscribe(new Function1<AlertType, Unit>() {
                    @Override
                    public Unit invoke(AlertType informationType) {
                        if (informationType == null) {
                            Intrinsics.checkNotNullParameter(null, "p1");
                            throw null;
                        }
                        MainDrawerActivity.this.onInformationPopupReceived(informationType);
                        return Unit.INSTANCE;
                    }
                }::invoke);
        Intrinsics.checkNotNullExpressionValue(subscription, "BusShowInformationPopup.\u2026InformationPopupReceived)");
        this.addSubscription(subscription);

        // Any exception while loading the drawable or subscribing is swallowed. Drive-state
        // updates are then not followed, while the other four subscriptions stay in place.
        try {
            // Drive state updates are only followed when the action bar icon can be loaded.
            if (ContextCompat.getDrawable(this, R.drawable.app_icon_action_bar) != null) {
                EventBusSubscriber<DriveState> driveStateBus = DriveStateEventBuses.getBusDriveStateChanged();
                Subscription driveStateSubscription = driveStateBus.subscribe(new Function1<DriveState, Unit>() {
                            @Override
                            public Unit invoke(DriveState state) {
                                if (state == null) {
                                    Intrinsics.checkNotNullParameter(null, "p1");
                                    throw null;
                                }
                                MainDrawerActivity.this.onDriveStateChanged(state);
                                return Unit.INSTANCE;
                            }
                        }::invoke);
                Intrinsics.checkNotNullExpressionValue(driveStateSubscription, "busDriveStateChanged.sub\u2026be(::onDriveStateChanged)");
                this.addSubscription(driveStateSubscription);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Toggles the test manager popup. It is built once on the first tap; after that, each tap
     * dismisses it if it is showing, or shows it below the icon with no offset.
     */
    private final void setUpTestManager() {
        ((ImageView) findViewById(R.id.testManagerIcon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TestManagerPopup testPopup = MainDrawerActivity.this.popup;
                if (testPopup == null) {
                    testPopup = new TestManagerPopup(MainDrawerActivity.this);
                    MainDrawerActivity.this.popup = testPopup;
                }

                if (testPopup.isShowing()) {
                    testPopup.dismiss();
                } else {
                    testPopup.showAsDropDown((ImageView) MainDrawerActivity.this.findViewById(R.id.testManagerIcon), 0, 0);
                }
            }
        });
    }

    /**
     * Rebuilds the menu items, then configures the list. This runs on every resume, so a new
     * layout manager and the same adapter are set each time.
     */
    private final void setupDrawerMenu() {
        this.populateMenuItems();
        NightmodeRecyclerView rv = (NightmodeRecyclerView) findViewById(R.id.menuList);
        if (rv != null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(rv.getContext());
            layoutManager.setItemPrefetchEnabled(false);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(this.menuAdapter);
            rv.setOverScrollMode(2);
            // Tells RecyclerView that content changes do not alter the list view's own size, so
            // item updates need no re-layout of the view itself.
            rv.setHasFixedSize(true);
        }
    }

    /**
     * Shows at most one start-up dialog, in priority order. While the new policy is not accepted,
     * that is the privacy policy or walkthrough dialog; next comes what's new after a version
     * change; then the yearly Christmas dialog in the December period. The GPS settings check
     * starts only when the policy is accepted and neither later condition holds. The location
     * permission request and the version write happen on every call.
     */
    private final void showColdStartNotificationsIfNeeded() {
        if (!PrefKeys.newPolicyAccepted.get(this)) {
            // Talririx and RtlTraffic flavors get the privacy policy dialog, touring gets the
            // walkthrough, and any other flavor gets no dialog.
            if (!AppVariant.isTalririxFlavor() && !AppVariant.isRtlTrafficFlavor()) {
                if (AppVariant.isTouringFlavor()) {
                    new WalkthroughDialog(this).show();
                }
            } else {
                new PrivacyPolicyDialog(this).show();
            }
        } else if (PrefKeys.lastVersion.contains(this)
                && !Intrinsics.areEqual((Object) PrefKeys.lastVersion.getString(this, PREVIOUS_VERSION), (Object) WHATS_NEW_VERSION)) {
            // Reached when the policy is accepted and a stored lastVersion differs from
            // WHATS_NEW_VERSION. A fresh install has no lastVersion and skips this dialog. The
            // write at the end of this method stores the current value, so the dialog appears once
            // per change.
            AppVariant.onWhatsNewShown();
            new WhatsNewCalendarDialog(this).show();
        } else if (AppVariant.isInDecemberPeriod()) {
            // The value stored under pref_xmas_whats_new_shown_year gates the dialog. If it equals
            // year, nothing is shown. Otherwise year is saved first and then the dialog is shown,
            // so it appears once per year value within the December period. A missing value, read
            // as null, counts as not shown.
            int year = Calendar.getInstance().get(1);
            KeyedValue xmasShownYearKey = new KeyedValue<>("pref_xmas_whats_new_shown_year", 2016);
            Integer shownYear = AppPreferences.getIntPrefFromContext(this, xmasShownYearKey);
            if (shownYear == null || shownYear.intValue() != year) {
                AppPreferences.setIntPref(this, xmasShownYearKey, Integer.valueOf(year));
                new ChristmasDialog(this).show();
            }
        } else {
            this.getValidateGPSManager().connect();
        }

        PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
        // The result callback ignores both the permission and the grant, so the outcome changes
        // nothing in this activity.
        permissionHelper.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                new Function2<String, Boolean, Unit>() {
                    @Override
                    public Unit invoke(String permission, Boolean granted) {
                        return Unit.INSTANCE;
                    }
                });
        // Written on every call, so the next start-up compares the stored version against this
        // value.
        PrefKeys.lastVersion.putString(this, WHATS_NEW_VERSION);
    }

    /**
     * Runs only for the Talririx flavor with parking enabled. It subscribes to parking updates; on
     * an update it removes the stored subscription and then picks at most one onboarding notice,
     * by setting an action on the ParkingOnboardingActivity intent. Rotterdam-only mode chooses
     * between the Rotterdam and transaction-cost notices. Otherwise it chooses among the default,
     * NL-enabled, payment-method and transaction-cost notices, gated by OAuth token presence and
     * the 'shown' preferences.
     */
    private final void showParkingWhatsNewIfNeeded() {
        if (AppVariant.isTalririxFlavor() && AppVariant.isTouringOrTalririx()
                && LocalizedText.getBoolean(this, AppPreferences.PARKING_ENABLED, "AppPreferences.getBoolean(this, PARKING_ENABLED)")) {
            final Intent intent = new Intent(this, ParkingOnboardingActivity.class);
            // A holder lets the callback reach the subscription that addSubscription returns,
            // which exists only after subscribe has returned. If the bus delivers during
            // subscribe, the holder is still null and nothing is removed.
            final Ref.ObjectRef<Subscription> subscriptionRef = new Ref.ObjectRef<>();
            subscriptionRef.element = null;
            Subscription subscription = Parking4411BusKt.getBus4411Update().subscribe(new Action1<Parking4411Update>() {
                @Override
                public final void call(Parking4411Update updateEvent) {
                    Subscription previousSubscription = subscriptionRef.element;
                    if (previousSubscription != null) {
                        MainDrawerActivity.this.removeSubscription(previousSubscription);
                    }

                    if (LocalizedText.getBoolean(MainDrawerActivity.this, AppPreferences.PARKING_ROTTERDAM_ONLY,
                            "AppPreferences.getBoolea\u2026s.PARKING_ROTTERDAM_ONLY)")) {
                        // The Rotterdam notice needs no OAuth token, a position inside a parking
                        // zone, and the notice not yet shown. The transaction-cost notice needs a
                        // token and the cost-changed flag, and also adds CLEAR_TOP.
                        if (Parking4411Api.INSTANCE.getOAuthToken(MainDrawerActivity.this) == null
                                && updateEvent.isInParkingZone()
                                && !AppPreferences.isEnabled(MainDrawerActivity.this, AppPreferences.WHATSNEW_ROTTERDAM_SHOWN)) {
                            intent.setAction("whatsnew_rotterdam");
                            AppUtilsKt.withForcedLanguage(MainDrawerActivity.this).startActivity(intent);
                        } else if (Parking4411Api.INSTANCE.getOAuthToken(MainDrawerActivity.this) != null
                                && LocalizedText.getBoolean(MainDrawerActivity.this, AppPreferences.TRANSACTION_COST_CHANGED,
                                "AppPreferences.getBoolea\u2026TRANSACTION_COST_CHANGED)")) {
                            intent.setAction("whatsnew_transaction_cost");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            AppUtilsKt.withForcedLanguage(MainDrawerActivity.this).startActivity(intent);
                        }
                    } else if (Parking4411Api.INSTANCE.getOAuthToken(MainDrawerActivity.this) == null) {
                        // Without a token, the default notice shows only if neither the NL-enabled
                        // notice nor the Rotterdam notice has been shown.
                        if (!AppPreferences.isEnabled(MainDrawerActivity.this, AppPreferences.WHATSNEW_NL_ENABLED_SHOWN)
                                && !AppPreferences.isEnabled(MainDrawerActivity.this, AppPreferences.WHATSNEW_ROTTERDAM_SHOWN)) {
                            intent.setAction("whatsnew_default");
                            AppUtilsKt.withForcedLanguage(MainDrawerActivity.this).startActivity(intent);
                        }
                    } else if (!AppPreferences.isEnabled(MainDrawerActivity.this, AppPreferences.WHATSNEW_NL_ENABLED_SHOWN)) {
                        // With a token, the notices are tried in the order NL-enabled, payment
                        // method, transaction cost. The first one not yet shown wins (for cost,
                        // the first with its flag set).
                        intent.setAction("whatsnew_nl_enabled");
                        AppUtilsKt.withForcedLanguage(MainDrawerActivity.this).startActivity(intent);
                    } else if (!AppPreferences.isEnabled(MainDrawerActivity.this, AppPreferences.WHATSNEW_PAYMENT_METHOD_SHOWN)) {
                        intent.setAction("whatsnew_payment_method_updated");
                        AppUtilsKt.withForcedLanguage(MainDrawerActivity.this).startActivity(intent);
                    } else if (LocalizedText.getBoolean(MainDrawerActivity.this, AppPreferences.TRANSACTION_COST_CHANGED,
                            "AppPreferences.getBoolea\u2026TRANSACTION_COST_CHANGED)")) {
                        intent.setAction("whatsnew_transaction_cost");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        AppUtilsKt.withForcedLanguage(MainDrawerActivity.this).startActivity(intent);
                    }
                }
            });
            Intrinsics.checkNotNullExpressionValue(subscription, "bus4411Update.subscribe \u2026          }\n            }");
            subscriptionRef.element = this.addSubscription(subscription);
        }
    }

    /**
     * Starts the base service when HmpState says it is not running. From Android O onward
     * startForegroundService is used, because plain background service starts are restricted
     * there.
     */
    private final void startBaseServiceIfNeeded() {
        if (!HmpState.running) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(new Intent(this, TalririxBaseService_.class));
            } else {
                this.startService(new Intent(this, TalririxBaseService_.class));
            }
        }
    }

    static {
        // Builds the Kotlin property reference array for the lazy validateGPSManager delegate;
        // getValidateGPSManager reads entry 0. The Companion instance is created right after.
        KProperty[] kPropertyList = new KProperty[1];
        PropertyReference1Impl validateGPSManagerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainDrawerActivity.class),
                "validateGPSManager", "getValidateGPSManager()Lnl/talririx/managers/gps/ValidateGPSManager;");
        Reflection.property1(validateGPSManagerProperty);
        kPropertyList[0] = validateGPSManagerProperty;
        $$delegatedProperties = kPropertyList;
        Companion = new Companion(null);
    }

    /**
     * A GPS resolution result disconnects the GPS checker. A parking onboarding result runs the
     * parking what's-new check again, which may open the next notice. Every result, these two
     * included, is also passed to ProPurchaseManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GpsSettingsChecker.RESOLUTION_REQUEST_CODE) {
            this.getValidateGPSManager().disconnect();
        } else if (requestCode == PARKING_ONBOARDING_REQUEST_CODE) {
            this.showParkingWhatsNewIfNeeded();
        }

        ProPurchaseManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back closes an open drawer. Otherwise it shows the exit confirmation when confirmExit is on,
     * or else broadcasts the close-app intent. The CLOSED launch state is published after
     * whichever branch ran.
     */
    @Override
    public void onBackPressed() {
        if (((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(8388611)) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(8388611);
        } else if (PrefKeys.confirmExit.get(this)) {
            new ExitConfirmDialog(this).show();
        } else {
            this.sendBroadcast(new Intent(this.getString(R.string.intent_close_app)));
        }

        EventBusSubscriber launchStateBus = AppLaunchStateBusHolder.getAppLaunchStateBus();
        AppLaunchState launchState = AppLaunchState.CLOSED;
        launchStateBus.subject.onNext(launchState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because every set-up method below looks up views by id.
        this.setContentView(R.layout.activity_main_drawer);
        this.setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // When extras carry AUTOSTART_KEY set to true, the settings screen opens with
        // auto_start_key set. The main screen still finishes its set-up behind it.
        if (intent.getExtras() != null) {
            Intent launchIntent = this.getIntent();
            Intrinsics.checkNotNullExpressionValue(launchIntent, "intent");
            if (launchIntent.getExtras().getBoolean("AUTOSTART_KEY", false)) {
                startActivity(SettingsActivity_.intent(this).get().putExtra("auto_start_key", true));
            }
        }

        this.setUpMainTabs();
        this.setUpActionBar();
        this.setUpTestManager();
        FullScreenSignalView signalContainer = (FullScreenSignalView) findViewById(R.id.signalContainer);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        signalContainer.attachFragmentManager(supportFragmentManager);
        // Start-up dialogs are shown only on a fresh creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            this.showColdStartNotificationsIfNeeded();
            this.showParkingWhatsNewIfNeeded();
        }

        String citsUrl = NavigationPreferences.citsBaseUrl.getValue(this);
        // A non-empty CITS base URL is announced in a long toast together with its formatted
        // environment name.
        if (!TextUtils.isEmpty(citsUrl)) {
            Toast.makeText(this, this.getString(R.string.cits_url) + ": " + CitsHelper.formatEnvironmentName(citsUrl), Toast.LENGTH_LONG)
                    .show();
        }

        // LAUNCHED is published last, once set-up is done.
        EventBusSubscriber launchStateBus = AppLaunchStateBusHolder.getAppLaunchStateBus();
        AppLaunchState launchState = AppLaunchState.LAUNCHED;
        launchStateBus.subject.onNext(launchState);
    }

    @Override
    public void onDestroy() {
        // The menu adapter is detached before destruction so the list no longer references it.
        RecyclerView menuList = (NightmodeRecyclerView) findViewById(R.id.menuList);
        if (menuList != null) {
            menuList.setAdapter((RecyclerView.Adapter) null);
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume, which reads getIntent, sees the new extras, such
        // as a parking summary.
        this.setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any open parking summary dialog. It then stops the alert queue: the flag is
        // cleared, pending alerts are dropped and the dispatcher's subscriptions are removed.
        // onResume reverses each of these steps.
        Dialog summaryDialog = this.parkingTransactionSummaryDialog;
        if (summaryDialog != null) {
            summaryDialog.cancel();
        }

        AlertQueue alertQueue = AlertQueue.HOLDER.getInstance(this);
        alertQueue.inBackground = false;
        alertQueue.pending.clear();
        alertQueue.dispatcher.unsubscribeAll();
    }

    @Override
    public void onResume() {
        // Each resume rebuilds the drawer menu, makes sure the base service runs, subscribes to
        // the buses, and refreshes the test icon and the dashboard smiley. Then it restarts the
        // alert queue.
        super.onResume();
        this.setupDrawerMenu();
        this.startBaseServiceIfNeeded();
        this.setUpSubscriptions();
        this.enableTestManager();
        // The cached view lookup can return null, so the smiley is refreshed only when it is
        // found.
        SmileyView smileyView = (SmileyView) this.dashboardFragment.findViewCached(R.id.smileyView);
        if (smileyView != null) {
            smileyView.updateSmiley();
        }

        AlertQueue alertQueue = AlertQueue.HOLDER.getInstance(this);
        // The dispatcher is subscribed to the information state again, because onPause removed all
        // its subscriptions; then the next queued alert is dispatched.
        alertQueue.inBackground = true;
        SubscriptionManager dispatcher = alertQueue.dispatcher;
        Subscription informationSubscription = InformationBusHolder.getInformationState().subscribe(new LifecycleObserver(alertQueue));
        dispatcher.subscriptions.add(informationSubscription);
        alertQueue.dispatchNext();
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // A parking summary passed in the intent is shown on every resume until the dialog's close
        // callback removes the extra.
        if (intent.getExtras() != null && this.getIntent().hasExtra("Parking4411TransactionSummary")) {
            this.showParking4411TransactionSummary((Parking4411Session) this.getIntent()
                    .getParcelableExtra("Parking4411TransactionSummary"));
        }

        // In static mode the reports tab is forced on every resume, overriding the tab restored at
        // creation.
        if (PrefKeys.staticMode.get(this)) {
            this.setCurrentTab(this.reportsOverviewFragment);
        }
    }

    /**
     * Public way to switch to the map tab, also updating the tab highlights.
     */
    public final void openMapTab() {
        this.setCurrentTab(this.mapFragment);
    }

    /**
     * With a session, a new summary dialog replaces the stored one; with null, the stored dialog,
     * if any, is shown again. The window animation is applied only while
     * showTransactionDialogAnimation is true, and the flag is cleared after every call. Example:
     * the first call animates, a second call before the user closes the dialog does not, and
     * closing sets the flag back to true.
     */
    public final void showParking4411TransactionSummary(Parking4411Session summary) {
        if (summary != null) {
            this.parkingTransactionSummaryDialog = new ParkingSummaryDialog(this, summary, new Function1<ParkingSummaryDialog, Unit>() {
                @Override
                public Unit invoke(ParkingSummaryDialog it) {
                    if (it == null) {
                        Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    // Closing removes the extra so the next resume does not reopen the dialog, and
                    // turns the animation back on.
                    MainDrawerActivity.this.getIntent().removeExtra("Parking4411TransactionSummary");
                    MainDrawerActivity.this.showTransactionDialogAnimation = true;
                    it.cancel();
                    return Unit.INSTANCE;
                }
            });
        }

        ParkingSummaryDialog dialog = this.parkingTransactionSummaryDialog;
        if (dialog != null) {
            if (this.showTransactionDialogAnimation) {
                Window window = dialog.getWindow();
                Intrinsics.checkNotNullExpressionValue(window, "window");
                window.getAttributes().windowAnimations = R.style.ParkingDialogAnimation;
            }

            dialog.show();
        }

        this.showTransactionDialogAnimation = false;
    }

    /**
     * Applies only in portrait; in landscape the tab layout's visibility is left unchanged.
     */
    public final void showTabs(boolean show) {
        if (AppUtils.Helpers.isPortrait(this)) {
            RelativeLayout tabLayout = (CustomTabLayout) findViewById(R.id.tabLayout);
            Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayout");
            tabLayout.setVisibility(show ? 0 : 8);
        }
    }

    /**
     * Returns the GPS checker from its lazy delegate. The first call constructs it with this
     * activity, and later calls return the same instance.
     */
    public final GpsSettingsChecker getValidateGPSManager() {
        Lazy lazy = this.validateGPSManager$delegate;
        KProperty property = $$delegatedProperties[0];
        return (GpsSettingsChecker) lazy.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
