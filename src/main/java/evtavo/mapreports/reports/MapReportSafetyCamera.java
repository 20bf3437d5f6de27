/*
 * Java handle for a native safety camera report: the SafetyCameraType constructor creates the
 * native object from the type's integer, and the camera type is converted through
 * SafetyCameraType's fromInt and toInt. Heading, speed limit, bidirectional and oriented values
 * pass to and from native code unchanged.
 */
package evtavo.mapreports.reports;

import evtavo.mapreports.reporttypes.SafetyCameraType;

public class MapReportSafetyCamera
    extends MapReport
{
    public static native long createNative();

    public static native long createNative(int type);

    public MapReportSafetyCamera(SafetyCameraType type)
    {
        super(createNative(type.toInt()));
    }

    private native int getCameraType(long nativePointer);

    public SafetyCameraType getCameraType()
    {
        return SafetyCameraType.fromInt(getCameraType(getNativePointer()));
    }

    private native float getHeadingDegrees(long nativePointer);

    /**
     * Returns the stored float with no range check or normalization on this side;
     * setHeadingDegrees likewise forwards any value, including negative ones or ones above 360.
     */
    public float getHeadingDegrees()
    {
        return getHeadingDegrees(getNativePointer());
    }

    private native int getSpeedLimitKmH(long nativePointer);

    /**
     * No check happens here: setSpeedLimitKmH forwards zero or negative values unchanged, and this
     * getter returns whatever native code holds.
     */
    public int getSpeedLimitKmH()
    {
        return getSpeedLimitKmH(getNativePointer());
    }

    private native boolean isBidirectional(long nativePointer);

    public boolean isBidirectional()
    {
        return isBidirectional(getNativePointer());
    }

    private native boolean isOriented(long nativePointer);

    public boolean isOriented()
    {
        return isOriented(getNativePointer());
    }

    private native void setBidirectional(long nativePointer, boolean value);

    public void setBidirectional(boolean value)
    {
        setBidirectional(getNativePointer(), value);
    }

    private native void setCameraType(long nativePointer, int type);

    public void setCameraType(SafetyCameraType type)
    {
        setCameraType(getNativePointer(), type.toInt());
    }

    private native void setHeadingDegrees(long nativePointer, float degrees);

    public void setHeadingDegrees(float degrees)
    {
        setHeadingDegrees(getNativePointer(), degrees);
    }

    private native void setOriented(long nativePointer, boolean value);

    public void setOriented(boolean value)
    {
        setOriented(getNativePointer(), value);
    }

    private native void setSpeedLimitKmH(long nativePointer, int speedLimit);

    public void setSpeedLimitKmH(int speedLimit)
    {
        setSpeedLimitKmH(getNativePointer(), speedLimit);
    }

    @Override
    public native void destroy(long nativePointer);

    /**
     * Adopts an existing native pointer, so no camera type is set from this side.
     */
    public MapReportSafetyCamera(long ptr)
    {
        super(ptr);
    }
}
