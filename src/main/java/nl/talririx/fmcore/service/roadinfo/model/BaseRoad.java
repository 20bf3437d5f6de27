/*
 * Models a road identified by a code, with a name and a destination, and makes it Parcelable and
 * sortable. Equality looks only at the code, so two roads with the same code but different names
 * are equal. The Parcel constructor reads code, name and destination as nullable strings in the
 * same order writeToParcel writes them. Subclasses append their own fields after these three.
 */
package nl.talririx.fmcore.service.roadinfo.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Comparator;

import road.model.BaseRoadCreator;
import app.config.contract.AppUtils;

public class BaseRoad implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BaseRoadCreator();
    public String code;
    public String name;
    public String destination;

    public BaseRoad() {
    }

    /**
     * A raw Comparator over BaseRoad objects; an element of any other type fails the casts with
     * ClassCastException.
     */
    public static class RoadComparator<T extends BaseRoad> implements Comparator {
        // Roads without a code sort first; codes with the same letter are ordered by their number
        @Override
        public int compare(Object o1, Object o2) {
            BaseRoad road1 = (BaseRoad) o1;
            BaseRoad road2 = (BaseRoad) o2;
            boolean isEmpty = TextUtils.isEmpty(road1.getCode());
            boolean isEmpty2 = TextUtils.isEmpty(road2.getCode());
            int i = 0;
            // When both codes are null or empty, this block is skipped and the roads compare as
            // equal with 0.
            if (!isEmpty || !isEmpty2) {
                if (!isEmpty) {
                    if (isEmpty2) {
                        return 1;
                    }
                    boolean isAnyCode = AppUtils.Helpers.isAnyCode(road1.getCode());
                    boolean isAnyCode2 = AppUtils.Helpers.isAnyCode(road2.getCode());
                    if (isAnyCode && isAnyCode2) {
                        // When both codes pass isAnyCode, only the first character and the number
                        // parseLeadingInt reads matter; the characters compare by their char
                        // value.
                        Character first = road1.getCode().charAt(0);
                        Character second = road2.getCode().charAt(0);
                        return first == second
                                ? Integer.valueOf(AppUtils.Helpers.parseLeadingInt(road1.getCode())).compareTo(Integer.valueOf(AppUtils.Helpers.parseLeadingInt(road2.getCode())))
                                : first.compareTo(second);
                    }
                    // A code that passes isAnyCode sorts after one that does not; two codes that
                    // both fail it compare as text.
                    if (isAnyCode) {
                        return 1;
                    }
                    if (!isAnyCode2) {
                        return road1.getCode().compareTo(road2.getCode());
                    }
                }
                // Reached when road1 has an empty code and road2 does not, or when only road2's
                // code passes isAnyCode; both cases put road1 first.
                i = -1;
            }
            return i;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public String getDestination() {
        return this.destination;
    }

    public String getCode() {
        return this.code;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == null || !(obj instanceof BaseRoad)) {
            return false;
        }
        // TextUtils.equals treats two null codes as equal, so two roads without codes are equal
        // objects.
        if (TextUtils.equals(this.code, ((BaseRoad) obj).getCode())) {
            equal = true;
        }
        return equal;
    }

    @Override
    public String toString() {
        // Null fields print as "null": code "X", name null and destination "Y" give "X null - Y".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getCode());
        stringBuilder.append(" ");
        stringBuilder.append(this.name);
        stringBuilder.append(" - ");
        stringBuilder.append(this.destination);
        return stringBuilder.toString();
    }

    public BaseRoad(Parcel parcel) {
        // The read order must match writeToParcel below.
        this.code = AppUtils.Helpers.readNullableString(parcel);
        this.name = AppUtils.Helpers.readNullableString(parcel);
        this.destination = AppUtils.Helpers.readNullableString(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppUtils.Helpers.writeNullableString(parcel, this.code);
        AppUtils.Helpers.writeNullableString(parcel, this.name);
        AppUtils.Helpers.writeNullableString(parcel, this.destination);
    }
}
