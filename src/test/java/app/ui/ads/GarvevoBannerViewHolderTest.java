package app.ui.ads;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.garvevo.mobilesdk.publisher.view.GarvevoBannerView;

import java.util.ArrayList;
import java.util.List;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GarvevoBannerViewHolderTest {

    /** The rows of the all-reports list: "ad" for an ad slot, else the row's first text. */
    static List<String> rows(Activity main) {
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.reportsViewPager)).getChildAt(0)).getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            List<String> texts = new ArrayList<>();
            Start.collect(row, texts);
            rows.add(row instanceof GarvevoBannerView ? "ad" : texts.isEmpty() ? "" : texts.get(0));
        }
        return rows;
    }

    @Test
    public void aUserWithoutProGetsAnAdSlotAfterTheSecondReportAndASecondFromSixReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            PrefKeys.newPolicyAccepted.set(app, true);
            for (int jam = 1; jam <= 6; jam++) {
                server.add("reports/lu/v", new JSONArray("[[\"j" + jam + "\",1.0,\"+\",1,1000," + (60 * jam) + ",2,"
                        + "\"LINESTRING (6.1" + jam + " 49.6, 6.1" + jam + "5 49.6)\",\"\",[]],[\"A" + jam + "\",\"Exit " + jam + "\",\"\",\"\"]]"));
            }
            Activity main = Jobs.startApp(app);
            assertTrue("six reports listed: " + rows(main),
                    Jobs.await(10, () -> rows(main).stream().filter(row -> row.startsWith("Exit")).count() == 6));
            List<String> rows = rows(main);
            assertEquals(rows.toString(), 2, rows.stream().filter("ad"::equals).count());
            int first = rows.indexOf("ad");
            assertTrue(rows.toString(), rows.get(first - 1).startsWith("Exit") && rows.get(first - 2).startsWith("Exit")
                    && !rows.get(first - 3).startsWith("Exit"));
        } finally {
            server.stop();
        }
    }
}
