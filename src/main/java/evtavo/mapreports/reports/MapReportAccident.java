/*
 * Java handle for a native accident report: the AccidentType constructor creates the native object
 * from the type's integer, and the accident type is read and written through AccidentType's
 * fromInt and toInt.
 */
package evtavo.mapreports.reports;

import evtavo.mapreports.reporttypes.AccidentType;

public class MapReportAccident
    extends MapReport
{
    public static native long createNative(int type);

    public MapReportAccident(AccidentType type)
    {
        super(createNative(type.toInt()));
    }

    private native int getAccidentType(long nativePointer);

    public AccidentType getAccidentType()
    {
        return AccidentType.fromInt(getAccidentType(getNativePointer()));
    }

    private native void setAccidentType(long nativePointer, int type);

    public void setAccidentType(AccidentType type)
    {
        setAccidentType(getNativePointer(), type.toInt());
    }

    @Override
    public native void destroy(long nativePointer);

    /**
     * Wraps an existing native pointer without calling createNative.
     */
    public MapReportAccident(long ptr)
    {
        super(ptr);
    }
}
