package app.core.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Image conversions.
 */
public final class ImageUtils {

    /** The bitmap encoded as a lossless PNG. */
    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
