package app.prediction;

import android.app.Activity;
import android.app.Application;
import android.location.Location;

import app.trip.model.PointOfInterest;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.views.RouteSuggestionView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

// Its own sandbox (a configuration of its own): trips span app closes and restarts, which need the
// app's per-process state fresh, as a new process has it, whatever tests ran before in this JVM.
@Config(instrumentedPackages = "app.prediction")
@RunWith(RobolectricTestRunner.class)
public class DestinationPredictionServiceTest {

    static final double HOME_LAT = 49.6116, HOME_LON = 6.1319, WORK_LAT = 49.6300, WORK_LON = 6.1700;

    @Test
    public void afterDrivesToWorkAtOneTimeOfDayTheMainScreenHoldsWorkAsTheSuggestion() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            DateTime monday = commute(app);
            DateTimeUtils.setCurrentMillisFixed(monday.plusWeeks(1).getMillis());
            Activity main = Jobs.startApp(app);
            Jobs.fix(app, HOME_LAT, HOME_LON, 0, 0);
            PointOfInterest suggested = ((RouteSuggestionView) main.findViewById(R.id.routeSuggestionView)).currentRoute;
            assertNotNull(suggested);
            assertEquals(WORK_LAT, suggested.location.getLatitude(), 1e-6);
            assertEquals(WORK_LON, suggested.location.getLongitude(), 1e-6);
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
            server.stop();
        }
    }

    // A sandbox of its own too, apart from the test above.
    @Config(instrumentedPackages = {"app.prediction", "app.ui"})
    @Test
    public void inTheEveningAtWorkTheSameScreenSwitchesTheSuggestionToHome() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            DateTime monday = commute(app).plusWeeks(1);
            DateTimeUtils.setCurrentMillisFixed(monday.getMillis());
            Activity main = Jobs.startApp(app);
            Jobs.fix(app, HOME_LAT, HOME_LON, 0, 0);
            // Off to work; in the evening there the app predicts again, the main screen still open.
            Location atWork = Jobs.drive(app, HOME_LAT, HOME_LON, WORK_LAT, WORK_LON, 120);
            DateTimeUtils.setCurrentMillisFixed(monday.withHourOfDay(18).getMillis());
            DestinationPredictionService.Companion.getInstance(app).predictProbableDestination(atWork);
            Jobs.await(1, () -> false);
            PointOfInterest suggested = ((RouteSuggestionView) main.findViewById(R.id.routeSuggestionView)).currentRoute;
            assertEquals(HOME_LAT, suggested.location.getLatitude(), 1e-6);
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
            server.stop();
        }
    }

    /** Mornings to work and evenings back home, Monday to Wednesday (the clock the app's trips read); that Monday 8:00. */
    static DateTime commute(Application app) {
        DateTime monday = new DateTime(2025, 3, 3, 8, 0);
        for (int day = 0; day < 3; day++) {
            drive(app, monday.plusDays(day), HOME_LAT, HOME_LON, WORK_LAT, WORK_LON);
            drive(app, monday.plusDays(day).withHourOfDay(18), WORK_LAT, WORK_LON, HOME_LAT, HOME_LON);
        }
        return monday;
    }

    /** Starts the app at the clock's time, drives from one place to the other and closes the app there. */
    static void drive(Application app, DateTime at, double fromLat, double fromLon, double toLat, double toLon) {
        DateTimeUtils.setCurrentMillisFixed(at.getMillis());
        Activity main = Jobs.startApp(app);
        Jobs.fix(app, fromLat, fromLon, 0, 0);
        Jobs.drive(app, fromLat, fromLon, toLat, toLon, 120);
        Jobs.closeApp(main);
    }
}
