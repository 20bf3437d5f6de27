/*
 * Runs the traffic-report flow. It shows a chooser fragment, and once a type is picked it either
 * hands off to road assistance, fetches a position and direction through
 * RetrieveLocationAndDirectionActivity (request 2), or opens a form activity for that type
 * (request 1). The form's result extras are copied into the public fields, -1 markers are cleared
 * and the country is detected if needed. showPage then adds a confirmation fragment, starts a
 * background submit task chosen by type and logs a summary. openReportForm clears the per-report
 * fields before each form launch, so those values come only from the form or from RouteState.
 */
package nl.talririx.controllers.activities.report;

import android.app.Activity;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.AppUtilsKt;
import app.callbacks.fragment.FragmentCallback;
import app.config.contract.AppUtils;
import geo.country.CountryDetectorService;
import app.reports.model.AnalyticsParam;
import app.countries.CountryHelper;
import roadinfo.RoadInfoService;
import app.state.AdviceSettings;
import app.state.HmpState;
import app.state.LocationState;
import app.state.RouteState;
import app.profile.ProfileSource;
import app.misc.AppVariant;
import app.misc.PrefKeys;
import app.misc.Prefs;
import app.model.ItemSource;
import app.account.AccountManager;
import app.language.LanguageResolver;
import app.listeners.report.ReportSubmitTask;
import app.listeners.report.WelreNixSubmitTask;
import app.listeners.report.GalbeZoReporter;
import app.map.overview.LoadingFragment;
import app.map.overview.ReportChooseFragment;
import app.roadinfo.AnimalOnRoadFragment;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.retrieve.RetrieveLocationAndDirectionActivity;

import org.jetbrains.anko.AsyncKt;

/**
 * Holds one report's state in public fields between form launch and submission, and implements
 * FragmentCallback so fragments can push other fragments into fragmentHolder through onFragment.
 */
public final class ReportActivity extends BaseActivity implements FragmentCallback {
    /**
     * Intent extra names. gpsPath, currentRoad and location go out to the form, validLocation
     * comes back from the retrieve activity, and the report* keys plus confirmPage come back from
     * the form.
     */
    public static final String gpsPathKey = "gpsPath";
    public static final String currentRoadKey = "currentRoad";
    public static final String locationKey = "location";
    public static final String confirmPageKey = "confirmPage";
    public static final String validLocationKey = "validLocation";
    public static final String reportLocationKey = "reportLocation";
    public static final String reportDescriptionKey = "reportDescription";
    public static final String reportRoadKey = "reportRoad";
    public static final String reportHmpKey = "reportHmp";
    public static final String reportDirectionKey = "reportDirection";
    public static final String reportDirectionHmpKey = "reportDirectionHmp";
    public static final String reportAffectedLanesKey = "reportAffectedLanes";
    public static final String reportBearing1Key = "reportBearing1";
    public static final String reportBearing2Key = "reportBearing2";
    public static final String reportFreeTextKey = "reportFreeText";
    public static final String reportPhotoUrlKey = "reportPhotoUrl";
    public static final String reportMaxSpeedKey = "reportMaxSpeed";
    public static final String reportCountryKey = "reportCountry";
    public static final String reportWelreNixTypeKey = "reportWelreNixType";
    public static final String reportGalbeZoAsIncidentKey = "reportGalbeZoAsIncident";

    /**
     * Session values (device, language, usage, user location, path) are set in onCreate and
     * openReportForm. The report* values are set in openReportForm and onActivityResult.
     */
    public Integer appStartUpCount;
    public Integer countryId;
    public Location reportLocation;
    public String reportDescription;
    public String userId;
    public String reportRoad;
    public Float reportHmp;
    public String reportDirection;
    public Integer reportDirectionHmp;
    public Integer reportAffectedLanes;
    public Integer reportBearing1;
    public Integer reportBearing2;
    public String reportFreeText;
    public String reportPhotoUrl;
    public Integer reportMaxSpeed;
    public Boolean reportGalbeZoAsIncident;
    public Integer reportWelreNixType;
    public ItemSource reportType;
    public String deviceId;
    public String language;
    public ArrayList<Location> gpsPath;
    public Location userLocation;
    public Integer appUsageMin;

    /**
     * Chooses which fragment showPage adds. It arrives serialized under confirmPageKey, and a
     * missing extra or one of another type falls back to THANK_YOU.
     */
    public enum ReportPage {
        THANK_YOU,
        CALL_144
    }

    /**
     * Static forwarders to the instance methods; they add no logic of their own.
     */
    public static final String resolveAddressOf(ReportActivity reportActivity, int mode, Location location) {
        return reportActivity.resolveAddress(mode, location);
    }

    public static final void showDialogOf(ReportActivity reportActivity) {
        reportActivity.showDialog();
    }

    public static final String getCurrentRoadKey() {
        return currentRoadKey;
    }

    public static final String getGpsPathKey() {
        return gpsPathKey;
    }

    public static final String getLocationKey() {
        return locationKey;
    }

    public static final String getConfirmPageKey() {
        return confirmPageKey;
    }

    public static final String getValidLocationKey() {
        return validLocationKey;
    }

    public static final String getReportLocationKey() {
        return reportLocationKey;
    }

    /**
     * These key getters return the report* keys used in form results, not currentRoadKey.
     */
    public static final String getRoadKey() {
        return reportRoadKey;
    }

    public static final String getHmpKey() {
        return reportHmpKey;
    }

    public static final String getDirectionHmpKey() {
        return reportDirectionHmpKey;
    }

    public static final String getAffectedLanesKey() {
        return reportAffectedLanesKey;
    }

    public static final String getBearing1Key() {
        return reportBearing1Key;
    }

    public static final String getBearing2Key() {
        return reportBearing2Key;
    }

    public static final String getFreeTextKey() {
        return reportFreeTextKey;
    }

    public static final String getMaxSpeedKey() {
        return reportMaxSpeedKey;
    }

    public static final String getCountryKey() {
        return reportCountryKey;
    }

    public static final String getWelreNixTypeKey() {
        return reportWelreNixTypeKey;
    }

    public static final String getGalbeZoAsIncidentKey() {
        return reportGalbeZoAsIncidentKey;
    }

    /**
     * Read-only view of the report state for the submit tasks, each of which is handed this
     * activity.
     */
    public final String getReportUserId() {
        return this.userId;
    }

    public final String getReportDeviceId() {
        return this.deviceId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final Location getReportLocation() {
        return this.reportLocation;
    }

    public final String getDescription() {
        return this.reportDescription;
    }

    public final String getRoad() {
        return this.reportRoad;
    }

    /**
     * Only road, direction and directionHmp have setters, so other report values change only
     * through the form result or openReportForm.
     */
    public final void setRoad(String road) {
        this.reportRoad = road;
    }

    public final Float getHmp() {
        return this.reportHmp;
    }

    public final String getDirection() {
        return this.reportDirection;
    }

    public final void setDirection(String direction) {
        this.reportDirection = direction;
    }

    public final Integer getAffectedLanes() {
        return this.reportAffectedLanes;
    }

    public final Integer getBearing1() {
        return this.reportBearing1;
    }

    public final Integer getBearing2() {
        return this.reportBearing2;
    }

    public final String getFreeText() {
        return this.reportFreeText;
    }

    public final String getPhotoUrl() {
        return this.reportPhotoUrl;
    }

    public final Integer getMaxSpeed() {
        return this.reportMaxSpeed;
    }

    public final Integer getCountryId() {
        return this.countryId;
    }

    public final Integer getWelreNixType() {
        return this.reportWelreNixType;
    }

    public final Integer getDirectionHmp() {
        return this.reportDirectionHmp;
    }

    public final void setDirectionHmp(Integer directionHmp) {
        this.reportDirectionHmp = directionHmp;
    }

    public final Location getUserLocation() {
        return this.userLocation;
    }

    public final Integer getAppUsageMin() {
        return this.appUsageMin;
    }

    public final Integer getAppStartUpCount() {
        return this.appStartUpCount;
    }

    public final ArrayList<Location> getGpsPath() {
        return this.gpsPath;
    }

    public final ItemSource getReportType() {
        return this.reportType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1: a report form was completed; request 2: location and direction were retrieved
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A successful result with no Intent ends the activity without showing a page or
            // submitting.
            if (data != null) {
                // Each field is overwritten only when its extra is present. Absent values keep
                // what openReportForm left: null for most, RouteState values for road and hmp.
                if (data.hasExtra(reportLocationKey)) {
                    this.reportLocation = data.getParcelableExtra(reportLocationKey);
                }
                if (data.hasExtra(reportDescriptionKey)) {
                    this.reportDescription = data.getStringExtra(reportDescriptionKey);
                }
                if (data.hasExtra(reportRoadKey)) {
                    this.reportRoad = data.getStringExtra(reportRoadKey);
                }
                if (data.hasExtra(reportHmpKey)) {
                    // The -1 defaults are never used here because hasExtra is checked first, but a
                    // form can send -1 explicitly. Only the two bearings and hmp are turned back
                    // into null below.
                    this.reportHmp = data.getFloatExtra(reportHmpKey, -1.0f);
                }
                if (data.hasExtra(reportDirectionKey)) {
                    this.reportDirection = data.getStringExtra(reportDirectionKey);
                }
                if (data.hasExtra(reportDirectionHmpKey)) {
                    this.reportDirectionHmp = data.getIntExtra(reportDirectionHmpKey, -1);
                }
                if (data.hasExtra(reportAffectedLanesKey)) {
                    this.reportAffectedLanes = data.getIntExtra(reportAffectedLanesKey, -1);
                }
                if (data.hasExtra(reportBearing1Key)) {
                    this.reportBearing1 = data.getIntExtra(reportBearing1Key, -1);
                }
                if (data.hasExtra(reportBearing2Key)) {
                    this.reportBearing2 = data.getIntExtra(reportBearing2Key, -1);
                }
                if (data.hasExtra(reportFreeTextKey)) {
                    this.reportFreeText = data.getStringExtra(reportFreeTextKey);
                }
                if (data.hasExtra(reportPhotoUrlKey)) {
                    this.reportPhotoUrl = data.getStringExtra(reportPhotoUrlKey);
                }
                if (data.hasExtra(reportMaxSpeedKey)) {
                    this.reportMaxSpeed = data.getIntExtra(reportMaxSpeedKey, -1);
                }
                if (data.hasExtra(reportCountryKey)) {
                    // The form sends a country code, which is converted to the numeric id used
                    // everywhere else.
                    this.countryId = CountryHelper.getCountryIdByCode(data.getStringExtra(reportCountryKey));
                }
                if (data.hasExtra(reportGalbeZoAsIncidentKey)) {
                    this.reportGalbeZoAsIncident = data.getBooleanExtra(reportGalbeZoAsIncidentKey, false);
                }
                if (data.hasExtra(reportWelreNixTypeKey)) {
                    this.reportWelreNixType = data.getIntExtra(reportWelreNixTypeKey, -1);
                }
                // -1 marks a value that was not given
                Integer bearing1 = this.reportBearing1;
                // For example, a form sending reportBearing1 = -1 leaves it null, so the summary
                // omits it.
                if (bearing1 != null && bearing1 == -1) {
                    this.reportBearing1 = null;
                }
                Integer bearing2 = this.reportBearing2;
                if (bearing2 != null && bearing2 == -1) {
                    this.reportBearing2 = null;
                }
                Float hmp = this.reportHmp;
                if (hmp != null && hmp == -1.0f) {
                    this.reportHmp = null;
                }
                // Country detection from coordinates runs only when the form gave no country.
                // Without a report location as well, countryId stays null.
                if (this.countryId == null && this.reportLocation != null) {
                    this.countryId = CountryDetectorService.getInstance(this).detectCountry(this.reportLocation);
                }
                Serializable pageExtra = data.getSerializableExtra(confirmPageKey);
                // The instanceof test also rejects a null extra, so page falls back to THANK_YOU
                // in both cases.
                ReportPage page = pageExtra instanceof ReportPage ? (ReportPage) pageExtra : null;
                showPage(page == null ? ReportPage.THANK_YOU : page);
            } else {
                finish();
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Location location;
            // Prefers the location the retrieve activity validated. Otherwise it falls back to the
            // last known location, which may itself be null.
            if (data == null || (location = data.getParcelableExtra(validLocationKey)) == null) {
                location = LocationState.lastLocation;
            }
            this.userLocation = location;
            ItemSource itemSource = this.reportType;
            // reportType is set in selectReportType before request 2 is launched, so the form
            // normally opens here.
            if (itemSource != null) {
                openReportForm(itemSource);
            }
        }
        // Called for every result. Cancelled results and unknown request codes are otherwise
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_report);
        // The chooser fragment is the first screen. Its selection reaches selectReportType.
        AppUtilsKt.addFragment(this, R.id.fragmentHolder, new ReportChooseFragment(), null);
        AnalyticsParam[] analyticsParamArr = new AnalyticsParam[1];
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Session length in whole minutes, floored. For example, 150000 ms since
        // HmpState.startTime gives 2. abs keeps a clock change from producing a negative value.
        analyticsParamArr[0] = new AnalyticsParam("sessionTimeMinutes", String.valueOf(timeUnit.toMinutes(Math.abs(System.currentTimeMillis() - HmpState.startTime))));
        AppUtils.Helpers.logEventWithParams("report - screen", analyticsParamArr);
        // First snapshot of the user position and recent path. openReportForm replaces both when
        // this location has no bearing.
        this.userLocation = LocationState.lastLocation;
        this.gpsPath = LocationState.getRecentLocations();
    }

    /**
     * Modes 0 and 1 try the road-info name first, passing the same location as both arguments. A
     * null name, or any other mode, goes to the Geocoder street lookup, which needs a non-null
     * location.
     */
    public final String resolveAddress(int mode, Location location) {
        if (mode == 1 || mode == 0) {
            String streetName = RoadInfoService.instance.getRoadInfo(this, location, location).locationName;
            if (streetName != null) {
                return streetName;
            }
        }
        return AppUtilsKt.getStreetName(new Geocoder(this), location.getLatitude(), location.getLongitude());
    }

    /**
     * ROAD_ASSIST leaves the report flow entirely: it opens road assistance, logs, closes this
     * activity and skips the "select type" event.
     */
    public final void selectReportType(ItemSource itemSource) {
        this.reportType = itemSource;
        if (itemSource == ItemSource.ROAD_ASSIST) {
            AppVariant.openRoadAssist(this);
            AppUtils.Helpers.logEvent("roadassist - call for help");
            finish();
            return;
        }
        Location location = LocationState.lastLocation;
        Intent intent;
        // With no known position, the retrieve activity is asked to validate direction only when
        // this type needs a bearing.
        if (location == null) {
            intent = new Intent(this, RetrieveLocationAndDirectionActivity.class);
            intent.putExtra(RetrieveLocationAndDirectionActivity.getExtraAlsoValidateDirection(), requiresBearing(itemSource));
            intent.putExtra(RetrieveLocationAndDirectionActivity.getExtraReportTypeId(), itemSource.typeId);
            startActivityForResult(intent, 2);
        } else if (location.hasBearing() || !requiresBearing(itemSource)) {
            openReportForm(itemSource);
        } else {
            // A known position without a bearing for a type that needs one forces direction
            // validation. The result returns as request 2 and onActivityResult then opens the
            // form.
            intent = new Intent(this, RetrieveLocationAndDirectionActivity.class);
            intent.putExtra(RetrieveLocationAndDirectionActivity.getExtraAlsoValidateDirection(), true);
            intent.putExtra(RetrieveLocationAndDirectionActivity.getExtraReportTypeId(), itemSource.typeId);
            startActivityForResult(intent, 2);
        }
        // Logged on all three non-road-assist paths, including those still waiting for a position.
        AppUtils.Helpers.logEventWithParams("report - select type", new AnalyticsParam[]{new AnalyticsParam("typeId", String.valueOf(itemSource.typeId))});
    }

    /**
     * OTHER never needs a bearing. SPEED_TRAP needs one unless AdviceSettings.speedAdvice is 0,
     * when it falls through to true. Every other type needs one.
     */
    public final boolean requiresBearing(ItemSource itemSource) {
        switch (itemSource) {
            case OTHER:
                return false;
            case SPEED_TRAP:
                if (AdviceSettings.speedAdvice == 0) {
                    return false;
                }
                // falls through
            default:
                return true;
        }
    }

    public final void openReportForm(ItemSource itemSource) {
        Intent intent;
        // Device id and language are captured at form launch, for the submit tasks and the debug
        // summary.
        this.deviceId = AppUtils.Helpers.getDeviceId(this);
        this.language = LanguageResolver.INSTANCE.resolve(this).getLanguage();
        // A user location with a bearing, such as one set by request 2, is kept along with its
        // path. Otherwise both are refreshed from LocationState.
        if (this.userLocation == null || !this.userLocation.hasBearing()) {
            this.userLocation = LocationState.lastLocation;
            this.gpsPath = LocationState.getRecentLocations();
            ArrayList<Location> path = this.gpsPath;
            // An empty path gets the current location so the form receives at least one entry;
            // that entry is null if no location is known.
            if (path != null && path.size() == 0) {
                path.add(this.userLocation);
            }
            // Reverses the order returned by getRecentLocations. A path kept from onCreate, as
            // when the location already had a bearing, is passed on unreversed.
            Collections.reverse(this.gpsPath);
        }
        long backgroundTime = PrefKeys.appUsedBackground.getLong(this);
        Long foregroundTime = Prefs.getLongPrefFromContext(this, Prefs.appUsedForeground);
        long usedTime = foregroundTime + backgroundTime;
        // Total usage in minutes: current session plus stored foreground and background time. For
        // example, 60000 ms of session plus 120000 ms stored gives 180000 ms, which is 3.
        this.appUsageMin = Integer.valueOf((int) TimeUnit.MILLISECONDS.toMinutes(Math.abs(System.currentTimeMillis() - HmpState.startTime) + usedTime));
        this.appStartUpCount = PrefKeys.startupCount.getInt(this);
        ProfileSource userService = AccountManager.getUserService(this);
        // userId stays null when there is no user service.
        this.userId = userService != null ? userService.getUserId() : null;
        // Road and hmp are prefilled from RouteState and may be overwritten by the form result.
        this.reportRoad = RouteState.routeName;
        Float hmp = RouteState.routeSpeed;
        this.reportHmp = hmp != null ? hmp : null;
        // Clears the per-report values so a previous report's data cannot reach this one. Only the
        // new form's result fills them in.
        this.reportLocation = null;
        this.reportDirection = null;
        this.reportDirectionHmp = null;
        this.reportAffectedLanes = null;
        this.reportBearing1 = null;
        this.reportBearing2 = null;
        this.reportFreeText = null;
        this.reportPhotoUrl = null;
        this.reportMaxSpeed = null;
        this.reportDescription = null;
        this.countryId = null;
        // Picks the form activity by type. Types not listed here, OTHER among them, use
        // ReportOtherActivity.
        switch (itemSource) {
            case SPEED_TRAP:
                intent = new Intent(this, ReportGalbeZoActivity.class);
                break;
            case SPEED_CAM:
                intent = new Intent(this, ReportWelreNixActivity.class);
                break;
            case STATIONARY_VEHICLE:
            case TRAFFIC_JAM:
            case ACCIDENT:
            case ALRAREX:
            case OBSTACLE:
                intent = new Intent(this, ReportByLocationActivity.class);
                break;
            case MAX_SPEED:
                intent = new Intent(this, ReportMaximumSpeedActivity.class);
                break;
            case BUMPY_ROAD:
            case SLIPPERY_ROAD:
            case GHOST_DRIVER:
                intent = new Intent(this, ReportInAreaActivity.class);
                break;
            case ANIMAL_ON_ROAD:
                intent = new Intent(this, ReportAnimalOnRoadActivity.class);
                break;
            default:
                intent = new Intent(this, ReportOtherActivity.class);
                break;
        }
        // The type travels as the enum name, so the form must parse it by name.
        intent.putExtra(ItemSource.EXTRA_REPORT_TYPE, itemSource.name());
        intent.putParcelableArrayListExtra(gpsPathKey, this.gpsPath);
        intent.putExtra(locationKey, this.userLocation);
        intent.putExtra(currentRoadKey, RouteState.routeName);
        // Request code 1 routes the form's result to the copying branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    public final void showDialog() {
        // Runs ReportSubmitTask off the main thread through Anko's doAsync with no exception
        // handler. Despite the method's name, this is the default submission path.
        AsyncKt.doAsync(this, null, new ReportSubmitTask(this));
    }

    @Override
    public void onFragment(Fragment fragment, boolean addToBackStack) {
        // Adds the fragment a fragment asked for to the same container, passing the back-stack
        // choice through.
        AppUtilsKt.addFragmentWithAnimation(this, R.id.fragmentHolder, fragment, addToBackStack, null);
    }

    public final void showPage(ReportPage reportPage) {
        switch (reportPage) {
            // THANK_YOU shows a loading fragment, set neutral for accident and animal-on-road
            // reports. Both pages are added to the back stack.
            case THANK_YOU: {
                LoadingFragment loadingFragment = new LoadingFragment();
                ItemSource itemSource = this.reportType;
                if (itemSource != null) {
                    switch (itemSource) {
                        case ACCIDENT:
                        case ANIMAL_ON_ROAD:
                            loadingFragment.setNeutral(true);
                            break;
                        default:
                            break;
                    }
                }
                AppUtilsKt.addFragmentWithAnimation(this, R.id.fragmentHolder, loadingFragment, true, null);
                break;
            }
            case CALL_144:
                AppUtilsKt.addFragmentWithAnimation(this, R.id.fragmentHolder, new AnimalOnRoadFragment(), true, null);
                break;
            default:
                break;
        }
        // Submission starts after the page is added and is chosen by type: SPEED_TRAP uses
        // GalbeZoReporter, SPEED_CAM uses WelreNixSubmitTask, and everything else, including a
        // null type, uses ReportSubmitTask.
        ItemSource selectedType = this.reportType;
        if (selectedType == ItemSource.SPEED_TRAP) {
            AsyncKt.doAsync(this, null, new GalbeZoReporter(this));
        } else if (selectedType == ItemSource.SPEED_CAM) {
            AsyncKt.doAsync(this, null, new WelreNixSubmitTask(this));
        } else {
            showDialog();
        }
        // Builds a debug line from the fields, each listed only when non-null. Strings must also
        // be non-empty, so a deviceId of "" is left out.
        StringBuilder builder = new StringBuilder("Required fields: ");
        if (this.reportType != null) {
            builder.append(" [SelectedReportType " + this.reportType.name() + "] ");
        }
        if (this.deviceId != null && this.deviceId.length() != 0) {
            builder.append(" [UserDeviceId " + this.deviceId + "] ");
        }
        if (this.language != null && this.language.length() != 0) {
            builder.append(" [UserLanguage " + this.language + "] ");
        }
        if (this.gpsPath != null) {
            builder.append(" [UserGpsPath size " + this.gpsPath.size() + "] ");
        }
        if (this.userLocation != null) {
            builder.append(" [UserLocation (" + this.userLocation.getLatitude() + ',' + this.userLocation.getLongitude() + ")] ");
        }
        if (this.appUsageMin != null) {
            builder.append(" [UserAppUsageMin " + this.appUsageMin + "] ");
        }
        if (this.appStartUpCount != null) {
            builder.append(" [UserAppStartUpCount " + this.appStartUpCount + "] ");
        }
        if (this.countryId != null) {
            // The country is logged by name, looked up from its id.
            builder.append(" [ReportCountry " + CountryHelper.getCountryName(this.countryId) + "] ");
        }
        if (this.reportLocation != null) {
            builder.append(" [ReportLocation (" + this.reportLocation.getLatitude() + ", " + this.reportLocation.getLongitude() + ")] ");
        }
        builder.append("Optional fields: ");
        if (this.userId != null && this.userId.length() != 0) {
            builder.append(" [UserId " + this.userId + "] ");
        }
        if (this.reportDescription != null && this.reportDescription.length() != 0) {
            builder.append(" [ReportDescription " + this.reportDescription + "] ");
        }
        if (this.reportRoad != null && this.reportRoad.length() != 0) {
            builder.append(" [ReportRoad " + this.reportRoad + "] ");
        }
        if (this.reportHmp != null) {
            builder.append(" [ReportHmp " + this.reportHmp + "] ");
        }
        if (this.reportDirection != null && this.reportDirection.length() != 0) {
            builder.append(" [ReportDirection " + this.reportDirection + "] ");
        }
        if (this.reportAffectedLanes != null) {
            builder.append(" [ReportAffectedLanes " + this.reportAffectedLanes + "] ");
        }
        if (this.reportBearing1 != null) {
            builder.append(" [ReportBearing1 " + this.reportBearing1 + "] ");
        }
        if (this.reportBearing2 != null) {
            builder.append(" [ReportBearing2 " + this.reportBearing2 + "] ");
        }
        if (this.reportFreeText != null && this.reportFreeText.length() != 0) {
            builder.append(" [ReportFreeText " + this.reportFreeText + "] ");
        }
        if (this.reportPhotoUrl != null && this.reportPhotoUrl.length() != 0) {
            builder.append(" [ReportPhotoUrl " + this.reportPhotoUrl + "] ");
        }
        if (this.reportMaxSpeed != null) {
            builder.append(" [reportMaxSpeed " + this.reportMaxSpeed + "] ");
        }
        if (this.reportGalbeZoAsIncident != null) {
            builder.append(" [reportGalbeZoAsIncident " + this.reportGalbeZoAsIncident + ']');
        }
        if (this.reportDirectionHmp != null) {
            builder.append(" [reportDirectionHmp " + this.reportDirectionHmp + ']');
        }
        String summary = builder.toString();
        AppUtils.Helpers.logDebug(this, summary);
        ItemSource itemSource = this.reportType;
        // With no report type, String.valueOf receives a null Integer and the event logs typeId as
        // "null".
        AppUtils.Helpers.logEventWithParams("report - send", new AnalyticsParam[]{new AnalyticsParam("typeId",
                String.valueOf(itemSource != null ? Integer.valueOf(itemSource.typeId) : null))});
    }
}
