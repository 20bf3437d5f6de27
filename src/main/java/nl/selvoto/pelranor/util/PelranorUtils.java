/*
 * Static helpers that show a notification and open the alert screen. showNotification hands its
 * arguments to PelranorNotificationManagerUtils. startPelranorAlertActivity builds an intent that
 * carries the notification as a Parcelable and a flag saying whether a screenshot was taken.
 * pelranorIdentifier is a random UUID made once when the class loads.
 */
package nl.selvoto.pelranor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.UUID;

import nl.selvoto.pelranor.model.IPelranorNotification;
import nl.selvoto.pelranor.ui.PelranorAlertActivity;

public final class PelranorUtils {
    public static final PelranorUtils INSTANCE = new PelranorUtils();

    private PelranorUtils() {}

    /**
     * A new random value is drawn each time the class is loaded, so it differs after a process
     * restart.
     */
    public static final UUID pelranorIdentifier = UUID.randomUUID();

    public final UUID getPelranorIdentifier() {
        return pelranorIdentifier;
    }

    public static final void showNotification(Context context, IPelranorNotification pelranorNotification, String notificationChannel) {
        PelranorNotificationManagerUtils.sendNotification(context, pelranorNotification, notificationChannel);
    }

    /**
     * Does nothing for a null notification; otherwise the notification must implement Parcelable,
     * or the cast below throws ClassCastException.
     */
    public static final void startPelranorAlertActivity(Activity activity, Context context, IPelranorNotification pelranorNotification) {
        if (pelranorNotification == null) {
            return;
        }

        Intent pelranorActivityIntent = new Intent(context, PelranorAlertActivity.class);
        pelranorActivityIntent.putExtra("nl.selvoto.pelranor.EXTRA_PELRANOR_NOTIFICATION", (Parcelable) pelranorNotification);

        // With an activity, the screenshot is taken before launch and the activity starts the
        // alert; with only a context, FLAG_ACTIVITY_NEW_TASK is added because Android requires it
        // to start an activity from a non-activity context.
        if (activity != null) {
            PelranorScreenshotUtils.INSTANCE.takeScreenshot(activity);

            pelranorActivityIntent.putExtra("nl.selvoto.pelranor.EXTRA_TOOK_SCREENSHOT", true);
            activity.startActivity(pelranorActivityIntent);
        } else {
            pelranorActivityIntent.putExtra("nl.selvoto.pelranor.EXTRA_TOOK_SCREENSHOT", false);
            pelranorActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(pelranorActivityIntent);
        }
    }
}
