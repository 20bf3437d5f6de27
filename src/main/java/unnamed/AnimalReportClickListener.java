/*
 * Routes a click on the animal-on-road report screen to the activity held in target. Kind 0 sends
 * the report, kinds 1 to 3 set animal states 0 to 2, and kind 4 closes the screen. One listener
 * class serves every button, so the kind given at construction decides which action runs.
 */
package unnamed;

import android.view.View;

import nl.talririx.controllers.activities.report.ReportAnimalOnRoadActivity;

public final class AnimalReportClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AnimalReportClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Target is cast to the report activity on every click, so it must be that activity.
        switch (this.kind) {
            case 0:
                ReportAnimalOnRoadActivity.sendReport((ReportAnimalOnRoadActivity) this.target);
                return;
            case 1:
                // Each kind is one above the state it sets: for example, kind 2 passes state 1.
                ReportAnimalOnRoadActivity.setAnimalState((ReportAnimalOnRoadActivity) this.target, 0);
                return;
            case 2:
                ReportAnimalOnRoadActivity.setAnimalState((ReportAnimalOnRoadActivity) this.target, 1);
                return;
            case 3:
                ReportAnimalOnRoadActivity.setAnimalState((ReportAnimalOnRoadActivity) this.target, 2);
                return;
            case 4:
                ((ReportAnimalOnRoadActivity) this.target).finish();
                return;
            // Kinds outside 0 to 4 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
