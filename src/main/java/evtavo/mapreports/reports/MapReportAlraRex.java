/*
 * Java handle for a native report typed by AlraRexType: the AlraRexType constructor creates the
 * native object from the type's integer, and the subtype is read and written through fromInt and
 * toInt.
 */
package evtavo.mapreports.reports;

import evtavo.mapreports.reporttypes.AlraRexType;

public class MapReportAlraRex
    extends MapReport
{
    public static native long createNative(int type);

    public MapReportAlraRex(AlraRexType type)
    {
        super(createNative(type.toInt()));
    }

    private native int getAlraRexType(long nativePointer);

    public AlraRexType getAlraRexType()
    {
        return AlraRexType.fromInt(getAlraRexType(getNativePointer()));
    }

    private native void setAlraRexType(long nativePointer, int type);

    public void setAlraRexType(AlraRexType type)
    {
        setAlraRexType(getNativePointer(), type.toInt());
    }

    @Override
    public native void destroy(long nativePointer);

    /**
     * Wraps an existing native pointer without calling createNative.
     */
    public MapReportAlraRex(long ptr)
    {
        super(ptr);
    }
}
