/*
 * Declares the abstract public surface of a map and navigation control, together with the value
 * types, enums and listener interfaces that cross its boundary. The static create method builds
 * the single concrete NavigationSystem and refuses to build a second one while the first is still
 * live. Most data types are either plain public-field holders or thin wrappers around a native
 * pointer whose getters are implemented natively. Integer codes from native code are turned into
 * enums by FromInt helpers, and most of them clamp out-of-range input. Final convenience methods
 * near the end reduce single-item or list-based calls to the abstract batch methods that the
 * implementation provides.
 */
package evtavo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Pair;

import mivono.android.navigationsystem.NavigationSystem;
import mivono.android.navigationsystem.internal.NativePointerHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import evtavo.mapreports.MapReportType;
import evtavo.speedcameras.NearPoiItemAlerter;

/**
 * Callers program against this type; the object they get from create() is a NavigationSystem,
 * which is instantiated with new and so must implement every abstract method declared here.
 */
public abstract class ValsarenControl {
	public enum DistanceUnits {
		Meters, Kilometers, Yards, Miles;

		/**
		 * A cached copy of values(), so FromInt does not allocate a fresh array on each lookup, as
		 * the enums without such a field do.
		 */
		public final static DistanceUnits[] values = values();

		/**
		 * Clamps the index to 0..3 instead of throwing. FromInt(-5) gives Meters and FromInt(9)
		 * gives Miles, so a bad code silently turns into the nearest end of the range.
		 */
		public static DistanceUnits FromInt(int value) {
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		/**
		 * The code is the ordinal, so inserting or reordering constants changes the meaning of
		 * every stored or transmitted code.
		 */
		public int ToInt() {
			return this.ordinal();
		}
	}

	public enum UnitFormatWidth {
		Wide, Short, Narrow;

		public final static UnitFormatWidth[] values = values();

		/**
		 * Uses the same clamping as DistanceUnits: 5 gives Narrow and -1 gives Wide.
		 */
		public static UnitFormatWidth FromInt(int value) {
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		public int ToInt() {
			return this.ordinal();
		}

	}

	/**
	 * Holds a time span already split into per-unit display strings;
	 * formatTimePeriodForPronouncing returns this type.
	 */
	public static final class FormattedTimePeriod {
		public FormattedTimePeriod(String _days, String _hours, String _minutes) {
			this.days = _days;
			this.hours = _hours;
			this.minutes = _minutes;
		}

		public final String days;
		public final String hours;
		public final String minutes;
	}

	public enum SpeedUnits {
		KilometersPerHour, MilesPerHour, MetersPerSecond;

		public final static SpeedUnits[] values = values();

		/**
		 * Clamped to 0..2, so 3 maps to MetersPerSecond and a negative code maps to
		 * KilometersPerHour.
		 */
		public static SpeedUnits FromInt(int value) {
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		public int ToInt() {
			return this.ordinal();
		}
	}

	/**
	 * Each constant carries an explicit code, but FromInt still looks up by position; that works
	 * only because every code equals its ordinal.
	 */
	public enum CountrySpeedUnits {
		KilometersPerHour(0), MilesPerHour(1);

		private CountrySpeedUnits(int value) {
			this.value = value;
		}

		/**
		 * values() returns a new array on every call here, because this enum keeps no cached copy.
		 */
		public static CountrySpeedUnits FromInt(int value) {
			CountrySpeedUnits[] values = values();
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		public int ToInt() {
			return value;
		}

		public int value;
	}

	public enum CountryDistanceUnits {
		/**
		 * Codes 0..2 equal the ordinals, which the positional lookup in FromInt depends on.
		 */
		Kilometers(0), MilesAndFeets(1), MilesAndYards(2);

		private CountryDistanceUnits(int value) {
			this.value = value;
		}

		/**
		 * A code of 5 clamps to MilesAndYards, and -1 clamps to Kilometers.
		 */
		public static CountryDistanceUnits FromInt(int value) {
			CountryDistanceUnits[] values = values();
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		public int ToInt() {
			return value;
		}

		public int value;
	}

	/**
	 * The no-argument constructor describes a country with an empty code, km/h, kilometres and
	 * right-hand traffic.
	 */
	public static class CountryInfo {
		public CountryInfo() {
		}

		public CountryInfo(String _iso3Code, CountrySpeedUnits _speedUnits, CountryDistanceUnits _distanceUnits,
				boolean _isRightHandTraffic) {
			iso3Code = _iso3Code;
			speedUnits = _speedUnits;
			distanceUnits = _distanceUnits;
			isRightHandTraffic = _isRightHandTraffic;
		}

		public String iso3Code = "";
		public CountrySpeedUnits speedUnits = CountrySpeedUnits.KilometersPerHour;
		public CountryDistanceUnits distanceUnits = CountryDistanceUnits.Kilometers;
		public boolean isRightHandTraffic = true;
	}

	/**
	 * The default result is coordinate (0, 0) with heading 0 and snapped false; snapPositionToRoad
	 * returns this type.
	 */
	public static class SnappingResult {
		public SnappingResult() {
			coord = new MapCoord();
			heading = 0.0f;
			snapped = false;
		}

		public SnappingResult(MapCoord _coord, float _heading, boolean _snapped) {
			coord = _coord;
			heading = _heading;
			snapped = _snapped;
		}

		public MapCoord coord;
		public float heading;
		public boolean snapped;
	}

	/**
	 * Codes 0..2 match the ordinals, so FromInt's positional lookup returns the constant with the
	 * matching code.
	 */
	public enum SnappingType {
		AllRoads(0), PreferDriving(1), DrivingOnly(2);

		private SnappingType(int value) {
			this.value = value;
		}

		public static SnappingType FromInt(int value) {
			SnappingType[] values = values();
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		public int ToInt() {
			return value;
		}

		public int value;
	}

	/**
	 * Codes 0..5 match the ordinals; FromInt clamps, so 9 becomes Unclassified.
	 */
	public enum RoadClass {
		Undefined(0), Motorways(1), PrimaryARoads(2), SecondaryARoads(3), BRoads(4), Unclassified(5);

		private RoadClass(int value) {
			this.value = value;
		}

		public static RoadClass FromInt(int value) {
			RoadClass[] values = values();
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		public int ToInt() {
			return value;
		}

		private RoadClass(RoadClass m) {
			this.value = m.ToInt();
		}

		public int value;
	}

	/**
	 * Codes run from 0 to 51 in declaration order, so FromInt's positional lookup returns the
	 * constant whose code matches. Any value above 51 clamps to the last constant,
	 * UsaInterstateBusinessRoad.
	 */
	public enum RouteNumberSchemeType {
		Default(0), EURoute(1), UKMotorways(2), UKArterialRoads(3), UKOtherRoads(4), NldHighWay(
				5), NldNationalRoad(6), NldUnlockingRoad(7), GerAutobahn(8), GerHighway(9), FraAutoroute(10), FraNational(
						11), FraDeparntment(12), EspMotorway(13), EspNational(14), EspHighway(15), EspProvincial(
								16), EspLocal(17), RusAll(18), IsrMotorway(19), IsrNational(20), IsrRegional(21), IsrLocal(
										22), MusMotorways(23), MusArterialRoads(24), MusOtherRoads(25), CheAutobahn(
												26), CheHighway(27), BelRingWeg(28), BelAutoroute(29), BelNational(30), BelBretel(
														31), LuxAutoroute(32), LuxExpress(33), LuxNational(34), LuxLocal(
																35), DnkPrimaryRoute(36), DnkSecondaryRoute(37), DnkBypass(
																		38), SweAll(39), ItaAutostrada(
																				40), ItaStrada(41), ItaStradaComunale(
																						42), TurMotorway(43), TurNational(
																								44), TurLocal(45), UsaInterstateHighway(
																										46), UsaUsHighway(
																												47), UsaUsStateHighway(
																														48), UsaInterstateBusinessLoop(
																																49), UsaInterstateBusinessSpur(
																																		50), UsaInterstateBusinessRoad(
																																				51);

		private RouteNumberSchemeType(int value) {
			this.value = value;
		}

		/**
		 * Clamps like the other enums: -3 gives Default and 60 gives UsaInterstateBusinessRoad.
		 */
		public static RouteNumberSchemeType FromInt(int value) {
			RouteNumberSchemeType[] values = values();
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		public int ToInt() {
			return value;
		}

		private RouteNumberSchemeType(RouteNumberSchemeType m) {
			this.value = m.ToInt();
		}

		public int value;
	}

	/**
	 * Holds the drawing parameters that getRouteNumberScheme returns for one scheme type. The
	 * no-argument constructor leaves the path and both rectangles null and the ints at 0.
	 */
	public static final class RouteNumberScheme {
		public RouteNumberScheme() {
		}

		public RouteNumberScheme(String _backgroundImagePath, int _textColor, Rect _fixedBorder, Rect _textPadding,
				int _minWidthToHeightRatio) {
			backgroundImagePath = _backgroundImagePath;
			textColor = _textColor;
			fixedBorder = _fixedBorder;
			textPadding = _textPadding;
			minWidthToHeightRatio = _minWidthToHeightRatio;
		}

		public String backgroundImagePath;
		public int textColor;
		public Rect fixedBorder;
		public Rect textPadding;
		public int minWidthToHeightRatio;
	}

	/**
	 * Codes 0..3 match the ordinals; an unknown code above 3 clamps to Ferry.
	 */
	public enum RoadUsage {
		Common(0), Ramp(1), Roundabout(2), Ferry(3);

		private RoadUsage(int value) {
			this.value = value;
		}

		public static RoadUsage FromInt(int value) {
			RoadUsage[] values = values();
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		public int ToInt() {
			return value;
		}

		private RoadUsage(RoadUsage m) {
			this.value = m.ToInt();
		}

		public int value;
	}

	/**
	 * Getters return enums rather than raw codes. NavigationInfo hands out instances through
	 * getCurrentRoadInfo and getNextRoadInfo, and each instance exposes its own destroy method.
	 */
	public static interface RoadInfo {

		String getName();

		String getNumber();

		RoadClass getRoadClass();

		RoadUsage getUsage();

		RouteNumberSchemeType getRouteNumberSchemeType();

		void destroy();

	}

	/**
	 * The defaults describe an empty, zero-length route whose marker sits at (0, 0); getRouteInfo
	 * returns this type for one route index.
	 */
	public static final class RouteInfo {
		public RouteInfo() {
		}

		public RouteInfo(String _name, double _length, float _routeTime, MapCoord _marker, boolean _hasTollRoads,
				boolean _routeHasTraffic) {
			name = _name;
			length = _length;
			routeTime = _routeTime;
			marker = _marker;
			hasTollRoads = _hasTollRoads;
			routeHasTraffic = _routeHasTraffic;
		}

		public String name = "";
		public double length = 0.0;
		public float routeTime = 0.0f;
		public MapCoord marker = new MapCoord();
		public boolean hasTollRoads = false;
		public boolean routeHasTraffic = false;
	}

	// Callback of textToSpeech output.
	public static interface GuidanceCallback {
		void prononceText(String text);
	};

	/**
	 * onGpsPositionReceived passes both the raw platform Location and a MapCoord, so listeners can
	 * use either form of the same fix.
	 */
	public static interface MapControlEventListener {
		void onSingleTapOnMap(Point screenPos);

		void onDoubleTapOnMap(Point screenPos);

		void onLongPressOnMap(Point screenPos);

		void onPoiSelected(PoiItem poiItem);

		void onZoomingStarted();

		void onZoomingIteration(float zoom);

		void onZoomingStopped(float zoom);

		void onRotatingStarted();

		void onRotatingIteration(float angle);

		void onRotatingStopped(float angle);

		void onMovingStarted();

		void onMovingIteration(MapCoord center);

		void onMovingStopped(MapCoord center);

		void onSnappingChanged(boolean isMapSnappedToGps);

		void onGpsPositionReceived(Location location, MapCoord internalLocation);

		void onExtrapolatedPositionChanged(MapCoord extrapolatedPosition);
	}

	/**
	 * onRouteCalculationStatusUpdated reports the status, its reason, the number of routes,
	 * whether the current route changed and an int priority array, all in one call.
	 */
	public interface RouteEventsListener {
		void onRouteCalculationStarted(RouteCalculationReason reason);

		void onRouteCalculationStatusUpdated(RouteCalculationStatus status, RouteCalculationReason reason,
				int routesCount, boolean isCurrentRouteChanged, int[] newRoutePriorities);

		void onRouteCleared();

		void onReroutingByTrafficSucceeded(boolean isDeviationCritical, int routeIndex, int trafficDelay);
	}

	public interface OnRouteEventListener {
		/**
		 * <b>NOTE!</b> Direction is distance between 'directions', not the distance from initial/current point to the destination.
		 *
		 * @param currentDType
		 *            Action you should take After passing some point.
		 * @param nextDType
		 *            Action after current Action.
		 * @param distToCurrentDir
		 *            Distance to current 'direction', in meters.
		 * @param roundaboutAngle
		 *            Angle of turn that follows after you enter roundabout, in degrees. 0 is used for non-roundabout directions.
		 * @param roundaboutExitNumber
		 *            Number of roads you must pass in roundabout. 0 is used for non-roundabout directions.
		 * @param currentRoadName
		 *            Name of the road which you are currently riding.
		 * @param distanceFromPrevDirection
		 *            Total distance from previous direction point, in meters.
		 * @param distanceToDestination
		 *            Total distance to next direction point, in meters.
		 * @param timeToDestination
		 *            Total time to next direction point, in seconds.
		 *
		 * @param motorwayExitId
		 *            Number of motorway exit.
		 */
		void onDirectionUpdated(DirectionType currentDType, DirectionType nextDType, int distToCurrentDir,
				int roundaboutAngle, int roundaboutExitNumber, String currentRoadName, float distanceFromPrevDirection,
				float distanceToDestination, float timeToDestination, long motorwayExitId);

		void onDirectionListCreated(DirectionList directionList);

		void onArrivalPointReached(boolean demo);

		void onWaypointPassed();

		void onDemoRouteStarted();

		void onDemoRouteFinished();
	}

	/**
	 * No int codes here; getGpsStatus and GpsStatusListener pass these constants directly.
	 */
	public enum GpsStatus {
		On, NoSignal, Off
	}

	public interface GpsStatusListener {
		void onGpsStatusChanged(GpsStatus status);
	}

	/**
	 * Codes 0..11 match the ordinals. That is why toInt can return ordinal() while FromInt clamps
	 * by position.
	 */
	public enum PoiType {
		Point(0), Address(1), Postcode(2), PoiCompact(3), PoiComplete(4), Google(5), FoursquareCompact(
				6), FoursquareComplete(7), W3W(8), EventInfo(9), TripAdvisorCompact(10), TripAdvisorComplete(11);

		private PoiType(int value) {
			this.value = value;
		}

		public static PoiType FromInt(int value) {
			PoiType[] values = values();
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		/**
		 * Returns the ordinal rather than the stored value field; the two are equal for every
		 * constant declared here.
		 */
		public int toInt() {
			return ordinal();
		};

		public int value;
	}

	public enum PhoneType {
		PHONE, FAX, MOBILE;

		/**
		 * A cached array that both fromInt and PoiItemPhoneNumber.getType index into.
		 */
		public final static PhoneType[] values = values();

		/**
		 * Indexes the array with no clamping, so the value must be 0, 1 or 2. Any other value
		 * throws ArrayIndexOutOfBoundsException, unlike the clamping FromInt methods elsewhere.
		 */
		public static PhoneType fromInt(int value) {
			return values[value];
		}

		private int toInt() {
			return ordinal();
		}
	}

	/**
	 * Wraps one native phone-number record. The pointer goes to NativePointerHolder, and every
	 * getter reads from the native object behind it; destroy(long) is implemented natively.
	 */
	public static final class PoiItemPhoneNumber extends NativePointerHolder {

		public PhoneType getType() {
			// The native code is read once and used as an array index with no range check, so a
			// code outside 0..2 throws.
			int intType = getTypeInt();
			return PhoneType.values[intType];
		}

		public PoiItemPhoneNumber(long nativePointer) {
			super(nativePointer);
		}

		@Override
		public native void destroy(long nativePointer);

		private native int getTypeInt();

		public native String getNationalNumber();

		public native String getFormattedNumber();

		public native int getCountryCode();

		public native String getRegion();

		public native String getDescription();
	}

	/**
	 * A native-backed wrapper for one comment on a POI; all getters are native.
	 */
	public static final class PoiItemComment extends NativePointerHolder {

		public PoiItemComment(long nativePointer) {
			super(nativePointer);
		}

		@Override
		public native void destroy(long nativePointer);

		public native String getText();

		public native String getUserName();

		public native String getAvatarName();

	}

	/**
	 * A native-backed wrapper for a POI special offer; the start and end times come back as native
	 * ints.
	 */
	public static final class PoiItemSpecialOffer extends NativePointerHolder {

		public PoiItemSpecialOffer(long nativePointer) {
			super(nativePointer);
		}

		@Override
		public native void destroy(long nativePointer);

		public native String getTitle();

		public native String getMessage();

		public native String getUrl();

		public native int getStartTime();

		public native int getEndTime();

	}

	/**
	 * A native-backed wrapper for one POI link; isMobile is a native boolean read from the same
	 * record.
	 */
	public static final class PoiItemUrl extends NativePointerHolder {

		public PoiItemUrl(long nativePointer) {
			super(nativePointer);
		}

		@Override
		public native void destroy(long nativePointer);

		public native String getUrl();

		public native String getDisplayText();

		public native String getDescription();

		public native boolean isMobile();

	}

	/**
	 * Unlike the wrappers above, PoiItem does not extend NativePointerHolder. It keeps its own
	 * public pointer field and declares finalize as a native method.
	 */
	public static final class PoiItem {
		public PoiItem() {

		}

		public PoiItem(long nativePointer) {
			this.nativePointer = nativePointer;
		}

		/**
		 * Stays 0 when the no-argument constructor is used, and every native getter works against
		 * this value.
		 */
		public long nativePointer = 0;

		public native void finalize();

		public native String getId();

		public native String getName();

		public native String getAreaName();

		private native int GetPoiType();

		private native int GetMapReportType();

		public native int getPrimaryCategory();

		public native int[] getCategories();

		public native MapCoord getLocation();

		public native String getDescription();

		public native String getDisplayAddress();

		public native Address getAddress();

		public native boolean isAddressApproximate();

		public native PoiItemUrl[] getUrls();

		public native PoiItemUrl[] getTrackingUrls();

		public native PoiItemPhoneNumber[] getPhoneNumbers();

		public native PoiItemComment[] getComments();

		public native PoiItemSpecialOffer getSpecialOffer();

		public native String[] getImageUrls();

		public native String getUserAvatarPath();

		public native boolean isUser();

		public native boolean isMapReport();

		public PoiType getType() {
			// Clamps the native code into PoiType, so an unknown code becomes Point if negative or
			// TripAdvisorComplete if too large.
			return PoiType.FromInt(GetPoiType());
		}

		public MapReportType getMapReportType() {
			// The int-to-enum mapping is left to MapReportType.fromInt, so unknown codes are
			// handled the way that method handles them.
			return MapReportType.fromInt(GetMapReportType());
		}

	}

	public interface PoiEventListener {
		void onPoiCategoriesUpdated();
	}

	public interface HudEventsListener {
		void onNavigationInfoUpdated();

		void onIsNightModeChanged(boolean newIsNight);

		void onIsGpsEnabledChanged(boolean newIsGpsEnabled);

		void onIsSecondaryDisplayConnectedChanged(boolean newIsSecondaryDisplayConnected);

		void onIsReroutingChanged(boolean newIsRerouting);

		void onShouldDrawTrafficOnMapChanged(boolean newShouldDrawTrafficOnMap);

		void onCountryIso3CodeChanged(String newCountryIso3Code);
	}

	public interface NotificationManagerEventListener {
		void onNewSafetyCameraAlert(float distanceToSafetyCamera, SafetyCameraType speedCameraType);

		void onCloseSafetyCameraAlert();
	}

	public interface ObjectsAheadDetectorEventListener {
		void onObstacleAhead(String text, float distance);

		void onObstaclePassed();
	}

	/**
	 * Has no ToInt. FromInt clamps, so a code above 5 becomes Average and a negative code becomes
	 * Unknown.
	 */
	public enum SafetyCameraType {
		Unknown(0), Fixed(1), Mobile(2), Redlight(3), RedlightSpeed(4), Average(5);

		private SafetyCameraType(int value) {
			this.value = value;
		}

		public static SafetyCameraType FromInt(int value) {
			SafetyCameraType[] values = values();
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		public int value;
	}

	public enum GuidanceOutput {
		None(0), Voice(1), Text(2);

		GuidanceOutput(int value) {
			this.value = value;
		}

		/**
		 * Uses an explicit switch rather than clamping, so any unknown code, including 3 or -1,
		 * becomes None rather than the nearest constant.
		 */
		public static GuidanceOutput FromInt(int iValue) {
			switch (iValue) {
			case 0:
				return None;
			case 1:
				return Voice;
			case 2:
				return Text;
			default:
				return None;
			}
		}

		public int ToInt() {
			return value;
		}

		public int value;
	}

	/**
	 * Codes 0..21 equal the ordinals in declaration order, which keeps FromInt's positional lookup
	 * correct.
	 */
	public enum DirectionType {
		None(0), Start(1), Finish(2), Continue(3), Straight(4), BearLeft(5), BearRight(6), KeepLeft(7), KeepRight(
				8), TurnLeft(9), TurnRight(10), UTurnLeft(11), UTurnRight(12), ExitLeft(13), ExitRight(14), JoinLeft(
						15), JoinRight(16), RoundaboutClockwise(17), RoundaboutAnticlockwise(18), TakeFerry(19),
		WaypointReached(20), ParkAndProceedByFoot(21);

		private DirectionType(int value) {
			this.value = value;
		}

		public static DirectionType FromInt(int value) {
			DirectionType[] values = values();
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		public int ToInt() {
			return value;
		}

		private DirectionType(DirectionType m) {
			this.value = m.ToInt();
		}

		public int value;
	}

	/**
	 * The default direction has an empty road name, zero distance, type None and zero roundabout
	 * values.
	 */
	public static final class Direction {
		public Direction() {
			roadName = "";
			distanceFromPrevDirection = 0.0f;
			directionType = DirectionType.None;
			roundaboutAngle = 0;
			roundaboutExitNumber = 0;
		}

		public Direction(String _roadName, float _distanceFromPrevDirection, int _directionType, int _roundaboutAngle,
				int _roundaboutExitNumber) {
			roadName = _roadName;
			distanceFromPrevDirection = _distanceFromPrevDirection;
			// Converts the raw int with clamping, so a code of 30 becomes ParkAndProceedByFoot
			// instead of throwing.
			directionType = DirectionType.FromInt(_directionType);
			roundaboutAngle = _roundaboutAngle;
			roundaboutExitNumber = _roundaboutExitNumber;
		}

		// Name of the road after approaching direction
		public String roadName;

		// Distance from last direction in meters
		public float distanceFromPrevDirection;

		// Type of the direction (for example turn left or straight)
		public DirectionType directionType;

		// Angle of the turn in roundabouts.
		// Will be 0 if direction type is not RoundaboutClockwise or
		// RoundaboutAnticlockwise.
		public int roundaboutAngle;

		// Exit number in roundabouts.
		// Will be 0 if direction type is not RoundaboutClockwise or
		// RoundaboutAnticlockwise.
		public int roundaboutExitNumber;
	}

	public interface TrafficJamOnRouteEventListener {
		void onBitmapUpdated(Bitmap bitmap);
	}

	public interface AudioEventListener {
		void onStartPlaying(boolean isRouteDirectionsSound);

		void onFinishPlaying(boolean errorOccured);
	}

	public interface ControlEventListener {
		void onControlInitialized();

		void onControlInitializationFailed(ControlInitializationError error);

		void onResourcesPreparationStarted();

		void onResourcesPreparationFinished();

		void onSettingsUpdated();
	}

	public interface RenderingCompletedListener {
		void onRenderingCompleted();
	}

	public enum ControlInitializationError {
		UnknownError, NotEnoughSpace, ResourcesCorrupted
	}

	/**
	 * Codes 0..2 match the ordinals; RouteEventsListener receives these constants as the reason
	 * for a calculation.
	 */
	public enum RouteCalculationReason {
		NewRoutePlan(0), Rerouting(1), ReroutingCausedByTraffic(2);

		private RouteCalculationReason(int value) {
			this.value = value;
		}

		public static RouteCalculationReason FromInt(int value) {
			RouteCalculationReason[] values = values();
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		public int ToInt() {
			return value;
		}

		public int value;
	}

	/**
	 * Codes 0..9 match the ordinals; an unknown code above 9 clamps to Canceled.
	 */
	public enum RouteCalculationStatus {
		None(0), Started(1), Applied(2), ReadyToByApplied(3), Skipped(
				4), Failed_NoRouteFound(5), Failed_NoCurrentPosition(6), Failed_NoRoadNearWaypoint(
						7), Failed_ServerUnreachable(8), Canceled(9);

		private RouteCalculationStatus(int value) {
			this.value = value;
		}

		public static RouteCalculationStatus FromInt(int value) {
			RouteCalculationStatus[] values = values();
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}

		public int ToInt() {
			return value;
		}

		/**
		 * Only the four Failed_ constants count as failures; None, Started, Applied,
		 * ReadyToByApplied, Skipped and Canceled all return false.
		 */
		public boolean isFailed() {
			return (this == Failed_NoRouteFound) || (this == Failed_NoCurrentPosition)
					|| (this == Failed_NoRoadNearWaypoint) || (this == Failed_ServerUnreachable);
		}

		public int value;
	}

	/**
	 * A POI list that lives in native memory. size is fixed when the object is built, and each get
	 * asks native code for one element instead of copying the whole list.
	 */
	public static final class PoiItemsArray {
		public PoiItemsArray() {

		}

		public PoiItemsArray(long nativePtr, int pSize) {
			nativePointer = nativePtr;
			size = pSize;
		}

		public long nativePointer = 0;

		public native void finalize();

		public int size = 0;

		public PoiItem get(int index) {
			// With size 3, indexes 0, 1 and 2 pass and 3 throws. A default-constructed array has
			// pointer 0 and size 0, so every get on it throws ValsarenException.
			if (nativePointer == 0 || index < 0 || index >= size)
				throw new ValsarenException("POI item index is out of range!");
			// The native lookup returns Object, which is cast to PoiItem here.
			return (PoiItem) GetPOI(nativePointer, index);
		}

		public int getSize() {
			return size;
		}

		private native Object GetPOI(long nativePtr, int index);
	}

	/**
	 * Distances are in metres and time in seconds, as the getter names state. The two RoadInfo
	 * getters hand out objects that have their own destroy, separate from this object's destroy.
	 */
	public static interface NavigationInfo {
		int getPassedDistanceInMeters();

		int getDistanceToDirectionInMeters();

		int getDistanceToDestinationInMeters();

		int getTimeToDestinationInSeconds();

		RoadInfo getCurrentRoadInfo();

		RoadInfo getNextRoadInfo();

		String getMotorwayExitNumber();

		DirectionType getDirectionType();

		int getRoundAboutExitNumber();

		int getRoundAboutAngleInDegrees();

		int getSpeedLimitInKmH();

		int getSpeedInKmH();

		boolean isTrafficInfoDownloadFinished();

		String getCountryCode();

		void destroy();
	}

	/**
	 * Every field starts as an empty string, and toString relies on that. It calls isEmpty on each
	 * field, so a null passed to the eight-argument constructor makes toString throw
	 * NullPointerException.
	 */
	public static final class Address {
		public Address() {

		}

		@Override
		public String toString() {
			// Only non-empty parts are printed, in a fixed order. For example, city "Springfield"
			// and postalCode "12345" with everything else empty give "Address[ <city: Springfield>
			// <postcode: 12345> ]".
			StringBuilder sb = new StringBuilder("Address[");
			if (!country.isEmpty()) {
				sb.append(" <country: ");
				sb.append(country);
				sb.append(">");
			}
			if (!county.isEmpty()) {
				sb.append(" <county: ");
				sb.append(county);
				sb.append(">");
			}
			if (!city.isEmpty()) {
				sb.append(" <city: ");
				sb.append(city);
				sb.append(">");
			}
			if (!street.isEmpty()) {
				sb.append(" <street: ");
				sb.append(street);
				sb.append(">");
			}
			if (!roadNumber.isEmpty()) {
				sb.append(" <road: ");
				sb.append(roadNumber);
				sb.append(">");
			}
			if (!houseNumber.isEmpty()) {
				sb.append(" <house: ");
				sb.append(houseNumber);
				sb.append(">");
			}
			if (!postalCode.isEmpty()) {
				sb.append(" <postcode: ");
				sb.append(postalCode);
				sb.append(">");
			}
			// adminHierarchy is printed last, even though it is the fourth constructor argument.
			if (!adminHierarchy.isEmpty()) {
				sb.append(" <hierarchy: ");
				sb.append(adminHierarchy);
				sb.append(">");
			}
			sb.append(" ]");

			return sb.toString();
		}

		/**
		 * The argument order is country, county, city, adminHierarchy, street, roadNumber,
		 * houseNumber, postalCode; swapping two strings compiles without error.
		 */
		public Address(String _country, String _county, String _city, String _adminHierarchy, String _street,
				String _roadNumber, String _houseNumber, String _postalCode) {
			country = _country;
			county = _county;
			city = _city;
			adminHierarchy = _adminHierarchy;
			street = _street;
			roadNumber = _roadNumber;
			houseNumber = _houseNumber;
			postalCode = _postalCode;
		}

		public String country = "";
		public String county = "";
		public String city = "";
		public String adminHierarchy = "";
		public String street = "";
		public String roadNumber = "";
		public String houseNumber = "";
		public String postalCode = "";
	}

	public enum RecordType {
		CityCenter, CityType1, CityType2, CityType3, CityType4, CityType5, PostCode, RoadName, POI, Unknown;

		/**
		 * Clamps by position over ten constants, so -1 becomes CityCenter and 12 becomes Unknown.
		 */
		public static RecordType FromInt(int value) {
			RecordType[] values = values();
			return values[Math.min(Math.max(value, 0), values.length - 1)];
		}
	};

	/**
	 * nativePointer is filled by init() during field initialization, before any subclass
	 * constructor body runs, so each callback has its native counterpart from construction.
	 * Results arrive through the two abstract methods, and cancelLookup acts on that native
	 * object.
	 */
	public static abstract class AddressLookupCallback {
		public final long nativePointer = init();

		private native long init();

		public native void finalize();

		public abstract void onAddressLookupItemAdded(Address address, double queryCoordDistance, MapCoord coord,
				RecordType recordType);

		public abstract void onAddressLookupFinished();

		public native void cancelLookup();
	};

	/**
	 * Same construction pattern as AddressLookupCallback: init() runs as a field initializer, and
	 * the native side reports results through the two abstract methods.
	 */
	public static abstract class ReverseLookupCallback {
		public final long nativePointer = init();

		private native long init();

		public native void finalize();

		public abstract void onReverseLookupItemAdded(Address address);

		public abstract void onReverseLookupFinished();

		public native void cancelLookup();
	};

	/**
	 * Same pattern again; each found record is delivered as a PoiItem through
	 * onPoiLookupItemAdded, followed by onPoiLookupFinished.
	 */
	public static abstract class PoiLookupCallback {
		public final long nativePointer = init();

		private native long init();

		public native void finalize();

		public abstract void onPoiLookupItemAdded(PoiItem record);

		public abstract void onPoiLookupFinished();

		public native void cancelLookup();
	};

	/**
	 * Gets its native handle from the static create() rather than an instance init(), because a
	 * constructor can do nothing before super(). Subclasses implement onFinished and onCanceled,
	 * and cancel acts on the same native object.
	 */
	public static abstract class FullPoiInfoCallback extends NativePointerHolder {
		public static native long create();

		@Override
		public native void destroy(long nativePointer);

		public FullPoiInfoCallback() {
			// The pointer from create() is passed straight to NativePointerHolder, which stores it
			// for destroy(long).
			super(create());
		}

		public abstract void onFinished(boolean success, PoiItem resultPoi);

		public abstract void onCanceled();

		public native void cancel();
	}

	/**
	 * Both constructors take longitude before latitude; the no-argument form gives (0, 0).
	 */
	public static final class MapCoord {

		public MapCoord() {
			lon = 0.0;
			lat = 0.0;
		}

		public MapCoord(double _lon, double _lat) {
			lon = _lon;
			lat = _lat;
		}

		/**
		 * Check geographic distance between two MapCoords
		 *
		 * @param mc
		 *            Input MapCoord
		 * @return Distance between this and input
		 */
		public double getDistanceTo(MapCoord mc) {
			// Passes both points' lon and lat to native code, so mc must be non-null.
			return GetDistanceBetween(this.lon, this.lat, mc.lon, mc.lat);
		};

		@Override
		public String toString() {
			// Prints latitude first even though the constructor takes longitude first: new
			// MapCoord(10.5, 59.9) prints "MapCoord(59.900000, 10.500000)". Locale.US keeps the
			// decimal separator a dot whatever the device locale is.
			return String.format(Locale.US, "MapCoord(%.6f, %.6f)", lat, lon);
		};

		public double lon;
		public double lat;

		private native double GetDistanceBetween(double lon1, double lat1, double lon2, double lat2);
	}

	public static final class MapRectangle {
		public MapRectangle() {
			minLon = maxLon = minLat = maxLat = 0;
		}

		/**
		 * Takes the minimum and maximum per axis. The union of (0,0)-(2,2) with (1,-1)-(3,1) is
		 * (0,-1)-(3,2), where corners are written as lon,lat. Neither input is changed.
		 */
		public MapRectangle GetUnionWith(MapRectangle other) {
			return new MapRectangle(Math.min(this.minLon, other.minLon), Math.min(this.minLat, other.minLat),
					Math.max(this.maxLon, other.maxLon), Math.max(this.maxLat, other.maxLat));
		}

		/**
		 * Parameters come in the order minLon, minLat, maxLon, maxLat, which differs from the
		 * field declaration order below.
		 */
		public MapRectangle(double _minLon, double _minLat, double _maxLon, double _maxLat) {
			minLon = _minLon;
			minLat = _minLat;
			maxLon = _maxLon;
			maxLat = _maxLat;
		}

		public MapCoord getCenter() {
			// A simple average per axis: lon 10..20 and lat 50..60 give centre (15, 55).
			return new MapCoord((maxLon + minLon) * 0.5, (maxLat + minLat) * 0.5);
		}

		public double minLon;
		public double minLat;
		public double maxLon;
		public double maxLat;
	}

	/**
	 * Holds no Java fields; size, elements and the distance to the current direction are all read
	 * natively on each call.
	 */
	public static final class DirectionList {
		public DirectionList() {

		}

		public native double getDistanceToCurrentDirection();

		public native int getSize();

		public native Direction get(int index);

	}

	public interface MapAnimationFinishedListener {
		public void onFinished(boolean isCanceled);
	}

	/**
	 * Zero is reserved as the invalid user item id.
	 */
	public static final long INVALID_USER_ITEM_ID = 0;

	// control
	public static ValsarenControl create(Context context, String userDataPath) {

		// Allows only one live control. When NavigationSystem.instance is already set, a second
		// create throws IllegalStateException, and the message points to destroy().
		if (NavigationSystem.instance != null) {
			throw new IllegalStateException(
					"Only one instance of ValsarenControl can exist at a time, did you forget to call destroy()?");
		}

		// The concrete subclass receives the context and the user data path directly.
		return new NavigationSystem(context, userDataPath);
	}

	public static ValsarenSettings getSettings() {
		// Returns a new settings object on every call; nothing is cached here.
		return new ValsarenSettings();
	}

	////////////////////////////////
	//////// Common methods ////////
	////////////////////////////////

	public abstract void destroy();

	public abstract void start(boolean paused);

	public void start() {
		// A shortcut for starting the control in the running state.
		start(false);
	}

	public abstract void pause();

	public abstract void resume();

	public abstract boolean isPaused();

	public abstract void setLocation(Location location);

	public abstract void setLocationUpdatesEnabled(boolean locationUpdatesEnabled);

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void setExternalResourcePath(String path);

	public abstract void setUserDataPath(String path);

	public abstract void setResourcePath(String path);

	// <downloadedProductsPath>
	public abstract String getDownloadedProductsPath();

	public abstract void setDownloadedProductsPath(String productsPath);

	public abstract boolean isCountryMapLoaded(String countryIso3, String region);

	// locale
	// <isoCode>=[a-z]{3}-[a-z]{2}
	// with the first and the second subtag respectively matching the ISO 639 and the ISO 3166 conventions
	// Example: "eng-GB"
	public abstract void setTextToSpeechLocale(String isoCode);

	// Returns NULL on error, array of supported locales on success.
	// Strings in array have the same format as for setTextToSpeechLocale().
	public abstract String[] getSupportedTextToSpeechLocales();

	/**
	 * The version name, version code and revision below are literals fixed in this source, not
	 * read at run time.
	 */
	public static String getVersionName() {
		return "2.1.1";
	}

	public static int getVersionCode() {
		return 210;
	}

	public static String getVcsRevision() {
		return "24042be06930a542e9b70c4f3feee2a474cd37f2";
	}

	////////////////////////////////
	//////// Map methods ////////
	////////////////////////////////

	// Note on using screen coordinates in this API:
	// (0, 0) is located at upper left corner, (width, height) is located at
	// bottom right.
	// Screen coordinates here aren't affected by device orientation changes.

	public abstract MapCoord screenPointToMapCoord(Point screenPos);

	public abstract Point mapCoordToScreenPoint(MapCoord mapCoord);

	public abstract void setMapRotationAroundPoint(float rad, Point screenPos);

	public abstract void setMapZoomAroundPoint(float zoom, Point screenPos);

	public abstract MapCoord getMapCenter();

	public abstract void setMapCenter(MapCoord mapCoord);

	public abstract float getMapRotation();

	public abstract void setMapRotation(float rad);

	public abstract float getMapZoom();

	public abstract void setMapZoom(float zoom);

	public abstract boolean isMapViewSnappedToGps();

	public abstract void setSnapToGps(boolean snap);

	public abstract int getMapDetailLevel();

	public abstract void setTrafficJamOnRouteBitmapSize(int width, int height, int lineWidth);

	public abstract long getMarkerIdAtScreenPosition(Point screenPos, boolean anyUserItem);

	public abstract long getMarkerIdAtLocation(MapCoord position, double radiusPx, boolean anyUserItem);

	public abstract PoiItemsArray getPoiItemsAtScreenPosition(Point screenPos);

	public abstract PoiItemsArray getPoiItemsAtLocation(MapCoord position, double radiusPx);

	public abstract void getFullPoiInfo(PoiItem poiItem, FullPoiInfoCallback callback);

	public abstract void startReverseLookup(ReverseLookupCallback callback, MapCoord position);

	public abstract void startAddressLookup(AddressLookupCallback callback, String query, MapCoord position);

	public abstract Address getAddressAtLocation(MapCoord position);

	public abstract void startPoiLookup(PoiLookupCallback callback, String query, int[] poiCategories,
			MapCoord position, double radius, int limit);

	public abstract MapCoord getCurrentPosition();

	public abstract void setCurrentPosition(MapCoord mapCoord);

	public abstract void setMapState(float angle, float roll, MapCoord center, float zoom);

	public abstract long createMarkerOnMap(String iconPath, MapCoord center, float anchorX, float anchorY,
			boolean showInfo);

	public abstract long createMarkerOnMap(Drawable icon, MapCoord center, float anchorX, float anchorY,
			boolean showInfo);

	public abstract long createDirectedMarkerOnMap(String iconPath, MapCoord center, float width, float height,
			float angle, boolean flat);

	public abstract long createDirectedMarkerOnMap(Drawable icon, MapCoord center, float width, float height,
			float angle, boolean flat);

	public abstract void deleteItemsOnMap(long[] itemIds);

	public abstract void setItemOnMapZLevel(long itemId, float zLevel);

	public abstract void setMarkerPosition(long itemId, MapCoord center);

	public abstract void setMarkerHeading(long itemId, float angle);

	public abstract void setMarkerImage(long itemId, String iconPath, float anchorX, float anchorY);

	public abstract void setMarkerImage(long itemId, Drawable image, float anchorX, float anchorY);

	public abstract void setMarkerClickable(long itemId, boolean clickable);

	public abstract MapCoord[] getRoutePolyline(int routeIndex);

	public abstract void insertPointsToPolyline(long polylineId, int position, MapCoord[] points);

	public abstract void removePointsFromPolyline(long polylineId, int position, int count);

	public abstract int getPolylineSize(long polylineId);

	public abstract long createPolylineOnMap(int color, float width, MapCoord[] nodes);

	// Texture poliline is formed from png with pixel alpha, so no
	// color is required.
	public abstract long createTexturedPolylineOnMap(String texture, float width, MapCoord[] nodes);

	public abstract long createImageOnMap(String iconPath, MapCoord[] nodes);

	@Deprecated
	public final MapCoord getGpsPosition() {
		return getCurrentPosition();
	}

	@Deprecated
	public final MapCoord getPositionOnMap(Point screenPos) {
		return screenPointToMapCoord(screenPos);
	}

	@Deprecated
	public final Point getPositionOnScreen(MapCoord mapCoord) {
		return mapCoordToScreenPoint(mapCoord);
	}

	/**
	 * Each listener kind has an add and remove pair, and all of them are implemented by the
	 * concrete subclass.
	 */
	public abstract void addPoiEventListener(PoiEventListener l);

	public abstract void removePoiEventListener(PoiEventListener l);

	public abstract void addRenderingCompletedListener(RenderingCompletedListener l);

	public abstract void removeRenderingCompletedListener(RenderingCompletedListener l);

	public abstract void addMapControlEventListener(MapControlEventListener l);

	public abstract void removeMapControlEventListener(MapControlEventListener l);

	public abstract void addAudioEventListener(AudioEventListener l);

	public abstract void removeAudioEventListener(AudioEventListener l);

	public abstract void addNotificationManagerEventListener(NotificationManagerEventListener l);

	public abstract void removeNotificationManagerEventListener(NotificationManagerEventListener l);

	public abstract void addControlEventListener(ControlEventListener l);

	public abstract void removeControlEventListener(ControlEventListener l);

	public abstract void addHudEventsListener(HudEventsListener l);

	public abstract void removeHudEventsListener(HudEventsListener l);

	public void fitBounds(MapRectangle bounds, Rect padding, boolean isAnimated,
			MapAnimationFinishedListener listener) {
		// Forwards with a duration of -1.0f; what that value selects is decided by the
		// five-argument overload's implementation.
		fitBounds(bounds, padding, isAnimated, -1.0f, listener);
	}

	public abstract void addGpsStatusListener(GpsStatusListener l);

	public abstract void removeGpsStatusListener(GpsStatusListener l);

	public abstract GpsStatus getGpsStatus();

	public final void removePointFromPolyline(long polylineId, int positionToRemove) {
		// The single-point form of removePointsFromPolyline, with a count of 1.
		removePointsFromPolyline(polylineId, positionToRemove, 1);
	}

	public final void insertPointToPolyline(long polylineId, int position, MapCoord position1) {
		// Wraps the single point in a one-element array for the batch method.
		insertPointsToPolyline(polylineId, position, new MapCoord[] { position1 });
	}

	// Replaces the point by inserting the new one and removing the old one behind it
	public final void setPolylinePoint(long polylineId, int positionToReplace, MapCoord point) {
		// Example: with points [A, B, C], replacing index 1 with X first inserts to give [A, X, B,
		// C]. Removing index 2 then drops B and leaves [A, X, C]; removing at positionToReplace
		// instead would delete X.
		insertPointToPolyline(polylineId, positionToReplace, point);
		removePointFromPolyline(polylineId, positionToReplace + 1);
	}

	public final long createImageOnMap(String iconPath, MapCoord poiPosition, MapCoord previousPosition,
			MapCoord otherPosition, MapCoord nextPosition) {
		// The array overload receives the four points in exactly this order: poi, previous, other,
		// next.
		return createImageOnMap(iconPath,
				new MapCoord[] { poiPosition, previousPosition, otherPosition, nextPosition });
	}

	public final void deleteItemOnMap(long id) {
		deleteItemsOnMap(new long[] { id });
	}

	public final void deleteItemsOnMap(List<Long> ids) {
		// Copies boxed ids into a primitive array sized to the list. A null element throws
		// NullPointerException at longValue(), and an empty list sends an empty array.
		long[] itemIds = new long[ids.size()];
		Iterator<Long> iterator = ids.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			itemIds[i] = iterator.next().longValue();
			i++;
		}
		deleteItemsOnMap(itemIds);
	}

	public abstract boolean isMapViewMode3D();

	public abstract void setMapViewMode3D(boolean mapViewMode3D);

	public abstract void selectRoute(int routeIndex);

	public abstract void setDrawRouteEnabled(boolean enabled);

	public abstract void addTrafficJamOnRouteEventListener(TrafficJamOnRouteEventListener l);

	public abstract void removeTrafficJamOnRouteEventListener(TrafficJamOnRouteEventListener l);

	public abstract void setSkipRouteByTrafficLength(float routeSkipTrafficLengthKm);

	public abstract void setSkipRouteByTrafficTime(float routeSkipTrafficTimeSec);

	public abstract boolean isRouteCreated();

	public abstract boolean isReroutingEnabled();

	public abstract void enableRerouting(boolean rerouting);

	public abstract boolean isMapCurrentlyIn3D();

	public abstract void addOnRouteEventListener(OnRouteEventListener l);

	public abstract void removeOnRouteEventListener(OnRouteEventListener l);

	public abstract void addRouteEventsListener(RouteEventsListener l);

	public abstract void removeRouteEventsListener(RouteEventsListener l);

	public abstract void addObjectsAheadDetectorEventListener(ObjectsAheadDetectorEventListener l);

	public abstract void removeObjectsAheadDetectorEventListener(ObjectsAheadDetectorEventListener l);

	public abstract void cancelRouteCalculation();

	public abstract void clearRoute();

	public abstract void addItemsOnMapEventListener(UserItemsOnMapEventListener listener);

	public abstract void removeItemsOnMapEventListener(UserItemsOnMapEventListener listener);

	/**
	 * Takes an ISO3 country code, the same form that getCountryInfo(String) accepts.
	 */
	public abstract boolean doesCountryUseMetricSystem(String countryIso3);

	/**
	 * The unit and width enums are passed as objects here; their int codes come from ToInt when a
	 * numeric form is needed.
	 */
	public abstract String formatDistance(double distance, DistanceUnits units, String locale,
			UnitFormatWidth formatWidth);

	public abstract String formatSpeed(double speed, SpeedUnits units, String locale, UnitFormatWidth formatWidth);

	public abstract FormattedTimePeriod formatTimePeriodForPronouncing(double seconds, String locale, boolean narrow);

	public interface UserItemsOnMapEventListener {
		void onUserMarkerPressed(long itemId);
		void onUserMarkerUnpressed(long itemId);
		void onUserMarkerClicked(long itemId);
		void onUserMarkerLongPress(long itemId);
	}

	// map
	public abstract boolean isMapUpdateTestModeEnabled();

	public abstract void clearMapCacheOnDisk();

	// thowNativeException(<message>) never returns!!!
	// When <message> starts with "signal", it simulates abnormal from
	// external signal. E.g. throwNativeException("signal SIGABRT")
	public abstract void throwNativeException(String message);

	// download
	public abstract String[] getAvailableMapSchemes();

	public abstract String getCurrentMapScheme();

	public abstract void loadMapScheme(String schemeName);

	// unique ID:s are 32 characters long:
	// - 16 bytes of random data,
	// - encoded into 32 ASCII characters by hex-encoding them (the hexdigits "0123456789abcdef" are used).
	public abstract String getUniqueID();

	// navi
	public abstract ValsarenControl.RouteCalculationStatus getRouteCalculationStatus();

	// <alternatives> is the number of alternative routes
	public abstract void makeRouteFromGpsPosition(MapCoord[] waypoints, int alternatives);

	public abstract void makeRouteFromGpsPosition(MapCoord[] waypoints);

	public abstract MapCoord getRouteMarkerLocationOnTheRestOfTheRoute();

	public abstract void addRoutesFromGpsPosition(MapCoord[] waypoints, int alternatives);

	/**
	 * Takes an index in the range of routes reported by getRoutesCount.
	 */
	public abstract void applyRoute(int routeIndex);

	public abstract RouteInfo getRouteInfo(int routeIndex);

	public abstract MapRectangle getBounds(MapCoord[] points);

	// may be empty (0 0 0 0) if no route was created
	public abstract MapRectangle getBoundsOfTheRestOfTheRoute();

	public abstract MapRectangle getAlternativeRouteBounds(int altIdx);

	public abstract int getCurrentRouteIndex();

	public abstract void setDrawAlternativeRoutesEnabled(boolean enabled);

	public abstract void clearAlternativeRoutes();

	/**
	 * The result's snapped flag says whether a road was matched.
	 */
	public abstract SnappingResult snapPositionToRoad(MapCoord coordinate, float radius, float heading,
			SnappingType snappingType);

	public abstract void skipRoute();

	public abstract double getDistanceToSafetyCameraAlert();

	public abstract void makeRoute(MapCoord[] waypoints);

	public abstract void setGuidanceOutput(GuidanceOutput output);

	public abstract void setTextGuidanceCallback(GuidanceCallback textGuidanceCallback);

	public abstract NavigationInfo getNavigationInfo();

	public abstract void startDemoRoute();

	public abstract MapRectangle getRouteBounds();

	public abstract CountryInfo getCountryInfo(MapCoord position);

	public abstract CountryInfo getCountryInfo(String countryIso3);

	public abstract void setUrlForTrafficServer(String urlForTrafficServer);

	public abstract DirectionList getDirectionList();

	public abstract NearPoiItemAlerter getSpeedCameraAlerter();

	public abstract RouteNumberScheme getRouteNumberScheme(RouteNumberSchemeType schemeType);

	public abstract int getRoutesCount();

	/**
	 * The abstract core behind the four-argument fitBounds, which supplies -1.0f as the duration.
	 */
	public abstract void fitBounds(MapRectangle bounds, Rect padding, boolean isAnimated, float duration,
			MapAnimationFinishedListener listener);

	public abstract Pair<String, String> getCountryAndStateCode(MapCoord coordinate);

	public abstract void stopDemoRoute();

	public abstract boolean isDemoRouteActive();

	public abstract void makeRouteFromGpsPosition(MapCoord[] waypoints, boolean hasTraffic);

	/**
	 * The fullest makeRouteFromGpsPosition overload takes both an alternatives count and the
	 * traffic flag.
	 */
	public abstract void makeRouteFromGpsPosition(MapCoord[] waypoints, int alternatives, boolean hasTraffic);
}
