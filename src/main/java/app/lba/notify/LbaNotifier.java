/*
 * Holds one application-wide checker and moves the backend check off the calling thread.
 * getInstance builds it once on the application context and fills the inherited fields. The
 * overridden checkNotificationAllowed queues a CheckTask, which calls back through
 * checkNotificationAllowedDirectly into the inherited synchronous request.
 */
package app.lba.notify;

import android.annotation.SuppressLint;
import android.content.Context;

import app.data.pin.SharedPinImageLoader;
import app.lba.LbaParser;
import n.a.f.q.net.WebserviceClient;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Singleton checker that runs the backend check on a background executor.
 */
public final class LbaNotifier extends LbaNotificationChecker {
    public static LbaNotifier instance;
    public Context appContext;

    public LbaNotifier(Context context) {
        this.appContext = context;
    }

    // Runs the inherited, synchronous check for the background task
    public static void checkNotificationAllowedDirectly(LbaNotifier notifier, String advertisementId, ResultCallback callback) {
        notifier.superCheckNotificationAllowed(advertisementId, callback);
    }

    public static LbaNotifier getInstance(Context context) {
        if (instance == null) {
            // The view-change notifier is cleared while the fields are set and restored
            // afterwards; context must be assigned before locationTracker, which is obtained with
            // it.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new LbaNotifier(context.getApplicationContext());
            instance.settings = SharedPinImageLoader.getInstance(instance.appContext);
            instance.store = new LbaParser(instance.appContext);
            instance.context = instance.appContext;
            instance.locationTracker = WebserviceClient.Companion.getInstance(instance.context);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void checkNotificationAllowed(String advertisementId, ResultCallback callback) {
        // Returns at once; the callback runs on the executor's thread, not on the caller's.
        BackgroundExecutor.execute(
                new CheckTask(this, "", 0, "", advertisementId, callback)
        );
    }

    /**
     * Gives the static helper a way to reach the superclass request, which the override above
     * replaces.
     */
    private void superCheckNotificationAllowed(String advertisementId, ResultCallback callback) {
        super.checkNotificationAllowed(advertisementId, callback);
    }
}
