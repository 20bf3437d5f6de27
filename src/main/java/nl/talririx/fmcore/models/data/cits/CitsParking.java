/*
 * Builds a parking report from a feed Parking object. It resolves the location directly or through
 * a gate, collects the regular opening times per weekday, flattens the pricing tree into
 * CitsParkingPrice entries and copies size and weight limits. The map layer uses getMarkerOptions,
 * which dims the pin when no space is available, while detail views read getOpeningTimes and
 * getTodayPriceText. getTodayPriceText filters prices to the current weekday, sorts them and joins
 * their display strings. writeToParcel and the Parcel constructor write and read the same fields
 * in the same order after the BaseReport part, so a field added to one must be added to the other
 * at the same position.
 */
package nl.talririx.fmcore.models.data.cits;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import app.config.contract.AppUtils.Helpers;
import app.config.contract.AppUtils;
import app.navigation.checker.ParkingPriceParcel;
import app.report.types.ReportType;
import app.report.util.ReportExtensionsKt;
import app.util.LocalizedText;
import app.weekday.WeekdayComparator;
import cits.CitsParkingCreator;

import landeto.cits.sdk.core.model.response.parking.submodel.Parking;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public class CitsParking extends BaseReport {

    public final static  String                                            TAG = CitsParking.class.getSimpleName();
    public final static  Parcelable.Creator<CitsParking>                   CREATOR
                                                                                 = new CitsParkingCreator();
    public               String                                            parkingName;
    public               String address;
    public               String                                            country;
    public               int                                               capacity;
    public               int                                               totalCapacity;
    public               int                                               carCapacity;
    public               int                                               fullThreshold;
    public               boolean                                           usesGate;
    public               boolean                                           exitPossible;
    /**
     * Maps a weekday key to its formatted time range, ordered by WeekdayComparator once built;
     * both constructors leave it an empty map rather than null when nothing is read.
     */
    public               Map<String, String>                               openingTimes;
    public               List<CitsParkingPrice>                            prices;
    /**
     * The gate whose location was used. Only the feed constructor sets it and it is not written to
     * the parcel, so it is null after unparceling.
     */
    public               Parking.Gate                                      gate;
    public               double                                            minHeightCm;
    public               double                                            maxHeightCm;
    public               double                                            maxHeightM;
    public               double                                            minWidthM;
    public               double                                            maxWidthM;
    public               double                                            minWeightKg;
    public               double                                            maxWeightKg;

    /**
     * Fields are filled in a fixed order: identity and capacities, location, opening times,
     * prices, limits, then the gate address, which depends on the gate chosen while resolving the
     * location.
     */
    public CitsParking(Context context, Parking parking) {
        super();

        exitPossible = false;
        openingTimes = new LinkedHashMap<>();
        gate = null;

        this.setGeoHash(parking.id);
        this.parkingName = parking.name;
        this.country = parking.country;
        this.capacity = parking.capacity;
        this.totalCapacity = parking.totalCapacity;

        // -1 marks a parking without a "car" sub-capacity, e.g. subCapacities of {"truck": 10}, or
        // no subCapacities at all, gives -1.
        if (parking.subCapacities != null && parking.subCapacities.containsKey("car")) {
            this.carCapacity = parking.subCapacities.get("car");
        } else {
            this.carCapacity = -1;
        }

        this.fullThreshold = parking.fullThreshold;
        this.usesGate = false;
        // Location starts as null and stays null when where is null and there are no gates;
        // getMarkerOptions reads it without a check.
        this.setLocation((Location) null);
        this.gate = null;

        if (parking.where == null) {
            usesGate = true;
            // This parking does NOT have a location itself, but it uses gates to refer to the
            // location. When this occurs we always take the first gate that's available as default.
            Parking.Gate[] gates = parking.gates;
            // With gates [A closed, B open, C open] the loop picks B, the first open one; if none
            // is open, A stays.
            if (gates.length > 0) {
                gate = gates[0];

                for (Parking.Gate tempGate : gates) {
                    // If there is a gate that is open, use this gate.
                    if (tempGate.open) {
                        gate = tempGate;
                        break;
                    }
                }

                this.setLocation(Helpers.geoJsonToLocation(gate.where.geoJSON));
            }
        } else {
            this.setLocation(Helpers.geoJsonToLocation(parking.where.geoJSON));
        }

        // Any exception here is only printed, so exitPossible keeps whatever was set before the
        // failure and openingTimes stays the empty map from above, because it is replaced only
        // after the whole sorted map is built.
        try {
            if (parking.openingHours != null) {
                Parking.OpeningHours sure = null;

                // The first entry without specialDates is taken as the regular schedule; entries
                // with specialDates are never read.
                for (int i = 0; i < parking.openingHours.length; i++) {
                    if (parking.openingHours[i].specialDates == null) {
                        sure = parking.openingHours[i];
                        break;
                    }
                }

                exitPossible = sure.exitPossible;

                if (sure.recurrences != null) {
                    // A weekday seen twice keeps the text of its last recurrence, e.g. two Monday
                    // ranges leave only the second.
                    Map<String, String> openingDays = new TreeMap<>();
                    for (Parking.OpeningHours.Recurrence openingHour : sure.recurrences) {
                        openingDays.put(openingHour.weekday,
                                        String.format(context.getString(R.string.common_drive_in_time),
                                                      openingHour.start,
                                                      openingHour.stop));
                    }

                    // Re-sorting with WeekdayComparator puts the keys in weekday order instead of
                    // the alphabetical order of the first TreeMap.
                    TreeMap<String, String> sortedMap = new TreeMap<>(new WeekdayComparator());
                    sortedMap.putAll(openingDays);
                    openingTimes = sortedMap;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pricing is flattened: every recurrence with a weekday, under every amount, amounts entry
        // and pricing, adds one CitsParkingPrice, so prices is empty but never null when the feed
        // has no pricing.
        Parking.Pricing[] pricing = parking.pricing;
        prices = new ArrayList<>();
        if (pricing != null) {
            for (Parking.Pricing tempPricing : pricing) {

                if (tempPricing.amounts != null) {
                    for (Map.Entry<String, Parking.Pricing.Amount[]> amountArray : tempPricing.amounts.entrySet()) {
                        // The map key is passed on as the price's amount, which toDisplayString
                        // parses as a number.
                        String currency = LocalizedText.newBuilder("").append(amountArray.getKey())
                                                       .toString();

                        if (amountArray.getValue() != null) {
                            for (Parking.Pricing.Amount tempRate : amountArray.getValue()) {
                                // Feed durations are divided by 1000000000 and then by 60, e.g.
                                // 5400000000000 becomes 90, which toDisplayString reads as
                                // minutes. A zero duration or durationUntil becomes null, while a
                                // zero durationFrom stays 0.
                                if (tempRate.recurrences != null) {
                                    for (Parking.Pricing.Amount.Recurrence recurrence : tempRate.recurrences) {
                                        // Recurrences without a weekday are dropped, since
                                        // getTodayPriceText selects prices by weekday.
                                        if (!AppUtils.Helpers.isNullOrEmpty(recurrence.weekday)) {
                                            // Init a new CITSParkingPrice object
                                            CitsParkingPrice price = new CitsParkingPrice(currency, recurrence.weekday);
                                            // Add the duration to the priceobject if not 0
                                            price.setDuration(tempRate.duration == 0 ? null : tempRate.duration / 1000000000 / 60);

                                            // Add durationFrom to the priceobject, 0 if not set
                                            price.setDurationFrom(tempRate.durationFrom == 0 ?
                                                         0 :
                                                         tempRate.durationFrom / 1000000000 / 60);

                                            // Add durationUntil to the priceobject if not 0
                                            price.setDurationUntil(tempRate.durationUntil == 0 ?
                                                         null :
                                                         tempRate.durationUntil / 1000000000 / 60);

                                            // Add startTime to the priceobject
                                            price.setStartTime(recurrence.start);

                                            // Add endTime to the priceobject
                                            price.setEndTime(recurrence.stop);

                                            // Add the price to the list of prices
                                            prices.add(price);
                                            String.format("Added price %s, duration %s and weekday %s",
                                                          price.toDisplayString(context),
                                                          tempRate.duration,
                                                          recurrence.weekday);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (parking.limits != null) {
            // Metre limits are multiplied by 100 for the centimetre fields, e.g. a maxHeightM of
            // 2.1 gives a maxHeightCm of 210; the width fields hold centimetres too, as the width
            // setting they are compared with. When limits is null, all limit fields stay 0.
            minHeightCm = parking.limits.minHeightM * 100;
            maxHeightCm = parking.limits.maxHeightM * 100;
            maxHeightM = parking.limits.maxHeightM;
            minWidthM = parking.limits.minWidthM * 100;
            maxWidthM = parking.limits.maxWidthM * 100;
            minWeightKg = parking.limits.minWeightKg;
            maxWeightKg = parking.limits.maxWeightKg;
        }

        // address is only filled from the chosen gate's first wgs84s entry; a parking with its own
        // where keeps a null address.
        if (usesGate && gate != null) {
            if (gate.where != null && gate.where.wgs84s != null && gate.where.wgs84s.length > 0) {
                address = gate.where.wgs84s[0].address;
            }
        }
    }

    public String getAddress() {
        return address;
    }

    public int getCapacity() {
        return capacity;
    }

    public double getMaxHeightCm() {
        return maxHeightCm;
    }

    public double getMaxHeightM() {
        return maxHeightM;
    }

    public double getMaxWeightKg() {
        return maxWeightKg;
    }

    public double getMaxWidthM() {
        return maxWidthM;
    }

    public String getName() {
        return parkingName;
    }

    public int getTotalCapacity() {
        return totalCapacity;
    }

    /**
     * The generic report title, description, icons, color and category are not provided here:
     * callers receive null or 0, and only getPinRes returns a resource.
     */
    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public String getDescription(Context context) {
        return null;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getPinRes() {
        return R.drawable.pin_parking;
    }

    @Override
    public int getColorRes() {
        return 0;
    }

    @Override
    public ReportType getCategory() {
        return null;
    }

    @Override
    public int getSmallIconRes() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isExitPossible() {
        return exitPossible;
    }

    public boolean isUsesGate() {
        return usesGate;
    }

    @Override
    public MarkerOptions getMarkerOptions(Context context) {
        // getLocation must be non-null here, which the feed constructor ensures only when the
        // parking has a where or at least one gate. The pin is fully opaque when
        // isParkingSpaceAvailable reports space and half transparent otherwise.
        return new MarkerOptions().position(new LatLng(getLocation().getLatitude(),
                                                       getLocation().getLongitude())).icon(BitmapDescriptorFactory.fromResource(this.getPinRes()))
                                  .title(parkingName)
                                  .alpha(ReportExtensionsKt.isParkingSpaceAvailable(this, context) ? 1.0f : 0.5f);
    }

    /**
     * Keys are turned into display names with toWeekdayName, and the LinkedHashMap keeps the
     * weekday order of openingTimes; keys that convert to the same name keep the later value.
     */
    public Map<String, String> getOpeningTimes(Context context) {
        Map<String, String> newMap = new LinkedHashMap<>();

        try {
            for (Map.Entry<String, String> entry : this.openingTimes.entrySet()) {
                newMap.put(Helpers.toWeekdayName(entry.getKey()), entry.getValue());
            }
        } catch (Exception e) {
            // keep the entries converted so far
        }

        return newMap;
    }

    /**
     * Returns one line per price for today, each ending in a newline, or an empty string when no
     * price matches today.
     */
    public String getTodayPriceText(Context context) {
        // The weekday is the full English name, e.g. "Monday", so only prices whose weekday equals
        // that exact text are shown.
        String currentDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date());
        List<CitsParkingPrice> todayPrices = new ArrayList<>();
        for (CitsParkingPrice price : prices) {
            if (price.getWeekday().equals(currentDay)) {
                todayPrices.add(price);
            }
        }

        if (todayPrices.size() == 0) {
            return "";
        }

        // When all of today's prices share one start and end time, those times are cleared before
        // display so the span is not repeated on every line.
        boolean hasUniformTimes = true;
        final String startTime = todayPrices.get(0).getStartTime();
        final String endTime = todayPrices.get(0).getEndTime();
        for (CitsParkingPrice p : todayPrices) {
            if (!Objects.equals(p.getStartTime(), startTime) || !Objects.equals(p.getEndTime(), endTime)) {
                hasUniformTimes = false;
            }
        }

        // Prices with a positive duration come first in ascending order, e.g. 60 before 1440, and
        // those with none come last. Ties on duration fall through to price1's durationFrom and
        // durationUntil: with neither set, numeric start times decide; a durationUntil alone sorts
        // price1 after, a durationFrom alone sorts it before, and with both set the two
        // durationFrom values are compared.
        Collections.sort(todayPrices, (price1, price2) -> {
            long price1Duration = price1.getDuration() == null ? 0 : price1.getDuration();
            long price2Duration = price2.getDuration() == null ? 0 : price2.getDuration();

            if (price1Duration == 0 && price2Duration == 0 || (price1Duration > 0 && price2Duration > 0 && (price1Duration == price2Duration))) {
                long price1DurationFrom = price1.getDurationFrom() == null ? 0 : price1.getDurationFrom();
                long price1DurationUntil =
                        price1.getDurationUntil() == null ? 0 : price1.getDurationUntil();
                long price2DurationFrom = price2.getDurationFrom() == null ? 0 : price2.getDurationFrom();

                if (price1DurationFrom == 0 && price1DurationUntil == 0) {
                    if (price1.getStartTime() != null && price2.getStartTime() != null) {
                        try {
                            // Non-digits are stripped, so "08:30" becomes 830 and "14:00" becomes
                            // 1400, which puts 08:30 first.
                            Integer price1StartTime = Integer.parseInt(price1.getStartTime()
                                                                             .replaceAll("[^0-9]", ""));
                            Integer price2StartTime = Integer.parseInt(price2.getStartTime()
                                                                             .replaceAll("[^0-9]", ""));

                            if (price1StartTime < price2StartTime) return -1;
                            if (price1StartTime > price2StartTime) return 1;
                            if ((int) price1StartTime == (int) price2StartTime) return 0;
                        } catch (Exception e) {
                            // start times are not numeric, treat them as equal
                        }
                    }
                } else {
                    if (price1DurationFrom == 0 && price1DurationUntil > 0) return 1;
                    if (price1DurationFrom > 0 && price1DurationUntil == 0) return -1;
                    if (price1DurationFrom > 0 && price1DurationUntil > 0) {
                        if (price1DurationFrom > 0 && price2DurationFrom == 0) return -1;
                        if (price1DurationFrom < price2DurationFrom) return -1;
                        if (price1DurationFrom > price2DurationFrom) return 1;
                        if (price1DurationFrom == price2DurationFrom) return 0;
                    }
                }
            } else {
                if (price1Duration == 0 && price2Duration > 0) return 1;
                if (price1Duration > 0 && price2Duration == 0) return -1;
                if (price1Duration > 0 && price2Duration > 0) {

                    if (price1Duration < price2Duration) return -1;
                    if (price1Duration > price2Duration) return 1;
                    if (price1Duration == price2Duration) return 0;
                }
            }
            return 0;
        });

        String text = "";
        for (CitsParkingPrice todayPrice : todayPrices) {
            if (hasUniformTimes) {
                // These are the same objects held in prices, so the cleared times remain after
                // this call returns.
                todayPrice.setStartTime(null);
                todayPrice.setEndTime(null);
            }
            text = LocalizedText.newBuilder(text).append(todayPrice.toDisplayString(context)).append("\n").toString();
        }

        return text;
    }

    /**
     * Field order here must match the Parcel constructor; gate is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        /*
        Always call super!
         */
        super.writeToParcel(dest, flags);

        Helpers.writeNullableString(dest, parkingName);
        Helpers.writeNullableString(dest, country);
        Helpers.writeNullableString(dest, address);
        Helpers.writeNullableInteger(dest, capacity);
        Helpers.writeNullableInteger(dest, totalCapacity);
        Helpers.writeNullableInteger(dest, carCapacity);
        Helpers.writeNullableInteger(dest, fullThreshold);
        Helpers.writeNullableBoolean(dest, usesGate);
        Helpers.writeNullableBoolean(dest, exitPossible);

        // Write openingTimes
        final boolean nulledOpeningTime = openingTimes != null;
        // A 1 byte means openingTimes is non-null and is followed by its size and then each key
        // and value.
        dest.writeByte((byte) (nulledOpeningTime ? 1 : 0));
        if (nulledOpeningTime) {
            Helpers.writeNullableInteger(dest, openingTimes.size());
            for (Map.Entry<String, String> entry : openingTimes.entrySet()) {
                Helpers.writeNullableString(dest, entry.getKey());
                Helpers.writeNullableString(dest, entry.getValue());
            }
        }

        // Write prices
        ParkingPriceParcel.writeParkingPrices(dest, this.prices);

        // Write limits
        Helpers.writeNullableDouble(dest, minHeightCm);
        Helpers.writeNullableDouble(dest, maxHeightCm);
        Helpers.writeNullableDouble(dest, maxHeightM);
        Helpers.writeNullableDouble(dest, minWidthM);
        Helpers.writeNullableDouble(dest, maxWidthM);
        Helpers.writeNullableDouble(dest, minWeightKg);
        Helpers.writeNullableDouble(dest, maxWeightKg);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them, after the BaseReport part that
     * super reads.
     */
    public CitsParking(Parcel in, CitsParkingCreator creator) {
        super(in);

        exitPossible = false;
        openingTimes = new LinkedHashMap<>();
        gate = null;

        parkingName = Helpers.readNullableString(in);
        country = Helpers.readNullableString(in);
        address = Helpers.readNullableString(in);
        capacity = Helpers.readNullableInteger(in);
        totalCapacity = Helpers.readNullableInteger(in);
        carCapacity = Helpers.readNullableInteger(in);
        fullThreshold = Helpers.readNullableInteger(in);
        usesGate = Helpers.readBoolean(in);
        exitPossible = Helpers.readBoolean(in);

        // Read the openingTimes
        Map<String, String> newOpeningTimes = new LinkedHashMap<>();
        // A 0 flag yields an empty map, never null.
        final boolean isNulled = in.readByte() == 1;
        if (isNulled) {
            int size = Helpers.readNullableInteger(in);
            for (int i = 0; i < size; i++) {
                newOpeningTimes.put(Helpers.readNullableString(in), Helpers.readNullableString(in));
            }
        }
        openingTimes = newOpeningTimes;

        // Read the prices
        this.prices = ParkingPriceParcel.readParkingPrices(in);

        this.minHeightCm = Helpers.readNullableDouble(in);
        this.maxHeightCm = Helpers.readNullableDouble(in);
        this.maxHeightM = Helpers.readNullableDouble(in);
        this.minWidthM = Helpers.readNullableDouble(in);
        this.maxWidthM = Helpers.readNullableDouble(in);
        this.minWeightKg = Helpers.readNullableDouble(in);
        this.maxWeightKg = Helpers.readNullableDouble(in);
    }

}
