/*
 * Click handler that runs the action Runnable of the CallbackItem it was built with on every
 * click.
 */
package app.traffic.ui.list.recent;

import android.view.View;

import app.list.item.action.CallbackItem;

public final class ClearClickListener implements View.OnClickListener {
    public final CallbackItem item;

    @Override
    public final void onClick(View view) {
        item.action.run();
    }

    public ClearClickListener(CallbackItem item) {
        this.item = item;
    }
}
