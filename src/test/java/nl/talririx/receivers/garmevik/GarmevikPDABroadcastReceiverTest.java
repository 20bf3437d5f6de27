package nl.talririx.receivers.garmevik;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.config3.AppConfig;
import app.misc.PrefKeys;
import localserver.LocalServer;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GarmevikPDABroadcastReceiverTest {

    /**
     * With null, the broadcast carries no userInfo extra; the test reads that as the driver
     * logging off.
     */
    static void pdaSends(Application app, String userInfo) {
        Intent logon = new Intent("be.lucvdc.getuserinfo.RESEND_LOGON_INFO");
        if (userInfo != null) {
            logon.putExtra("userInfo", userInfo);
        }
        app.sendBroadcast(logon);
        // Runs the receiver before the caller asserts on AppConfig.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDriverThePdaAnnouncesIsKeptUntilItLogsOffAndGarbleIsIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            PrefKeys.newPolicyAccepted.set(app, true);
            Jobs.startApp(app);

            // PersNr becomes keyPrimary and Taalcode becomes keySecondary.
            pdaSends(app, "{\"PersNr\":\"4711\",\"Taalcode\":\"nl\"}");
            assertEquals("4711", AppConfig.keyPrimary);
            assertEquals("nl", AppConfig.keySecondary);

            // Truncated JSON: the last driver must stay set.
            pdaSends(app, "{\"PersNr\":");
            assertEquals("an unreadable message changes nothing", "4711", AppConfig.keyPrimary);

            pdaSends(app, null);
            assertNull("no driver logged on", AppConfig.keyPrimary);
        } finally {
            server.stop();
        }
    }
}
