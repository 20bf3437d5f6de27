/*
 * Java handle for a native hazard report: the HazardType constructor creates the native object
 * from the type's integer, and the hazard type is read and written through HazardType's fromInt
 * and toInt.
 */
package evtavo.mapreports.reports;

import evtavo.mapreports.reporttypes.HazardType;

public class MapReportHazard
    extends MapReport
{
    public static native long createNative(int type);

    public MapReportHazard(HazardType type)
    {
        super(createNative(type.toInt()));
    }

    private native int getHazardType(long nativePointer);

    public HazardType getHazardType()
    {
        return HazardType.fromInt(getHazardType(getNativePointer()));
    }

    private native void setHazardType(long nativePointer, int type);

    public void setHazardType(HazardType type)
    {
        setHazardType(getNativePointer(), type.toInt());
    }

    @Override
    public native void destroy(long nativePointer);

    /**
     * Wraps an existing native pointer without calling createNative.
     */
    public MapReportHazard(long ptr)
    {
        super(ptr);
    }
}
