package nl.talririx.controllers.activities.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Start;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.activities.walkthrough.WalkthroughActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void firstStartShowsTheWalkthroughAndLaterStartsTheMainScreenWithItsTabs() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

            // No walkthrough flag set yet: the first start ends on the walkthrough.
            Activity first = Start.run(app, launch);
            // The message names the activity reached, should it be another.
            assertTrue(first.getClass().getName(), first instanceof WalkthroughActivity);

            // Set as the walkthrough's end sets it; the second start uses a new launch intent.
            PrefKeys.finishedTutorial1.set(app, true);
            Activity later = Start.run(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            assertTrue(later.getClass().getName(), later instanceof MainDrawerActivity);
            ViewPager tabs = later.findViewById(R.id.viewPager);
            // The main screen has exactly three tabs.
            assertEquals(3, tabs.getAdapter().getCount());
        } finally {
            server.stop();
        }
    }
}
