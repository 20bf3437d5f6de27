/*
 * Opens the report menu from the main screen, picks a report type, sends its form and checks the
 * JSON the local server recorded for it. Before each test, driveOnTheA12 starts the server and the
 * app and drives along latitude 52.09 from 5.10 to 5.12, so reports carry a position and a
 * heading. The fields are shared across calls: formIntent sets menu, and send needs menu to hand
 * the form's result back. Robolectric does not deliver an activity result by itself. sentReport
 * waits for the server and reads its newest record.
 */
package nl.talririx.controllers.activities.report;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The report button, a type, its form, send; the report servers hold what was sent. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    Application app;
    LocalServer server;
    Activity main;
    /**
     * Set by each formIntent call, so send works only after openForm or formIntent.
     */
    ReportActivity menu;

    @Before
    public void driveOnTheA12() {
        app = RuntimeEnvironment.getApplication();
        server = Start.startServer(app);
        main = Jobs.startApp(app);
        // The drive ends at 52.09, 5.12 heading east. The assertions below expect that end point
        // rather than the start, and a bearing of 89.
        Jobs.drive(app, 52.09, 5.10, 52.09, 5.12, 80);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Main screen's report button, then the row of the type: the form the menu starts for it. */
    Activity openForm(int type) throws Exception {
        return Jobs.open(formIntent(type));
    }

    /**
     * Clicks the report button, opens the started menu, taps the row whose text is the type's
     * string, and returns the intent the menu started for a result. The intent is not run here, so
     * a caller can build the form itself, as the unknown-speed test does.
     */
    Intent formIntent(int type) throws Exception {
        main.findViewById(R.id.reportButton).performClick();
        menu = (ReportActivity) Jobs.open(shadowOf(app).getNextStartedActivity());
        Jobs.tapText(menu.getWindow().getDecorView(), app.getString(type));
        ShadowActivity.IntentForResult form = shadowOf(menu).getNextStartedActivityForResult();
        return form.intent;
    }

    /** The form's send button; its result goes back to the menu, which sends the report. */
    void send(Activity form) {
        form.findViewById(R.id.sendButton).performClick();
        // The form's result code and intent are passed to the menu by hand, since Robolectric does
        // not pass them to the caller itself. The menu then does the sending, so this must come
        // after the send button's click.
        shadowOf(menu).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    JSONObject sentReport() throws Exception {
        // Polls through Jobs.await with a limit of 10, then takes the newest record's "report"
        // object, so an earlier report in the same run does not mask the latest.
        assertTrue("the report server got no report", Jobs.await(10, () -> !server.records("reports/sent").isEmpty()));
        List<Object> sent = server.records("reports/sent");
        return ((JSONObject) sent.get(sent.size() - 1)).getJSONObject("report");
    }

    @Test
    public void reportMenuListsTheTypesAndOpensTheFormOfTheTappedType() throws Exception {
        assertTrue(main instanceof MainDrawerActivity);
        Activity form = openForm(R.string.report_obstacle);
        List<String> texts = new ArrayList<>();
        Start.collect(menu.getWindow().getDecorView(), texts);
        // Only a subset of the types is required, so extra rows do not fail the test. The
        // collected texts are the failure message.
        assertTrue(texts.toString(), texts.containsAll(List.of(app.getString(R.string.common_speed_trap),
                app.getString(R.string.common_speed_cam), app.getString(R.string.report_accident),
                app.getString(R.string.report_max_speed_question))));
        assertTrue(form.getClass().getName(), form instanceof ReportByLocationActivity);
    }

    @Test
    public void aSpeedTrapOnTheRoadIsHeldByTheReportServer() throws Exception {
        Activity form = openForm(R.string.common_speed_trap);
        assertTrue(form instanceof ReportGalbeZoActivity);
        send(form);
        JSONObject report = sentReport();
        assertEquals(20, report.getInt("type_id"));
        assertEquals("nl", report.getString("country_code"));
        // Latitude and longitude are compared within 0.001 degrees of the drive's end point.
        assertEquals(52.09, report.getDouble("latitude"), 0.001);
        assertEquals(5.12, report.getDouble("longitude"), 0.001);
    }

    @Test
    public void aSpeedCameraReportAddsTheCameraToTheNextRevision() throws Exception {
        Activity form = openForm(R.string.common_speed_cam);
        send(form);
        assertTrue(Jobs.await(10, () -> !server.records("welrenix").isEmpty()));
        JSONObject revision = (JSONObject) server.records("welrenix").get(0);
        JSONObject camera = revision.getJSONArray("new").getJSONObject(0);
        // The app holds revision 1 (its shipped camera database): the camera comes in the one after.
        assertEquals(2, revision.getLong("version"));
        assertEquals(52.09, camera.getDouble("latitude"), 0.001);
        assertEquals(5.12, camera.getDouble("longitude"), 0.001);
        assertEquals("nl", camera.getString("country_code"));
        // The camera's bearing is the eastward drive's 89, the same as the accident report's.
        assertEquals(89, camera.getInt("bearing1"));
    }

    @Test
    public void aSpeedCameraOfUnknownSpeedIsSentAndThanked() throws Exception {
        // The user lowers the speed below 30 before the send button's countdown ends: "?".
        Activity form = Robolectric.buildActivity(ReportWelreNixActivity.class, formIntent(R.string.common_speed_cam)).setup().get();
        TextView speed = form.findViewById(R.id.selectedMaxSpeed);
        // Clicks the minus button until the label reads "?". The loop does not end if the label
        // never reaches that text.
        while (!speed.getText().toString().equals("?")) {
            form.findViewById(R.id.maxSpeedMin).performClick();
        }
        send(form);
        // Jobs.waitForText waits on the menu for the thanks title, then both the title and the
        // subtitle must be among the texts it returns.
        List<String> texts = Jobs.waitForText(menu, app.getString(R.string.report_thanks));
        assertTrue(texts.toString(), texts.containsAll(List.of(app.getString(R.string.report_thanks), app.getString(R.string.report_thanks_subtitle))));
    }

    @Test
    public void anAccidentReportIsHeldByTheReportServer() throws Exception {
        send(openForm(R.string.report_accident));
        JSONObject report = sentReport();
        assertEquals(2, report.getInt("type_id"));
        assertEquals(52.09, report.getDouble("latitude"), 0.001);
        assertEquals(89, report.getInt("bearing1"));
        List<String> texts = new ArrayList<>();
        Start.collect(menu.getWindow().getDecorView(), texts);
        // An accident report is thanked with the neutral subtitle.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.report_thanks_subtitle_neutral)));
    }

    @Test
    public void aSlipperyRoadReportIsHeldByTheReportServer() throws Exception {
        send(openForm(R.string.report_slippery_road));
        JSONObject report = sentReport();
        assertEquals(7, report.getInt("type_id"));
        assertEquals(5.12, report.getDouble("longitude"), 0.001);
    }

    @Test
    public void aWrongSpeedLimitReportIsHeldWithTheSpeedPicked() throws Exception {
        Activity form = openForm(R.string.report_max_speed_question);
        // The send button stays hidden until a speed is picked. Tapping "80" shows it, and the
        // same 80 is sent as max_speed.
        assertFalse(form.findViewById(R.id.sendButton).isShown());
        Jobs.tapText(form.getWindow().getDecorView(), "80");
        assertTrue(form.findViewById(R.id.sendButton).isShown());
        send(form);
        JSONObject report = sentReport();
        assertEquals(23, report.getInt("type_id"));
        assertEquals(80, report.getInt("max_speed"));
    }
}
