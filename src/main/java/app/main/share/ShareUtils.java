package app.main.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves screenshots and hands them to the system share sheet.
 */
public final class ShareUtils {

    /**
     * Writes the bitmap as a PNG into the app's files directory and returns its content URI from
     * the package's FileProvider; null when the file cannot be written.
     */
    public static Uri saveScreenshot(Activity activity, Bitmap bitmap, String filename) {
        // A later screenshot with the same filename overwrites the earlier file.
        File file = new File(activity.getFilesDir(), filename + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        // The authority must match a FileProvider declared as the package name plus .fileprovider
        // and covering the files directory, or getUriForFile throws.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    /**
     * Opens the share sheet, titled with the given title, for the image with the message and the
     * hashtag as text.
     */
    public static void shareImage(Context context, Uri image, String title, String hashtag, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // Lets the receiving app open the content URI without its own file access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, image);
        // Without a message the text is the hashtag alone.
        intent.putExtra(Intent.EXTRA_TEXT, message != null ? message + "\n" + hashtag : hashtag);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
