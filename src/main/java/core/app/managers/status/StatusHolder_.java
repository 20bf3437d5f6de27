package core.app.managers.status;

import android.content.Context;

import app.lba.notify.LbaNotifier;

/**
 * Singleton of StatusHolder with its checker injected, as the base service takes it.
 */
public final class StatusHolder_ extends StatusHolder {
    public static StatusHolder_ instance_;

    public static StatusHolder_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new StatusHolder_();
            // The application context is taken, so the singleton keeps no reference to the context
            // passed in, which may be an activity.
            instance_.checker = LbaNotifier.getInstance(context.getApplicationContext());
        }
        return instance_;
    }
}
