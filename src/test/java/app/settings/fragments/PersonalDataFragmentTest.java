package app.settings.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataFragmentTest {

    @Test
    public void personalDataRowLeadsToTheInspectionAndTheForgetMeMailToSupport() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            main.findViewById(R.id.menuSettings).performClick();
            SettingsActivity settings = (SettingsActivity) Start.run(app, shadowOf(app).getNextStartedActivity());
            // Personal data sits under Advanced, so that row is opened first.
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Advanced");
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Personal data");
            assertEquals("Personal data", settings.toolbar.getTitle().toString());

            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Right of inspection");
            // The started activity is a chooser, and the mail intent is read from its
            // EXTRA_INTENT.
            Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:app@radioroads.example", mail.getDataString());
            assertEquals("Right of inspection", mail.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("I would like to see the personal data Traffic keeps about me.", mail.getStringExtra(Intent.EXTRA_TEXT));

            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Right to be forgotten");
            // Each call takes the next started activity, so this one is the forget-me mail, not
            // the first.
            mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("mailto:app@radioroads.example", mail.getDataString());
            assertEquals("Right to be forgotten", mail.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("I would like Traffic to delete my personal data.", mail.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            server.stop();
        }
    }
}
