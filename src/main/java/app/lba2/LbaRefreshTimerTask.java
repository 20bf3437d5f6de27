/*
 * Timer tick that starts an LBA update only when the service's updating flag is clear.
 */
package app.lba2;

import java.util.TimerTask;

public class LbaRefreshTimerTask extends TimerTask {

    public final LbaDataService service;

    public LbaRefreshTimerTask(LbaDataService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!service.updating) {
            // The flag is set before the update starts; LbaUpdateTask clears it in onPostExecute.
            service.updating = true;
            service.startUpdate();
        }
    }
}
