/*
 * Turns a tap on one of the test-manager popup's buttons into a simulated map overlay, chosen by
 * the kind index fixed at construction. Every kind except 17 asks the TestManagerPopup held in
 * target for a list of points and takes its first two entries as start and end. It passes them,
 * with any extra values read from the same popup, to one of the popup's static overlay methods and
 * then dismisses the popup. Kind 17 only dismisses, and an index outside 0 to 25 throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.testmanager.TestManagerPopup;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.Incident;

/**
 * One class serves all 26 handled kinds; the int given to the constructor selects the branch, so
 * several listeners can share one popup and differ only in kind.
 */
public final class IncidentReportClickListener implements View.OnClickListener {
    /**
     * Branch selector, read on every click and final, so a listener always performs the same
     * action; only 0 through 25 are handled.
     */
    public final int kind;
    /**
     * Kept as Object but cast to TestManagerPopup in every branch, so passing another type fails
     * with a ClassCastException on the first click rather than at construction.
     */
    public final Object target;

    public IncidentReportClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case returns right after dismissing, so no case falls through into the next.
        switch (this.kind) {
            case 0: {
                // The points come from a static helper that takes the popup instance; get(0) and
                // get(1) throw IndexOutOfBoundsException if the list holds fewer than two entries.
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                // Throws a NullPointerException naming defaultRoute[0] if the first entry is null,
                // before the cast to LatLng; the second entry is checked the same way.
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                // Case 0 is the only branch that passes, besides the two endpoints, the popup's
                // full point list from getRoutePoints, here to addTrafficJamOverlay.
                TestManagerPopup.addTrafficJamOverlay((TestManagerPopup) this.target, start, (LatLng) second, TestManagerPopup.getRoutePoints((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Cases 1 to 9 and 11 to 15 share one shape: the same two points from
            // getGalbeZoPoints2 plus the popup's default location and traffic angle, differing
            // only in the Incident.IncidentType; this one uses ACCIDENT.
            case 1: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                // Argument order is start, end, incident type, location, angle; location and angle
                // are fetched from the popup on every click, not stored in this listener.
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.ACCIDENT, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Matches case 1 except for the incident type, so adding a new type means copying such
            // a block and changing only that constant.
            case 2: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.BRIDGE_OPEN, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            case 3: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.BUMPY_ROAD, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // As in every overlay case, dismiss runs only after the overlay call returns, so an
            // exception there leaves the popup open.
            case 4: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.FOG, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Uses the same first two points of getGalbeZoPoints2 as the other incident cases;
            // only OBSTACLE differs.
            case 5: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.OBSTACLE, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // The checkNotNull labels only shape the exception message; they have no effect on
            // which points are used.
            case 6: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.MAJOR_EVENT, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            case 7: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.SLIPPERY_ROAD, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            case 8: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.SLOWING_DOWN_TRAFFIC, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Last case of the first run of incident types; case 10 breaks the run with a
            // different overlay.
            case 9: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.STATIONARY_VEHICLE, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Draws a camera overlay from getAlrarexPoints; unlike the incident cases it passes
            // only the two endpoints, with no location, angle or type.
            case 10: {
                ArrayList route = TestManagerPopup.getAlrarexPoints((TestManagerPopup) this.target);
                Object first = route.get(0);
                // A null entry in this list is reported under the trajectRoute label, not
                // defaultRoute.
                Intrinsics.checkNotNullExpressionValue(first, "trajectRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "trajectRoute[1]");
                TestManagerPopup.addCameraOverlay((TestManagerPopup) this.target, start, (LatLng) second);
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // The incident run resumes here, again drawing its points from getGalbeZoPoints2.
            case 11: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.ROAD_CLOSURE, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            case 12: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.TRAFFIC, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Draws the ALRAREX incident type through the general incident path, apart from case
            // 10, which draws a camera overlay from getAlrarexPoints.
            case 13: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.ALRAREX, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            case 14: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.ANIMAL_ON_ROAD, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // OTHER closes the incident cases; cases 1 to 9 and 11 to 15 cover fourteen types in
            // all.
            case 15: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addIncidentOverlay((TestManagerPopup) this.target, start, (LatLng) second, Incident.IncidentType.OTHER, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Bunker overlay from getVriPoints with endpoints only; cases 20 and 21 call the same
            // method with points from getGalbeZoPoints and getIncidentPoints.
            case 16: {
                ArrayList route = TestManagerPopup.getVriPoints((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "vriRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "vriRoute[1]");
                TestManagerPopup.addBunkerOverlay((TestManagerPopup) this.target, start, (LatLng) second);
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Adds no overlay and reads no points, so it is the only case that cannot fail on a
            // short or null-holding list.
            case 17:
                ((TestManagerPopup) this.target).dismiss();
                return;
            // Camera overlay like case 10 but from getSpeedBunkerPoints; case 19 repeats it with
            // getSpeedBunkerHmpPoints.
            case 18: {
                ArrayList route = TestManagerPopup.getSpeedBunkerPoints((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "trajectRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "trajectRoute[1]");
                TestManagerPopup.addCameraOverlay((TestManagerPopup) this.target, start, (LatLng) second);
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            case 19: {
                ArrayList route = TestManagerPopup.getSpeedBunkerHmpPoints((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "trajectRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "trajectRoute[1]");
                TestManagerPopup.addCameraOverlay((TestManagerPopup) this.target, start, (LatLng) second);
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Uses getGalbeZoPoints, a separate helper from the getGalbeZoPoints2 used by the
            // incident and typed cases, so changes to one list do not reach the other's callers.
            case 20: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "trajectRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "trajectRoute[1]");
                TestManagerPopup.addBunkerOverlay((TestManagerPopup) this.target, start, (LatLng) second);
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Third bunker variant, taking its endpoints from getIncidentPoints.
            case 21: {
                ArrayList route = TestManagerPopup.getIncidentPoints((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "trajectRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "trajectRoute[1]");
                TestManagerPopup.addBunkerOverlay((TestManagerPopup) this.target, start, (LatLng) second);
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // the last int argument is the Kotlin default-argument mask
            case 22: {
                // Supplies only start, end, location and angle. Mask 112 is 64+32+16, setting bits
                // 4, 5 and 6, which match the three trailing nulls, so addTypedOverlay uses its
                // own defaults for all three.
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addTypedOverlay$default((TestManagerPopup) this.target, start, (LatLng) second, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target), null, null, null, 112);
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Mask 16 sets only bit 4, so the first optional slot, passed as null, takes its
            // default, while the float 133.7f and the popup's region label are used as given.
            case 23: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addTypedOverlay$default((TestManagerPopup) this.target, start, (LatLng) second, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target), null, Float.valueOf(133.7f), TestManagerPopup.getRegionLabel((TestManagerPopup) this.target), 16);
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Mask 96 is 64+32, setting bits 5 and 6: the string "B" is used as given, and the
            // float and label slots, left null, take their defaults.
            case 24: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addTypedOverlay$default((TestManagerPopup) this.target, start, (LatLng) second, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target), "B", null, null, 96);
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // All three optional values are supplied, so it calls addTypedOverlay directly with no
            // mask, combining case 24's "B" with case 23's float and region label.
            case 25: {
                ArrayList route = TestManagerPopup.getGalbeZoPoints2((TestManagerPopup) this.target);
                Object first = route.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "defaultRoute[0]");
                LatLng start = (LatLng) first;
                Object second = route.get(1);
                Intrinsics.checkNotNullExpressionValue(second, "defaultRoute[1]");
                TestManagerPopup.addTypedOverlay((TestManagerPopup) this.target, start, (LatLng) second, TestManagerPopup.getDefaultLocation((TestManagerPopup) this.target), TestManagerPopup.getTrafficAngle((TestManagerPopup) this.target), "B", Float.valueOf(133.7f), TestManagerPopup.getRegionLabel((TestManagerPopup) this.target));
                ((TestManagerPopup) this.target).dismiss();
                return;
            }
            // Any kind outside 0 to 25 throws a NullPointerException on click.
            default:
                throw null;
        }
    }
}
