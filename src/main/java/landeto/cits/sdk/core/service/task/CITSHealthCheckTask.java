/*
 * Runs a periodic health check over the WebSocket and restarts the service when no reply arrives
 * in time or the reply status is "NOK". onStart schedules sendHealthCheckRequest every INTERVAL.
 * Each request arms a TIME_OUT timer on a main-looper Handler, and handleHealthCheckResponse
 * disarms that timer when a reply arrives. The Handler is the shared state: every path clears all
 * of its pending callbacks before arming or instead of arming. Both restart paths go through the
 * injected restartServiceCallback.
 */
package landeto.cits.sdk.core.service.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import landeto.cits.sdk.core.http.CITSWebSocketManager;
import landeto.cits.sdk.core.interfaces.CITSLogger;
import landeto.cits.sdk.core.model.enums.OBUProxyMessageType;
import landeto.cits.sdk.core.utils.CITSRuntimeInfo;
import landeto.cits.sdk.core.utils.DateHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CITSHealthCheckTask extends BaseCITSTask {

    /**
     * Ten minutes in milliseconds (600000), the spacing between health-check requests.
     */
    public static final long INTERVAL = 10 * 60 * 1000;
    /**
     * One minute (60000 ms) allowed for a reply before the restart callback fires.
     */
    public static final long TIME_OUT = 60 * 1000;
    public final String TAG;
    public final Function0<Unit> restartServiceCallback;
    public final Handler healthCheckResponseHandler;

    public CITSHealthCheckTask(Context context,
                               CITSWebSocketManager webSocketManager,
                               Function0<Unit> restartServiceCallback) {
        super(context, webSocketManager);
        // Intrinsics.checkNotNullParameter throws a NullPointerException naming the parameter, so
        // the following throw null is never reached.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (webSocketManager == null) {
            Intrinsics.checkNotNullParameter(null, "webSocketManager");
            throw null;
        }
        if (restartServiceCallback == null) {
            Intrinsics.checkNotNullParameter(null, "restartServiceCallback");
            throw null;
        }
        this.restartServiceCallback = restartServiceCallback;
        // Bound to the main looper, so the timeout runnable runs on the main thread whichever
        // thread sent the request.
        this.healthCheckResponseHandler = new Handler(Looper.getMainLooper());
        this.TAG = "HealthCheck";
    }

    @Override
    public String getTAG() {
        return this.TAG;
    }

    public final Function0<Unit> getRestartServiceCallback() {
        return this.restartServiceCallback;
    }

    @Override
    public void onStart() {
        // Drops any timeout left from an earlier run before scheduling starts. INTERVAL is passed
        // as both timing arguments of the base-class scheduler.
        healthCheckResponseHandler.removeCallbacksAndMessages(null);
        scheduleAtFixedRate(() -> { sendHealthCheckRequest(); return Unit.INSTANCE; }, INTERVAL, INTERVAL);
    }

    @Override
    public void onStop() {
        // Only clears the Handler, so a timeout armed before stopping cannot fire a restart.
        healthCheckResponseHandler.removeCallbacksAndMessages(null);
    }

    public final void sendHealthCheckRequest() {
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("type", "HealthCheck");
            jsonRequest.put("sessionID", getServiceRegistration().getSessionId());
            jsonRequest.put("userID", getServiceRegistration().getUserId());
            // Uses the last sent position time shared through CITSRuntimeInfo. At its -1 default
            // this formats as one millisecond before the Unix epoch.
            jsonRequest.put("lastPositionTransmissionTimestamp", DateHelper.INSTANCE.getTimeFromMillisUTC(CITSRuntimeInfo.lastSentLocationTimestamp, DateHelper.SERVER_DATE_PATTERN));

            CITSWebSocketManager webSocketManager = getWebSocketManager();
            webSocketManager.sendMessage(jsonRequest, OBUProxyMessageType.CITS);

            // Restart the service when no response arrives in time
            healthCheckResponseHandler.removeCallbacksAndMessages(null);
            // Clearing first replaces any timeout still pending from the previous request. If
            // building or sending throws, no timeout is armed.
            healthCheckResponseHandler.postDelayed(() -> restartServiceAndConnections(), TIME_OUT);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final void handleHealthCheckResponse(JSONObject response) {
        try {
            if (response == null) {
                Intrinsics.checkNotNullParameter(null, "response");
                throw null;
            }
            // Cancels the timeout before anything can fail, so even a reply without "status" stops
            // the timeout-driven restart.
            healthCheckResponseHandler.removeCallbacksAndMessages(null);

            String status = response.getString("status");
            String message = "[HEALTH CHECK] Response status: " + status;
            if (response.has("errors")) {
                message = message + " (errors: " + response.getJSONArray("errors").toString() + ")";
            }
            CITSLogger.Companion.logInfo(getTAG(), message);

            // Only the exact, case-sensitive text "NOK" triggers a restart. Any other status is
            // only logged.
            if (Intrinsics.areEqual(status, "NOK")) {
                CITSLogger.Companion.logError(getTAG(), "[HEALTH CHECK] \"NOK\" response, stop service");
                restartServiceCallback.invoke();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void restartServiceAndConnections() {
        restartServiceCallback.invoke();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
