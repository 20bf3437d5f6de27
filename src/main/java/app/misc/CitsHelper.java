/*
 * Bridges stored app preferences and C-ITS SDK objects. buildVehicleInfo turns the stored vehicle
 * dimensions and type into the SDK's VehicleInfo, with different unit handling for the truck
 * flavour. matchesParkingFilters checks a parking against the same stored dimensions, and
 * toCitsParkings converts SDK parkings, keeping only gated ones. The remaining helpers pick a user
 * id by flavour, find or build a destination at a location, compare locations exactly and turn an
 * SDK environment name into a display label.
 */
package app.misc;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.AccountManager;
import app.config.contract.AppUtils.Helpers;
import app.config3.AppConfig;
import app.data.database.DestinationRepository;
import app.destination.db.DestinationDao;
import app.countries.DestinationType;
import app.reports.model.VehicleType2;
import app.logging.ReportLogger;
import app.config.contract.AppUtils;
import landeto.cits.sdk.core.model.request.VehicleInfo;
import landeto.cits.sdk.core.model.response.parking.submodel.Parking;
import landeto.cits.sdk.core.utils.Constants;
import nl.talririx.fmcore.models.data.cits.CitsParking;
import nl.talririx.fmcore.models.data.destinations.Destination;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class CitsHelper {

    static String TAG = CitsHelper.class.getSimpleName();

    private static DateTimeFormatter fmt = ISODateTimeFormat.dateTimeParser();
    private static DateTimeFormatter dt = ISODateTimeFormat.dateTime();

    public static String lastUserId = null;

    public static VehicleInfo buildVehicleInfo(Context context) {
        // In the truck flavour, width and height are passed on as stored and the weight is divided
        // by this factor and rounded, so a stored 10 becomes round(10 / 0.00110231) = 9072; other
        // flavours divide width and height by 100 (250 becomes 2.5) and pass the weight unchanged.
        final double gramsToKg = 0.00110231;
        double width;
        double height;
        int weight;
        if (AppVariant.isTruckFlavor()) {
            width = Prefs.getIntPrefOrDefault(context, Prefs.vehicleWidth, 0);
            height = Prefs.getIntPrefOrDefault(context, Prefs.vehicleHeight, 0);
            weight = (int) Math.round(Prefs.getIntPrefOrDefault(context, Prefs.vehicleWeight, 0) / gramsToKg);
        } else {
            width = Prefs.getIntPrefOrDefault(context, Prefs.vehicleWidth, 0) / 100.0;
            height = Prefs.getIntPrefOrDefault(context, Prefs.vehicleHeight, 0) / 100.0;
            weight = Prefs.getIntPrefOrDefault(context, Prefs.vehicleWeight, 0);
        }

        String motortype = "";
        String vehicleTypeString = "";
        // valueOf needs the stored preference to be the exact name of a VehicleType2 constant; any
        // other value, null included, makes it throw.
        VehicleType2 vehicleType = VehicleType2.valueOf(Prefs.getStringPref(context, Prefs.vehicleType));

        // A type with no case here keeps both strings empty.
        switch (vehicleType) {
            case CAR:
                motortype = "Car";
                break;

            case TRUCK:
                if (AppVariant.isTruckFlavor()) {
                    motortype = AppVariant.isBannerOn() ? "Truck" : "Truck";
                } else {
                    motortype = "Truck";
                }
                vehicleTypeString = "HeavyTruck";
                break;

            case PUBLIC_TRANSPORT:
                motortype = "Public Transport";
                // Public transport takes its sub-type text from a stored preference rather than
                // from a fixed label.
                vehicleTypeString = PrefKeys.truckVehicleSubType.get(context);
                break;

            case MOTO:
                motortype = "Moto";
                vehicleTypeString = "Motorcycle";
                break;

            case AMBULANCE:
                motortype = "Special";
                vehicleTypeString = "Dutch Road Inspector";
                break;
        }

        // The third argument reports whether a vehicle type preference exists at all.
        return new VehicleInfo(motortype, vehicleTypeString, Prefs.hasPref(context, Prefs.vehicleType), weight, width, 0, height);
    }

    public static boolean matchesParkingFilters(CitsParking parking, Context context) {

        int vehicleHeight = Prefs.getIntPrefOrDefault(context, Prefs.vehicleHeight, 0);
        int vehicleWeight = Prefs.getIntPrefOrDefault(context, Prefs.vehicleWeight, 0);
        int vehicleWidth = Prefs.getIntPrefOrDefault(context, Prefs.vehicleWidth, 0);

        // A limit of zero or below means the parking sets no limit; otherwise a vehicle above it
        // fails, so with a limit of 400 a height of 420 fails and 400 passes. The raw preference
        // values are compared as stored.
        boolean matchesHeightFilter = !((parking.getMaxHeightCm() > 0) && (vehicleHeight > parking.getMaxHeightCm()));
        boolean matchesWidthFilter = !((parking.getMaxWidthM() > 0) && (vehicleWidth > parking.getMaxWidthM()));
        boolean matchesWeightFilter = !((parking.getMaxWeightKg() > 0) && (vehicleWeight > parking.getMaxWeightKg()));
        // A parking with zero capacity never matches, whatever the vehicle's dimensions.
        boolean matchesCapacityFilter = parking.getCapacity() != 0;

        return (matchesHeightFilter && matchesWidthFilter && matchesWeightFilter && matchesCapacityFilter);
    }

    public static List<CitsParking> toCitsParkings(Context context, List<Parking> parkings) {
        List<CitsParking> citsParkings = new ArrayList<>();
        for (Parking parking : parkings) {
            CitsParking citsParking = new CitsParking(context, parking);
            // Only parkings that use a gate are kept, in input order, and an empty input gives an
            // empty list.
            if (citsParking.isUsesGate()) {
                citsParkings.add(citsParking);
            }
        }
        return citsParkings;
    }

    public static String getUserId(Context context) {
        // The truck flavour uses AppConfig.keyPrimary and logs it, or returns an empty string when
        // it is null; the internal flavour uses the signed-in user name; every other case returns
        // an empty string.
        if (AppVariant.isTruckFlavor()) {
            String keyPrimary = AppConfig.keyPrimary;
            if (keyPrimary != null) {
                AppUtils.Helpers.logIfEnabled(ReportLogger.truckmeisterLogger, "UserId based on PDA (" + keyPrimary + ")");
                return keyPrimary;
            } else {
                AppVariant.isBannerOn();
                return "";
            }
        } else if (AppVariant.isCitsInternalFlavor() && AccountManager.getUserService(context) != null) {
            return AccountManager.getUserService(context).getUserName();
        }
        return "";
    }

    /**
     * Finds the stored Destination at the Android location or constructs a new one.
     *
     * @param location the Android location to determine the Destination's LatLng.
     * @param distName the name of a new Destination.
     * @return the Cits Destination object.
     */
    public static Destination findOrCreateDestination(Context context, @NonNull Location location, String distName) {
        DestinationRepository repository = new DestinationRepository(context);
        DestinationDao destinationDao = repository.getDestinationDao();
        // The lookup matches exact latitude and longitude; a new Destination built here is
        // returned without this method storing it.
        Destination destination = destinationDao.getByCoordinates(location.getLatitude(), location.getLongitude());
        if (destination == null) {
            destination = new Destination();
            destination.setLocation(location);
            destination.setName(distName);
            destination.setType(DestinationType.OTHER.value);
        }
        return destination;
    }

    /**
     * @return true when we want to obtain a location or use an available one.
     */
    public static boolean shouldTrackLocation() {
        // Delegates to SessionTracker.isLocationAllowed, which can also change that class's
        // timeout and fallback state.
        return SessionTracker.isLocationAllowed();
    }

    public static boolean isSameLocation(@NonNull Location newLocation, @Nullable Location oldLocation) {
        if (oldLocation == null) {
            return false;
        }

        // Comparing decimal strings allows no tolerance: any difference in the printed digits
        // counts as a different location.
        String lat1 = "" + newLocation.getLatitude();
        String lng1 = "" + newLocation.getLongitude();

        String lat2 = "" + oldLocation.getLatitude();
        String lng2 = "" + oldLocation.getLongitude();

        return lat1.equals(lat2) && lng1.equals(lng2);
    }

    public static String formatEnvironmentName(String currentBaseUrl) {
        // valueOf expects the constant's name, not its URL, and throws for an unknown name.
        Constants.BaseURL currentBaseURL = Constants.BaseURL.valueOf(currentBaseUrl);
        String formatted = currentBaseURL.name();

        if (currentBaseURL.equals(Constants.BaseURL.DEVELOPMENT) || currentBaseURL.equals(Constants.BaseURL.DEVELOPMENT_GZ)) {
            formatted = "Dev (staging - CP metrics)";
        } else if (currentBaseURL.equals(Constants.BaseURL.DEVELOPMENT_GZ)) {
            formatted = "Dev (staging - CP)";
        } else if (currentBaseURL.getUrl().contains("staging")) {
            formatted += " (staging)";
        } else if (currentBaseURL.getUrl().contains("acceptance")) {
            formatted += " (acceptance)";
        }

        return Helpers.capitalize(formatted.toLowerCase().replace("_gz", ""));
    }
}
