/*
 * Checks country detection by driving through Belgium and the Netherlands and reading the country
 * code that the main screen shows in its floating label. Each leg is followed by a poll of up to
 * 30 seconds, so a leg's result is confirmed before the next drive starts. The return leg reverses
 * the second leg's coordinates.
 */
package geo.country;

import android.app.Application;
import android.widget.TextView;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertTrue;

/** Country detection: a drive from Brussels to Maastricht shows Belgium, then the Netherlands, and Belgium again on the way back. */
@RunWith(RobolectricTestRunner.class)
public class BrusselsToMaastrichtTest {

    @Test
    public void brusselsIsBelgiumAndMaastrichtTheNetherlands() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Every media source is reported as 500 ms long with no preparation delay, so the
            // player has media info to work with.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
            // The policy flag is set before the start so the app begins with it already accepted.
            PrefKeys.newPolicyAccepted.set(app, true);
            MainDrawerActivity main = (MainDrawerActivity) Jobs.startApp(app);
            // The label is read live inside each poll, so it reflects the country at that moment.
            TextView country = main.findViewById(R.id.lblFab);

            // In Brussels, then on the road from Riemst over the border into Maastricht.
            Jobs.drive(app, 50.850, 4.350, 50.852, 4.352, 90);
            assertTrue("Brussels shows Belgium: " + country.getText(),
                    Jobs.await(30, () -> country.getText().toString().equals("BE")));
            // This leg starts west of the border and ends in Maastricht, so the label must change
            // from BE to NL.
            Jobs.drive(app, 50.820, 5.600, 50.850, 5.690, 90);
            assertTrue("Maastricht shows the Netherlands: " + country.getText(),
                    Jobs.await(30, () -> country.getText().toString().equals("NL")));
            // And back over the border to Riemst: Belgium again.
            Jobs.drive(app, 50.850, 5.690, 50.820, 5.600, 90);
            // The same road in reverse must switch the label back, showing detection works in both
            // directions.
            assertTrue("back in Riemst shows Belgium again: " + country.getText(),
                    Jobs.await(30, () -> country.getText().toString().equals("BE")));
        } finally {
            server.stop();
        }
    }
}
