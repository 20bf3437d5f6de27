/*
 * Callback contract through which a loaded Bitmap is handed to its receiver.
 */
package app.misc;

import android.graphics.Bitmap;

public interface BitmapLoadedListener {
    void onBitmapLoaded(Bitmap bitmap);
}
