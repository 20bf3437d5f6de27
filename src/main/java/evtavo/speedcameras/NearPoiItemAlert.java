/*
 * Exposes one proximity alert held as a native object: its id, name, description, category,
 * position, camera details, current distance and whether it is still active. Each getter passes
 * the pointer from the base class to a matching native method and keeps no state in Java. Callers
 * can register listeners for distance changes and for the alert becoming inactive. Registering and
 * removing both hand the listener object to native code. Camera details come back as a separate
 * native-backed CameraInfo wrapper.
 */
package evtavo.speedcameras;

import mivono.android.navigationsystem.internal.NativePointerHolder;

import evtavo.ValsarenControl;

public class NearPoiItemAlert extends NativePointerHolder {

    public NearPoiItemAlert( long nativePointer ) {
        super( nativePointer );
    }

    /**
     * The listener is passed to native code as is, and removing it later means passing that same
     * object to removeBecameInactiveListener.
     */
    public void addBecameInactiveListener( BecameInactiveListener becameInactiveListener ) {
        AddBecameInactiveListener( getNativePointer(), becameInactiveListener );
    }

    public void addDistanceChangedListener( DistanceChangedListener distanceChangedListener ) {
        AddDistanceChangedListener( getNativePointer(), distanceChangedListener );
    }

    /**
     * Returns another native-backed wrapper, so its getters also make native calls.
     */
    public CameraInfo getCameraInfo() {
        return GetCameraInfo( getNativePointer() );
    }

    public int getCategoryId() {
        return GetCategoryId( getNativePointer() );
    }

    public String getDescription() {
        return GetDescription( getNativePointer() );
    }

    /**
     * Read on demand in meters; DistanceChangedListener reports the same quantity whenever it
     * changes.
     */
    public float getDistanceInMeters() {
        return GetDistanceInMeters( getNativePointer() );
    }

    public String getId() {
        return GetId( getNativePointer() );
    }

    public String getName() {
        return GetName( getNativePointer() );
    }

    public ValsarenControl.MapCoord getPosition() {
        return GetPosition( getNativePointer() );
    }

    public boolean isActive() {
        return IsActive( getNativePointer() );
    }

    public void removeBecameInactiveListener( BecameInactiveListener becameInactiveListener ) {
        RemoveBecameInactiveListener( getNativePointer(), becameInactiveListener );
    }

    public void removeDistanceChangedListener( DistanceChangedListener distanceChangedListener ) {
        RemoveDistanceChangedListener( getNativePointer(), distanceChangedListener );
    }

    private native void AddBecameInactiveListener( long nativePtr, BecameInactiveListener listener );

    private native void AddDistanceChangedListener( long nativePtr, DistanceChangedListener listener );

    private native CameraInfo GetCameraInfo( long nativePtr );

    private native int GetCategoryId( long nativePtr );

    private native String GetDescription( long nativePtr );

    private native float GetDistanceInMeters( long nativePtr );

    private native String GetId( long nativePtr );

    private native String GetName( long nativePtr );

    private native ValsarenControl.MapCoord GetPosition( long nativePtr );

    private native boolean IsActive( long nativePtr );

    private native void RemoveBecameInactiveListener( long nativePtr, BecameInactiveListener listener );

    private native void RemoveDistanceChangedListener( long nativePtr, DistanceChangedListener listener );

    /**
     * Implemented natively and handed the pointer to release.
     */
    @Override
    public native void destroy( long nativePointer );

    /**
     * Gets no arguments, so a listener that needs details has to query this alert's getters.
     */
    public interface BecameInactiveListener {

        public void onBecameInactive();
    }

    public interface DistanceChangedListener {

        /**
         * distanceInMeters uses the same unit as getDistanceInMeters.
         */
        public void onDistanceChanged( float distanceInMeters );
    }
}
