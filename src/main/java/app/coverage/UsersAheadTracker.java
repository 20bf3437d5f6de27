/*
 * Keeps the single tracker that turns coverage-service replies into a users-ahead count and
 * publishes it on the users-ahead event bus. update starts a UsersAheadRequest off the main
 * thread, and that request calls parseUsersAhead. parseUsersAhead reports through setProgress,
 * which also stamps lastRunTime so that isUpdateDue can space out later calls.
 */
package app.coverage;

import android.content.Context;
import android.location.Location;

import app.config.contract.AppUtils;

import app.event.bus.TrafficEventBuses;

import event.bus.EventBusSubscriber;

import nl.talririx.TalririxApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.jetbrains.anko.AsyncKt;

import progress.ProgressTask;

public final class UsersAheadTracker extends ProgressTask{

    public static final UsersAheadTracker instance = new UsersAheadTracker();

    /**
     * Sums the "u" field of every array element; for example, [{"u":"2"},{"x":1},{"u":"3"}] gives
     * 5.
     */
    public void parseUsersAhead(JSONArray resultArray)
    {
        int usersAhead = 0;
        try {
            if (resultArray != null) {
                int len = resultArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonResult = resultArray.getJSONObject(i);
                    if (jsonResult.has("u")) {
                        // "u" is read as a string and parsed, so a non-numeric value throws
                        // NumberFormatException out of this method.
                        usersAhead += Integer.parseInt(jsonResult.getString("u"));
                    }
                }
            }
        } catch (JSONException e) {

        }

        // Runs even after a JSONException, so the sum up to the bad element is still published,
        // and a null array publishes 0.
        setProgress(usersAhead);
    }

    /**
     * Asks the coverage service in the background how many users are ahead on the road at this
     * location; the answer is published by parseUsersAhead.
     */
    public void update(Context context, Location location, String road) {
        if (context != null && location != null && road != null) {
            AsyncKt.doAsync(this, null, new UsersAheadRequest(road, location, context));
        }
    }

    public boolean isUpdateDue() {
        // Due only when at least 20 seconds have passed since the last publish, the app is not
        // paused and the running flag is set; Math.abs also lets a clock that moved backwards
        // count as elapsed.
        return Math.abs(System.currentTimeMillis() - lastRunTime) >= 20000 && !TalririxApplication.Companion.isPaused() &&  running;
    }

    @Override
    public void setProgress(int progress) {
        EventBusSubscriber usersAheadBus = (EventBusSubscriber) TrafficEventBuses.busUsersAhead$delegate.getValue();
        usersAheadBus.subject.onNext(Integer.valueOf(progress));
        // Any publish restarts the 20-second spacing, including a publish of 0.
        lastRunTime = System.currentTimeMillis();
        AppUtils.Helpers.logDebug(this,"Updated users ahead: "+progress);
    }
}
