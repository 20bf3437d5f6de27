package landeto.cits.sdk.core.model.enums.monitoring;

/**
 * Use cases of the monitoring and evaluation messages (TT_ME): usecaseId goes out as "Usecase_id"
 * and subcategory, when there is one, as "Subcategorie_usecase_id".
 */
public enum UseCase {
    /**
     * A null subcategory means no Subcategorie_usecase_id is sent.
     */
    TRAFFIC_JAM(1, null),
    /**
     * Several entries share usecaseId 2; only the pair with subcategory tells them apart, e.g. (2,
     * 4) is slippery road.
     */
    INCIDENT_ACCIDENT(2, 1),
    INCIDENT_ALRAREX(2, 2),
    INCIDENT_OBSTACLE(2, 3),
    INCIDENT_SLIPPERY_ROAD(2, 4),
    INCIDENT_EVENT(2, 5),
    INCIDENT_STATIONARY_VEHICLE(2, 6),
    INCIDENT_OTHER(2, 7),
    INCIDENT_BUMPY_ROAD(2, 8),
    INCIDENT_ROAD_CLOSURE(2, 9),
    WEATHER_SITUATION_FOG(3, 1),
    WEATHER_SITUATION_LOW_TEMPERATURE(3, 2),
    EMERGENCY_VEHICLE_FIRE(4, 1),
    EMERGENCY_VEHICLE_AMBULANCE(4, 2),
    EMERGENCY_VEHICLE_POLICE(4, 3),
    PIJLWAGEN(5, null),
    BRIDGE_OPEN(6, null);

    private final int usecaseId;
    private final Integer subcategory;

    UseCase(int usecaseId, Integer subcategory) {
        this.usecaseId = usecaseId;
        this.subcategory = subcategory;
    }

    public int getUsecaseId() {
        return usecaseId;
    }

    public Integer getSubcategory() {
        return subcategory;
    }
}
