/*
 * Java handle for a native traffic report: the TrafficType constructor creates the native object
 * from the type's integer, and the traffic type is read and written through TrafficType's fromInt
 * and toInt.
 */
package evtavo.mapreports.reports;

import evtavo.mapreports.reporttypes.TrafficType;

public class MapReportTraffic
    extends MapReport
{
    public static native long createNative(int type);

    public MapReportTraffic(TrafficType type)
    {
        super(createNative(type.toInt()));
    }

    private native int getTrafficType(long nativePointer);

    public TrafficType getTrafficType()
    {
        return TrafficType.fromInt(getTrafficType(getNativePointer()));
    }

    private native void setTrafficType(long nativePointer, int type);

    public void setTrafficType(TrafficType type)
    {
        setTrafficType(getNativePointer(), type.toInt());
    }

    @Override
    public native void destroy(long nativePointer);

    /**
     * Wraps an existing native pointer without calling createNative.
     */
    public MapReportTraffic(long ptr)
    {
        super(ptr);
    }
}
