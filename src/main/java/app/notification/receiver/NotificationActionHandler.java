/*
 * A two-argument callback that handles a notification broadcast, given a context and an intent,
 * for the receiver it wraps. The intent action picks the path: cancel a notification by id, or
 * handle a scheduled one. A scheduled notification goes to the receiver's showNotification when
 * the app is in the background. Once the context and intent are non-null, the callback returns
 * Unit, even for a null or unknown action.
 */
package app.notification.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.logging.ReportLogger;

import nl.talririx.TalririxApplication;
import nl.talririx.receivers.notification.ScheduledNotificationBroadcastReceiver;

public final class NotificationActionHandler extends Lambda implements Function2 {
    public final ScheduledNotificationBroadcastReceiver receiver;

    @Override
    public Object invoke(Object obj, Object obj2) {
        Context context = (Context) obj;
        Intent intent = (Intent) obj2;
        // checkNotNullParameter throws when given null, so a null context or intent ends here; the
        // throw null after it is not reached.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "safeContext");
            throw null;
        } else if (intent == null) {
            Intrinsics.checkNotNullParameter(null, "safeIntent");
            throw null;
        } else {
            // Defaults to true, so an intent without this extra is treated as background-only.
            boolean onlyShowInBackground = intent.getBooleanExtra("extra_only_show_in_background", true);
            int notificationId = intent.getIntExtra("extra_notification_id", -1);
            String action = intent.getAction();
            if (action != null) {
                // The action's hash picks a candidate branch and equals then confirms it, since
                // different strings can share a hash. An action that matches neither string does
                // nothing.
                int hashCode = action.hashCode();
                if (hashCode != 632692810) {
                    if (hashCode == 1872981767 && action.equals("action_cancel_notification")) {
                        // The id is read again here, so a missing extra passes -1 to cancel.
                        int idToCancel = intent.getIntExtra("extra_notification_id", -1);
                        NotificationManagerCompat.from(context).cancel(idToCancel);
                    }
                } else if (action.equals("action_schedule_notification")) {
                    // While the app is in the foreground, only a few notification ids are handled here
                    if (!TalririxApplication.Companion.isInBackground()) {
                        // In the foreground ids 44567 and 44568 show a dialog; of the others, a
                        // background-only notification is logged and dropped.
                        if (notificationId == 44567 || notificationId == 44568) {
                            ScheduledNotificationBroadcastReceiver.showWarningDialog(this.receiver, context, intent);
                        } else if (onlyShowInBackground) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(ReportLogger.notificationTag);
                            sb.append(" Should only show in background, but app is opened");
                            ReportLogger.logger.info(sb.toString());
                        }
                    } else {
                        // In the background every scheduled notification is shown, whatever its id
                        // or background-only flag.
                        ScheduledNotificationBroadcastReceiver.showNotification(this.receiver, context, intent);
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }

    public NotificationActionHandler(ScheduledNotificationBroadcastReceiver scheduledNotificationBroadcastReceiver) {
        super(2);
        this.receiver = scheduledNotificationBroadcastReceiver;
    }
}
