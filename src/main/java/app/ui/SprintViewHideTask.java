/*
 * Runnable that hides the sprint view by passing 8, the value of View.GONE, to
 * setSprintVisibility.
 */
package app.ui;

import nl.talririx.views.SprintView;

public final class SprintViewHideTask implements Runnable {
    private final SprintView sprintView;

    public SprintViewHideTask(SprintView sprintView) {
        this.sprintView = sprintView;
    }

    @Override
    public final void run() {
        this.sprintView.setSprintVisibility(8);
    }
}
