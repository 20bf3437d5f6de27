/*
 * Java handle for a native police report: the PoliceType constructor creates the native object
 * from the type's integer, and the police type is read and written through PoliceType's fromInt
 * and toInt.
 */
package evtavo.mapreports.reports;

import evtavo.mapreports.reporttypes.PoliceType;

public class MapReportPolice
    extends MapReport
{
    public static native long createNative(int type);

    public MapReportPolice(PoliceType type)
    {
        super(createNative(type.toInt()));
    }

    private native int getPoliceType(long nativePointer);

    public PoliceType getPoliceType()
    {
        return PoliceType.fromInt(getPoliceType(getNativePointer()));
    }

    private native void setPoliceType(long nativePointer, int type);

    public void setPoliceType(PoliceType type)
    {
        setPoliceType(getNativePointer(), type.toInt());
    }

    @Override
    public native void destroy(long nativePointer);

    /**
     * Wraps an existing native pointer without calling createNative.
     */
    public MapReportPolice(long ptr)
    {
        super(ptr);
    }
}
