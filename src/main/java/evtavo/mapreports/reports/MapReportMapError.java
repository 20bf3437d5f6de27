/*
 * Java handle for a native map error report: the MapErrorType constructor creates the native
 * object from the type's integer, and the error type is read and written through MapErrorType's
 * fromInt and toInt.
 */
package evtavo.mapreports.reports;

import evtavo.mapreports.reporttypes.MapErrorType;

public class MapReportMapError
    extends MapReport
{
    public static native long createNative(int type);

    public MapReportMapError(MapErrorType type)
    {
        super(createNative(type.toInt()));
    }

    private native int getMapErrorType(long nativePointer);

    public MapErrorType getMapErrorType()
    {
        return MapErrorType.fromInt(getMapErrorType(getNativePointer()));
    }

    private native void setMapErrorType(long nativePointer, int type);

    public void setMapErrorType(MapErrorType type)
    {
        setMapErrorType(getNativePointer(), type.toInt());
    }

    @Override
    public native void destroy(long nativePointer);

    /**
     * Wraps an existing native pointer without calling createNative.
     */
    public MapReportMapError(long ptr)
    {
        super(ptr);
    }
}
