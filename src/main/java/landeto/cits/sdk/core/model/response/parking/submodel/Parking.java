package landeto.cits.sdk.core.model.response.parking.submodel;

import android.util.Log;

import landeto.cits.sdk.core.model.response.generalObjects.FreeTextWhat;

import com.cocoahero.android.geojson.GeoJSONObject;

import lib.geojson.util.GeoJsonParser;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to contain the Parking object
 */
public class Parking {

    public static final String TAG = Parking.class.getSimpleName();

    public String id;
    public int capacity;
    public boolean vehicleFits;
    public String sourceID;
    public String name;
    public String country;
    public OpeningHours[] openingHours;
    public Pricing[] pricing;
    public Facility[] facilities;
    public Gate[] gates;
    public Contact[] contacts;
    public FreeTextWhat[] freeTextWhats;
    public Limits limits;
    public HashMap<String, Integer> subCapacities;
    public int totalCapacity;
    public String[] vehicleTypes;
    public Where where;
    public boolean reservable;
    public int fullThreshold;
    public int version;

    /**
     * Parse a JSONObject into the corresponding Java object
     * @param obj The JSONObject with the data
     * @throws JSONException
     */
    public Parking(JSONObject obj) throws JSONException {
        id = obj.getString("ID");
        // -1 marks an absent capacity, whereas totalCapacity below falls back to 0.
        capacity = obj.optInt("capacity", -1);
        vehicleFits = obj.optBoolean("vehicleFits", false);
        // ID, sourceID and name are required; a missing one throws and discards the whole parking.
        sourceID = obj.getString("sourceID");
        name = obj.getString("name");
        country = obj.optString("country");
        // Each optional block leaves its field null when the key is absent, so null means "not
        // given" and an empty array means "given but empty".
        if (obj.has("where"))
            where = new Where(obj.getJSONObject("where"));
        if (obj.has("openingHours")) {
            JSONArray array = obj.getJSONArray("openingHours");
            openingHours = new OpeningHours[array.length()];
            for (int i = 0; i < array.length(); i++) {
                openingHours[i] = new OpeningHours(array.getJSONObject(i));
            }
        }
        if (obj.has("pricing")) {
            JSONArray array = obj.getJSONArray("pricing");
            pricing = new Pricing[array.length()];
            for (int i = 0; i < array.length(); i++) {
                pricing[i] = new Pricing(array.getJSONObject(i));
            }
        }
        if (obj.has("facilities")) {
            JSONArray array = obj.getJSONArray("facilities");
            facilities = new Facility[array.length()];
            for (int i = 0; i < array.length(); i++) {
                facilities[i] = new Facility(array.getJSONObject(i));
            }
        }
        if (obj.has("gates")) {
            JSONArray array = obj.getJSONArray("gates");
            gates = new Gate[array.length()];
            for (int i = 0; i < array.length(); i++) {
                gates[i] = new Gate(array.getJSONObject(i));
            }
        }
        if (obj.has("contacts")) {
            JSONArray array = obj.getJSONArray("contacts");
            contacts = new Contact[array.length()];
            for (int i = 0; i < array.length(); i++) {
                contacts[i] = new Contact(array.getJSONObject(i));
            }
        }
        if (obj.has("freeText"))
            freeTextWhats = getFreeTexts(obj.getJSONArray("freeText"));
        if (obj.has("limits"))
            limits = new Limits(obj.getJSONObject("limits"));
        // These opt calls default to 0 or false, so an absent value cannot be told from an
        // explicit zero or false.
        totalCapacity = obj.optInt("totalCapacity");
        reservable = obj.optBoolean("reservable");
        fullThreshold = obj.optInt("fullThreshold");
        version = obj.optInt("version");
        if (obj.has("vehicleTypes")) {
            JSONArray array = obj.getJSONArray("vehicleTypes");
            vehicleTypes = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                // A non-string entry throws ClassCastException, which is not a JSONException and
                // escapes the parser's throws clause.
                vehicleTypes[i] = (String) array.get(i);
            }
        }
        if (obj.has("subCapacities")) {
            JSONObject jsonObject = obj.getJSONObject("subCapacities");
            subCapacities = new HashMap<>();
            Iterator<String> keysIterator = jsonObject.keys();
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();
                try {
                    // The catch only covers JSONException; a non-Integer value, e.g. 3.5 or "10",
                    // throws ClassCastException and is not caught here.
                    subCapacities.put(key, (Integer) jsonObject.get(key));
                } catch (JSONException e) {
                    Log.e(TAG, "Error", e);
                }
            }
        }
    }

    /**
     * Retrieve free texts
     * @param array The jsonarray containing the free texts
     * @return The FreeTextWhat array containing all the texts
     * @throws JSONException
     */
    private FreeTextWhat[] getFreeTexts(JSONArray array) throws JSONException {
        // Non-object entries fail the cast with ClassCastException.
        FreeTextWhat[] texts = new FreeTextWhat[array.length()];
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = (JSONObject) array.get(i);
            texts[i] = new FreeTextWhat(object);
        }
        return texts;
    }

    /**
     * Class to contain the Contact object
     */
    public class Contact {
        public String name;
        public String fax;
        public String phone;
        public String email;
        public String availableStart;
        public String availableEnd;

        /**
         * Parse a JSONObject into the corresponding Java object
         * @param obj The JSONObject with the data
         */
        public Contact(JSONObject obj) {
            name = obj.optString("name");
            fax = obj.optString("fax");
            phone = obj.optString("phone");
            email = obj.optString("email");
            availableStart = obj.optString("availableStart");
            availableEnd = obj.optString("availableEnd");
        }
    }

    /**
     * Class to contain the OpeningHours object
     */
    public class OpeningHours {
        public String[] vehicleTypes;
        public Recurrence[] recurrences;
        public boolean exitPossible;
        public String[] specialDates;

        /**
         * Parse a JSONObject into the corresponding Java object
         * @param obj The JSONObject with the data
         * @throws JSONException
         */
        public OpeningHours(JSONObject obj) throws JSONException {
            if (obj.has("vehicleTypes")) {
                JSONArray array = obj.getJSONArray("vehicleTypes");
                vehicleTypes = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    vehicleTypes[i] = (String) array.get(i);
                }
            }
            if (obj.has("recurrences")) {
                JSONArray array = obj.getJSONArray("recurrences");
                recurrences = new Recurrence[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    recurrences[i] = new Recurrence(array.getJSONObject(i));
                }
            }
            exitPossible = obj.optBoolean("exitPossible");
            if (obj.has("specialDates")) {
                JSONArray array = obj.getJSONArray("specialDates");
                specialDates = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    specialDates[i] = (String) array.get(i);
                }
            }
        }

        /**
         * Class to contain the Recurrence object of the opening hours
         */
        public class Recurrence {
            public String start;
            public String stop;
            public String weekday;

            /**
             * Parse a JSONObject into the corresponding Java object
             * @param obj The JSONObject with the data
             * @throws JSONException
             */
            public Recurrence(JSONObject obj) throws JSONException {
                // All three keys are required here, unlike the lenient Recurrence used by Amount.
                start = obj.getString("start");
                stop = obj.getString("stop");
                weekday = obj.getString("weekday");
            }
        }
    }

    /**
     * Class to contain the Pricing object
     */
    public class Pricing {
        public String[] specialDates;
        public String type;
        public String[] vehicleTypes;
        public FreeTextWhat[] freeTextWhats;
        public String currency;
        public PaymentMethod[] paymentMethods;
        public double maximumDaysCharge;
        public HashMap<String, Amount[]> amounts;

        /**
         * Parse a JSONObject into the corresponding Java object
         * @param obj The JSONObject with the data
         * @throws JSONException
         */
        public Pricing(JSONObject obj) throws JSONException {
            type = obj.optString("type");
            currency = obj.optString("currency");
            if (obj.has("freeText")) {
                freeTextWhats = getFreeTexts(obj.getJSONArray("freeText"));
            }
            if (obj.has("vehicleTypes")) {
                JSONArray array = obj.getJSONArray("vehicleTypes");
                vehicleTypes = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    vehicleTypes[i] = (String) array.get(i);
                }
            }
            if (obj.has("paymentMethods")) {
                JSONArray array = obj.getJSONArray("paymentMethods");
                paymentMethods = new PaymentMethod[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    paymentMethods[i] = new PaymentMethod(array.getJSONObject(i));
                }
            }
            if (obj.has("specialDates")) {
                JSONArray array = obj.getJSONArray("specialDates");
                specialDates = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    specialDates[i] = (String) array.get(i);
                }
            }
            if (obj.has("amounts"))
                amounts = fillAmounts(obj.getJSONObject("amounts"));
            // optDouble yields NaN when absent, so compare with Double.isNaN rather than ==.
            maximumDaysCharge = obj.optDouble("maximumDaysCharge");
        }

        /**
         * Retrieve the set of amounts in the json object
         * @param amounts The json object with the amounts
         * @return The set of amounts in a HashMap
         * @throws JSONException
         */
        private HashMap<String, Amount[]> fillAmounts(JSONObject amounts) throws JSONException {
            // Each value under a key must be a JSON array, or getJSONArray throws and the whole
            // Pricing fails.
            HashMap<String, Amount[]> amountHashMap = new HashMap<>();
            Iterator<String> keysIterator = amounts.keys();
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();
                JSONArray amountArray = amounts.getJSONArray(key);
                amountHashMap.put(key, getAmountArray(amountArray));
            }

            return amountHashMap;
        }

        /**
         * Retrieve an amount array
         * @param array The jsonarray containing the amounts
         * @return The Amount array containing all the amounts
         * @throws JSONException
         */
        private Amount[] getAmountArray(JSONArray array) throws JSONException {
            Amount[] amounts = new Amount[array.length()];
            for (int i = 0; i < array.length(); i++) {
                amounts[i] = new Amount(array.getJSONObject(i));
            }
            return amounts;
        }

        /**
         * Class to contain the PaymentMethod object
         */
        public class PaymentMethod {
            public String method;
            public String[] brands;

            /**
             * Parse a JSONObject into the corresponding Java object
             * @param obj The JSONObject with the data
             * @throws JSONException
             */
            public PaymentMethod(JSONObject obj) throws JSONException {
                method = obj.optString("method");
                if (obj.has("brands")) {
                    JSONArray array = obj.getJSONArray("brands");
                    brands = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        brands[i] = (String) array.get(i);
                    }
                }
            }
        }


        /**
         * Class to contain the Amount object
         */
        public class Amount {
            public long durationFrom;
            public long durationUntil;
            public Recurrence[] recurrences;
            public long duration;

            /**
             * Parse a JSONObject into the corresponding Java object
             * @param obj The JSONObject with the data
             * @throws JSONException
             */
            public Amount(JSONObject obj) throws JSONException {
                // Absent durations read as 0.
                durationFrom = obj.optLong("durationFrom");
                durationUntil = obj.optLong("durationUntil");
                duration = obj.optLong("duration");
                if (obj.has("recurrences")) {
                    JSONArray array = obj.getJSONArray("recurrences");
                    recurrences = new Recurrence[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        recurrences[i] = new Recurrence(array.getJSONObject(i));
                    }
                }
            }

            /**
             * Class to contain the Recurrence object of an amount
             */
            public class Recurrence {
                public String start;
                public String stop;
                public String weekday;

                /**
                 * Parse a JSONObject into the corresponding Java object
                 * @param obj The JSONObject with the data
                 */
                public Recurrence(JSONObject obj) {
                    start = obj.optString("start");
                    stop = obj.optString("stop");
                    weekday = obj.optString("weekday");
                }
            }
        }
    }

    /**
     * Class to contain the Limits object
     */
    public class Limits {

        public double minHeightM;
        public double maxHeightM;
        public double minWidthM;
        public double maxWidthM;
        public double minWeightKg;
        public double maxWeightKg;
        public double minLengthM;
        public double maxLengthM;

        /**
         * Returned for any absent or non-numeric limit, so check against this before using a
         * bound.
         */
        public static final double UNKNOWN_VALUE = -1d;

        /**
         * Parse a JSONObject into the corresponding Java object
         * @param obj The JSONObject with the data
         */
        public Limits(JSONObject obj) {
            minHeightM = obj.optDouble("minHeightM", UNKNOWN_VALUE);
            maxHeightM = obj.optDouble("maxHeightM", UNKNOWN_VALUE);

            minWidthM = obj.optDouble("minWidthM", UNKNOWN_VALUE);
            maxWidthM = obj.optDouble("maxWidthM", UNKNOWN_VALUE);

            minWeightKg = obj.optDouble("minWeightKg", UNKNOWN_VALUE);
            maxWeightKg = obj.optDouble("maxWeightKg", UNKNOWN_VALUE);

            minLengthM = obj.optDouble("minLengthM", UNKNOWN_VALUE);
            maxLengthM = obj.optDouble("maxLengthM", UNKNOWN_VALUE);
        }
    }

    /**
     * Class to contain the Facility object
     */
    public class Facility {
        public String name;
        public boolean open;
        public String operator;
        public OpeningHours[] openingHours;

        /**
         * Parse a JSONObject into the corresponding Java object
         * @param obj The JSONObject with the data
         * @throws JSONException
         */
        public Facility(JSONObject obj) throws JSONException {
            // All fields are optional; open defaults to false.
            name = obj.optString("name");
            open = obj.optBoolean("open");
            operator = obj.optString("operator");
            if (obj.has("openingHours")) {
                JSONArray array = obj.getJSONArray("openingHours");
                openingHours = new OpeningHours[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    openingHours[i] = new OpeningHours(array.getJSONObject(i));
                }
            }
        }
    }

    /**
     * Class to contain the Gate object
     */
    public class Gate {
        public Where where;
        public boolean open;
        public String[] vehicleTypes;

        /**
         * Parse a JSONObject into the corresponding Java object
         * @param obj The JSONObject with the data
         * @throws JSONException
         */
        public Gate(JSONObject obj) throws JSONException {
                where = new Where(obj.getJSONObject("where"));
            open = obj.optBoolean("open");
            if (obj.has("vehicleTypes")) {
                JSONArray array = obj.getJSONArray("vehicleTypes");
                vehicleTypes = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    vehicleTypes[i] = (String) array.get(i);
                }
            }
        }
    }

    /**
     * Class to contain the Where object
     */
    public class Where {
        public GeoJSONObject geoJSON;
        public WGS84[] wgs84s;

        /**
         * Parse a JSONObject into the corresponding Java object
         * @param obj The JSONObject with the data
         * @throws JSONException
         */
        public Where(JSONObject obj) throws JSONException {
            // A missing or unparsable geojson is only logged, leaving geoJSON null while wgs84
            // parsing still runs.
            try {
                geoJSON = GeoJsonParser.parse(obj.getJSONObject("geojson"));
            } catch (Exception e) {
                Log.e(TAG, "Error while parsing json: " + obj.toString(), e);
            }
            if (obj.has("wgs84")) {
                JSONArray array = obj.getJSONArray("wgs84");
                wgs84s = new WGS84[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    wgs84s[i] = new WGS84(array.getJSONObject(i));
                }
            }
        }

        /**
         * Class to contain the WGS84 object
         */
        public class WGS84 {
            public String address;
            public double lat;
            public double lng;

            /**
             * Parse a JSONObject into the corresponding Java object
             * @param obj The JSONObject with the data
             * @throws JSONException
             */
            public WGS84(JSONObject obj) throws JSONException {
                address = obj.optString("address");
                // Coordinates are required; address is optional and defaults to an empty string.
                lat = obj.getDouble("lat");
                lng = obj.getDouble("lng");
            }
        }
    }

    public Parking() {}
}
