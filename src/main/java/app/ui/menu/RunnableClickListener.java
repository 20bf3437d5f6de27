/*
 * Adapts a Runnable into a view click listener that runs the task on each click.
 */
package app.ui.menu;

import android.view.View;

public final class RunnableClickListener implements View.OnClickListener {

    private final Runnable task;

    @Override
    public final void onClick(View icon) {
        task.run();
    }

    public RunnableClickListener(Runnable task) {
        this.task = task;
    }
}
