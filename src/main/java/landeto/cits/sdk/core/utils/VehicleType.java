/*
 * Groups string constants for vehicle types and, in separate nested interfaces, the subtypes that
 * belong to each; it has no behaviour of its own.
 */
package landeto.cits.sdk.core.utils;

public interface VehicleType {

    /**
     * Values are display-style text and some contain spaces, such as "Public Transport", so any
     * comparison must use these exact strings.
     */
    interface Type {
        String PEDESTRIAN = "Pedestrian";
        String BICYCLE = "Bicycle";
        String MOTO = "Moto";
        String CAR = "Car";
        String TRUCK = "Truck";
        String PUBLIC_TRANSPORT = "Public Transport";
        String SPECIAL = "Special";

    }

    /**
     * The pedestrian, car and bus groups each hold a single EMPTY constant instead of named
     * subtypes.
     */
    interface PedestrianSubtype {
        String EMPTY = "";
    }
    interface BicycleSubtype {
        String MOPED = "Moped";
        String NORMAL_BICYCLE = "Normal Bicycle";
        String SPECIAL_BIKE = "SpecialBike";
        String E_BICYCLE = "E-Bicycle";

    }
    interface MotoSubtype {
        String MOTORCYCLE = "Motorcycle";
    }
    interface CarSubtype {
        String EMPTY = "";
    }
    interface TruckSubtype {
        String HEAVY_TRUCK = "HeavyTruck";
        String DANGEROUS_GOODS = "Dangerous Goods";

    }
    interface BusSubtype {
        String EMPTY = "";
    }
    /**
     * Bus appears here as a public transport subtype, separate from the BusSubtype group above.
     */
    interface PublicTransportSubtype {
        String METRO = "Metro";
        String TRAIN = "Train";
        String BUS = "Bus";
        String HOV = "HOV";
        String TRAM = "Tram";
    }
    interface SpecialSubtype {
        String AMBULANCE = "Ambulance";
        String DUTCH_ROAD_INSPECTOR = "Dutch Road Inspector";
    }

}
