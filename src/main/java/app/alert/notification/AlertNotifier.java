/*
 * Builds one shared alert notifier and routes its alert dialogs and overlays through
 * UiThreadExecutor. getInstance creates the object on the first call only, binding it to the
 * application context. It then fills the notifier's fields with the notification, power and
 * vibrator services, an audio queue player and the default shared preferences. Along the way it
 * creates the shared DefaultSpeechController if none exists yet.
 */
package app.alert.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;

import app.audio.AudioQueuePlayer;
import app.speech.DefaultSpeechController;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.UiThreadExecutor;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class AlertNotifier
        extends AlertNotificationService {

    /**
     * Holds the object built by getInstance. It is public, so other code can read it or replace it
     * directly.
     */
    public static AlertNotifier instance;
    public static AlertNotifier getInstance(Context context) {
        if (instance == null) {
            // the current OnViewChangedNotifier is cleared during setup and restored to its earlier value at the end. The
            // speech controller setup below saves and restores it in the same way.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored rather than the caller's context, so the shared
            // object holds a process-lifetime context whatever the caller passes in.
            instance = new AlertNotifier(context.getApplicationContext());
            instance.notificationManager = (NotificationManager) instance.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            LayoutInflater inflater = (LayoutInflater) instance.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            instance.powerManager = (PowerManager) instance.appContext.getSystemService(Context.POWER_SERVICE);
            instance.vibrator = (Vibrator) instance.appContext.getSystemService(Context.VIBRATOR_SERVICE);
            Context speechContext = instance.appContext;
            // The speech controller is created only when none exists, so an existing controller
            // and its TextToSpeech engine are reused as they are.
            if (DefaultSpeechController.instance == null) {
                OnViewChangedNotifier outerNotifier = OnViewChangedNotifier.replaceNotifier(null);
                DefaultSpeechController.instance = new DefaultSpeechController(speechContext.getApplicationContext());
                DefaultSpeechController controller = DefaultSpeechController.instance;
                AudioManager audioManager = (AudioManager) controller.speechContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                controller.context = controller.speechContext;
                // The controller is passed as the TextToSpeech OnInitListener, so the engine
                // reports the outcome of its asynchronous start-up to the controller.
                controller.tts = new TextToSpeech(controller.context, controller);
                OnViewChangedNotifier.replaceNotifier(outerNotifier);
            }
            DefaultSpeechController speechController = DefaultSpeechController.instance;
            // instance.context is assigned here, before the two getContext() calls that follow.
            instance.context = instance.appContext;
            instance.speaker = AudioQueuePlayer.factory.getInstance(instance.getContext());
            instance.preferences = PreferenceManager.getDefaultSharedPreferences(instance.getContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        // On later calls the context argument is ignored and the first instance is returned
        // unchanged.
        return instance;
    }

    public Context appContext;

    /**
     * Only appContext is set here; the services, speaker and preferences are filled in by
     * getInstance alone, so an object built directly leaves them unset.
     */
    public AlertNotifier(Context context){
        this.appContext = context;
    }


    @Override
    public void showAlertDialog(final BaseReport report) {

        // Delegates on UiThreadExecutor with no delay instead of calling the superclass directly, so the dialog
        // is shown through UiThreadExecutor.runTask.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // AlertNotifier.super targets the inherited implementation, so the task does not
                // re-enter this override.
                AlertNotifier.super.showAlertDialog(report);
            }
        }, 0L);
    }

    @Override
    public void showAlertOverlay(final BaseReport report) {

        // Runs the overlay through UiThreadExecutor the same way as showAlertDialog.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AlertNotifier.super.showAlertOverlay(report);
            }
        }, 0L);
    }
}
