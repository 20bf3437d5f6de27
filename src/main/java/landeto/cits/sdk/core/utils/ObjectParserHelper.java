/*
 * Turns incoming JSON objects into typed event models by looking up their "type" string in a
 * registry and calling the model's JSONObject constructor by reflection. eventMap covers road and
 * traffic events plus the EventDeletion, Ping and PositionRate messages, and parkingMap covers
 * parking responses. getGeneralEvent and getParkingEvent return null for unregistered types and
 * pass any other failure through unchanged via rethrow. The is* methods only inspect "type" and
 * related fields, so callers can run them before parsing; each returns false rather than throwing
 * when a field is missing or of the wrong kind.
 */
package landeto.cits.sdk.core.utils;

import android.text.TextUtils;

import landeto.cits.sdk.core.model.response.Accident;
import landeto.cits.sdk.core.model.response.AccidentInvestigation;
import landeto.cits.sdk.core.model.response.AccidentWithLorry;
import landeto.cits.sdk.core.model.response.Advice;
import landeto.cits.sdk.core.model.response.AnimalsOnTheRoad;
import landeto.cits.sdk.core.model.response.BridgeClosed;
import landeto.cits.sdk.core.model.response.BrokenDownLorry;
import landeto.cits.sdk.core.model.response.BrokenDownVehicle;
import landeto.cits.sdk.core.model.response.CarParkClosed;
import landeto.cits.sdk.core.model.response.CarParkSpacesAvailable;
import landeto.cits.sdk.core.model.response.CarriagewayClosed;
import landeto.cits.sdk.core.model.response.ChangedTrafficRegulations;
import landeto.cits.sdk.core.model.response.ClearanceWorks;
import landeto.cits.sdk.core.model.response.DangerousDrivingConditions;
import landeto.cits.sdk.core.model.response.DenseTrafficSurroundingOnramp;
import landeto.cits.sdk.core.model.response.DynamicSpeedLimit;
import landeto.cits.sdk.core.model.response.Expectations;
import landeto.cits.sdk.core.model.response.ExpressLaneClosed;
import landeto.cits.sdk.core.model.response.ExpressLaneOpen;
import landeto.cits.sdk.core.model.response.Fog;
import landeto.cits.sdk.core.model.response.GhostDriver;
import landeto.cits.sdk.core.model.response.GrassFire;
import landeto.cits.sdk.core.model.response.IceOnTheRoad;
import landeto.cits.sdk.core.model.response.ImpactAttenuator;
import landeto.cits.sdk.core.model.response.IncomingEmergencyVehicle;
import landeto.cits.sdk.core.model.response.LaneClosed;
import landeto.cits.sdk.core.model.response.LaneConfigurationChange;
import landeto.cits.sdk.core.model.response.MaintenanceWorks;
import landeto.cits.sdk.core.model.response.Manifestation;
import landeto.cits.sdk.core.model.response.Market;
import landeto.cits.sdk.core.model.response.MergingTrafficFromOnRamp;
import landeto.cits.sdk.core.model.response.NoOvertakingAllowed;
import landeto.cits.sdk.core.model.response.NormalTrafficRegulations;
import landeto.cits.sdk.core.model.response.ObjectsOnTheRoad;
import landeto.cits.sdk.core.model.response.OilOnTheRoad;
import landeto.cits.sdk.core.model.response.OverheightVehicle;
import landeto.cits.sdk.core.model.response.OvertakingInformation;
import landeto.cits.sdk.core.model.response.Parking;
import landeto.cits.sdk.core.model.response.PeopleOnTheRoad;
import landeto.cits.sdk.core.model.response.PoliceCheckpoint;
import landeto.cits.sdk.core.model.response.PoliceDirectingTraffic;
import landeto.cits.sdk.core.model.response.ResurfacingWorks;
import landeto.cits.sdk.core.model.response.RoadMarkingWorks;
import landeto.cits.sdk.core.model.response.AlraRex;
import landeto.cits.sdk.core.model.response.SpeedAdvice;
import landeto.cits.sdk.core.model.response.SpillageOnTheRoad;
import landeto.cits.sdk.core.model.response.StaticSpeedLimit;
import landeto.cits.sdk.core.model.response.StationaryEmergencyVehicle;
import landeto.cits.sdk.core.model.response.TemporaryTrafficLights;
import landeto.cits.sdk.core.model.response.TestMessage;
import landeto.cits.sdk.core.model.response.TrafficCongestion;
import landeto.cits.sdk.core.model.response.TrafficLight;
import landeto.cits.sdk.core.model.response.TrafficLightBroken;
import landeto.cits.sdk.core.model.response.VMSDanger;
import landeto.cits.sdk.core.model.response.VMSLaneClosed;
import landeto.cits.sdk.core.model.response.VMSLaneDivertLeft;
import landeto.cits.sdk.core.model.response.VMSLaneDivertRight;
import landeto.cits.sdk.core.model.response.VMSLaneOpen;
import landeto.cits.sdk.core.model.response.VMSRestrictionEnd;
import landeto.cits.sdk.core.model.response.VMSSpeedLimit;
import landeto.cits.sdk.core.model.response.Weather;
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;
import landeto.cits.sdk.core.model.response.parking.BaseParkingEvent;
import landeto.cits.sdk.core.model.response.parking.ParkingEvent;
import landeto.cits.sdk.core.model.response.parking.ParkingsNearEvent;
import landeto.cits.sdk.core.model.response.parking.RouteEvent;
import landeto.cits.sdk.core.model.response.special.EventDeletion;
import landeto.cits.sdk.core.model.response.special.Ping;
import landeto.cits.sdk.core.model.response.special.PositionRate;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectParserHelper {

    public static final String TAG = "ObjectParserHelper";
    /**
     * Maps each general event "type" value to its model class. Every class here needs a public
     * constructor taking a JSONObject, because convertInstanceOfObject finds it with
     * getConstructor; registering a new event type is one put in the static block below.
     */
    public static HashMap<String, Class> eventMap = new HashMap<>();
    /**
     * Same lookup for parking responses, kept apart so getParkingEvent casts only to
     * BaseParkingEvent; its keys are response names such as "ParkingResponse", while the classes
     * are the matching Event models.
     */
    public static HashMap<String, Class> parkingMap = new HashMap<>();

    static {
        // Keys must match the "type" string exactly, case included, since lookup is a plain
        // HashMap get. EventDeletion is registered so that deletions parse like any other event,
        // but getEventMap leaves it out of the copy it returns.
        eventMap.put("EventDeletion", EventDeletion.class);
        eventMap.put("StaticSpeedLimit", StaticSpeedLimit.class);
        eventMap.put("DynamicSpeedLimit", DynamicSpeedLimit.class);
        eventMap.put("SpeedAdvice", SpeedAdvice.class);
        eventMap.put("VMSSpeedLimit", VMSSpeedLimit.class);
        eventMap.put("VMSDanger", VMSDanger.class);
        eventMap.put("VMSLaneOpen", VMSLaneOpen.class);
        eventMap.put("VMSLaneClosed", VMSLaneClosed.class);
        eventMap.put("VMSLaneDivertLeft", VMSLaneDivertLeft.class);
        eventMap.put("VMSLaneDivertRight", VMSLaneDivertRight.class);
        eventMap.put("ExpressLaneOpen", ExpressLaneOpen.class);
        eventMap.put("ExpressLaneClosed", ExpressLaneClosed.class);
        eventMap.put("TrafficCongestion", TrafficCongestion.class);
        eventMap.put("Accident", Accident.class);
        eventMap.put("BrokenDownVehicle", BrokenDownVehicle.class);
        eventMap.put("GhostDriver", GhostDriver.class);
        eventMap.put("DangerousDrivingConditions", DangerousDrivingConditions.class);
        eventMap.put("Manifestation", Manifestation.class);
        eventMap.put("AlraRex", AlraRex.class);
        eventMap.put("ImpactAttenuator", ImpactAttenuator.class);
        eventMap.put("CarriagewayClosed", CarriagewayClosed.class);
        eventMap.put("BridgeClosed", BridgeClosed.class);
        eventMap.put("AccidentWithLorry", AccidentWithLorry.class);
        eventMap.put("AccidentInvestigation", AccidentInvestigation.class);
        eventMap.put("BrokenDownLorry", BrokenDownLorry.class);
        eventMap.put("LaneClosed", LaneClosed.class);
        eventMap.put("ObjectsOnTheRoad", ObjectsOnTheRoad.class);
        eventMap.put("SpillageOnTheRoad", SpillageOnTheRoad.class);
        eventMap.put("AnimalsOnTheRoad", AnimalsOnTheRoad.class);
        eventMap.put("OilOnTheRoad", OilOnTheRoad.class);
        eventMap.put("PeopleOnTheRoad", PeopleOnTheRoad.class);
        eventMap.put("IceOnTheRoad", IceOnTheRoad.class);
        eventMap.put("Market", Market.class);
        eventMap.put("PoliceDirectingTraffic", PoliceDirectingTraffic.class);
        eventMap.put("Fog", Fog.class);
        eventMap.put("OverheightVehicle", OverheightVehicle.class);
        eventMap.put("OvertakingInformation", OvertakingInformation.class);
        eventMap.put("IncomingEmergencyVehicle", IncomingEmergencyVehicle.class);
        eventMap.put("StationaryEmergencyVehicle", StationaryEmergencyVehicle.class);
        eventMap.put("MaintenanceWorks", MaintenanceWorks.class);
        eventMap.put("ResurfacingWorks", ResurfacingWorks.class);
        eventMap.put("RoadMarkingWorks", RoadMarkingWorks.class);
        eventMap.put("TemporaryTrafficLights", TemporaryTrafficLights.class);
        eventMap.put("ClearanceWorks", ClearanceWorks.class);
        eventMap.put("GrassFire", GrassFire.class);
        eventMap.put("ChangedTrafficRegulations", ChangedTrafficRegulations.class);
        eventMap.put("PoliceCheckpoint", PoliceCheckpoint.class);
        eventMap.put("TestMessage", TestMessage.class);
        eventMap.put("Advice", Advice.class);
        eventMap.put("Expectations", Expectations.class);
        eventMap.put("Weather", Weather.class);
        eventMap.put("Parking", Parking.class);
        eventMap.put("NormalTrafficRegulations", NormalTrafficRegulations.class);
        eventMap.put("NoOvertakingAllowed", NoOvertakingAllowed.class);
        eventMap.put("VMSRestrictionEnd", VMSRestrictionEnd.class);
        eventMap.put("CarParkSpacesAvailable", CarParkSpacesAvailable.class);
        eventMap.put("CarParkClosed", CarParkClosed.class);
        eventMap.put("LaneConfigurationChange", LaneConfigurationChange.class);
        eventMap.put("MergingTrafficFromOnRamp", MergingTrafficFromOnRamp.class);
        eventMap.put("TrafficLight", TrafficLight.class);
        eventMap.put("TrafficLightBroken", TrafficLightBroken.class);
        // Ping and PositionRate are registered here as well, so getGeneralEvent builds objects for
        // them; isPing and isPositionRate only test the type and build nothing.
        eventMap.put("Ping", Ping.class);
        eventMap.put("PositionRate", PositionRate.class);
        eventMap.put("DenseTrafficSurroundingOnramp", DenseTrafficSurroundingOnramp.class);

        parkingMap.put("ParkingResponse", ParkingEvent.class);
        parkingMap.put("ParkingsNearResponse", ParkingsNearEvent.class);
        parkingMap.put("RouteResponse", RouteEvent.class);
    }

    /**
     * Looks up the public one-argument JSONObject constructor and invokes it with jsonObject.
     * Throws NoSuchMethodException if the class has no such constructor, and
     * InvocationTargetException wrapping whatever the constructor itself threw.
     */
    public static <T> T convertInstanceOfObject(Class<T> tClass, JSONObject jsonObject) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Constructor constructor = tClass.getConstructor(JSONObject.class);
        return (T) constructor.newInstance(jsonObject);

    }

    public static BaseEvent getGeneralEvent(JSONObject jsonObject) {
        try {
            // getString throws JSONException when "type" is absent, and that exception reaches the
            // caller through rethrow instead of becoming null.
            String type = jsonObject.getString("type");

            // An unregistered type is not an error: the caller gets null and must check for it.
            if (!eventMap.containsKey(type)) return null;
            Class eventType = eventMap.get(type);
            // Example: {"type":"Fog", ...} finds Fog.class, and the result is new Fog(jsonObject)
            // cast to BaseEvent.
            BaseEvent generalObject = (BaseEvent) convertInstanceOfObject(eventType, jsonObject);

            return generalObject;
        }   catch (Exception e)
        {
            // JSON and reflection errors leave with their original checked types, such as
            // InvocationTargetException, rather than inside a RuntimeException wrapper.
            throw rethrow(e);
        }
    }

    /**
     * Same lookup as getGeneralEvent, but against parkingMap; for example, "ParkingsNearResponse"
     * yields a ParkingsNearEvent built from the whole object.
     */
    public static BaseParkingEvent getParkingEvent(JSONObject jsonObject) {
        try {
            String type = jsonObject.getString("type");

            if (!parkingMap.containsKey(type)) return null;
            Class eventType = parkingMap.get(type);
            BaseParkingEvent event = (BaseParkingEvent) convertInstanceOfObject(eventType, jsonObject);

            return event;
        }   catch (Exception e)
        {
            throw rethrow(e);
        }
    }

    /**
     * Exact, case-sensitive match on "type". A null jsonObject, a missing field or a null type
     * argument all give false, because every Exception is caught.
     */
    public static boolean isCurrentType(JSONObject jsonObject, String type) {
        try {
            String jsonObjType = jsonObject.getString("type");
            return jsonObjType.equals(type);
        }   catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Returns a fresh copy, so removing EventDeletion here leaves eventMap untouched; the
     * remaining keys are all the other registered types, Ping and PositionRate included.
     */
    public static HashMap<String, Class> getEventMap() {
        HashMap<String, Class> map = new HashMap<>(eventMap);
        map.remove("EventDeletion");
        map.remove("EventDeletion");

        return map;
    }

    /**
     * Builds a new map on each call holding only StaticSpeedLimit. It never reads eventMap, so
     * changes to the registry do not show up here.
     */
    public static HashMap<String, Class> getShortEventMap() {
        HashMap<String, Class> shortMap = new HashMap<>();

        shortMap.put("StaticSpeedLimit", StaticSpeedLimit.class);

        return shortMap;
    }

    /**
     * Like isCurrentType, but TextUtils.equals lets a null type argument compare without throwing.
     * Only JSONException is caught, so a null jsonObject still throws.
     */
    public static boolean isObjectWithType(JSONObject jsonObject, String type) {
        try {
            String value = jsonObject.getString("type");
            return TextUtils.equals(value, type);
        }catch (JSONException e) {
            return false;
        }
    }

    /**
     * The has check avoids the exception path for objects with no "type"; any other value, or one
     * getString cannot read, gives false.
     */
    public static boolean isServerEventSyncListRequest(JSONObject jsonObject) {
        try {
            if (jsonObject.has("type") && jsonObject.getString("type").equals("EventSyncListRequest")) return true;
        } catch (JSONException e) {}

        return false;
    }

    /**
     * Same pattern as isServerEventSyncListRequest, but matching "PositionRate".
     */
    public static boolean isPositionRate(JSONObject jsonObject) {
        try {
            if (jsonObject.has("type") && jsonObject.getString("type").equals("PositionRate")) return true;
        } catch (JSONException e) {}

        return false;
    }

    /**
     * Same pattern again, matching "Ping".
     */
    public static boolean isPing(JSONObject jsonObject) {
        try {
            if (jsonObject.has("type") && jsonObject.getString("type").equals("Ping")) return true;
        } catch (JSONException e) {}

        return false;
    }

    /**
     * True when a "timestamp" key exists and getString can read it; the value itself is not parsed
     * or range-checked.
     */
    public static boolean isTimestamp(JSONObject jsonObject) {
        try {
            if (jsonObject.has("timestamp") && jsonObject.getString("timestamp") != null) return true;
        } catch (JSONException e) {}

        return false;
    }

    /**
     * Compares "type" as an int for messages whose type is numeric; a missing or non-numeric type
     * falls into the catch and yields false.
     */
    public static boolean isOBUType(JSONObject jsonObject, int type) {
        try  {
            if (jsonObject.getInt("type") == type) return true;
        } catch (Exception e) {}

        return false;
    }

    /**
     * The checks run in order and the first one that decides wins. Any object with requestID
     * counts, then an ErrorType object; otherwise the object needs a non-empty type and an info
     * object with a non-empty eventID.
     */
    public static boolean isEvent(JSONObject jsonObj) {
        try {
            if (jsonObj.has("requestID")) return true;
            if (jsonObj.has("type") && jsonObj.getString("type").equals("ErrorType")) return true;
            if (!jsonObj.has("type")) {
                return false;
            }
            if (TextUtils.isEmpty(jsonObj.getString("type"))) {
                return false;
            }


            // Example: {"type":"Fog","info":{}} fails at the eventID check, while
            // {"type":"Fog","info":{"eventID":"e1"}} passes every check and reaches return true.
            if (!jsonObj.has("info")) {
                return false;
            }

            // getJSONObject throws if info is present but is not an object, and the catch turns
            // that into false.
            if (!jsonObj.getJSONObject("info").has("eventID")) {
                return false;
            }

            if (TextUtils.isEmpty(jsonObj.getJSONObject("info").getString("eventID")))
                return false;

        } catch (JSONException e) {

            return false;
        }
        return true;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same pass-through as in the wrapper util: the exception is thrown unchanged under its
        // own type.
        throw (T) thrown;
    }

}
