/*
 * Builds a test popup whose buttons trigger route calculations, and keeps the fixed coordinate
 * sets and labels those tests use. The constructor inflates the layout, stores the views, sets the
 * labels and gives each button a click listener built from an index and this popup. The static
 * helpers read the shared regionAlt flag to choose between two sets of points, labels and
 * container visibility. The overlay helpers turn two points into a CalculateRouteRequest and pass
 * it, with a listener chosen per report kind, to calculateRoute on the profile settings from
 * ConfigAccess. Setting regionAlt changes nothing on screen until updateLabels and
 * updateContainerVisibility are called.
 */
package app.testmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.config2.ConfigAccess;
import routes.CalculateRouteRequest;
import app.traffic.ContextReportListener;
import app.traffic.IncidentListener;
import app.traffic.GalbeZoListener;
import app.traffic.TrafficJamReporter;

import nl.talririx.fmcore.data.model.reports.Incident;

import unnamed.IncidentReportClickListener;
import unnamed.TabSelectionClickListener;

/**
 * Holds views looked up once in the constructor, plus one flag that every region-dependent helper
 * reads.
 */
public final class TestManagerPopup extends PopupWindow {
    /**
     * False by default, so a new popup starts with the second coordinate set, the A2/A4/A12 labels
     * and all three containers visible.
     */
    public boolean regionAlt;
    /**
     * Used to inflate the layout and passed to every route listener; the overlay helpers check it
     * for null before building a request.
     */
    public final Context context;
    /**
     * These fields are assigned only in the constructor; the static getters return them unchanged,
     * and refreshLabels and updateContainerVisibility change their text or visibility.
     */
    public TextView internalButton;
    public TextView externalButton;
    public TextView trajectControl1;
    public TextView trajectControl2;
    public TextView trajectControl3;
    public LinearLayout bunkerContainer;
    public LinearLayout galbeZoContainer;
    public LinearLayout vriContainer;

    /**
     * The order of steps matters: views must be stored before refreshLabels runs, and listeners
     * are attached only after every view lookup has succeeded.
     */
    public TestManagerPopup(Context context) {
        super(context);
        // Fails at once with an exception that names the parameter, before any inflation.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        this.context = context;
        // Inflating with a null parent means the layout's root params are not applied; the
        // PopupWindow then takes the view as its content.
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_test_manager, null);
        setContentView(contentView);
        // initialize views
        View internalButton = getContentView().findViewById(R.id.testManagerInternalBtn);
        // Each lookup is checked, so a layout without this id fails in the constructor rather than
        // on a later click.
        Intrinsics.checkExpressionValueIsNotNull(internalButton, "contentView.findViewById\u2026d.testManagerInternalBtn)");
        this.internalButton = (TextView) internalButton;
        View externalButton = getContentView().findViewById(R.id.testManagerExternalBtn);
        Intrinsics.checkExpressionValueIsNotNull(externalButton, "contentView.findViewById\u2026d.testManagerExternalBtn)");
        this.externalButton = (TextView) externalButton;
        View trajectControl1 = getContentView().findViewById(R.id.testTrajectControle1);
        Intrinsics.checkExpressionValueIsNotNull(trajectControl1, "contentView.findViewById\u2026.id.testTrajectControle1)");
        this.trajectControl1 = (TextView) trajectControl1;
        View trajectControl2 = getContentView().findViewById(R.id.testTrajectControle2);
        Intrinsics.checkExpressionValueIsNotNull(trajectControl2, "contentView.findViewById\u2026.id.testTrajectControle2)");
        this.trajectControl2 = (TextView) trajectControl2;
        View trajectControl3 = getContentView().findViewById(R.id.testTrajectControle3);
        Intrinsics.checkExpressionValueIsNotNull(trajectControl3, "contentView.findViewById\u2026.id.testTrajectControle3)");
        this.trajectControl3 = (TextView) trajectControl3;
        View bunkerContainer = getContentView().findViewById(R.id.testSpeedBunkerWithHmpContainer);
        Intrinsics.checkExpressionValueIsNotNull(bunkerContainer, "contentView.findViewById\u2026edBunkerWithHmpContainer)");
        this.bunkerContainer = (LinearLayout) bunkerContainer;
        View galbeZoContainer = getContentView().findViewById(R.id.testGalbeZoWithHmpContainer);
        Intrinsics.checkExpressionValueIsNotNull(galbeZoContainer, "contentView.findViewById\u2026peedTrapWithHmpContainer)");
        this.galbeZoContainer = (LinearLayout) galbeZoContainer;
        View vriContainer = getContentView().findViewById(R.id.testVRIContainer);
        Intrinsics.checkExpressionValueIsNotNull(vriContainer, "contentView.findViewById(R.id.testVRIContainer)");
        this.vriContainer = (LinearLayout) vriContainer;
        // Runs after trajectControl1 to trajectControl3 are assigned, because refreshLabels writes
        // into all three.
        refreshLabels();

        // These local variables hide the fields of the same name but point to the same views, so
        // the listeners go onto the stored buttons.
        internalButton.setOnClickListener(new TabSelectionClickListener(0, this));
        externalButton.setOnClickListener(new TabSelectionClickListener(1, this));
        // Each listener gets an integer and this popup; every index from 0 to 25 is used once in
        // the constructor, while TabSelectionClickListener uses its own 0 and 1.
        trajectControl1.setOnClickListener(new IncidentReportClickListener(10, this));
        trajectControl2.setOnClickListener(new IncidentReportClickListener(18, this));
        trajectControl3.setOnClickListener(new IncidentReportClickListener(19, this));
        getContentView().findViewById(R.id.testWelreNix1)
                .setOnClickListener(new IncidentReportClickListener(20, this));
        getContentView().findViewById(R.id.testWelreNix2)
                .setOnClickListener(new IncidentReportClickListener(21, this));
        getContentView().findViewById(R.id.testGalbeZo)
                .setOnClickListener(new IncidentReportClickListener(22, this));
        getContentView().findViewById(R.id.testGalbeZoWithHmp)
                .setOnClickListener(new IncidentReportClickListener(23, this));
        getContentView().findViewById(R.id.testSpeedBunker)
                .setOnClickListener(new IncidentReportClickListener(24, this));
        getContentView().findViewById(R.id.testSpeedBunkerWithHmp)
                .setOnClickListener(new IncidentReportClickListener(25, this));

        // Add common incidents and events for testing
        getContentView().findViewById(R.id.testTrafficJam)
                .setOnClickListener(new IncidentReportClickListener(0, this));
        getContentView().findViewById(R.id.testIncident)
                .setOnClickListener(new IncidentReportClickListener(1, this));
        getContentView().findViewById(R.id.testIncidentBridgeOpen)
                .setOnClickListener(new IncidentReportClickListener(2, this));
        getContentView().findViewById(R.id.testIncidentBumpyRoad)
                .setOnClickListener(new IncidentReportClickListener(3, this));
        getContentView().findViewById(R.id.testIncidentFog)
                .setOnClickListener(new IncidentReportClickListener(4, this));
        getContentView().findViewById(R.id.testIncidentObstacle)
                .setOnClickListener(new IncidentReportClickListener(5, this));
        getContentView().findViewById(R.id.testIncidentMajorEvent)
                .setOnClickListener(new IncidentReportClickListener(6, this));
        getContentView().findViewById(R.id.testIncidentSlipperyRoad)
                .setOnClickListener(new IncidentReportClickListener(7, this));
        getContentView().findViewById(R.id.testIncidentSlowingDownTraffic)
                .setOnClickListener(new IncidentReportClickListener(8, this));
        getContentView().findViewById(R.id.testIncidentStationaryVehicle)
                .setOnClickListener(new IncidentReportClickListener(9, this));
        getContentView().findViewById(R.id.testIncidentTalsaLor)
                .setOnClickListener(new IncidentReportClickListener(11, this));
        getContentView().findViewById(R.id.testIncidentTraffic)
                .setOnClickListener(new IncidentReportClickListener(12, this));
        getContentView().findViewById(R.id.testIncidentAlraRex)
                .setOnClickListener(new IncidentReportClickListener(13, this));
        getContentView().findViewById(R.id.testIncidentAnimalOnRoad)
                .setOnClickListener(new IncidentReportClickListener(14, this));
        getContentView().findViewById(R.id.testIncidentOther)
                .setOnClickListener(new IncidentReportClickListener(15, this));
        getContentView().findViewById(R.id.testVRI)
                .setOnClickListener(new IncidentReportClickListener(16, this));

        // The close button shares the listener class, using index 17.
        getContentView().findViewById(R.id.testManagerClose)
                .setOnClickListener(new IncidentReportClickListener(17, this));
    }

    /**
     * Static form of the instance method below, taking the popup as its first argument; it adds
     * nothing of its own.
     */
    public static final void addTypedOverlay(TestManagerPopup popup, LatLng start, LatLng end, LatLng point,
                                             float radius, String roadType, Float finalRadius, String message) {
        popup.addTypedOverlay(start, end, point, radius, roadType, finalRadius, message);
    }

    /**
     * The two points become the route start and end, and the result goes to a
     * ContextReportListener built on the popup's context.
     */
    public static final void addCameraOverlay(TestManagerPopup popup, LatLng point, LatLng point2) {
        Context context = popup.context;
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // Create a new route request for the given start and end location
        CalculateRouteRequest routeRequest = new CalculateRouteRequest(point.latitude, point.longitude,
                                                                        point2.latitude, point2.longitude, null, null, 48);
        // Calculate the route and hand the result to the listener
        ContextReportListener listener = new ContextReportListener(context);
        // This is the same request and listener that addBunkerOverlay builds.
        ConfigAccess.getProfileSettings(context).calculateRoute(routeRequest, listener, true);
    }

    /**
     * Returns seven points for each region, listed in order; each call builds a new mutable list,
     * so callers may change it without side effects.
     */
    public static final ArrayList getRoutePoints(TestManagerPopup popup) {
        LatLng[] latLngArray = popup.regionAlt ?
        new LatLng[]{new LatLng(51.342187382267035, 3.174441643059254), new LatLng(51.34168473258989, 3.174763508141041),
                new LatLng(51.341202497874775, 3.175086379051209), new LatLng(51.34061270901982, 3.1754082441329956),
                new LatLng(51.33993507603028, 3.1758260400965814), new LatLng(51.339345270866815, 3.1762015493586664),
                new LatLng(51.33884929246876, 3.1765234144404535)} :
        new LatLng[]{new LatLng(53.23196614520192, 5.471517629921437), new LatLng(53.23238357524614, 5.472054071724415),
                new LatLng(53.232923017274864, 5.472493954002858), new LatLng(53.23352667053364, 5.473105497658254),
                new LatLng(53.234046833003724, 5.473867245018483), new LatLng(53.23442571279977, 5.47470409423113),
                new LatLng(53.23489449163509, 5.475809164345265)};

        return CollectionsKt.arrayListOf(latLngArray);
    }

    /**
     * Plain accessors for the views stored in the constructor.
     */
    public static final TextView getExternalButton(TestManagerPopup popup) {
        return popup.externalButton;
    }

    public static final TextView getInternalButton(TestManagerPopup popup) {
        return popup.internalButton;
    }

    /**
     * Returns null when regionAlt is set, so callers must handle a missing label.
     */
    public static final String getRegionLabel(TestManagerPopup popup) {
        if(popup.regionAlt){
         return null;
        }

        return "Sedyk";
    }

    /**
     * Returns 170 when regionAlt is set and 75 otherwise.
     */
    public static final float getTrafficAngle(TestManagerPopup popup) {
         return popup.regionAlt ? 170f : 75f;
    }

    public static final LinearLayout getBunkerContainer(TestManagerPopup popup) {
        return popup.bunkerContainer;
    }

    /**
     * Each region gives exactly two points; in the default region the second point is the same as
     * the second one in getVriPoints.
     */
    public static final ArrayList getGalbeZoPoints(TestManagerPopup popup) {
        LatLng[] locations = popup.regionAlt ?
                new LatLng[]{new LatLng(51.061241679523064, 4.711803761310875), new LatLng(51.05894227328175, 4.71646007616073)} :
                new LatLng[]{new LatLng(52.0075251348441, 5.673468858003617), new LatLng(52.01900079245495, 5.649779336526991)};

        return CollectionsKt.arrayListOf(locations);
    }

    /**
     * Same shape as the other two-point getters: the first array when regionAlt is set, the second
     * otherwise.
     */
    public static final ArrayList getVriPoints(TestManagerPopup popup) {
        LatLng[] points = popup.regionAlt ?
                new LatLng[]{new LatLng(51.32320853301644, 4.772825818508864), new LatLng(51.31486708581584, 4.776216130703688)} :
                new LatLng[]{new LatLng(52.02898079120102, 5.6467330595478415), new LatLng(52.01900079245495, 5.649779336526991)};

        return CollectionsKt.arrayListOf(points);
    }

    /**
     * Two points per region, each returned in a new list.
     */
    public static final ArrayList getSpeedBunkerPoints(TestManagerPopup popup) {
        LatLng[] points = popup.regionAlt ?
                new LatLng[]{new LatLng(51.20763622191248, 3.267094194889069), new LatLng(51.20801263082116, 3.4249368309974675)} :
                new LatLng[]{new LatLng(52.11420823570739, 4.464910319074989), new LatLng(52.08062401590007, 4.408214539289475)};
        return CollectionsKt.arrayListOf(points);
    }

    public static final ArrayList getSpeedBunkerHmpPoints(TestManagerPopup popup) {
        LatLng[] points = popup.regionAlt ?
                new LatLng[]{new LatLng(51.34137214454196, 4.620333183556796), new LatLng(51.30417780896596, 4.5679374039173135)} :
                new LatLng[]{new LatLng(52.054910357481056, 5.13749287929386), new LatLng(52.06249211670025, 5.083120479248465)};
        return CollectionsKt.arrayListOf(points);
    }

    /**
     * Same two-way choice between fixed pairs, used with the same flag.
     */
    public static final ArrayList getAlrarexPoints(TestManagerPopup popup) {
        LatLng[] points = popup.regionAlt ?
        new LatLng[]{new LatLng(50.92898611750195, 3.9499433292076), new LatLng(50.972940435930724, 3.837205118034036)} :
        new LatLng[]{new LatLng(52.26173463775479, 4.964039996266366), new LatLng(52.12431003973323, 5.021011624485255)};
        return CollectionsKt.arrayListOf(points);
    }

    /**
     * When regionAlt is set this returns an empty list, not two points, so callers that index into
     * it must check its size.
     */
    public static final ArrayList getIncidentPoints(TestManagerPopup popup) {
        if(popup.regionAlt){
            return new ArrayList<>();
        }
        LatLng[] points = new LatLng[]{new LatLng(52.216287654964106, 4.928923049010337), new LatLng(52.217898101202955, 4.872219809331)};
        return CollectionsKt.arrayListOf(points);
    }

    /**
     * Hides all three containers when regionAlt is set and shows them otherwise; the flag is read
     * three times, so all three always match.
     */
    public static final void updateContainerVisibility(TestManagerPopup popup) {
        LinearLayout container = popup.bunkerContainer;
        int visibility = popup.regionAlt ? View.GONE : View.VISIBLE;
        container.setVisibility(visibility);
        LinearLayout containerb = popup.galbeZoContainer;
        int visibilityb = popup.regionAlt ? View.GONE : View.VISIBLE;
        containerb.setVisibility(visibilityb);

        LinearLayout containerc = popup. vriContainer ;
        int visibilityv = popup.regionAlt ? View.GONE : View.VISIBLE;
        containerc.setVisibility(visibilityv);

    }

    /**
     * Call this after setRegionAlt, since changing the flag alone does not update the button
     * texts.
     */
    public static final void updateLabels(TestManagerPopup popup) {
        popup.refreshLabels();
    }

    /**
     * Only stores the flag; it neither refreshes labels nor changes visibility.
     */
    public static final void setRegionAlt(TestManagerPopup popup, boolean regionAlt) {
        popup.regionAlt = regionAlt;
    }

    /**
     * radius is passed as the lower bound and radius plus 180 as the upper bound; for example, a
     * radius of 75 gives 75 and 255.
     */
    public final void addTypedOverlay(LatLng start, LatLng end, LatLng point, float radius, String type, Float finalRadius,
                                    String message)
    {
        // The second value is the first one plus 180
        float maxSpeed = 180f + radius;
        float minSpeed = radius;
        // These checks run after the two floats are computed but before any request exists, so a
        // null context or type builds no route.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (type == null) {
            Intrinsics.checkNotNullParameter(null, "type");
            throw null;
        }
        // Create a new route request for the given start and end location
        CalculateRouteRequest routeRequest = new CalculateRouteRequest(start.latitude,start.longitude,
                end.latitude, end.longitude, null, null, 48);
        // Calculate the route and hand the result to the listener
        GalbeZoListener listener = new GalbeZoListener(context, point.latitude, point.longitude,
                                                        minSpeed, maxSpeed, message, finalRadius, type);
        // The listener gets the position, both bounds, the message, finalRadius and type, and
        // works with the computed route.
        ConfigAccess.getProfileSettings(context).calculateRoute(routeRequest, listener, true);
    }

    // Bits of i select which optional arguments fall back to their defaults
    public static void addTypedOverlay$default(TestManagerPopup thetestManagerPopup, LatLng start, LatLng end, LatLng point,
                                           float radius, String type, Float radiusa, String message, int i) {
        // Only bits 0x10, 0x20 and 0x40 are read; for example, i = 0x30 replaces type and radiusa
        // but keeps the caller's message, and any other bits have no effect.
        if ((i & 0x10) != 0)
            type = "";
        if ((i & 0x20) != 0)
            radiusa = null;
        if ((i & 0x40) != 0)
            message = null;

        // start, end, point and radius are never replaced, so they must always be supplied.
        thetestManagerPopup.addTypedOverlay(start, end, point, radius, type, radiusa, message);
    }



    /**
     * A second pair of points for each region, kept apart from getGalbeZoPoints and chosen by the
     * same flag.
     */
    public static final ArrayList getGalbeZoPoints2(TestManagerPopup popup) {
        LatLng[] points = popup.regionAlt ?
                new LatLng[]{new LatLng(51.345519862553964, 3.172414731234312), new LatLng(51.33761317176963, 3.177505396306515)}
                :
                new LatLng[]{new LatLng(53.23018921235208, 5.46899987384677), new LatLng(53.23776685395834, 5.48148823902011)};
        return CollectionsKt.arrayListOf(points);
    }




    /**
     * point1 and point2 become the route start and end, and a ContextReportListener gets the
     * result, as in addCameraOverlay.
     */
    public static final void addBunkerOverlay(TestManagerPopup popup, LatLng point1, LatLng point2) {
        Context context = popup.context;
        LatLng start = point1;
        LatLng end = point2;
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        ConfigAccess.getProfileSettings(context)
                .calculateRoute(new CalculateRouteRequest(start.latitude, start.longitude,
                end.latitude, end.longitude,
                null, null, 48),
                new ContextReportListener(context), true);
    }

    /**
     * The two locations set the route, while position and radius go to the IncidentListener with
     * the incident type.
     */
    public static final void addIncidentOverlay(TestManagerPopup popup, LatLng startLocation, LatLng secondLocation,
                                                 Incident.IncidentType type, LatLng position, float radius) {
        Context context = popup.context;
        double startLat = startLocation.latitude;
        double startLng = startLocation.longitude;
        double secondLat = secondLocation.latitude;
        double secondLng = secondLocation.longitude;
        double reportLat = position.latitude;
        double reportLng = position.longitude;
        Incident.IncidentType incidentType = type;
        // The coordinates are read before these checks, so a null location fails before the
        // context or type is checked.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        if (type == null) {
            Intrinsics.checkNotNullParameter(null, "incidentType");
            throw null;
        }
        ConfigAccess.getProfileSettings(context)
                .calculateRoute(new CalculateRouteRequest(startLat, startLng, secondLat, secondLng,
                null, null, 48),
                new IncidentListener(context, reportLat, reportLng, radius, incidentType), true);
    }

    /**
     * Routes between the two locations and passes the given list to a TrafficJamReporter, which
     * receives the route result.
     */
    public static final void addTrafficJamOverlay(TestManagerPopup popup, LatLng startLocation, LatLng secondLocation, List trafficJamList) {
        Context context = popup.context;
        double startLatitude = startLocation.latitude;
        double startLongitude = startLocation.longitude;
        double secondLatitude = secondLocation.latitude;
        double secondLongitude = secondLocation.longitude;

        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // The list must not be null; an empty list still passes this check.
        if (trafficJamList == null) {
            Intrinsics.checkNotNullParameter(null, "trafficJamList");
            throw null;
        }

        ConfigAccess.getProfileSettings(context)
                .calculateRoute(new CalculateRouteRequest(startLatitude, startLongitude, secondLatitude, secondLongitude,
                null, null, 48),
                new TrafficJamReporter(context, trafficJamList), true);
    }




    /**
     * Each of the three labels takes its first value when regionAlt is set and its second
     * otherwise.
     */
    public final void refreshLabels() {
        trajectControl1.setText(regionAlt ? "E40" : "A2");
        trajectControl2.setText(regionAlt ? "N9" : "A4");
        trajectControl3.setText(regionAlt ? "N115" : "A12");
    }

    /**
     * Returns a single point for the current region; each call creates a new LatLng.
     */
    public static final LatLng getDefaultLocation(TestManagerPopup popup) {

        TestManagerPopup popupa = popup;
        LatLng point = popupa.regionAlt ? new LatLng(51.340696276865216, 3.175316713750363) :
                new LatLng(53.23464194168891, 5.475200638175011);

        return point;
    }
}
