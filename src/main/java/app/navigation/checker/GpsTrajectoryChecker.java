/*
 * Decides from one GPS fix whether the user is heading toward a target point or along a report's
 * recorded path, using a chain of checks where the first check that fails ends the decision.
 * isDrivingTowards and checkDrivingTowards share three checks: a bearing tolerance test
 * (isWithinThreshold), a distance window (isWithinStartRange or isWithinRange) and a heading cone
 * toward the target (isWithinDistance). checkReportWithGpsPath and checkGpsReport instead require
 * the same road and isMovingTowardsReport, and the former falls back to segment matching. A
 * speed-based distance is speed times a factor, clamped to 150–2000 m for the start range and
 * 150–5000 m elsewhere, and a factor of zero gives zero. The singleton keeps no fields, and
 * results come back in small value classes whose mask constructors fill default values.
 */
package app.navigation.checker;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.state.AvgSpeedState;
import app.settings.AppSettingsAccessor;

import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import kotlin.jvm.internal.FloatCompanionObject;

/**
 * Object to detect if a user is driving towards something on the map.
 */
public final class GpsTrajectoryChecker {
    /**
     * Shared instance; there are no fields, so calls need no set order and share no state.
     */
    public static final GpsTrajectoryChecker INSTANCE = new GpsTrajectoryChecker();

    /**
     * Checks if you're driving towards the target location. The bearing has to be close to the final bearing or the
     * second dodgy bearing, the target has to be within the start range and in front of you. When the road needs it,
     * the initial bearing is used for an extra check against the path to the target.
     */
    public final boolean isDrivingTowards(Location currentLocation, float bearing, Location targetLocation, Float initialBearing, Float finalBearing,
            Float secondDodgyInitialBearing, Integer speedThreshold, Integer maxDistance, String road, float maxAngleTollerance) {
        // First check: finalBearing or secondDodgyInitialBearing must be within tolerance of the
        // bearing. A null finalBearing counts as a difference of 0, so that case always passes.
        if (!this.isWithinThreshold(bearing, finalBearing, secondDodgyInitialBearing, maxAngleTollerance)) {
            return false;
        } else {
            // Straight-line metres, computed once and reused by every later check.
            float distanceFromToReportActual = currentLocation.distanceTo(targetLocation);

            // A non-null maxDistance takes priority over the speed-based range. When both are null
            // the range is absent, and the method returns false.
            if (!this.isWithinStartRange(distanceFromToReportActual, currentLocation.getSpeed(), speedThreshold, maxDistance)) {
                return false;
            } else {
                // Widening angle added to the heading cone: angleDifference of bearing and
                // initialBearing, capped at 30, so a difference of 40 becomes 30. Without
                // initialBearing it is 0.
                float dodgyAngleTrollerance = initialBearing != null ? Math.min(AppUtils.Helpers.angleDifference(Float.valueOf(bearing), initialBearing), 30.0F) : 0.0F;
                if (!this.isWithinDistance(currentLocation, bearing, targetLocation, distanceFromToReportActual, dodgyAngleTrollerance)) {
                    return false;
                } else {
                    // The extra path check runs only when isAnyCode(road) holds and an initial
                    // bearing exists; otherwise passing the cone is enough.
                    boolean dodgyCheckRequired = AppUtils.Helpers.isAnyCode(road) && initialBearing != null;
                    if (!dodgyCheckRequired) {
                        return true;
                    } else {
                        Float initialBearingValue = initialBearing;
                        // Measures how far the target lies from a line projected ahead along the
                        // bearing at the target's own distance; 0–30 m counts as on course.
                        double distance = this
                                .calculateDistanceToTarget(currentLocation, bearing, targetLocation, distanceFromToReportActual);
                        if (distance >= (double) 0.0F && distance <= (double) 30) {
                            return true;
                        } else {
                            // If the direct line misses, the check is retried once with the
                            // heading rotated by the widening angle, provided that angle is
                            // positive.
                            if (dodgyAngleTrollerance > 0.0F && dodgyAngleTrollerance <= 60.0F) {
                                // Uses the fix's own GPS bearing, not the bearing argument. A
                                // difference in (0,180) or at most -180 counts as clockwise. For
                                // example, 350 − 10 = 340 is not in (0,180) and not ≤ −180, so it
                                // counts as counter-clockwise and the widening angle is
                                // subtracted.
                                float bearingDiff = currentLocation.getBearing() - initialBearingValue.floatValue();
                                boolean isClockwise = bearingDiff > (float) 0 && bearingDiff < (float) 180 || bearingDiff <= (float) -180;
                                float newBearing;
                                if (isClockwise) {
                                    newBearing = currentLocation.getBearing() + dodgyAngleTrollerance;
                                } else {
                                    newBearing = currentLocation.getBearing() - dodgyAngleTrollerance;
                                }

                                double dodgyDistance = this
                                        .calculateDistanceToTarget(currentLocation, newBearing, targetLocation, distanceFromToReportActual);
                                if (dodgyDistance >= (double) 0.0F && dodgyDistance <= (double) 30) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces omitted arguments, chosen by mask bit: 8 initialBearing, 16 finalBearing and 32
     * secondDodgyInitialBearing become null; 64 speed factor, 128 maxDistance and 256 road become
     * null; 512 sets the tolerance to 45°. Bits below 8 are not read, so the first three arguments
     * are always taken as given.
     */
    public static boolean isDrivingTowards$default(GpsTrajectoryChecker gpsTrajectoryChecker, Location currentLocation, float currentBearing, Location targetLocation, Float initialBearing,
            Float finalBearing, Float secondDodgyInitialBearing, Integer extraDistance, Integer maxDistance, String road, float maxAngleTollerance, int mask) {
        if ((mask & 8) != 0) {
            initialBearing = null;
        }

        if ((mask & 16) != 0) {
            finalBearing = null;
        }

        if ((mask & 32) != 0) {
            secondDodgyInitialBearing = null;
        }

        if ((mask & 64) != 0) {
            extraDistance = null;
        }

        if ((mask & 128) != 0) {
            maxDistance = null;
        }

        if ((mask & 256) != 0) {
            road = null;
        }

        if ((mask & 512) != 0) {
            maxAngleTollerance = 45.0F;
        }

        return gpsTrajectoryChecker
                .isDrivingTowards(currentLocation, currentBearing, targetLocation, initialBearing, finalBearing, secondDodgyInitialBearing, extraDistance, maxDistance, road,
                        maxAngleTollerance);
    }

    /**
     * Checks if a user is driving towards the target location and whether the user is close to the start threshold.
     */
    public final DrivingTowardsResult checkDrivingTowards(Location currentLocation, float bearing, Location previousLocation, Location targetLocation,
            Float initalLocationBearing, Float finalLocationBearing, Integer sectionAvgSpeedActive, Integer assumedTravelDistanceSpeedFactor,
            Integer standardTargetLocationDistance, Integer minimumHit, float maxAngleTollerance, String targetLocationRoad,
            String currentLocationRoad) {
        // Same bearing check; any failed check returns (false, false) through the mask
        // constructor.
        if (!this.isWithinThreshold(bearing, initalLocationBearing, finalLocationBearing, maxAngleTollerance)) {
            return new DrivingTowardsResult(false, false, 2);
        } else {
            float distanceFromRedLight = currentLocation.distanceTo(targetLocation);
            // isWithinRange needs the distance under the speed-based or fixed ceiling and over
            // both floors; see that method.
            if (!this.isWithinRange(distanceFromRedLight, currentLocation.getSpeed(), sectionAvgSpeedActive, standardTargetLocationDistance, assumedTravelDistanceSpeedFactor, minimumHit)) {
                return new DrivingTowardsResult(false, false, 2);
            } else {
                // Widening angle taken from the previous fix's bearing, capped at 30°, and 0
                // without a previous fix.
                float dodgyAngelTrollerance = previousLocation != null ? Math.min(AppUtils.Helpers.angleDifference(Float.valueOf(bearing), Float.valueOf(previousLocation.getBearing())), 30.0F) : 0.0F;
                if (!this.isWithinDistance(currentLocation, bearing, targetLocation, distanceFromRedLight, dodgyAngelTrollerance)) {
                    return new DrivingTowardsResult(false, false, 2);
                } else {
                    int userIsApproachingTargetPoint;
                    if (standardTargetLocationDistance != null) {
                        int targetDistance = standardTargetLocationDistance.intValue();
                        // Approaching means inside the 200 m band just short of the fixed
                        // distance. For example, a distance of 1000 gives the open band (800,
                        // 1000).
                        if (distanceFromRedLight < targetDistance && distanceFromRedLight > targetDistance - 200) {
                            userIsApproachingTargetPoint = 1;
                        } else {
                            userIsApproachingTargetPoint = 0;
                        }
                    } else {
                        userIsApproachingTargetPoint = 0;
                    }
                    int userIsApproachingDynamicPoint;
                    if (sectionAvgSpeedActive != null) {
                        int speedFactor = sectionAvgSpeedActive.intValue();
                        float speed = currentLocation.getSpeed();
                        float dynamicDistance;
                        if (speedFactor == 0) {
                            dynamicDistance = 0.0F;
                        } else {
                            // For example, 20 m/s × factor 30 = 600 m, so the band is (400, 600).
                            // 2 m/s × 30 = 60 is raised to 150.
                            dynamicDistance = Math.min(Math.max(speed * (float) speedFactor, 150.0F), 5000.0F);
                        }

                        if (distanceFromRedLight < dynamicDistance && distanceFromRedLight > dynamicDistance - (float) 200) {
                            userIsApproachingDynamicPoint = 1;
                        } else {
                            userIsApproachingDynamicPoint = 0;
                        }
                    } else {
                        userIsApproachingDynamicPoint = 0;
                    }

                    // The road comparison is waived within 500 m. Intrinsics.areEqual also treats
                    // two null roads as equal.
                    boolean isOnSameRoad = Intrinsics.areEqual(targetLocationRoad, currentLocationRoad) || (double) distanceFromRedLight <= 500.0D;
                    boolean isApachingPoint = userIsApproachingDynamicPoint != 0 || userIsApproachingTargetPoint != 0;
                    // The first field carries the road result, because the heading has already
                    // passed every check above.
                    return new DrivingTowardsResult(isOnSameRoad, isApachingPoint);
                }
            }
        }
    }

    /**
     * Checks the GPS trajectory for a report.
     */
    public final ReportWithGpsPathResult checkReportWithGpsPath(BaseTrajectReport reportWithGpsPath, Location currentLocation, float bearing,
            String currentLocationOtherRoad, Integer sectionAvgSpeedActive, Integer assumedTravelDistanceSpeedFactor, float maxAngleTollerance) {

        // A path needs at least two points; a null or shorter list returns an inactive result.
        List<LatLng> points = reportWithGpsPath.getPoints();
        if (points != null) {
            int invalidSectionLocation = points.size();
            points = invalidSectionLocation > 1 ? points : null;
        }

        if (points == null) {
            return new ReportWithGpsPathResult(false, false, 2);
        } else {
            String targetLocationRoad = reportWithGpsPath.getRoad();
            boolean isOnSameRoad = Intrinsics.areEqual(targetLocationRoad, currentLocationOtherRoad);
            float distance = currentLocation.distanceTo(reportWithGpsPath.getMinLocation());
            ReportWithGpsPathResult result;
            // Main route: same road, within the start range and heading at the report. In
            // isWithinStartRange the speed factor is sectionAvgSpeedActive, and
            // assumedTravelDistanceSpeedFactor is the fixed maximum that takes priority.
            if (isOnSameRoad && this
                    .isWithinStartRange(distance, currentLocation.getSpeed(), sectionAvgSpeedActive, assumedTravelDistanceSpeedFactor) && this
                    .isMovingTowardsReport(reportWithGpsPath, currentLocation, bearing, maxAngleTollerance)) {
                result = new ReportWithGpsPathResult(true, true);
            } else {
                // Threshold for matchSegment: 200 when this report is the one held in
                // AvgSpeedState.avgSpeedCheck and isAvgSpeedCheck holds, 30 for a traffic jam
                // while average-speed mode is active, and 16 otherwise.
                double threshold = reportWithGpsPath.isAvgSpeedCheck() && Intrinsics
                        .areEqual(reportWithGpsPath, AvgSpeedState.avgSpeedCheck) ? 200.0D :
                        (reportWithGpsPath.isTrafficJam() && AvgSpeedState.avgSpeedActive ? (double) 30.0F : (double) 16.0F);
                // A non-null bearing means a segment matched. The result is active when the
                // current bearing is within 20° of it, and isUserStillOutside is then always
                // false.
                Float bearingToPoint = reportWithGpsPath.matchSegment(currentLocation, threshold);
                if (bearingToPoint != null) {
                    float segmentBearing = bearingToPoint.floatValue();
                    return new ReportWithGpsPathResult(AppUtils.Helpers.angleDifference(Float.valueOf(bearing), Float.valueOf(segmentBearing)) <= 20, false);
                }

                result = new ReportWithGpsPathResult(false, false, 2);
            }

            return result;
        }
    }

    /**
     * Mask bits set defaults: 8 road, 16 followingReportLocation and 32 speedFactor become null;
     * 64 sets the tolerance to 45°.
     */
    public static ReportWithGpsPathResult checkReportWithGpsPath$default(GpsTrajectoryChecker gpsTrajectoryChecker, BaseTrajectReport baseTrajectReport, Location currentLocation,
            float baring, String road, Integer followingReportLocation, Integer speedFactor, float maxAngleTollerance, int mask) {
        if ((mask & 8) != 0) {
            road = null;
        }

        if ((mask & 16) != 0) {
            followingReportLocation = null;
        }

        if ((mask & 32) != 0) {
            speedFactor = null;
        }

        if ((mask & 64) != 0) {
            maxAngleTollerance = 45.0F;
        }

        return gpsTrajectoryChecker
                .checkReportWithGpsPath(baseTrajectReport, currentLocation, baring, road, followingReportLocation, speedFactor, maxAngleTollerance);
    }

    /**
     * Checks the GPS trajectory for a report.
     */
    public final GpsReportResult checkGpsReport(BaseTrajectReport reportWithGpsPath, Location currentLocation, float bearing, String currentLocationOtherRoad,
            Integer sectionAvgSpeedActive, Integer assumedTravelDistanceSpeedFactor, Integer standardTargetLocationDistance,
            Integer standardCurrentLocationDistance) {

        // Delegates with the default 45° tolerance.
        return this.checkGpsReport(reportWithGpsPath, currentLocation, bearing, currentLocationOtherRoad, sectionAvgSpeedActive, assumedTravelDistanceSpeedFactor,
                standardTargetLocationDistance, standardCurrentLocationDistance, 45.0F);
    }

    public final GpsReportResult checkGpsReport(BaseTrajectReport reportWithGpsPath, Location currentLocation, float bearing, String currentLocationOtherRoad,
            Integer sectionAvgSpeedActive, Integer assumedTravelDistanceSpeedFactor, Integer standardTargetLocationDistance,
            Integer standardCurrentLocationDistance, float maxAngleTollerance) {

        List<LatLng> points = reportWithGpsPath.getPoints();
        if (points != null) {
            int path = points.size();
            points = path > 1 ? points : null;
        }

        if (points == null) {
            // Mask 6 gives isInStartThreshold false and distanceToStart −1, which marks an
            // inactive result.
            return new GpsReportResult(false, false, 0.0F, 6);
        } else {
            String road = reportWithGpsPath.getRoad();
            boolean isOnSameRoad = Intrinsics.areEqual(road, currentLocationOtherRoad);
            // Distance to the report's minimum location; it is returned as distanceToStart on
            // success.
            float currentDistanceToTarget = currentLocation.distanceTo(reportWithGpsPath.getMinLocation());
            int userIsApproachingTargetPoint;
            if (standardTargetLocationDistance != null) {
                int targetDistance = standardTargetLocationDistance.intValue();
                userIsApproachingTargetPoint = currentDistanceToTarget < targetDistance && currentDistanceToTarget > targetDistance - 200 ? 1 : 0;
            } else {
                userIsApproachingTargetPoint = 0;
            }

            int userIsApproachingDynamicPoint;
            if (sectionAvgSpeedActive != null) {
                int speedFactor = sectionAvgSpeedActive.intValue();
                float speed = currentLocation.getSpeed();
                float dynamicDistance;
                if (speedFactor == 0) {
                    dynamicDistance = 0.0F;
                } else {
                    dynamicDistance = Math.min(Math.max(speed * (float) speedFactor, 150.0F), 5000.0F);
                }

                if (currentDistanceToTarget < dynamicDistance && currentDistanceToTarget > dynamicDistance - (float) 200) {
                    userIsApproachingDynamicPoint = 1;
                } else {
                    userIsApproachingDynamicPoint = 0;
                }
            } else {
                userIsApproachingDynamicPoint = 0;
            }

            // Bitwise OR of two 0/1 flags; it is reported only if every check below passes.
            int isApproachingNextPoint = userIsApproachingDynamicPoint | userIsApproachingTargetPoint;
            // In isWithinRange, sectionAvgSpeedActive is the dynamic ceiling factor and
            // standardTargetLocationDistance the fixed ceiling. assumedTravelDistanceSpeedFactor
            // is the dynamic floor factor and standardCurrentLocationDistance the fixed floor.
            if (!isOnSameRoad || !this
                    .isWithinRange(currentDistanceToTarget, currentLocation.getSpeed(), sectionAvgSpeedActive, standardTargetLocationDistance, assumedTravelDistanceSpeedFactor, standardCurrentLocationDistance) || !this
                    .isMovingTowardsReport(reportWithGpsPath, currentLocation, bearing, maxAngleTollerance)) {

                return new GpsReportResult(false, false, 0.0F, 6);
            } else {
                return new GpsReportResult(true, isApproachingNextPoint != 0, currentDistanceToTarget);
            }
        }
    }

    /**
     * True when either bearing is within tolerance. A null first bearing counts as difference 0
     * and always matches, while a null second bearing uses MAX_VALUE and never matches. For
     * example, with tolerance 45 and bearing 90, a first bearing of 150 (difference 60) fails but
     * a second of 100 (difference 10) passes.
     */
    public final boolean isWithinThreshold(float currentBearing, Float initialBearing, Float secondDodgyBearing, float maxAngleTollerance) {
        float initialDifference;
        if (initialBearing != null) {
            float initialBearingValue = initialBearing.floatValue();
            initialDifference = AppUtils.Helpers.angleDifference(Float.valueOf(currentBearing), Float.valueOf(initialBearingValue));
        } else {
            initialDifference = 0.0F;
        }

        float secondDifference;
        if (secondDodgyBearing != null) {
            float secondBearingValue = secondDodgyBearing.floatValue();
            secondDifference = AppUtils.Helpers.angleDifference(Float.valueOf(currentBearing), Float.valueOf(secondBearingValue));
        } else {
            secondDifference = FloatCompanionObject.MAX_VALUE;
        }

        return (double) initialDifference <= (double) maxAngleTollerance || (double) secondDifference <= (double) maxAngleTollerance;
    }

    public final boolean isWithinDistance(Location currentLocation, float bearing, Location targetLocation, float distanceFromToReportActual, float dodgyAngle) {
        // The cone half-width shrinks by 1° per 100 m from 25°, never below 10°, and the widening
        // angle is then added. For example, 800 m gives 17°; 2000 m gives 10°, or 40° with a
        // widening of 30.
        float maxAngelTollerance = Math.max(10.0F, 25.0F - distanceFromToReportActual / 100) + dodgyAngle;
        return (double) AppUtils.Helpers
                .angleDifference(Float.valueOf(bearing), AppUtils.Helpers.bearingBetween(currentLocation, targetLocation)) <= (double) maxAngelTollerance;
    }

    /**
     * Both constant tests below always hold, so the speed range is speed × factor clamped to [150,
     * 2000]. A factor of 0 gives 0, so only distance 0 passes.
     */
    public final boolean isWithinStartRange(float distance, float speed, Integer speedThreshold, Integer maxDistance) {
        Float maxStartRange;
        if (maxDistance != null) {
            int maxDistanceValue = maxDistance.intValue();
            maxStartRange = Float.valueOf((float) maxDistanceValue);
        } else if (speedThreshold != null) {
            int speedFactor = speedThreshold.intValue();
            // Default limits of calculateClampedDistance, applied inline.
            float upperLimit = 0.0F;
            if ((8 & 8) != 0) {
                upperLimit = 2000.0F;
            }

            float lowerLimit = 0.0F;
            if ((4 & 4) != 0) {
                lowerLimit = 150.0F;
            }

            maxStartRange = speedFactor == 0 ? 0.0F : Float.valueOf(Math.min(Math.max(speed * (float) speedFactor, lowerLimit), upperLimit));
        } else {
            maxStartRange = null;
        }

        if (maxStartRange != null) {
            float maxStartrange = maxStartRange.floatValue();
            return (double) distance <= (double) maxStartrange;
        } else {
            return false;
        }
    }

    /**
     * The distance has to be below the speed based or fixed lower limit and above both upper limits.
     */
    public final boolean isWithinRange(float distance, float speed, Integer speedThreshold, Integer minimumSpeed, Integer speedThreshold2, Integer minimumSpeed2) {
        float noRange = 0.0F;
        boolean isWithinRange = true;
        boolean isBelowDynamicRange;
        if (speedThreshold != null) {
            int speedFactor = speedThreshold.intValue();
            // Dynamic ceiling is speed × factor clamped to [150, 5000]; a null factor gives no
            // ceiling.
            isBelowDynamicRange = distance <= (speedFactor == 0 ? 0.0F : Math.min(Math.max(speedFactor * speed, 150.0F), 5000.0F));
        } else {
            isBelowDynamicRange = false;
        }

        // A null fixed ceiling never counts as being under it.
        boolean isBelowFixedRange = minimumSpeed != null && distance <= minimumSpeed.intValue();

        boolean isAboveDynamicRange;
        if (speedThreshold2 != null) {
            int speedFactor = speedThreshold2.intValue();
            // Dynamic floor uses the same clamp; a null factor passes, and a factor of 0 sets the
            // floor to 0.
            isAboveDynamicRange = distance >= (speedFactor != 0 ? Math.min(Math.max(speed * speedFactor, 150.0F), 5000.0F) : noRange);
        } else {
            isAboveDynamicRange = true;
        }

        boolean isAboveFixedRange = minimumSpeed2 == null || distance >= minimumSpeed2.intValue();

        // True when under at least one ceiling and at or over both floors. For example, at 20 m/s
        // with ceiling factor 30 (600 m) and fixed floor 100, a distance of 400 passes. A distance
        // of 700 fails unless the fixed ceiling is at least 700.
        return !isBelowFixedRange && !isBelowDynamicRange || !isAboveFixedRange || !isAboveDynamicRange ? false : isWithinRange;
    }

    /**
     * Offsets a point the given metres along the bearing on the sphere, then returns the target's
     * distance in metres to the segment from the current point to that offset; a target straight
     * ahead gives about 0.
     */
    public final double calculateDistanceToTarget(Location currentLocation, float bearing, Location targetLocation, float distanceFromToReportActual) {
        LatLng currentPoint = AppUtils.Helpers.toLatLng(currentLocation);
        LatLng gpsPoint = com.google.maps.android.SphericalUtil.computeOffset(currentPoint, (double) distanceFromToReportActual, (double) bearing);
        LatLng targetPoint = AppUtils.Helpers.toLatLng(targetLocation);
        return com.google.maps.android.PolyUtil.distanceToLine(targetPoint, currentPoint, gpsPoint);
    }

    /**
     * Both getInitialDistance, compared as a bearing, and the bearing to the report's minimum
     * location must be within tolerance; a null initial value returns false.
     */
    public final boolean isMovingTowardsReport(BaseTrajectReport reportWithGpsPath, Location currentLocation, float bearing, float maxAngleTollerance) {
        Float initialReportBearing = reportWithGpsPath.getInitialDistance();
        float bearingFromInitalDistance = AppUtils.Helpers.angleDifference(Float.valueOf(bearing), initialReportBearing);
        if (initialReportBearing != null && (double) bearingFromInitalDistance <= (double) maxAngleTollerance) {
            Float bearingFromCurrentLocation = AppUtils.Helpers.bearingBetween(currentLocation, reportWithGpsPath.getMinLocation());
            float currentDifference = AppUtils.Helpers.angleDifference(Float.valueOf(bearing), bearingFromCurrentLocation);
            if (currentDifference <= maxAngleTollerance) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets the maximum check distance based on the user's setting and speed.
     */
    public final float getMaxDistance(Context context, float speed) {
        // The hotspot setting serves as the speed factor, clamped to [150, 2000]. For example, a
        // setting of 10 at 25 m/s gives 250.
        return calculateClampedDistance$default(this, ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).getHotspotSetting(context), speed, 0.0F, 0.0F, 12);
    }

    /**
     * Mask bit 4 sets the minimum to 150 and bit 8 sets the maximum to 2000.
     */
    public static float calculateClampedDistance$default(GpsTrajectoryChecker gpsTrajectoryChecker, int maxSpeed, float position, float minDistance, float maxDistance, int mask) {
        if ((mask & 4) != 0) {
            minDistance = 150.0F;
        }

        if ((mask & 8) != 0) {
            maxDistance = 2000.0F;
        }

        return gpsTrajectoryChecker.calculateClampedDistance(maxSpeed, position, minDistance, maxDistance);
    }

    public final float calculateClampedDistance(int maxSpeed, float speed, float distance, float maxDistance) {
        // For example, factor 10 at 5 m/s gives 50, raised to 150; at 300 m/s it gives 3000,
        // lowered to the maximum.
        return maxSpeed == 0 ? 0.0F : Math.min(Math.max(speed * maxSpeed, distance), maxDistance);
    }

    public final float calculateClampedDistance(int maxSpeed, float speed) {
        return calculateClampedDistance$default(this, maxSpeed, speed, 0.0F, 0.0F, 12);
    }

    public final ReportWithGpsPathResult checkReportWithGpsPath(BaseTrajectReport reportWithGpsPath, Location currentLocation, float bearing, String currentLocationOtherRoad, Integer sectionAvgSpeedActive) {
        // Mask 96 leaves the speed factor null and the tolerance at 45°.
        return checkReportWithGpsPath$default(this, reportWithGpsPath, currentLocation, bearing, currentLocationOtherRoad, sectionAvgSpeedActive, null, 0.0F, 96);
    }

    public final boolean isDrivingTowards(Location currentLocation, float bearing, Location targetLocation, Float initialBearing, Float finalBearing, Float secondDodgyInitialBearing, Integer maxDistance) {
        // Mask 896 (512+256+128) sets the fixed maxDistance and road to null and the tolerance to
        // 45°. The argument named maxDistance here fills the speed-factor slot.
        return isDrivingTowards$default(this, currentLocation, bearing, targetLocation, initialBearing, finalBearing, secondDodgyInitialBearing, maxDistance, null, null, 0.0f, 896);
    }

    public final boolean isDrivingTowards(Location currentLocation, float bearing, Location targetLocation, Float minimumSpeed, Float speedThreshold, Float maxDistance, Integer speedThreshold2, Integer minimumSpeed2, String maxDistance2) {
        // Mask 512 sets only the tolerance to 45°. The other arguments pass in position order, so
        // minimumSpeed becomes initialBearing and maxDistance2 becomes road.
        return isDrivingTowards$default(this, currentLocation, bearing, targetLocation, minimumSpeed, speedThreshold, maxDistance, speedThreshold2, minimumSpeed2, maxDistance2, 0.0f, 512);
    }

    public static final class GpsReportResult {
        public final boolean isActive;
        public final boolean isInStartThreshold;
        public final float distanceToStart;

        public GpsReportResult(boolean isActive, boolean isInStartThreshold, float distanceToStart) {
            this.isActive = isActive;
            this.isInStartThreshold = isInStartThreshold;
            this.distanceToStart = distanceToStart;
        }

        /**
         * Bit 2 sets isInStartThreshold to false and bit 4 sets distanceToStart to −1.
         */
        public GpsReportResult(boolean isActive, boolean isInStartThreshold, float distanceToStart, int mask) {
            if ((mask & 2) != 0) {
                isInStartThreshold = false;
            }

            if ((mask & 4) != 0) {
                distanceToStart = -1.0F;
            }

            this.isActive = isActive;
            this.isInStartThreshold = isInStartThreshold;
            this.distanceToStart = distanceToStart;
        }

        public final boolean isActive() {
            return this.isActive;
        }

        public final boolean isInStartThreshold() {
            return this.isInStartThreshold;
        }

        public final float getDistanceToStart() {
            return this.distanceToStart;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof GpsReportResult) {
                GpsReportResult other = (GpsReportResult) o;
                // Float.compare treats NaN as equal to itself and 0.0 as different from −0.0,
                // which matches floatToIntBits in hashCode.
                return isActive == other.isActive && isInStartThreshold == other.isInStartThreshold
                        && Float.compare(distanceToStart, other.distanceToStart) == 0;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = (isActive ? 1 : 0) * 31;
            result = (result + (isInStartThreshold ? 1 : 0)) * 31;
            return Float.floatToIntBits(distanceToStart) + result;
        }

        @Override
        public String toString() {
            return "CitrusmeisterGpsReportResult(isActive=" + this.isActive + ", isInStartThreshold=" + this.isInStartThreshold + ", distanceToStart=" + this.distanceToStart + ")";
        }
    }

    public static final class DrivingTowardsResult {
        public final boolean isDrivingTowards;
        public final boolean isInStartThreshold;

        public DrivingTowardsResult(boolean isDrivingTowards, boolean isInStartThreshold) {
            this.isDrivingTowards = isDrivingTowards;
            this.isInStartThreshold = isInStartThreshold;
        }

        public final boolean getIsInStartThreshold() {
            return this.isInStartThreshold;
        }

        /**
         * Bit 2 sets isInStartThreshold to false; the other bits are not read.
         */
        public DrivingTowardsResult(boolean isDrivingTowards, boolean isInStartThreshold, int mask) {
            if ((mask & 2) != 0) {
                isInStartThreshold = false;
            }

            this.isDrivingTowards = isDrivingTowards;
            this.isInStartThreshold = isInStartThreshold;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof DrivingTowardsResult) {
                DrivingTowardsResult other = (DrivingTowardsResult) o;
                return isDrivingTowards == other.isDrivingTowards && isInStartThreshold == other.isInStartThreshold;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return (isDrivingTowards ? 1 : 0) * 31 + (isInStartThreshold ? 1 : 0);
        }

        @Override
        public String toString() {
            return "CitrusmeisterDrivingTowardsResult(isDrivingTowards=" + this.isDrivingTowards + ", isInStartThreshold=" + this.isInStartThreshold + ")";
        }
    }

    public static final class ReportWithGpsPathResult {
        public final boolean isActive;
        public final boolean isUserStillOutside;

        public ReportWithGpsPathResult(boolean isActive, boolean isUserStillOutside) {
            this.isActive = isActive;
            this.isUserStillOutside = isUserStillOutside;
        }

        /**
         * Bit 2 sets isUserStillOutside to false; the other bits are not read.
         */
        public ReportWithGpsPathResult(boolean isActive, boolean isUserStillOutside, int mask) {
            if ((mask & 2) != 0) {
                isUserStillOutside = false;
            }

            this.isActive = isActive;
            this.isUserStillOutside = isUserStillOutside;
        }

        public final boolean isActive() {
            return this.isActive;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof ReportWithGpsPathResult) {
                ReportWithGpsPathResult other = (ReportWithGpsPathResult) o;
                return isActive == other.isActive && isUserStillOutside == other.isUserStillOutside;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return (isActive ? 1 : 0) * 31 + (isUserStillOutside ? 1 : 0);
        }

        @Override
        public String toString() {
            return "ReportWithGpsPathResult(isActive=" + this.isActive + ", isUserStillOutside=" + this.isUserStillOutside + ")";
        }
    }
}
