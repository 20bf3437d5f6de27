package app.misc;

import android.graphics.Bitmap;

/**
 * Receives a loaded bitmap, or null when there is none.
 */
public interface BitmapCallback {
    /**
     * Implementations must handle null, which means no bitmap was loaded.
     */
    void onBitmapReady(Bitmap bitmap);
}
