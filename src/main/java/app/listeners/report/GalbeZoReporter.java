/*
 * Sends a speed camera report, or prepares one for the report dialog. When the activity has a
 * hectometer value, invoke reports the camera through a ContextReporter and logs any failure.
 * Without one, it fills an empty road from the report location. For country id 1 with only the
 * first bearing set, it then guesses a direction label: it matches roads from the road database
 * against a point behind the user along that bearing. After that it shows the activity's dialog. A
 * missing country id, report location or first bearing at the point it is needed throws.
 */
package app.listeners.report;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.shared.location.geo.GeoUtils;
import app.destination.db.AppRoadDatabase;
import app.destination.db.RoadDatabase;
import app.logging.ReportLogger;
import app.misc.ContextReporter;
import app.misc.Reporter;
import org.jetbrains.anko.AnkoAsyncContext;
import app.util.LocalizedText;
import nl.talririx.controllers.activities.report.ReportActivity;
import nl.talririx.fmcore.service.roadinfo.model.RoadBE;
import road.model.RoadMetric;

public final class GalbeZoReporter extends Lambda<Unit> implements Function1<AnkoAsyncContext<? extends ReportActivity>, Unit> {
    public final ReportActivity activity;

    public GalbeZoReporter(ReportActivity reportActivity) {
        super(1);
        this.activity = reportActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AnkoAsyncContext<? extends ReportActivity> actionReceiver) {
        // A null receiver throws through checkNotNullParameter.
        if (actionReceiver != null) {
            if (this.activity.getHmp() != null) {
                try {
                    // An unset hectometer direction defaults to 0 and is stored on the activity
                    // before sending.
                    if (this.activity.getDirectionHmp() == null) {
                        this.activity.setDirectionHmp(0);
                    }
                    Context applicationContext = this.activity.getApplicationContext();
                    Reporter contextReporter = new ContextReporter(applicationContext);
                    String road = this.activity.getRoad();
                    String hmpText = String.valueOf(this.activity.getHmp());
                    Integer directionHmp = this.activity.getDirectionHmp();
                    if (directionHmp != null) {
                        // reportSpeedCamera returns a status code. Any value other than 1 is
                        // logged as a failure along with the code, and nothing else is done with
                        // it.
                        int reportSpeedCamera = contextReporter.reportSpeedCamera(road, hmpText, directionHmp.intValue(), this.activity.getUserLocation());
                        if (reportSpeedCamera != 1) {
                            ReportLogger.logger.error("[REPORT] Reporting galbezo failed (" + reportSpeedCamera + ")");
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } catch (Exception e) {
                    StringBuilder message = LocalizedText.newBuilder("[REPORT] Reporting galbezo failed (");
                    message.append(e.getMessage());
                    message.append(')');
                    ReportLogger.logger.error(message.toString());
                }
            } else {
                ReportActivity reportActivity = this.activity;
                // A null or empty road is replaced by the address resolved from the country id and
                // report location. A null in either throws before the dialog is shown.
                if (TextUtils.isEmpty(reportActivity.getRoad())) {
                    ReportActivity reportActivity2 = this.activity;
                    Integer countryId = reportActivity.getCountryId();
                    if (countryId != null) {
                        int countryIdValue = countryId.intValue();
                        Location reportLocation = this.activity.getReportLocation();
                        if (reportLocation != null) {
                            reportActivity2.setRoad(ReportActivity.resolveAddressOf(reportActivity2, countryIdValue, reportLocation));
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                ReportActivity reportActivity3 = this.activity;
                // Only a missing direction is computed; an existing direction is kept.
                if (reportActivity3.getDirection() == null) {
                    ReportActivity reportActivity4 = this.activity;
                    Integer countryId = reportActivity4.getCountryId();
                    // The guess runs only for country id 1 with bearing1 set and bearing2 unset.
                    // Otherwise the direction stays null and the dialog is shown without it.
                    if (countryId != null && countryId.intValue() == 1 && reportActivity4.getBearing1() != null && reportActivity4.getBearing2() == null) {
                        String road = reportActivity4.getRoad();
                        Location location = reportActivity4.getReportLocation();
                        Integer bearing1 = reportActivity4.getBearing1();
                        if (bearing1 != null) {
                            float bearingDegrees = bearing1.intValue();
                            String label = "";
                            // Without a location or a road name, the empty label is stored as the
                            // direction.
                            if (location != null && !TextUtils.isEmpty(road)) {
                                // The full road name first, then the separate road numbers it contains
                                List<String> roadNames = new ArrayList<>();
                                // Example: "A1 / E40" becomes "A1 - E40" and splits on dashes into
                                // "A1 " and " E40". After trimming, each part that GeoUtils
                                // accepts as a road number is kept, giving ["A1 / E40", "A1",
                                // "E40"] when both pass. A name with no dash is split on
                                // whitespace instead. A single part adds nothing, leaving only the
                                // full name.
                                String cleanedRoad = road.trim().replace("(", "").replace(")", "").replace("/", "-");
                                String[] parts = cleanedRoad.split("\\-");
                                if (parts.length <= 1) {
                                    parts = cleanedRoad.split("\\s+");
                                }
                                if (parts.length > 1) {
                                    int length = parts.length;
                                    for (int i = 0; i < length; i++) {
                                        String part = parts[i].trim();
                                        if (GeoUtils.Companion.isRoadNumber(part)) {
                                            roadNames.add(part);
                                        }
                                    }
                                }
                                roadNames.add(0, road);
                                RoadDatabase roadDatabase = new AppRoadDatabase(reportActivity4);
                                LatLng current = GeoUtils.Companion.toLatLng(location);
                                // Start point from which 100 m along the bearing leads to the current location
                                // (angular distance on the earth's radius); null when there is none
                                double heading = Math.toRadians(bearingDegrees);
                                // This inverts the destination-point formula. With distance d and
                                // heading h, northPart is sin d cos h and eastPart is sin d sin h.
                                // The current latitude's sine equals y cos d + x·northPart, where
                                // x and y are the cosine and sine of the origin latitude. Together
                                // with x² + y² = 1, this gives a quadratic in x whose discriminant
                                // is computed below.
                                double cosDistance = Math.cos(1.569610088449098e-05);
                                double sinDistance = Math.sin(1.569610088449098e-05);
                                double northPart = Math.cos(heading) * sinDistance;
                                double sinDistance2 = Math.sin(1.569610088449098e-05);
                                double eastPart = Math.sin(heading) * sinDistance2;
                                double sinLatitude = Math.sin(Math.toRadians(current.latitude));
                                double cosDistanceSquared = cosDistance * cosDistance;
                                double northPartSquared = northPart * northPart;
                                // A negative discriminant means no latitude leads to the current
                                // one for this heading, so origin is null.
                                double discriminant = cosDistanceSquared * cosDistanceSquared + northPartSquared * cosDistanceSquared - cosDistanceSquared * sinLatitude * sinLatitude;
                                LatLng origin;
                                if (!(discriminant < 0.0)) {
                                    double northSinLatitude = northPart * sinLatitude;
                                    // The root with the plus sign is tried first, and y follows
                                    // from the latitude equation.
                                    double numerator = Math.sqrt(discriminant) + northSinLatitude;
                                    double denominator = cosDistanceSquared + northPartSquared;
                                    double x = numerator / denominator;
                                    double y = (sinLatitude - northPart * x) / cosDistance;
                                    double originLatitude = Math.atan2(y, x);
                                    // atan2 returns beyond ±π/2 when x is negative, which is no
                                    // valid latitude. atan2 is then retried with the other root as
                                    // x and the same y. If the result is still out of range,
                                    // origin is null.
                                    if (originLatitude < -1.5707963267948966 || originLatitude > 1.5707963267948966) {
                                        originLatitude = Math.atan2(y, (northSinLatitude - Math.sqrt(discriminant)) / denominator);
                                    }
                                    if (!(originLatitude < -1.5707963267948966) && !(originLatitude > 1.5707963267948966)) {
                                        // Longitude subtracts the eastward angle the destination
                                        // formula would add. Worked case: at the equator heading
                                        // north, the discriminant is cos² d, x = cos d and y =
                                        // −sin d. The origin latitude is therefore −d, about
                                        // −0.0009°, at the current longitude: a point due south.
                                        double originLongitude = Math.toRadians(current.longitude)
                                                - Math.atan2(eastPart, Math.cos(originLatitude) * cosDistance - Math.sin(originLatitude) * northPart);
                                        origin = new LatLng(Math.toDegrees(originLatitude), Math.toDegrees(originLongitude));
                                    } else {
                                        origin = null;
                                    }
                                } else {
                                    origin = null;
                                }
                                Location originLocation = GeoUtils.Companion.toLocation(origin);
                                List<RoadMetric> candidates = new ArrayList<>();
                                for (String roadName : roadNames) {
                                    // Each name can return several roads. Every road whose
                                    // approach metric from origin to the current location is
                                    // non-null adds a candidate, so one road can appear under
                                    // several names.
                                    ArrayList<RoadBE> roads = roadDatabase.searchBeRoads(roadName);
                                    if (roads.size() == 0) {
                                        continue;
                                    }
                                    for (RoadBE roadBE : roads) {
                                        RoadMetric metric = roadBE.resolveApproach(originLocation, location);
                                        if (metric != null) {
                                            candidates.add(metric);
                                        }
                                    }
                                }
                                // When any candidate lies on the road, only those are considered
                                Iterator<RoadMetric> iterator = candidates.iterator();
                                boolean anyOnRoad;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        anyOnRoad = false;
                                        break;
                                    }
                                    // The loop stops at the first flagged candidate. With no
                                    // candidates, anyOnRoad stays false.
                                    if (iterator.next().isFlagged()) {
                                        anyOnRoad = true;
                                        break;
                                    }
                                }
                                // Keeps the candidate with the strictly smallest distance, so a
                                // tie goes to the earlier one in search order; a NaN distance
                                // never wins. Example: distances 40 unflagged and 70 flagged pick
                                // the 70 one, because a flagged candidate exists. With no
                                // candidates the label stays empty.
                                float minDistance = Float.MAX_VALUE;
                                for (RoadMetric metric : candidates) {
                                    if (anyOnRoad && !metric.isFlagged() || !(metric.getDistance() < minDistance)) {
                                        continue;
                                    }
                                    minDistance = metric.getDistance();
                                    label = metric.label;
                                }
                            }
                            // The label is stored even when empty, so the direction is no longer
                            // null after this step.
                            reportActivity4.setDirection(label);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                // The dialog is shown whether or not a direction was guessed, after the road and
                // direction updates.
                ReportActivity.showDialogOf(reportActivity3);
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
