package nl.talririx.services.widgets;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.launcher.LauncherActivity_;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoutePlannerWidgetTest {

    @Test
    public void widgetShowsHomeAndWorkAndItsButtonsStartTheirRoutesThroughTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // The local server is stopped in the finally block, so a failed assertion does not leave
        // it running for the next test.
        LocalServer server = Start.startServer(app);
        try {
            Jobs.startApp(app);
            Jobs.fix(app, 49.6116, 6.1319, 0, 0);

            // The user puts the widget on the home screen.
            int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(RoutePlannerWidget.class, R.layout.widget_route_planner);
            View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
            TextView home = view.findViewById(R.id.widgetRouteHome);
            TextView work = view.findViewById(R.id.widgetRouteWork);
            assertEquals(app.getString(R.string.common_home), home.getText().toString());
            assertEquals(app.getString(R.string.common_work), work.getText().toString());

            work.performClick();
            // Robolectric hands out started intents one at a time in start order, so each click's
            // intent is read before the next click.
            Intent toWork = shadowOf(app).getNextStartedActivity();
            assertEquals(LauncherActivity_.class.getName(), toWork.getComponent().getClassName());
            assertEquals("startRoute", toWork.getAction());
            assertEquals("work", toWork.getStringExtra("destination"));
            home.performClick();
            Intent toHome = shadowOf(app).getNextStartedActivity();
            assertEquals("startRoute", toHome.getAction());
            assertEquals("home", toHome.getStringExtra("destination"));
            // Running the home intent must land on the main drawer screen; the assertion message
            // names the class that came up instead.
            Activity front = Start.run(app, toHome);
            assertTrue(front.getClass().getName(), front instanceof MainDrawerActivity);
        } finally {
            server.stop();
        }
    }
}
