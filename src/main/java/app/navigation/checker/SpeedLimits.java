/*
 * Caps a speed for the configured vehicle according to the numeric code in
 * AdviceSettings.speedAdvice, reading the vehicle type, weights and trailer flag from the app
 * settings on each call. limitForCar applies only to cars with a trailer, and limitForTruck only
 * to trucks. Both return the input unchanged for other vehicle types and for codes that have no
 * case. limitCappedByHmp separately clamps a speed by an Hmp sequence number.
 */
package app.navigation.checker;

import android.content.Context;

import app.config2.ConfigAccess;
import app.reports.model.VehicleType2;
import app.settings.AppSettingsAccessor;
import app.state.AdviceSettings;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.service.roadinfo.model.Hmp;

public final class SpeedLimits {
    static {
        new SpeedLimits();
    }

    public static final int limitForCar(Context context, int kph) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (((AppSettingsAccessor) ConfigAccess.getServiceProvider()).getVehicleType(context) != VehicleType2.CAR) {
            return kph;
        }
        int vehicleWeight = ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).getVehicleWeight(context);
        int trailerWeightValue = ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).getTrailerWeight(context);
        boolean isTrailer = ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).isVehicleTrailer(context);
        // Past the trailer check below, this weight always includes the trailer, because cars
        // without one return first.
        int weight = (isTrailer ? vehicleWeight + trailerWeightValue : vehicleWeight);

        // A car without a trailer is never capped here.
        if (!isTrailer) {
            return kph;
        }
        // Example for code 0: vehicle 2000 plus trailer 1600 gives 3600, above 3500, so kph 100
        // becomes 80; with a 1200 trailer the total is 3200 and the cap is 90.
        switch (AdviceSettings.speedAdvice) {
            case 0:
                return weight > 3500 ? Math.min(kph, 80) : Math.min(kph, 90);
            case 1:
                return weight > 3500 ? Math.min(kph, 90) : Math.min(kph, 120);
            case 3:
                // This case compares the trailer weight with the vehicle weight alone, not with
                // the combined total.
                return (trailerWeightValue > vehicleWeight) ? Math.min(kph, 70) : Math.min(kph, 100);
            case 5:
                return Math.min(kph, 100);
            case 6:
                return Math.min(kph, 80);
            case 8:
                return Math.min(kph, 80);
            case 9:
                return Math.min(kph, 80);
            case 10:
                return Math.min(kph, 90);
            case 11:
                return Math.min(kph, 80);
            case 12:
                return weight > 3500 ? Math.min(kph,90) : Math.min(kph, 130);
            case 13:
                return Math.min(kph, 80);
            case 14:
                return Math.min(kph, 60);
            case 15:
                return Math.min(kph, 80);
            case 16:
                return Math.min(kph,80);
            case 18:
                return Math.min(kph, 80);
            case 19:
                return Math.min(kph, 80);
            case 23:
                return Math.min(kph, 90);
            case 25:
                return Math.min(kph, 80);
            case 26:
                return Math.min(kph, 80);
            case 27:
                return Math.min(kph, 100);
            case 28:
                return weight > 3500 ? Math.min(kph, 90) : Math.min(kph, 100);
            case 30:
                return Math.min(kph, 80);
            case 31:
                return Math.min(kph, 80);
            case 32:
                // Only the trailer weight is tested here: above 750 the cap is 80, otherwise 90.
                return trailerWeightValue > 750 ? Math.min(kph, 80) : Math.min(kph, 90);
            case 33:
                return Math.min(kph, 80);
            case 34:
                return Math.min(kph, 80);
            // Codes with no case, such as 2 or 4, leave kph unchanged.
            default:
                return kph;
        }
    }

    public static final int limitForTruck(Context context, int kph) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // The weights are read before the vehicle type check; a vehicle that is not a truck still
        // returns kph unchanged at that check.
        int vehicleWeight = ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).getVehicleWeight(context);
        ConfigAccess.isSupported();
        int trailerWeight = ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).getTrailerWeight(context);
        boolean isTrailerEnabled = ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).isVehicleTrailer(context);

        // The trailer weight is added only when the trailer flag is set, and trucks are capped
        // with or without a trailer, unlike in limitForCar.
        int weight = vehicleWeight;
        if(isTrailerEnabled){
            weight = weight + trailerWeight;
        }

        if (((AppSettingsAccessor) ConfigAccess.getServiceProvider()).getVehicleType(context) != VehicleType2.TRUCK) {
            return kph;
        }
        switch (AdviceSettings.speedAdvice) {
            case 0:
                return Math.min(kph, 80);
            case 1:
                return Math.min(kph, 90);
            case 3:
                return Math.min(kph, 80);
            case 5:
                // The trailer flag lowers this cap from 100 to 90.
                return isTrailerEnabled ? Math.min(kph, 90) : Math.min(kph, 100);
            case 6:
                return Math.min(kph, 90);
            case 7:
                return Math.min(kph, 80);
            case 8:
                return Math.min(kph, 80);
            case 9:
                return Math.min(kph, 80);
            case 10:
                return Math.min(kph, 90);
            case 11:
                // A combined weight of 8000 exceeds 7500, so kph 90 becomes 60; at 7000 the cap
                // would be 80.
                return weight > 7500 ? Math.min(kph, 60) : Math.min(kph, 80);
            case 12:
                return Math.min(kph, 90);
            case 13:
                return Math.min(kph, 80);
            case 14:
                return Math.min(kph, 70);
            case 15:
                return Math.min(kph, 85);
            case 16:
                return Math.min(kph, 80);
            case 18:
                return Math.min(kph, 90);
            case 19:
                // A 10000 truck with a 3000 trailer totals 13000 and is capped at 80; without the
                // trailer flag only 10000 counts, giving a cap of 100.
                return weight > 12000 ? Math.min(kph, 80) : Math.min(kph, 100);
            case 22:
                return Math.min(kph, 90);
            case 23:
                return Math.min(kph, 90);
            case 24:
                return Math.min(kph, 60);
            case 25:
                return Math.min(kph, 80);
            case 26:
                return Math.min(kph, 80);
            case 27:
                return Math.min(kph, 90);
            case 28:
                return Math.min(kph, 110);
            case 30:
                return Math.min(kph, 90);
            case 31:
                return  Math.min(kph, 90);
            case 32:
                return Math.min(kph, 80);
            case 33:
                return Math.min(kph, 90);
            case 34:
                return Math.min(kph, 80);
            default:
                return kph;
        }
    }

    public static final int limitCappedByHmp(Hmp hmp, int kph) {
        Integer sequenceNumber = hmp == null ? null :  hmp.getSequenceNumber();
        // A missing Hmp, a null sequence number, or one of zero or less falls back to 100, so in
        // those cases kph above 100 is cut to 100; a sequence number of 70 with kph 100 gives 70.
        int validSequenceNumber = sequenceNumber != null && sequenceNumber > 0 ? sequenceNumber : 100;
        return Math.min(validSequenceNumber, kph);
    }
}
