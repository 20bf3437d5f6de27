package nl.talririx.controllers.activities.settings;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.UiThreadExecutor;

import ui.settings.listeners.SettingsFlitspaalRunnable;

/**
 * Generated subclass of SettingsFlitspaalActivity and its intent builder; it is the class to start.
 */
public final class SettingsFlitspaalActivity_ extends SettingsFlitspaalActivity {

    /** Runs the overlay refresh on the main thread. */
    @Override
    public void refreshOverlay() {
        // Hands the refresh to the main thread with no delay.
        UiThreadExecutor.runTask("", new SettingsFlitspaalRunnable(this), 0L);
    }

    /**
     * Reaches the base refreshOverlay, which draws the list. Calling the instance method here
     * would only post the refresh again.
     */
    public static void refreshOverlay(SettingsFlitspaalActivity_ activity) {
        activity.superRefreshOverlay();
    }

    /**
     * Only this subclass can call the base version, so the static method above goes through this
     * bridge.
     */
    private void superRefreshOverlay() {
        super.refreshOverlay();
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, SettingsFlitspaalActivity_.class);
        }

        /**
         * Fills the "listType" extra that onCreate reads: 1 for passed cameras, 2 for muted ones.
         */
        public IntentBuilder listType(int listType) {
            return super.extra("listType", listType);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
