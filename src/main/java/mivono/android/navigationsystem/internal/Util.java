package mivono.android.navigationsystem.internal;

import android.graphics.Bitmap;

/**
 * Helpers shared by the image and gesture code of the navigation system.
 */
public final class Util {
    public static int getBitmapByteCount(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    /**
     * The first line's angle minus the second line's, in degrees, wrapped into [-180, 180].
     */
    public static float getAngleBetweenLines(float fX, float fY, float sX, float sY, float nfX, float nfY, float nsX, float nsY) {
        // Direction of each line from its second point to its first, in radians.
        float angle1 = (float) Math.atan2(fY - sY, fX - sX);
        float angle2 = (float) Math.atan2(nfY - nsY, nfX - nsX);
        // Java % keeps the dividend's sign, so the value lies in (-360, 360) before wrapping. For
        // example, 270 becomes -90.
        float result = (float) Math.toDegrees(angle1 - angle2) % 360f;
        if (result < -180f) {
            result += 360f;
        }
        if (result > 180f) {
            result -= 360f;
        }
        return result;
    }
}
