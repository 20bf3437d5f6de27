/*
 * Holds one parking tariff line, an amount for a weekday with optional durations in minutes and a
 * start and end time, and turns it into a single display line. CitsParking creates these from the
 * feed and sorts them. toDisplayString joins the parts that are present in a fixed order before
 * the euro amount. writeToParcel and the Parcel constructor must keep the same field order.
 */
package nl.talririx.fmcore.models.data.cits;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cits.CitsParkingPriceCreator;

import app.config.contract.AppUtils.Helpers;
import app.util.LocalizedText;

import java.util.Locale;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;

public class CitsParkingPrice implements Parcelable {
    public static final Creator<CitsParkingPrice> CREATOR = new CitsParkingPriceCreator();
    /**
     * Parsed as a number by toDisplayString; text that does not parse is shown unchanged.
     */
    public final String amount;
    public final String weekday;
    /**
     * Minutes per billing unit; null means no unit text is shown.
     */
    public Long duration;
    public Long durationFromTime;
    public Long durationUntilTime;
    public String startTime;
    public String endTime;
    public float rate;

    public CitsParkingPrice(String amount, String weekday) {
        this.amount = amount;
        this.weekday = weekday;
    }

    public String toDisplayString(Context context) {
        String finalString = "";
        String finalPrice;
        try {
            // Two decimals are forced and a ".00" is cut, e.g. "2" gives "2" and "2.5" gives
            // "2.50".
            finalPrice = String.format(Locale.US, "%.2f", Float.parseFloat(amount));

            if (finalPrice.contains(".00")) {
                finalPrice = finalPrice.substring(0, finalPrice.length() - 3);
            } else {
                finalPrice = String.format(Locale.US, "%.2f", Float.parseFloat(amount));
            }
        } catch (Exception e) {
            Helpers.logEvent("");
            finalPrice = amount;
        }

        String timeDuration = null;
        // With both bounds set the range string is used; with only durationFrom it is used when
        // nonzero, so the 0 that CitsParking stores for an unset durationFrom adds no text.
        if (durationFromTime != null) {
            if (this.durationUntilTime != null) {
                // Construct a string for duration time
                timeDuration = context.getString(R.string.parking_min,
                                                LocalizedText.newBuilder("").append(this.durationFromTime).toString(),
                                                LocalizedText.newBuilder("").append(this.durationUntilTime).toString());

            } else {
                if (this.durationFromTime != 0) {
                    // Construct a string for duration time
                    timeDuration = context.getString(R.string.parking_from_min,
                                                    LocalizedText.newBuilder("").append(this.durationFromTime).toString());
                }
            }
        }
        String liftTime = null;
        // Minutes map to a unit text: 15 gives the per-minute string, 1440 to 1499 give "per dag",
        // 60 gives "per uur", and other values use whole hours by integer division, e.g. 90 gives
        // 1 and 120 gives 2.
        if (duration == null) {
            liftTime = null;
        } else if (duration < 60) {
            // Construct a string for liftTime
            liftTime = context.getString(R.string.parking_per_min,
                                         LocalizedText.newBuilder("").append(duration).toString());
        } else if (duration / 60 == 24) {
            liftTime = "per dag";
        } else if (duration == 60) {
            liftTime = "per uur";
        } else {
            // Construct a string for liftTime in hours
            liftTime = context.getString(R.string.parking_per_hour,
                                         LocalizedText.newBuilder("").append(duration / 60).toString());
        }

        String timeSpan = null;

        if (!AppUtils.Helpers.isNullOrEmpty(startTime) && !AppUtils.Helpers.isNullOrEmpty(endTime)) {
            timeSpan = String.format(Locale.US, "%s - %s", startTime, endTime);
        }

        // The parts present are joined in the order time span, duration range, unit, then the euro
        // amount, e.g. "08:00 - 18:00 per uur €2"; with none present only the euro amount remains.
        if (!AppUtils.Helpers.isNullOrEmpty(timeSpan) && !AppUtils.Helpers.isNullOrEmpty(timeDuration) && !AppUtils.Helpers.isNullOrEmpty(liftTime)) {
            finalString = timeSpan + " " + timeDuration + " " + liftTime + " €" + finalPrice;
        } else if (!AppUtils.Helpers.isNullOrEmpty(timeSpan) && !AppUtils.Helpers.isNullOrEmpty(liftTime)) {
            finalString = timeSpan + " " + liftTime + " €" + finalPrice;
        } else if (!AppUtils.Helpers.isNullOrEmpty(timeSpan) && !AppUtils.Helpers.isNullOrEmpty(timeDuration)) {
            finalString = timeSpan + " " + timeDuration + " €" + finalPrice;
        } else if (!AppUtils.Helpers.isNullOrEmpty(timeSpan)) {
            finalString = timeSpan + " €" + finalPrice;
        } else if (!AppUtils.Helpers.isNullOrEmpty(timeDuration) && !AppUtils.Helpers.isNullOrEmpty(liftTime)) {
            finalString = timeDuration + " " + liftTime + " €" + finalPrice;
        } else if (!AppUtils.Helpers.isNullOrEmpty(timeDuration)) {
            finalString = timeDuration + " €" + finalPrice;
        } else if (!AppUtils.Helpers.isNullOrEmpty(liftTime)) {
            finalString = liftTime + " €" + finalPrice;
        } else {
            return LocalizedText.concat("€", finalPrice);
        }

        return finalString.trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getDurationFrom() {
        return durationFromTime;
    }

    public Long getDurationUntil() {
        return durationUntilTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * Field order must match the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Helpers.writeNullableString(dest, amount);
        Helpers.writeNullableString(dest, weekday);
        Helpers.writeNullableLong(dest, duration);
        Helpers.writeNullableLong(dest, durationFromTime);
        Helpers.writeNullableLong(dest, durationUntilTime);
        Helpers.writeNullableString(dest, startTime);
        Helpers.writeNullableString(dest, endTime);
        Helpers.writeNullableFloat(dest, rate);
    }

    public void setDurationFrom(Long durationFromTime) {
        this.durationFromTime = durationFromTime;
    }

    public void setDurationUntil(Long durationUntilTime) {
        this.durationUntilTime = durationUntilTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public CitsParkingPrice(Parcel in) {
        amount = Helpers.readNullableString(in);
        weekday = Helpers.readNullableString(in);
        duration = Helpers.readNullableLong(in);
        durationFromTime = Helpers.readNullableLong(in);
        durationUntilTime = Helpers.readNullableLong(in);
        startTime = Helpers.readNullableString(in);
        endTime = Helpers.readNullableString(in);
        rate = Helpers.readNullableFloat(in);
    }

}
