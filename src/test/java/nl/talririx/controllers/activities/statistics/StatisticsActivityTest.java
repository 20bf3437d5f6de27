/*
 * Drives the app end to end against a local HTTP server under Robolectric, checking what the
 * statistics screen shows. One test signs up, feeds a speed-up and a drive, opens statistics from
 * the menu, checks the top speed, distance and 0-100 time, and follows the share button to the
 * picture and the send chooser. The other checks the trip-time text colour against the current
 * night-mode flag.
 */
package nl.talririx.controllers.activities.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import app.misc.PrefKeys;
import app.state.HmpState;
import com.parse.ParseUser;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.sharing.SharingActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    @Test
    public void aDriveShowsInTheStatisticsWhichShareAsAPicture() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Every media source reports a 500 ms duration and no preparation delay, so any sound
            // the app plays can be set up under the shadow player.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
            PrefKeys.newPolicyAccepted.set(app, true);
            // A user who has an account and is signed in (the statistics are kept for accounts).
            ParseUser user = new ParseUser();
            user.setUsername("anne@example.org");
            user.setPassword("secret1");
            // No callback is passed, so the sign-up finishes on its own before the app starts.
            user.signUpInBackground(null);
            Activity main = Jobs.startApp(app);

            // From standstill to 120 km/h in 14 s, then on at 120 km/h.
            for (int second = 0; second <= 14; second++) {
                // Speed rises by 120/14, about 8.57 km/h, each second. Fix 11 is 94.3 km/h and fix
                // 12 is 102.9 km/h, so 100 is first reached on fix 12, about 12 s after fix 0.
                Jobs.fix(app, 50.47, 4.78 + second * 0.0001, 90, second * 120f / 14);
            }
            Jobs.drive(app, 50.47, 4.80, 50.47, 4.83, 120);

            main.findViewById(R.id.menuHamburger).performClick();
            // The drawer gets a second of looper time to open before its list is searched for the
            // statistics item.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Jobs.tapText(main.findViewById(R.id.menuList), app.getString(R.string.menu_statistics));
            // The menu tap only queues an intent, so the statistics screen is started here from
            // that intent.
            Activity statistics = Start.run(app, shadowOf(app).getNextStartedActivity());
            assertTrue(statistics instanceof StatisticsActivity);
            TextView highest = statistics.findViewById(R.id.highestSpeedTxt);
            TextView distance = statistics.findViewById(R.id.totalDistanceTxt);
            assertEquals("120 km/h", highest.getText().toString());
            assertEquals(app.getString(R.string.common_length_km, "4"), distance.getText().toString());
            // 0-100 km/h is timed from the fix it starts on to the one it reaches 100 on, about 12 to 14 s
            // apart (the clock is read as each fix is handled on a background thread, while the main
            // looper's second runs on, so up to a second either way).
            String zeroToHundred = ((TextView) statistics.findViewById(R.id.zeroToHundredTxt)).getText().toString();
            // Accepts 10.x to 14.x seconds, leaving room around the nominal 12 s.
            assertTrue(zeroToHundred, zeroToHundred.matches("1[01234]\\.\\d+ s"));

            statistics.findViewById(R.id.statisticsShareBtn).performClick();
            // The share button queues an intent whose bundle carries the figures to the picture
            // screen.
            Intent share = shadowOf(app).getNextStartedActivity();
            Bundle figures = share.getBundleExtra("sharingData");
            assertEquals("120 km/h", figures.getString("highestSpeed"));
            // The queued intent is not run by itself, so the sharing screen is built from it here.
            Activity picture = Robolectric.buildActivity(SharingActivity_.class, share).setup().get();
            // Two seconds let the picture screen draw its figures and fire the chooser.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("120 km/h", ((TextView) picture.findViewById(R.id.highestSpeed)).getText().toString());
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue("the picture goes along", send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        } finally {
            // Stopping in finally frees the port for the next test even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void theTripTimeShowsInBlackByDayAndWhiteByNight() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            Jobs.account("bert@example.org", "secret1");
            Activity statistics = Start.run(app, new Intent(app, StatisticsActivity.class));
            TextView tripTime = statistics.findViewById(R.id.tripTimeChrono);
            // The expected colour is read from the same flag at assertion time, so the test holds
            // in either mode.
            assertEquals(HmpState.nightModeActive ? Color.WHITE : Color.BLACK, tripTime.getCurrentTextColor());
        } finally {
            // Signing out in finally leaves no account behind for later tests.
            Jobs.account(null, null);
        }
    }
}
