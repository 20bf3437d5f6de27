/*
 * Exposes the navigation engine's settings to Java as native getters and setters. Settings whose
 * native form is an int code are declared private and wrapped by public methods that convert
 * between the code and an enum. Every int-coded enum except CargoType clamps out-of-range codes,
 * while CargoType rejects unknown codes. Vehicle parameters reach callers as one object but the
 * native setter as separate arguments. Voice packs arrive as an Object array cast to VoicePack[].
 */
package evtavo;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * Declares no instance fields, so each instance only routes calls to the native implementation.
 */
public class ValsarenSettings {
    //region Native methods
    public native float getSpeedCameraAlertDistance();
    /**
     * Most private natives with capitalised names exchange raw int codes; the public wrappers in
     * the last region convert them to and from the enums declared below.
     */
    private native int GetRouteOptimization();
    private native VehicleParameters GetVehicleParameters();
    public native boolean getUseTrafficInRouting();
    public native int getRouteLineColour();
    public native boolean getAutozoomAtDirections();
    public native float getAutozoomResumeInterval();
    public native float getDriving2DCursorRatio();
    public native boolean getDrawTrafficOnMap();
    public native float getDriving3DCursorRatio();
    public native POICategory[] getRoadEventCategories();
    public native boolean getDrawPoiOnMapEnabled();
    public native boolean getWalkingMode();
    public native boolean getAutozoomEnabled();
    public native String getPoiCategoryName(int poiCategory);
    public native boolean getAutozoomOnSpeed();
    public native Bitmap getPoiCategoryIcon(int poiCategory);
    public native boolean getAvoidTollRoads();
    public native POICategory[] getPoiCategories();
    public native boolean getSpeedCameraVoiceWarningEnabled();
    public native boolean getVoiceGuidanceInBackgroundEnabled();
    public native boolean getSpeedCameraBeepSoundEnabled();
    public native float getVolume();
    public native boolean isNight();
    public native int getPoiCategoryZoomLevel(int poiCategory);
    public native boolean getPoiCategoryExist(int poiCategory);
    public native boolean getAvoidMotorways();
    public native boolean getDrawUsersOnMapEnabled();
    private native int GetMapHorizonPosition();
    public native boolean getDrawOverlaysEnabled();
    public native float getWalkingCursorRatio();
    private native void SetMapHorizonPosition(int value);
    public native boolean getDrawEventsOnMapEnabled();
    private native int GetVehicleType();
    private native void SetSpeedCameraAlertMode(int mode);
    private native void SetRouteOptimization(int style);
    private native int GetDistanceUnits();
    /**
     * The nine positional values, cargo included as its int code, must stay in the order
     * setVehicleParameters passes them; swapping two of the float parameters would still compile.
     */
    private native void SetVehicleParameters(float heightInMeters, float widthInMeters, float lengthInMeters,
        float weightInKg, float weightPerAxleInKg, int maximalSpeedInKmH,
        float turningRadiusInMeters, int axles, int cargoType);
    public native void setAutozoomResumeInterval(float autozoomResumeInterval);
    public native void setDriving3DCursorRatio(float cursorRatio);
    private native void SetDistanceUnits(int units);
    public native boolean getAlertOnSpeedingEnabled();
    public native void setDrawSpeedCameraEnabled(boolean draw);
    public native void setAutozoomAtDirections(boolean autozoomAtDirections);
    public native void setRouteLineColour(int colour);
    public native void setPoiCategoryZoomLevel(int poiCategoryId, int zoomLevel);
    public native void save();
    public native void setWalkingCursorRatio(float cursorRatio);
    public native void setDrawOverlaysEnabled(boolean draw);
    public native void setMutedEnabled(boolean muted);
    public native void setSpeedCameraVoiceWarningEnabled(boolean isOn);
    public native void setDriving2DCursorRatio(float cursorRatio);
    public native void setPoiCategoryName(int poiCategoryId, String name);
    public native void setWalkingMode(boolean walkingMode);
    private native int GetSpeedCameraAlertMode();
    public native void selectVoicePack(int voiceIndex);
    public native boolean getTrafficEnabled();
    public native boolean getMutedEnabled();
    public native void setDrawUsersOnMapEnabled(boolean draw);
    public native void setSpeedCameraAlertDistance(float distanceMeters);
    public native boolean getDrawPositionOnMapEnabled();
    public native void setUseTrafficInRouting(boolean useTraffic);
    public native void setAlertOnSpeedingEnabled(boolean alertOnSpeeding);
    public native int getSelectedVoicePackIndex();
    public native void setDrawEventsOnMapEnabled(boolean draw);
    public native void setAutozoomOnSpeed(boolean autozoomOnSpeed);
    public native void setVoiceGuidanceInBackgroundEnabled(boolean isOn);
    public native void setDrawTrafficOnMap(boolean draw);
    private native Object[] GetVoicePacks();
    public native boolean getDrawSpeedCameraEnabled();
    public native void setAvoidTollRoads(boolean shouldAvoid);
    public native void setPoiCategoryDisplayedOnMap(int poiCategoryId, boolean isDisplayed);
    public native void setDrawPoiOnMapEnabled(boolean draw);
    public native void setAvoidMotorways(boolean shouldAvoid);
    public native void setDrawPositionOnMapEnabled(boolean draw);
    /**
     * Applies one display flag to several category ids in a single call, where
     * setPoiCategoryDisplayedOnMap takes a single id.
     */
    public native void setPoiCategoriesDisplayedOnMap(int[] poiCategoryId, boolean isDisplayed);
    public native boolean getPoiCategoryDisplayedOnMap(int poiCategoryId);
    private native void SetVehicleType(int vehicleType);
    public native String getLanguage();
    public native void setLanguage(String locale);
    public native POICategory[] getSpeedCameraCategories();
    public native void setAutozoomEnabled(boolean autozoomEnabled);
    public native void setDirectionArrowColor(int fillColor, int borderColor);
    public native void setSpeedCameraBeepSoundEnabled(boolean isOn);
    public native void setTrafficEnabled(boolean enabled);
    public native void setVolume(float volume);
    //endregion

    //region Types
    public static class VehicleParameters {
        public float heightInMeters;
        public float widthInMeters;
        public float lengthInMeters;
        public float weightInKg;
        public float weightPerAxleInKg;
        public int maximalSpeedInKmH;
        public float turningRadiusInMeters;
        public int numberOfAxles;
        /**
         * Defaults to Unspecified so an object built with the no-argument constructor still has a
         * cargo code, since setVehicleParameters calls ToInt on this field.
         */
        public CargoType cargoType = CargoType.Unspecified;

        public VehicleParameters() {}

        /**
         * Takes cargo as an int code rather than a CargoType, so building an object from native
         * values can fail on the cargo argument alone.
         */
        public VehicleParameters(float heightInMeters, float widthInMeters, float lengthInMeters,
                float weightInKg, float weightPerAxleInKg, int maximalSpeedInKmH,
                float turningRadiusInMeters, int numberOfAxles, int cargoType) {
            this.heightInMeters = heightInMeters;
            this.widthInMeters = widthInMeters;
            this.lengthInMeters = lengthInMeters;
            this.weightInKg = weightInKg;
            this.weightPerAxleInKg = weightPerAxleInKg;
            this.maximalSpeedInKmH = maximalSpeedInKmH;
            this.turningRadiusInMeters = turningRadiusInMeters;
            this.numberOfAxles = numberOfAxles;
            // Converts the code through FromInt, which throws IllegalArgumentException for any
            // unlisted code such as 10.
            this.cargoType = CargoType.FromInt(cargoType);
        }
    }

    /**
     * Codes are not contiguous (0 to 9, then 20 to 24, 28, 32, 34), so lookup goes through a map
     * instead of indexing values() as the other enums do.
     */
    public enum CargoType {
        Unspecified(0),
        Explosives(1),
        Gas(2),
        Flammable(3),
        Flammable_Combustible(4),
        Organic(5),
        Poison(6),
        Radioactive(7),
        Corrosive(8),
        Other(9),
        Any_Hazardous_Material(20),
        Poisonous_Inhalation_Hazard(21),
        Goods_Harmful_For_Water(22),
        Explosive_And_Flammable(23),
        Tunnel_Category_B(24),
        Tunnel_Category_C(28),
        Tunnel_Category_D(32),
        Tunnel_Category_E(34);

        public static final SparseArray<CargoType> intCargoTypeMapping;
        static {
            // Filled once when the enum class initialises, keyed by each constant's code;
            // SparseArray.get returns null for an absent key, which FromInt turns into an
            // exception.
            intCargoTypeMapping = new SparseArray<CargoType>();
            for (CargoType cargoType : CargoType.values()) {
                intCargoTypeMapping.put(cargoType.value, cargoType);
            }
        }

        public static CargoType FromInt(int value) {
            CargoType cargoType = intCargoTypeMapping.get(value);
            if (cargoType == null) {
                throw new IllegalArgumentException("No such CargoType: " + value);
            }
            return cargoType;
        }

        CargoType(int value) { this.value = value; }
        /**
         * Returns the code the native side expects, which for CargoType can differ from the
         * ordinal: Tunnel_Category_B has ordinal 14 but code 24.
         */
        public int ToInt() { return this.value; }
        public int value;
    }

    public enum DistanceUnits {
        Meters(0),
        Kilometers(1),
        Yards(2),
        Miles(3);

        public static DistanceUnits FromInt(int value) {
            DistanceUnits[] distanceUnits = DistanceUnits.values();
            // Clamps the code into the index range before indexing values(), which picks the right
            // constant because codes equal ordinals 0 to 3. For example -1 gives Meters and 7
            // gives Miles, so an unknown code never throws.
            return distanceUnits[Math.min(Math.max(value, Meters.ToInt()), distanceUnits.length - 1)];
        }

        DistanceUnits(int value) { this.value = value; }
        public int ToInt() { return this.value; }
        public int value;
    }

    public enum MapHorizonPosition {
        VeryHigh(0),
        High(1),
        Medium(2),
        Low(3),
        VeryLow(4);

        MapHorizonPosition(int value) { this.value = value; }

        public static MapHorizonPosition FromInt(int value) {
            MapHorizonPosition[] mapHorizonPositions = MapHorizonPosition.values();
            // Same clamp as DistanceUnits: -2 gives VeryHigh and 9 gives VeryLow. Codes must keep
            // matching ordinals for this indexing to return the constant with that code.
            return mapHorizonPositions[Math.min(Math.max(value, VeryHigh.ToInt()), mapHorizonPositions.length - 1)];
        }

        public int ToInt() { return this.value; }
        public int value;
    }

    public enum RouteOptimization {
        Fastest(0),
        Easy(1),
        Economical(2),
        Shortest(3);

        public static RouteOptimization FromInt(int value) {
            RouteOptimization[] routeOptimizations = RouteOptimization.values();
            // Clamped like the other enums, so 5 gives Shortest. A constant added with a code
            // different from its ordinal would be returned for the wrong code.
            return routeOptimizations[Math.min(Math.max(value, Fastest.ToInt()), routeOptimizations.length - 1)];
        }

        RouteOptimization(int value) { this.value = value; }
        public int ToInt() { return this.value; }
        public int value;
    }

    public enum SpeedCameraAlertMode {
        Never(0),
        WhenSpeedingOnly(1),
        Always(2);

        public static SpeedCameraAlertMode FromInt(int value) {
            SpeedCameraAlertMode[] modes = SpeedCameraAlertMode.values();
            // For example, code 3 clamps to index 2 and yields Always, and any negative code
            // yields Never.
            return modes[Math.min(Math.max(value, Never.ToInt()), modes.length - 1)];
        }

        SpeedCameraAlertMode(int value) { this.value = value; }
        public int ToInt() { return this.value; }
        public int value;
    }

    public enum VehicleType {
        Car(0),
        Motorcycle(1),
        Cycle(2),
        RvLorry(3),
        Truck(4),
        DeliveryTruck(5);

        public static VehicleType FromInt(int value) {
            VehicleType[] vehicleTypes = VehicleType.values();
            // Codes 0 to 5 match ordinals; 6 or more yields DeliveryTruck and a negative code
            // yields Car.
            return vehicleTypes[Math.min(Math.max(value, Car.ToInt()), vehicleTypes.length - 1)];
        }

        VehicleType(int value) { this.value = value; }
        public int ToInt() { return this.value; }
        public int value;
    }

    /**
     * Carries one voice pack's descriptive fields; instances reach callers through getVoicePacks.
     */
    public static final class VoicePack {
        public String name;
        public String locale;
        public String dictorName;
        public boolean isDefaultForLocale;
        public boolean isFemaleVoice;

        public VoicePack(String name, String locale, String dictorName, boolean isDefaultForLocale,
                boolean isFemaleVoice) {
            this.name = name;
            this.locale = locale;
            this.dictorName = dictorName;
            this.isDefaultForLocale = isDefaultForLocale;
            this.isFemaleVoice = isFemaleVoice;
        }
    }
    //endregion

    //region Custom getters and setters
    public DistanceUnits getDistanceUnits() { return DistanceUnits.FromInt(GetDistanceUnits()); }
    /**
     * Each enum getter reads the raw native code and converts it with FromInt, so a code the Java
     * enum lacks becomes the nearest end constant instead of an error.
     */
    public MapHorizonPosition getMapHorizonPosition() { return MapHorizonPosition.FromInt(GetMapHorizonPosition()); }
    public RouteOptimization getRouteOptimization() { return RouteOptimization.FromInt(GetRouteOptimization()); }
    public SpeedCameraAlertMode getSpeedCameraAlertMode() { return SpeedCameraAlertMode.FromInt(GetSpeedCameraAlertMode()); }
    /**
     * Passes on the object the native side returns without any conversion or copying in Java.
     */
    public VehicleParameters getVehicleParameters() { return this.GetVehicleParameters(); }
    public VehicleType getVehicleType() { return VehicleType.FromInt(GetVehicleType()); }
    /**
     * The cast checks the array's runtime type, so it throws ClassCastException if the native side
     * returns a plain Object[] even when every element is a VoicePack.
     */
    public VoicePack[] getVoicePacks() { return (VoicePack[]) GetVoicePacks(); }

    /**
     * Each enum setter sends the constant's code through ToInt; a null argument throws
     * NullPointerException before native code is reached.
     */
    public void setDistanceUnits(DistanceUnits distanceUnits) { SetDistanceUnits(distanceUnits.ToInt()); }
    public void setMapHorizonPosition(MapHorizonPosition mapHorizonPosition) { SetMapHorizonPosition(mapHorizonPosition.ToInt()); }
    public void setRouteOptimization(RouteOptimization routeOptimization) { SetRouteOptimization(routeOptimization.ToInt()); }
    public void setSpeedCameraAlertMode(SpeedCameraAlertMode speedCameraAlertMode) { SetSpeedCameraAlertMode(speedCameraAlertMode.ToInt()); }
    /**
     * Unpacks the object into positional native arguments; a null object or a null cargoType
     * throws NullPointerException here.
     */
    public void setVehicleParameters(VehicleParameters vehicleParameters) {
        SetVehicleParameters(vehicleParameters.heightInMeters,
                vehicleParameters.widthInMeters,
                vehicleParameters.lengthInMeters,
                vehicleParameters.weightInKg,
                vehicleParameters.weightPerAxleInKg,
                vehicleParameters.maximalSpeedInKmH,
                vehicleParameters.turningRadiusInMeters,
                vehicleParameters.numberOfAxles,
                vehicleParameters.cargoType.ToInt());
    }
    /**
     * Sends the vehicle type code, from 0 for Car up to 5 for DeliveryTruck.
     */
    public void setVehicleType(VehicleType vehicleType) { SetVehicleType(vehicleType.ToInt()); }
    //endregion
}
