/*
 * Adapts a Kotlin no-argument function to a view click listener; each click invokes it and
 * discards its result.
 */
package app.list.menu;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }

    public final Function0 action;

    public ActionClickListener(Function0 action) {
        this.action = action;
    }
}
