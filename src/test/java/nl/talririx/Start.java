package nl.talririx;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, with Robolectric as the Android host: boots the manifest's application,
 * sends MAIN/LAUNCHER to the launcher activity, runs the services and activities the app starts,
 * and prints which activity is in front and the texts it shows; then starts again as a later start
 * does, once the walkthrough is done. The app's backends are the local
 * stand-in server, started first and stopped at the end. Not a test: run it with
 * {@code mvn test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** How long the main looper runs after each step, as the app's own timers count it. */
    static final Duration STEP = Duration.ofSeconds(2);

    /** The activities the start has launched and not ended, and those of them that are stopped. */
    static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Both lists outlive a call of run, so the second start in start() finds the first start's
     * activities still here. A controller enters stopped once, so it is paused and stopped at most
     * once.
     */
    static final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = startServer(app);
        try {
            System.out.println("application: " + app.getClass().getName());
            // This is null when the package has no launcher activity; run then starts nothing and
            // returns null.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity front = run(app, launch);
            System.out.println("in front: " + (front == null ? "nothing" : front.getClass().getName()));
            // A later start: the walkthrough's end marks it done, as its last page does.
            PrefKeys.finishedTutorial1.set(app, true);
            System.out.println("later start, walkthrough done");
            front = run(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            System.out.println("in front: " + (front == null ? "nothing" : front.getClass().getName()));
        } finally {
            // The server stops even when a step throws.
            server.stop();
        }
    }

    /** Starts the local stand-in of the app's backends at the port its url_* resources name. */
    public static LocalServer startServer(Application app) {
        // A url with no explicit port gives -1 here.
        return LocalServer.start(Uri.parse(app.getString(R.string.url_app_service)).getPort());
    }

    /**
     * Starts the activity the intent names, then follows every activity and service the app
     * starts next, until nothing new starts; returns the activity in front.
     */
    public static Activity run(Application app, Intent intent) {
        ShadowApplication host = shadowOf(app);
        Activity front = null;
        // Follows at most 10 activities per call, so activities that keep starting one another
        // still end the loop.
        for (int step = 0; intent != null && step < 10; step++) {
            front = launch(intent);
            show(front);
            intent = null;
            // Each round runs 2 s of main looper time. After 20 rounds (40 s of app time) with
            // nothing new started, the front activity is the answer.
            for (int round = 0; round < 20 && intent == null; round++) {
                shadowOf(Looper.getMainLooper()).idleFor(STEP);
                Intent service;
                // Services are started before activities are looked at, so an activity a service
                // starts when created is seen in the same round.
                while ((service = host.getNextStartedService()) != null) {
                    startService(service);
                }
                // Only one activity is taken per round; any others stay queued for the next step.
                intent = host.getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    // A screen of the system (e.g. a permission request): shown by Android, not the app.
                    System.out.println("system screen: " + intent.getAction());
                    intent = null;
                }
                // An activity that finished and started nothing ends the wait early instead of
                // idling all 20 rounds.
                if (intent == null && front.isFinishing()) {
                    break;
                }
            }
        }
        return front;
    }

    static Activity launch(Intent intent) {
        ComponentName component = intent.getComponent();
        // The component must be set: run passes only intents with one, and launch intents carry
        // one.
        System.out.println("start activity: " + component.getClassName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            // The new activity is set up before the one in front pauses and stops.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (!activities.isEmpty()) {
                // As on Android, the activity that was in front pauses and stops, and ends if it finished.
                ActivityController<? extends Activity> last = stop(activities.get(activities.size() - 1));
                if (last.get().isFinishing()) {
                    // destroy returns the controller, so it leaves activities; it stays in
                    // stopped.
                    activities.remove(last.destroy());
                }
            }
            activities.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void startService(Intent intent) {
        System.out.println("start service: " + intent.getComponent().getClassName());
        try {
            Class type = Class.forName(intent.getComponent().getClassName());
            // Flags 0, start id 1. Each start builds a fresh service, so a service started twice
            // is created twice.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pauses and stops the activity unless it is stopped already (the user left it). */
    static ActivityController<? extends Activity> stop(ActivityController<? extends Activity> controller) {
        if (!stopped.contains(controller)) {
            stopped.add(controller);
            controller.pause().stop();
        }
        return controller;
    }

    /** Prints the activity and the texts its window shows. */
    public static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getName() + " " + texts);
    }

    public static void collect(View view, List<String> texts) {
        // A hidden view's whole subtree is skipped, visible children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. The order is depth-first, a parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
