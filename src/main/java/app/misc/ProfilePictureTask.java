/*
 * Loads a Facebook profile picture on a background thread and shows it in an ImageView when done.
 * doInBackground reads the stored Facebook id, fetches the large picture from the Graph API,
 * decodes it, and saves it through AppUtils.Helpers.updateProfileImage. onPostExecute then runs on
 * the main thread and sets the result on the view. An empty id or any exception yields null, which
 * leaves the view unchanged.
 */
package app.misc;

import static app.misc.AppPreferences.fmProFacebookId;
import static app.misc.AppPreferences.getStringPref;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import java.net.URL;

import app.result.ResultCallback;
import app.config.contract.AppUtils;

/**
 * An AsyncTask to load the profile picture from Facebook
 * and display it in an ImageView.
 */
public final class ProfilePictureTask extends AsyncTask<Void, Void, Bitmap> {

    public final Context context;
    public final ImageView imageView;

    public ProfilePictureTask(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public Bitmap doInBackground(Void... placeholders) {
        final String facebookProfileId = getStringPref(context, fmProFacebookId);

        // An empty or null id skips the network call and returns null.
        if (!TextUtils.isEmpty(facebookProfileId)) {
            try {
                final URL url = new URL("https://graph.facebook.com/" + facebookProfileId + "/picture?type=large");
                // decodeStream returns null when the downloaded bytes are not a decodable image.
                Bitmap profilePic = BitmapFactory.decodeStream(url.openConnection().getInputStream());

                if (profilePic != null) {
                    // The picture is saved only after decoding succeeded; a null callback means no
                    // result is reported.
                    AppUtils.Helpers.updateProfileImage(context, profilePic, (ResultCallback) null);
                }

                return profilePic;

            } catch (Exception ex) {
                app.config.contract.AppUtils.Helpers.logError(this, "Exception getting profile pic from Facebook: " + ex);
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // Show the image in the corresponding view
        // if fetched successfully from Facebook.
        if (bitmap != null && imageView != null) {
            // The view may be null, which is checked above, so the task can run for its saving
            // effect alone.
            imageView.setImageBitmap(bitmap);
        }
    }
}
