/*
 * Native report without a subtype; the no-argument constructor creates the native object, the long
 * one wraps an existing pointer.
 */
package evtavo.mapreports.reports;

public class MapReportClosure
    extends MapReport
{
    public static native long createNative();

    public MapReportClosure()
    {
        super(createNative());
    }

    @Override
    public native void destroy(long nativePointer);

    public MapReportClosure(long ptr)
    {
        super(ptr);
    }
}
