package nl.talririx.controllers.activities.about;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.time.Duration;

import app.language.LanguageResolver;
import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutOpensTheLegalPagesAndFacebookInTheBrowserWithoutItsApp() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Set before the app starts, so this start runs with the new policy accepted.
            PrefKeys.newPolicyAccepted.set(app, true);
            Activity main = Jobs.startApp(app);
            // The device has a web browser and no Facebook app: a link nothing opens fails as on Android.
            ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
            // Only https links resolve, to this browser.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
            IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
            web.addCategory(Intent.CATEGORY_DEFAULT);
            web.addDataScheme("https");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
            // From here a start that no activity resolves throws, as on Android.
            shadowOf(app).checkActivities(true);

            main.findViewById(R.id.menuHamburger).performClick();
            // Gives the drawer time to open before its rows are tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String about = app.getString(R.string.nav_about, app.getString(R.string.app_name));
            Jobs.tapText(main.findViewById(R.id.menuList), about);
            Activity screen = Start.run(app, shadowOf(app).getNextStartedActivity());
            assertTrue(screen instanceof AboutActivity);

            // Each link's intent is taken right after its tap, so a leftover intent would shift
            // every later assertion by one.
            Jobs.tapText(screen.getWindow().getDecorView(), app.getString(R.string.touring_walkthrough_privacy_policy));
            // The privacy page's url carries the code of the app's resolved language.
            assertEquals(app.getString(R.string.url_privacy_policy, LanguageResolver.INSTANCE.resolve(app).code),
                    shadowOf(app).getNextStartedActivity().getDataString());
            Jobs.tapText(screen.getWindow().getDecorView(), app.getString(R.string.touring_walkthrough_terms_of_use));
            assertEquals(app.getString(R.string.url_terms_and_conditions), shadowOf(app).getNextStartedActivity().getDataString());
            Jobs.tapText(screen.getWindow().getDecorView(), "Licences");
            assertEquals(app.getString(R.string.url_licenses), shadowOf(app).getNextStartedActivity().getDataString());
            Jobs.tapText(screen.getWindow().getDecorView(), "Open source");
            assertEquals(app.getString(R.string.url_open_source), shadowOf(app).getNextStartedActivity().getDataString());

            Jobs.tapText(screen.getWindow().getDecorView(), "Facebook");
            // With no app for the link, the website url is the one started.
            assertEquals("no Facebook app: the page opens in the browser", app.getString(R.string.url_facebook_website),
                    shadowOf(app).getNextStartedActivity().getDataString());
        } finally {
            server.stop();
        }
    }
}
