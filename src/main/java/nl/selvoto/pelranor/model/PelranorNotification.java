/*
 * Holds the data of one notification in public mutable fields and carries it between Android
 * components as a Parcelable. writeToParcel emits the fields in a fixed sequence through the
 * getters, and the Parcel constructor, reached through CREATOR, reads them back in exactly that
 * sequence through the setters. The type travels as its string form and is rebuilt with
 * PelranorTypeEnum.Companion.fromTypeString. getLocation turns the stored position, heading and
 * speed into an android Location, and getNotificationTitle formats a localized title from the
 * description.
 */
package nl.selvoto.pelranor.model;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import nl.selvoto.pelranor.R;

/**
 * A PelranorNotification object holds the data of a single notification, such as its type,
 * location, colors and texts.
 */
public class PelranorNotification implements Parcelable, IPelranorNotification
{
    /**
     * JSON key names for notification fields; nothing in this class reads them, so changing one
     * affects only code that refers to these constants.
     */
    public static final String J_CODE = "code";
    public static final String J_MAX_DISTANCE = "max_distance";
    public static final String J_LATITUDE = "latitude";
    public static final String J_LONGITUDE = "longitude";
    public static final String J_DISTANCE = "distance";
    public static final String J_SPEED = "speed";
    public static final String J_TIMESTAMP = "timestamp";
    public static final String J_TYPE = "type";
    public static final String J_HEADING = "heading";
    public static final String J_COLORS = "colors";
    public static final String J_FREETEXT = "freetext";
    public static final String J_TITLE = "title";
    public static final String J_DESCRIPTION = "description";

    /**
     * Companion has only a constructor and adds no behavior.
     */
    public static final Companion Companion = new Companion();

    public String code;
    public double maxDistance;
    public double latitude;
    public double longitude;
    public double distance;
    /**
     * Stored as a float, unlike the double position fields, so the Parcel code writes and reads it
     * with writeFloat and readFloat; getLocation uses it as the bearing.
     */
    public float heading;
    /**
     * writeToParcel calls getType().getTypeString(), so type has to stay non-null; both
     * constructors start it at UNKNOWN, and fromTypeString never returns null.
     */
    public PelranorTypeEnum type;
    public double speed;
    public int timestamp;
    /**
     * Both colors start at 0 and are carried through the Parcel as plain ints, in start-then-end
     * order.
     */
    public int startColor;
    public int endColor;

    public String name;
    public String description;
    public String freetext;
	public String title;

    @Override
    public String getCode()
    {
        return code;
    }

    @Override
    public double getMaxDistance()
    {
        return maxDistance;
    }

    @Override
    public double getLatitude()
    {
        return latitude;
    }

    @Override
    public double getLongitude()
    {
        return longitude;
    }

    @Override
    public double getDistance()
    {
        return distance;
    }

    @Override
    public float getHeading()
    {
        return heading;
    }

    @Override
    public PelranorTypeEnum getType()
    {
        return type;
    }

    @Override
    public double getSpeed()
    {
        return speed;
    }

    @Override
    public int getTimestamp()
    {
        return timestamp;
    }

    @Override
    public int getStartColor()
    {
        return startColor;
    }

    @Override
    public int getEndColor()
    {
        return endColor;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public String getFreetext()
    {
        return freetext;
    }

	@Override
	public String getTitle()
	{
		return title;
	}

    @Override
	public void setCode(String code)
	{
		this.code = code;
	}

    @Override
	public void setMaxDistance(double maxDistance)
	{
		this.maxDistance = maxDistance;
	}

    @Override
	public void setLatitude(double latitude)
	{
		this.latitude = latitude;
	}

    @Override
	public void setLongitude(double longitude)
	{
		this.longitude = longitude;
	}

    @Override
	public void setDistance(double distance)
	{
		this.distance = distance;
	}

    @Override
	public void setHeading(float heading)
	{
		this.heading = heading;
	}

    @Override
	public void setType(PelranorTypeEnum type)
	{
		this.type = type;
	}

    @Override
	public void setSpeed(double speed)
	{
		this.speed = speed;
	}

    @Override
	public void setTimestamp(int timestamp)
	{
		this.timestamp = timestamp;
	}

    @Override
	public void setStartColor(int startColor)
	{
		this.startColor = startColor;
	}

    @Override
	public void setEndColor(int endColor)
	{
		this.endColor = endColor;
	}

    @Override
	public void setName(String name)
	{
		this.name = name;
	}

    @Override
	public void setDescription(String description)
	{
		this.description = description;
	}

    @Override
	public void setFreetext(String freetext)
	{
		this.freetext = freetext;
	}

    @Override
	public void setTitle(String title)
	{
		this.title = title;
	}

    @Override
    public String getNotificationTitle(Context context)
    {
        // The description is passed as the format argument of the caution string resource, so the
        // result follows the resources of the given Context.
        return context.getString(R.string.caution, getDescription());
    }

    public final Location getLocation()
    {
        // A new Location is built on each call, and only latitude, longitude, bearing and speed
        // are set; accuracy, time and altitude keep Location's defaults.
        Location location = new Location("");
        location.setLatitude(getLatitude());
        location.setLongitude(getLongitude());
        location.setBearing(getHeading());
        // Location.setSpeed takes a float, so the double speed is narrowed here and can lose
        // precision.
        location.setSpeed((float) getSpeed());

        return location;
    }

    /**
	 * Instantiates a new empty PelranorNotification.
	 */
	public PelranorNotification()
	{
        // The colors are set to 0, the same value an int field would have anyway; type needs the
        // explicit UNKNOWN to avoid null.
        type = PelranorTypeEnum.UNKNOWN;
        startColor = 0;
        endColor = 0;
    }

    @Override
	public String toString()
	{
		// Lists type, code, name, description, position, heading, speed, freetext and title;
		// distance, maxDistance, timestamp and the colors do not appear.
		return "VehicleLocation " +
                "[type " + getType() +  "] " +
                "[code " + getCode() + "] " +
				"[name " + getName() + "] " +
                "[description " + getDescription() + "] " +
                "[latitude " + getLatitude() + "] " +
                "[longitude " + getLongitude() + "] " +
                "[heading " + getHeading() + "] " +
				"[speed " + getSpeed() + "] " +
                "[freetext " + getFreetext() + "] " +
                "[title " + getTitle() + "]";
	}

    /**
     * ###################
     * ## Parcelability ##
     * ###################
     */

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Parcel keeps no field names, only positions and value types: code, latitude, longitude,
        // distance, heading, type, speed, timestamp, maxDistance, startColor, endColor, name,
        // description, freetext, title. The Parcel constructor must read the same sequence; for
        // example, swapping the latitude and longitude writes would silently exchange the two
        // values on the receiving side.
        dest.writeString(getCode());
        dest.writeDouble(getLatitude());
        dest.writeDouble(getLongitude());
        dest.writeDouble(getDistance());
        dest.writeFloat(getHeading());
        // UNKNOWN's string matches no case in fromTypeString, so it still reads back as UNKNOWN.
        dest.writeString(getType().getTypeString());
        dest.writeDouble(getSpeed());
        dest.writeInt(getTimestamp());
        dest.writeDouble(getMaxDistance());

        dest.writeInt(getStartColor());
        dest.writeInt(getEndColor());

        dest.writeString(getName());
        dest.writeString(getDescription());
        dest.writeString(getFreetext());
		dest.writeString(getTitle());
    }

    /**
     * The Android framework finds this public static field by the name CREATOR to rebuild
     * instances, so the field must keep that name.
     */
    public final static Creator<PelranorNotification> CREATOR = new Creator<PelranorNotification>() {
        @Override
        public PelranorNotification createFromParcel(Parcel source) { return new PelranorNotification(source); }

        // Returns an array of the requested size whose entries are all null.
        @Override
        public PelranorNotification[] newArray(int size) { return new PelranorNotification[size]; }
    };

    public PelranorNotification(Parcel parcel)
    {
        // Set first so the object has a type even before the reads; setType below replaces it with
        // the decoded value.
        type = PelranorTypeEnum.UNKNOWN;

        setCode(parcel.readString());
        setLatitude(parcel.readDouble());
        setLongitude(parcel.readDouble());
        setDistance(parcel.readDouble());
        setHeading(parcel.readFloat());
        // A null or unrecognized string becomes UNKNOWN rather than failing the read.
        setType(PelranorTypeEnum.Companion.fromTypeString(parcel.readString()));
        setSpeed(parcel.readDouble());
        setTimestamp(parcel.readInt());
        setMaxDistance(parcel.readDouble());

        setStartColor(parcel.readInt());
        setEndColor(parcel.readInt());

        setName(parcel.readString());
        setDescription(parcel.readString());
        setFreetext(parcel.readString());
		setTitle(parcel.readString());
    }

    /**
     * Has only a constructor; no state or methods.
     */
    public static final class Companion
    {
        public Companion() {}
    }

}
