package geo.country;

import android.app.Application;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;


import app.countries.CountryHelper;
import app.dialog.welrenix.EuropeModeDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CountryDetectorServiceTest {

    @Test
    public void drivingIntoFranceShowsItsCountryAndTheWelcomeDialogWhoseBoxMutesIt() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
            PrefKeys.newPolicyAccepted.set(app, true);
            MainDrawerActivity main = (MainDrawerActivity) Jobs.startApp(app);
            TextView country = main.findViewById(R.id.lblFab);
            assertEquals("the build's own country before any fix", "LU", country.getText().toString());

            // On the A31 between Thionville and Metz; the welcome closes itself after 30 s.
            Jobs.drive(app, 49.250, 6.170, 49.246, 6.171, 90);
            assertTrue("the label shows France: " + country.getText(),
                    Jobs.await(30, () -> country.getText().toString().equals("FR")));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof EuropeModeDialog && dialog.isShowing());
            assertEquals(app.getString(R.string.europe_mode_title, CountryHelper.getCountryName(CountryHelper.getCountryIdByCode("fr"))),
                    ((TextView) dialog.findViewById(R.id.title)).getText().toString());

            ((CheckBox) dialog.findViewById(R.id.dontShowCheckBox)).performClick();
            assertTrue("don't show again keeps France out of later pop-ups",
                    PrefKeys.ignoreCountriesPopup.get(app).contains("fr"));
        } finally {
            server.stop();
        }
    }
}
