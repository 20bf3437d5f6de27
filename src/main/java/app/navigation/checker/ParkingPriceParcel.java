/*
 * Reads and writes a list of CitsParkingPrice items on an Android Parcel. The layout is a marker
 * byte, a nullable-integer size and then each item as a nullable parcelable. readParkingPrices
 * must consume exactly the sequence that writeParkingPrices produces.
 */
package app.navigation.checker;

import android.os.Parcel;

import app.config.contract.AppUtils.Helpers;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.models.data.cits.CitsParkingPrice;

import java.util.ArrayList;
import java.util.List;

public final class ParkingPriceParcel {
    public static final List<CitsParkingPrice> readParkingPrices(Parcel parcel) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "value");
            throw null;
        }
        List<CitsParkingPrice> result = new ArrayList<>();
        // A leading 1 byte marks that a size and the items follow.
        boolean hasSubscription = parcel.readByte() == 1;
        // Any marker other than 1 gives an empty list without reading further.
        if (hasSubscription) {
            Integer limit = Helpers.readNullableInteger(parcel);
            // A null size throws here before the loop; a size of 0 returns an empty list.
            Intrinsics.checkExpressionValueIsNotNull(limit, "size");
            int length = limit;
            int n = 0;
            while (n < length) {
                CitsParkingPrice price = Helpers.readNullableParcelable(parcel, CitsParkingPrice.class);
                result.add(price);
                n = n + 1;
            }
        }
        return result;
    }

    public static final void writeParkingPrices(Parcel dest, List<? extends CitsParkingPrice> value) {
        if (dest == null) {
            Intrinsics.checkNotNullParameter(null, "dest");
            throw null;
        }
        if (value == null) {
            Intrinsics.checkNotNullParameter(null, "value");
            throw null;
        }

        // The marker is always 1, so a list written here, even an empty one, is read back through
        // the size branch.
        dest.writeByte((byte) 1);
        Helpers.writeNullableInteger(dest, Integer.valueOf(value.size()));
        for (CitsParkingPrice item : value) {
            Helpers.writeNullableParcelable(dest, item);
        }
    }
}
