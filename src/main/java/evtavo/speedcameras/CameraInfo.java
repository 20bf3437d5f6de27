/*
 * Wraps a native camera record held by pointer and reads its speed limit, camera type and
 * danger-zone flag through native calls, one call per getter.
 */
package evtavo.speedcameras;

import mivono.android.navigationsystem.internal.NativePointerHolder;

import evtavo.ValsarenControl;

public class CameraInfo extends NativePointerHolder {

    public CameraInfo( long nativePointer ) {
        super( nativePointer );
    }

    /**
     * Nothing is cached on the Java side, so each call goes back to native code with the pointer
     * held by the base class.
     */
    public float getSpeedLimitInKmH() {
        return GetSpeedLimitInKmH( getNativePointer() );
    }

    /**
     * The native side supplies a plain integer, which is converted here into the ValsarenControl
     * enum.
     */
    public ValsarenControl.SafetyCameraType getType() {
        return ValsarenControl.SafetyCameraType.FromInt( GetTypeInt( getNativePointer() ) );
    }

    public boolean isDangerZone() {
        return IsDangerZone( getNativePointer() );
    }

    private native float GetSpeedLimitInKmH( long nativePtr );

    private native int GetTypeInt( long nativePtr );

    private native boolean IsDangerZone( long nativePtr );

    /**
     * Implemented natively and handed the pointer to release.
     */
    @Override
    public native void destroy( long nativePointer );
}
