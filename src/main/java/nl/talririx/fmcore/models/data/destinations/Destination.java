/*
 * Holds a saved destination: database id, display name, optional coordinates, creation time and an
 * int type code that is compared against DestinationType values. The constructor makes an empty
 * instance that setters fill in. fromAddress builds one named by formatAddress, and
 * fromDestinationItem copies a legacy DestinationItem. The coordinates are two nullable Doubles,
 * and toLocation and isEmpty count the destination as placed only when both are set. writeToParcel
 * and the nested creator must keep the same field order for an instance to survive a Parcel round
 * trip.
 */
package nl.talririx.fmcore.models.data.destinations;

import android.location.Address;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.countries.DestinationType;

public final class Destination implements Parcelable {
    /**
     * Row id, which stays 0 until setDbId is called.
     */
    public long dbId;
    public String name;
    /**
     * Null means no latitude yet; it is paired with longitude in toLocation.
     */
    public Double latitude;
    public Double longitude;
    /**
     * Epoch milliseconds; the constructor stamps the current time, and fromDestinationItem
     * overwrites it with the item's timestamp.
     */
    public long createdAt;
    /**
     * Type code, 0 until set, matched against DestinationType values by isHomeOrWork.
     */
    public int type;

    public Destination() {
        this.name = "";
        this.createdAt = System.currentTimeMillis();
    }

    public long getDbId() {
        return dbId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Builds a fresh Location only when both coordinates are non-null, so a half-filled
     * destination yields null just like an empty one; callers must null-check the result.
     */
    public Location toLocation() {
        Location location = null;
        if ((latitude != null) && (longitude != null)) {
            location = new Location("");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
        }
        return location;
    }

    public String getName() {
        return name;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Looks only at the type code, so a home or work entry can still be empty, as isEmpty reports.
     */
    public boolean isHomeOrWork() {
        return type == DestinationType.HOME.value ||
                type == DestinationType.WORK.value;
    }

    /** A home or work slot that was never filled in has no coordinates yet. */
    public boolean isEmpty() {
        return toLocation() == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // A presence flag is written first, followed by every field.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(1);
        parcel.writeLong(dbId);
        parcel.writeString(name);
        // writeValue tags each Double with its type, which lets a null coordinate survive the
        // trip; createFromParcel reads it back with readValue.
        parcel.writeValue(latitude);
        parcel.writeValue(longitude);
        parcel.writeLong(createdAt);
        parcel.writeInt(type);
    }

    /**
     * Raw Creator, so createFromParcel returns Object and callers cast it to Destination.
     */
    public static final Creator CREATOR = new DestinationCreator();
    public static final Destination EMPTY = null;

    public static final class DestinationCreator implements Creator{
        @Override
        public Object createFromParcel(Parcel in) {
            // A nonzero flag is followed by all fields, read back in the order they were written.
            if (in.readInt() == 0) {
                return EMPTY;
            }
            Destination destination = new Destination();
            destination.dbId = in.readLong();
            destination.name = in.readString();
            // readValue needs a class loader; Double's loader is used and the result is cast back,
            // giving null when the coordinate was absent.
            destination.latitude = (Double) in.readValue(Double.class.getClassLoader());
            destination.longitude = (Double) in.readValue(Double.class.getClassLoader());
            destination.createdAt = in.readLong();
            destination.type = in.readInt();
            return destination;
        }

        @Override
        public Object[] newArray(int size) {
            return new Destination[size];
        }
    };

        /**
     * set internal destination name
     * @param name default is empty string, should be non-null
     */
    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Factory for making from android Address
     * @param address must be non-null
     * @return new Destination
     */
    public static Destination fromAddress(@NonNull Address address) {
        // Starts from the default constructor, so createdAt is now and type stays 0.
        Destination destination = new Destination();
        String addressText = formatAddress(address);
        destination.setName(addressText);
        // Address gives primitive doubles, which are autoboxed here, so the new destination always
        // has both coordinates.
        destination.setLatitude(address.getLatitude());
        destination.setLongitude(address.getLongitude());
        return destination;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public void setLocation(@NonNull Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * Takes the name from the item's locationName, the coordinates from its Location and createdAt
     * from its timestamp, and converts its group to a type value through
     * DestinationType.converter. The item's location must be non-null, otherwise getLatitude
     * throws a NullPointerException.
     */
    public static Destination fromDestinationItem(@NonNull DestinationItem destinationItem) {
        Destination destination = new Destination();
            destination.setName(destinationItem.getLocationName());
            destination.setLatitude(destinationItem.getLocation().getLatitude());
            destination.setLongitude(destinationItem.getLocation().getLongitude());
            destination.setType(DestinationType.converter.toDestinationGroup(destinationItem.getGroup()).value);
            destination.setCreatedAt(destinationItem.getTimestamp());
        return destination;
    }

    // Joins all address lines with ", ", dropping the postal code from each line.
    public static String formatAddress(Address address) {
        String addressText = "";
        // getMaxAddressLineIndex is inclusive, hence the <= test; with no lines it is -1, the loop
        // never runs and the result stays an empty string.
        for (int i = 0, maxAddrId = address.getMaxAddressLineIndex(); i <= maxAddrId; i++) {
            String addressPart = address.getAddressLine(i);
            // The isEmpty check skips a null or blank postal code, so contains is never called
            // with null.
            if (!TextUtils.isEmpty(address.getPostalCode()) &&
                    addressPart.contains(address.getPostalCode())) {
                // Only the ends are trimmed. Example: with postal code 1234 AB, the lines Main St
                // 5 and 1234 AB Town give Main St 5, Town.
                addressPart = addressPart.replace(address.getPostalCode(), "").trim();
            }
            // The separator is left off after the last line, so the text has no trailing comma.
            addressText += addressPart + (i == maxAddrId ? "" : ", ");
        }
        return addressText;
    }
}
