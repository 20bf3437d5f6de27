/*
 * Serves as the entry point for proximity alerts: it holds a raw native pointer and forwards
 * listener registration and active-alert queries to native code.
 */
package evtavo.speedcameras;

public class NearPoiItemAlerter {

    /**
     * Public and mutable, and kept here directly because this class does not extend
     * NativePointerHolder like the alert wrappers.
     */
    public long nativePointer;

    public NearPoiItemAlerter( long nativePointer ) {
        this.nativePointer = nativePointer;
    }

    // It is never used
    private long getNativePointer() {
        return nativePointer;
    }

    public void addNewAlertsListener( NewAlertsListener newAlertsListener ) {
        AddNewAlertsListener( nativePointer, newAlertsListener );
    }

    /**
     * Each element is a native-backed NearPoiItemAlert, so reading its fields makes further native
     * calls.
     */
    public NearPoiItemAlert[] getActiveAlerts() {
        return GetActiveAlerts( nativePointer );
    }

    public void removeNewAlertsListener( NewAlertsListener newAlertsListener ) {
        RemoveNewAlertsListener( nativePointer, newAlertsListener );
    }

    //region Native methods

    private native void AddNewAlertsListener( long nativePtr, NewAlertsListener listener );

    private native NearPoiItemAlert[] GetActiveAlerts( long nativePtr );

    private native void RemoveNewAlertsListener( long nativePtr, NewAlertsListener listener );

    //endregion

    public interface NewAlertsListener {

        /**
         * Native code delivers each batch of new alerts as an array.
         */
        public void onNewAlertsAvailable( NearPoiItemAlert[] alerts );
    }
}
