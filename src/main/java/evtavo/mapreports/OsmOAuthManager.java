/*
 * Exposes one native OAuth manager: the Holder creates the instance on the first getInstance call,
 * wrapping the pointer from getNativeInstance, and native methods report authorization state and
 * start token requests that answer through the listener interfaces.
 */
package evtavo.mapreports;

import mivono.android.navigationsystem.internal.NativePointerHolder;

public class OsmOAuthManager
    extends NativePointerHolder
{
    public interface RequestAccessTokenListener
    {
        void onFinished(boolean successful);
    }

    public interface RequestFirstTokenListener
    {
        void onFinished(boolean successful, String token);
    }

    public static OsmOAuthManager getInstance()
    {
        return Holder.INSTANCE;
    }

    private OsmOAuthManager()
    {
        super(getNativeInstance());
    }

    public native boolean isAuthorized();

    public native boolean isRequestInProgress();

    public native void requestAccessToken(RequestAccessTokenListener listener);

    public native void requestFirstToken(RequestFirstTokenListener listener);

    @Override
    public native void destroy(long nativePointer);

    /**
     * Holder is initialized only when getInstance first reads INSTANCE, and class initialization
     * runs once even across threads.
     */
    private static class Holder
    {
        public static OsmOAuthManager INSTANCE = new OsmOAuthManager();
    }

    public static native long getNativeInstance();
}
