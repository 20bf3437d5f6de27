/*
 * Builds an LbaNotifier from an Android Context by filling in the checker and notifier that their
 * getInstance factories return for that context, and keeps the context for preference and
 * analytics calls.
 */
package app.prinovio;

import android.content.Context;

import app.alert.notification.AlertNotifier;
import app.lba.notify.LbaNotificationCheckerFactory;

public final class ContextLbaNotifier extends LbaNotifier {
    public Context appContext;

    public ContextLbaNotifier(Context context) {
        this.appContext = context;
        reportRepository = LbaNotificationCheckerFactory.getInstance(this.appContext);
        notifier = AlertNotifier.getInstance(this.appContext);
        this.context = this.appContext;
    }
}
