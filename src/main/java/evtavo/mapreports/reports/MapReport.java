package evtavo.mapreports.reports;

import mivono.android.navigationsystem.internal.NativePointerHolder;

import java.util.Date;

import evtavo.ValsarenControl;
import evtavo.mapreports.reporttypes.RoadSide;

/**
 * Base for all report kinds. Every field lives in the native object, and subclasses add their
 * type-specific fields and destroy.
 */
public abstract class MapReport
    extends NativePointerHolder
{
    /**
     * Gets the report's address.
     *
     * @return The report's address.
     */
    public ValsarenControl.Address getAddress()
    {
        return getAddress(getNativePointer());
    }

    private native ValsarenControl.Address getAddress(long nativePointer);

    /**
     * Gets the report's user comment.
     *
     * @return The report's user comment.
     */
    public String getComment()
    {
        return getComment(getNativePointer());
    }

    private native String getComment(long nativePointer);

    /**
     * Gets the report's creation date.
     *
     * @return The report's creation date.
     */
    public Date getDateCreated()
    {
        // The native timestamp is in seconds; multiplying by 1000 gives the milliseconds Date
        // expects, so 1700000000 becomes 1700000000000.
        return new Date(getCreationTimestamp(getNativePointer()) * 1000);
    }

    private native long getCreationTimestamp(long nativePointer);

    /**
     * Gets the report's submission date.
     *
     * @return The report's submission date.
     */
    public Date getDateSubmitted()
    {
        // The submission time comes back in seconds and is converted to milliseconds the same way.
        return new Date(getSubmissionTimestamp(getNativePointer()) * 1000);
    }

    private native long getSubmissionTimestamp(long nativePointer);

    /**
     * Gets the report's identifier.
     *
     * @return The report's identifier.
     */
    public String getId()
    {
        return getId(getNativePointer());
    }

    private native String getId(long nativePointer);

    /**
     * Gets the report's location.
     *
     * @return The report's location.
     */
    public ValsarenControl.MapCoord getLocation()
    {
        return getLocation(getNativePointer());
    }

    private native ValsarenControl.MapCoord getLocation(long nativePointer);

    /**
     * Gets the report's road side.
     *
     * @return The report's road side.
     */
    public RoadSide getRoadSide()
    {
        // Throws if native code returns a value outside the RoadSide constants.
        return RoadSide.fromInt(getRoadSide(getNativePointer()));
    }

    private native int getRoadSide(long nativePointer);

    /**
     * Sets the report's address.
     *
     * @param address New address of the report.
     */
    public void setAddress(ValsarenControl.Address address)
    {
        // The address is passed field by field, so a null address throws before native code is
        // called.
        setAddress(getNativePointer(), address.country, address.county, address.city, address.adminHierarchy, address.street,
            address.roadNumber, address.houseNumber, address.postalCode);
    }

    private native void setAddress(long nativePointer, String country, String county, String city, String adminHierarchy,
        String street, String roadNumber, String houseNumber, String postalCode);

    /**
     * Sets the report's user comment.
     *
     * @param comment Report's new user comment.
     */
    public void setComment(String comment)
    {
        setComment(getNativePointer(), comment);
    }

    private native void setComment(long nativePointer, String comment);

    /**
     * Sets report's creation date.
     *
     * @param dateCreated Report's creation date.
     */
    public void setDateCreated(Date dateCreated)
    {
        // Milliseconds are cut to whole seconds, so 1500 ms is stored as 1. Reading the date back
        // loses the sub-second part.
        setCreationTimestamp(getNativePointer(), dateCreated.getTime() / 1000);
    }

    private native void setCreationTimestamp(long nativePointer, long timestamp);

    /**
     * Sets the report's location.
     *
     * @param location New location of the report.
     */
    public void setLocation(ValsarenControl.MapCoord location)
    {
        // Longitude goes first, then latitude, as the native call expects.
        setLocation(getNativePointer(), location.lon, location.lat);
    }

    private native void setLocation(long nativePointer, double lon, double lat);

    public void setRoadSide(RoadSide roadSide)
    {
        // A null roadSide throws here.
        setRoadSide(getNativePointer(), roadSide.toInt());
    }

    private native void setRoadSide(long nativePointer, int roadSide);

    /**
     * Wraps an existing native pointer, used for reports that native code hands back.
     */
    public MapReport(long ptr)
    {
        super(ptr);
    }
}
