/*
 * Collects the JSON keys, message type values, extra names and WebSocket endpoints used across the
 * SDK, grouped into nested interfaces by message or feature. Every field is implicitly public
 * static final because it is declared in an interface. The two nested enums list the simple
 * parking request kinds and the selectable endpoints.
 */
package landeto.cits.sdk.core.utils;

public interface Constants {

    /**
     * Names for extra values such as the SDK mode, base URL, provider ID and a service-restart
     * flag.
     */
    interface Extra {
        String SDK_MODE = "sdkMode";
        String BASE_URL = "baseUrl";
        String PROVIDER_ID = "providerId";
        String SENSOR_SAMPLING_FREQUENCY = "sensorSamplingFrequency";
        String IS_SERVICE_RESTART = "isServiceRestart";
        String SIMPLE_PARKING_REQUEST_TYPE = "simpleParkingRequestType";
    }

    /**
     * Keys for accelerometer and gyroscope data, including an initial time and an offset, both
     * named in milliseconds.
     */
    interface MotionSensor {
        /**
         * Axis labels listed in X, Y, Z order.
         */
        String[] COORDINATES = {
                "X", "Y", "Z"
        };
        String DATA = "data";
        String INITIAL_DATE_TIME_UNIX_MS = "initialDateTimeUnixMS";
        String TIME_OFFSET_MS = "timeOffsetMs";
        String ACCELEROMETER = "accelerometer";
        String GYROSCOPE = "gyroscope";
    }

    /**
     * Keys of the confirmation message, which identifies an event by ID, timestamp and version.
     */
    interface EventConfirmation {
        String  EVENT_ID = "eventID";
        String  TIMESTAMP = "timestamp";
        String  VERSION = "version";
    }

    interface SetRouteRequest {
        String ROUTE = "route";
        String REQUEST_ID = "requestID";
    }

    /**
     * Keys for the parking requests. REQUEST_ID here has the same value as in SetRouteRequest and
     * DeleteRouteRequest.
     */
    interface Parking {
        String ONLY_FITTING_PARKINGS = "onlyFittingParkings";
        String START = "start";
        String END = "end";
        String PARKING_ID = "parkingID";
        String REQUEST_ID = "requestID";
        String INCLUDE_PARKINGS = "includeParkings";
        String ONLY_FREE_PARKINGS = "onlyFreeParkings";
        String TIMESTAMP = "timestamp";
        String VEHICLE_TYPE = "vehicleType";
        String LONGITUDE = "longitude";
        String LATITUDE = "latitude";
    }

    interface TestRequest {
        /**
         * The test request's message ID uses the short key "id", as EventSyncRequest does.
         */
        String MESSAGE_ID = "id";
        String GEO_JSON = "geojson";
        String EVENT_TYPES = "eventTypes";
        String ALL = "all";
        /**
         * Each of these three strings is a GeoJSON FeatureCollection with one Polygon feature and
         * empty properties. Its single ring ends on its starting point.
         */
        String DEFAULT_GEO_JSON = "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[2.98828125,51.890053935216926],[1.9555664062500002,51.193115244645874],[3.05419921875,50.064191736659104],[6.2841796875,49.210420445650286],[6.767578125,50.3454604086048],[7.18505859375,53.186287573913305],[4.81201171875,53.80065082633023],[2.98828125,51.890053935216926]]]}}]}";
        String ZWOLLE_GEO_JSON = "{ \"type\": \"FeatureCollection\", \"features\": [ { \"type\": \"Feature\", \"properties\": {}, \"geometry\": { \"type\": \"Polygon\", \"coordinates\": [ [ [ 6.0239410400390625, 52.53752599860959 ], [ 6.031837463378906, 52.470442565857276 ], [ 6.1392974853515625, 52.468141942250746 ], [ 6.167793273925781, 52.49783165855702 ], [ 6.1804962158203125, 52.52457705042609 ], [ 6.096038818359375, 52.54900977308688 ], [ 6.0239410400390625, 52.53752599860959 ] ] ] } } ] }";
        String MELLE_GEO_JSON = "{ \"type\": \"FeatureCollection\", \"features\": [ { \"type\": \"Feature\", \"properties\": {}, \"geometry\": { \"type\": \"Polygon\", \"coordinates\": [ [ [ 3.7569808959960933, 51.02390535577586 ], [ 3.756637573242188, 51.013862655038224 ], [ 3.7719154357910156, 51.01137864085547 ], [ 3.7798118591308594, 51.01526660420149 ], [ 3.7834167480468746, 51.02088197581443 ], [ 3.7734603881835938, 51.02768430346103 ], [ 3.7569808959960933, 51.02390535577586 ] ] ] } } ] }";
    }

    /**
     * Keys for an event sync request carrying an ID, a position and events.
     */
    interface EventSyncRequest {
        String ID = "id";
        String POSITION = "position";
        String EVENTS = "events";
    }

    interface Registration {
        String CLIENT_ID = "clientId";
        /**
         * These use the same spellings, "userID" and "sessionID", that the health check writes
         * into its request.
         */
        String USER_ID = "userID";
        String SESSION_ID = "sessionID";
        String CLIENT_SECRET = "clientSecret";
        String VEHICLE_INFO = "vehicleInfo";
        String VEHICLE_TYPE = "vehicleType";
        String VEHICLE_SUB_TYPE = "vehicleSubType";
        String VEHICLE_WIDTH = "vehicleWidth";
        String VEHICLE_HEIGHT = "vehicleHeight";
        String VEHICLE_LENGTH = "vehicleLength";
        String VEHICLE_WEIGHT = "vehicleWeight";
        String VEHICLE_METADATA = "vehicleMetadata";
        String VEHICLE_METADATA_ADR = "adr";
        String VEHICLE_METADATA_UN_NUMBER = "unNumber";
        String VEHICLE_METADATA_AXLES_COUNT = "axlesCount";
        String VEHICLE_METADATA_LOGISTICS = "logistics";
        String VEHICLE_METADATA_EURO_CLASS_COUNT = "euroClass";
        String VEHICLE_METADATA_HAZARD_IDENTIFICATION_NUMBER = "hazardIdentificationNumber";
        String DEVICE_OS = "deviceOS";
        String DEVICE_TYPE = "deviceType";
        String IS_PRIORITY = "isPriority";
        String DEVICE_INFO = "deviceInfo";
        /**
         * These two are default values, not keys: a device type and a device OS.
         */
        String DEFAULT_DEVICE_TYPE = "testDevice";
        String DEFAULT_DEVICE_OS = "Android";
    }

    interface GPSPosition {
        String METADATA    = "metadata";
        String PROVIDER_ID = "providerId";
        String VEHICLE_ID = "vehicleId";
        String VEHICLE_TYPE = "vehicleType";
        String ENGINE_STATE = "engineState";

        /**
         * latitude/lat, longitude/lon and speed/spd each appear in two spellings. The timestamp
         * key is "ts" and the bearing key is "b".
         */
        String TIMESTAMP = "ts";
        String LATITUDE = "latitude";
        String LAT = "lat";
        String LONGITUDE = "longitude";
        String LON = "lon";
        String DATE_TIME_UNIX_MS = "dateTimeUnixMs";

        String VERSION = "version";
        String HDOP = "hdop";
        String HEADING = "heading";
        String BEARING = "b";
        String SPEED = "speed";
        String SPD = "spd";
        String GBENCH_ENABLED = "gbenchEnabled";
        String RECEIVED_DATE_TIME_UNIX_MS = "receivedDateTimeUnixMs";
        String ID = "id";
        String OBJECT = "gpsPoint";
    }

    interface General {
        int UPDATE_PERIOD = 5;
        /**
         * The -1 default is the same sentinel CITSRuntimeInfo starts its last sent location time
         * with.
         */
        long LAST_STOP_TIMESTAMP_DEFAULT = -1;
    }

    interface Types {
        /**
         * TYPE is the key itself, and the other entries are values stored under it. Some differ
         * from their constant names: GPS_POSITION is "VehiclePosition" and TEST_REQUEST is
         * "Viz-Event-Subscription".
         */
        String TYPE = "type";
        String GPS_POSITION = "VehiclePosition";
        String METRICS = "DeviceMetrics";
        String ROUTE_REQUEST = "RouteRequest";
        String SET_ROUTE_REQUEST = "SetRouteRequest";
        String DELETE_ROUTE_REQUEST = "DeleteRouteRequest";
        String PARKINGS_REQUEST = "ParkingRequest";
        String PARKINGS_NEAR_REQUEST = "ParkingsNearRequest";
        String TEST_REQUEST = "Viz-Event-Subscription";
        String EVENT_SYNC_REQUEST = "EventSyncRequest";
        String REGISTRATION = "DeviceRegistration";
        String EVENT_CONFIRMATION = "EventConfirmation";
    }

    enum SimpleParkingRequestType {
        PARKINGS_NEAR,
        PARKING_INFO
    }

    /**
     * Each endpoint pairs a WebSocket URL with a gzip flag. Only the two _GZ entries set the flag,
     * and they use a different path from their plain counterparts.
     */
    enum BaseURL {
        DEVELOPMENT("wss://c-its-client-proxy-metrics-staging.example/ws", false),
        DEVELOPMENT_GZ("wss://c-its-client-proxy-metrics-staging.example/gzws", true),
        TESTING("wss://c-its-client-proxy-metrics-acceptance.example/ws", false),
        PRODUCTION("wss://c-its-client-proxy.example/ws", false),
        PRODUCTION_GZ("wss://c-its-client-proxy.example/gzws", true),
        DEVELOPMENT_CP("wss://c-its-client-proxy-staging.example/ws", false);

        public String url;
        public boolean gzip;

        public String getUrl() {
            return this.url;
        }

        public boolean usesGzip() {
            return this.gzip;
        }

        BaseURL(String url, boolean gzip) {
            this.url = url;
            this.gzip = gzip;
        }
    }

    interface DeleteRouteRequest {
        String REQUEST_ID = "requestID";
    }
}
