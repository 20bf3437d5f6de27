/*
 * Checks a queue of pending coordinates one at a time until one turns out free. run takes the
 * first entry and asks the service's statusHolder about that entry's parent. Each callback goes to
 * handleStatus, which shows a parking notification for a free coordinate or else starts the next
 * check. An empty list ends the chain.
 */
package app.service.tasks;

import java.util.ArrayList;

import app.core.misc.parking.ParkingNotifications;

import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;
import nl.talririx.services.base.TalririxBaseService;

public class PendingLbaUploadTask implements Runnable {

    public final ArrayList<LbaCoordinateExt> pendingCoordinates;
    public final TalririxBaseService service;


    public PendingLbaUploadTask(TalririxBaseService service, ArrayList<LbaCoordinateExt> pendingCoordinates) {
        this.service = service;
        this.pendingCoordinates = pendingCoordinates;
    }

    public void handleStatus(LbaCoordinateExt coordinate, boolean free) {
        if (free) {
            ParkingNotifications.show(service, coordinate);
        } else if (pendingCoordinates.size() > 0) {
            // Each entry is removed before its check, so no coordinate is checked twice, and the
            // shared list shrinks until a free one is found or it is empty.
            LbaCoordinateExt lba = pendingCoordinates.remove(0);
            service.statusHolder.checkStatus(lba.getParentLba().getId(), free2 -> handleStatus(lba, free2));
        }
    }


    @Override
    public void run() {
        if (pendingCoordinates.size() > 0) {
            LbaCoordinateExt lba = pendingCoordinates.remove(0);
            service.statusHolder.checkStatus(lba.getParentLba().getId(), free2 -> handleStatus(lba, free2));
        }
    }
}
