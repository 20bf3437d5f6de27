/*
 * Single-method callback that receives a Bitmap once it is ready.
 */
package app.misc;

import android.graphics.Bitmap;

public interface CitsPortalStore {

    void onBitmapReady(Bitmap bitmap);
}
