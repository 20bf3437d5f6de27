/*
 * A deprecated legacy destination record holding an id, an optional custom name, a Location, a
 * location name, a group, reminder and flagged switches, and a timestamp. Items sort home before
 * work before other, then by display name. When the receiver's newestFirst flag is set, they sort
 * by timestamp instead, newest first. Identity rests on getId, which assigns an id lazily,
 * combined with the location name, and hashCode, equals and writeToParcel all go through it. Items
 * are restored from a Parcel by the constructor that reads fields in writeToParcel's order, or
 * from JSON through fromJson.
 */
package nl.talririx.fmcore.models.data.destinations;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.config.contract.AppUtils;
import destinations.DestinationItemCreator;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class DestinationItem implements Parcelable, Comparable {

    @Deprecated
    public enum DestinationGroup {HOME, WORK, OTHER}

    /**
     * -1 means not assigned yet; getId replaces it on first call.
     */
    public int id = -1;
    public String name = "";
    public Location location;
    public String locationName = "";
    public boolean reminder = false;
    public boolean flagged = false;
    /**
     * -1 until set; compareTo uses it when newestFirst is on.
     */
    public long timestamp = -1;
    public DestinationGroup group = DestinationGroup.OTHER;

    /**
     * Sort-mode switch, read only on the receiver in compareTo; it is neither parcelled nor read
     * from JSON.
     */
    public boolean newestFirst = false;

    @Override
    public int hashCode() {
        // XOR of the id and the location name's hash. Calling it may assign an id through getId,
        // and a null locationName throws NullPointerException.
        return getId() ^ getLocationName().hashCode();
    }

    @Override
    public boolean equals(Object obj) {

        if(!(obj instanceof DestinationItem)) {
            return false;
        }

        DestinationItem item = (DestinationItem) obj;

        // Items count as equal whenever their hashCode values match, so the same id and location
        // name make them equal regardless of name, group or location.
        return this.hashCode() == item.hashCode();
    }

    /**
     * Method to compare two DestinationItems, returns -1 if
     * destination1 should be placed on top of destination 2 and
     * 1 if destination1 should be placed lower.
     * When two destinations are from the same group they will be compared based on their displayName
     * Otherwise they will be compared on their group
     */
    @Override
    public int compareTo(Object o) {
        boolean firstIsHome, firstIsWork, secondIsHome;

        if (!(o instanceof DestinationItem)) {
            return 1;
        }

        DestinationItem destination2 = (DestinationItem) o;

        if (newestFirst) {
            // Descending timestamp: when this item's timestamp is larger the result is negative,
            // placing it first. Groups and names are ignored in this mode.
            return new Long(destination2.timestamp).compareTo(this.timestamp);
        }

        // if groups are equal, sort by displayName
        if (getGroup().equals(destination2.getGroup())) {
            // Display names compare with String.compareTo, which is case-sensitive.
            return this.getDisplayName().compareTo(destination2.getDisplayName());
        }

        // From here on the groups differ. WORK against HOME returns 1, WORK against OTHER returns
        // -1, HOME against anything returns -1 and OTHER against anything returns 1, giving the
        // order HOME, WORK, OTHER.
        firstIsHome = getGroup().equals(DestinationGroup.HOME);
        firstIsWork = getGroup().equals(DestinationGroup.WORK);
        secondIsHome = destination2.getGroup().equals(DestinationGroup.HOME);

        if (firstIsHome) {
            return -1;
        }

        if (firstIsWork) {
            if (secondIsHome) {
                return 1;
            }

            return -1;
        }

        return 1;
    }

    public String getDisplayName() {
        // A null or empty custom name falls back to locationName.
        if (TextUtils.isEmpty(name)) {
            return locationName;
        }
        return name;
    }

    public int getId() {
        if (id == -1) {
            // Lazy id taken from the current time. The int cast keeps only the low 32 bits of the
            // millisecond count, so the value can be negative, and two items created in the same
            // millisecond get the same id.
            id = (int) System.currentTimeMillis();
        }
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Location getLocation() {
        return location;
    }

    public String getLocationName() {
        return locationName;
    }

    public DestinationGroup getGroup() {
        return group;
    }

    // Setters

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setReminder(boolean reminder) {
        this.reminder = reminder;
    }

    public void setGroup(DestinationGroup group) {
        this.group = group;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static final Creator<DestinationItem> CREATOR = new DestinationItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flag) {

        // Uses getId rather than id, so an unassigned item gets its id before being written. The
        // Parcel constructor reads these fields in this same order, so both must change together.
        AppUtils.Helpers.writeNullableInteger(out, getId());
        AppUtils.Helpers.writeNullableString(out, name);
        AppUtils.Helpers.writeNullableParcelable(out, location);
        AppUtils.Helpers.writeNullableString(out, locationName);
        AppUtils.Helpers.writeNullableEnum(out, group);
        AppUtils.Helpers.writeNullableBoolean(out, reminder);
        AppUtils.Helpers.writeNullableBoolean(out, flagged);
        AppUtils.Helpers.writeNullableLong(out, timestamp);
    }

    /**
     * Parcel constructor used by DestinationItemCreator; newestFirst keeps its default of false.
     */
    public DestinationItem(@NotNull Parcel in, DestinationItemCreator creator) {
        id = AppUtils.Helpers.readNullableInteger(in);
        name = AppUtils.Helpers.readNullableString(in);
        location = AppUtils.Helpers.readNullableParcelable(in, Location.class);
        locationName = AppUtils.Helpers.readNullableString(in);
        group = AppUtils.Helpers.readNullableEnum(in, DestinationGroup.class);
        reminder = AppUtils.Helpers.readBoolean(in);
        flagged = AppUtils.Helpers.readBoolean(in);
        timestamp = AppUtils.Helpers.readNullableLong(in);
    }

    public DestinationItem() {
    }

    /**
     * Parses the short keys id, g, d, ln, n, f, r, lat and lon, all of them required. A missing or
     * mistyped key raises JSONException, and the method then returns null rather than a partial
     * item.
     */
    public static DestinationItem fromJson(JSONObject destination) {
        DestinationItem destinationItem = new DestinationItem();

        try {
            destinationItem.setId(destination.getInt("id"));
            // valueOf throws IllegalArgumentException for any name other than HOME, WORK or OTHER,
            // and that exception is not caught below.
            destinationItem.setGroup(DestinationGroup.valueOf(destination.getString("g")));
            destinationItem.setTimestamp(destination.getLong("d"));
            destinationItem.setLocationName(destination.getString("ln"));
            destinationItem.setName(destination.getString("n"));
            destinationItem.setFlagged(destination.getBoolean("f"));
            destinationItem.setReminder(destination.getBoolean("r"));

            // The new Location gets only latitude and longitude; its other fields keep their
            // defaults.
            Location loc = new Location("RoadAlert");
            loc.setLatitude(destination.getDouble("lat"));
            loc.setLongitude(destination.getDouble("lon"));

            destinationItem.setLocation(loc);

        } catch (JSONException e) {
            String errorMessage = "Error when creating DestinationItem from a JSONObject. " + e.getMessage();
            destinationItem = null;
        }

        return destinationItem;
    }

}
