/*
 * A timer tick that queues work on the listener's executor: the speed advice key on every tick,
 * plus every advice id once the countdown has run out.
 */
package n.a.f.d.reports;

import java.util.TimerTask;

import app.state.AdviceSettings;

public class ReportPollTask extends TimerTask {
    public final ReportListener listener;

    public ReportPollTask(final ReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.executor.execute(() -> {
            listener.handleReport(AdviceSettings.speedAdvice);

            // With a retry count of 3, the sweep runs on the first tick and then on every fourth.
            if (listener.pollCountdown <= 0) {
                listener.pollCountdown = listener.getRetryCount();
                for (Integer adviceId : AdviceSettings.speedAdviceIds) {
                    listener.handleReport(adviceId);
                }
            } else {
                listener.pollCountdown--;
            }
        });
    }
}
