/*
 * A Runnable that sends the animal-on-road report through the activity's static sendReport when
 * run, so the send can be passed anywhere a Runnable is taken.
 */
package app.listeners.report;

import nl.talririx.controllers.activities.report.ReportAnimalOnRoadActivity;

public final class AnimalRoadUpdater implements Runnable {
    public final ReportAnimalOnRoadActivity activity;

    public AnimalRoadUpdater(ReportAnimalOnRoadActivity reportAnimalOnRoadActivity) {
        this.activity = reportAnimalOnRoadActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReportAnimalOnRoadActivity.sendReport(this.activity);
    }
}
