/*
 * Opens the smiley selection screen on click. Both action values do the same thing, using the
 * target as the Context that builds the intent and starts the activity, so the target must be a
 * Context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import nl.talririx.controllers.activities.smiley.SelectSmileyActivity;

public final class SmileySelectClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Context context = (Context) this.target;
                context.startActivity(SelectSmileyActivity.createIntent(context));
                return;
            case 1:
                Context context2 = (Context) this.target;
                context2.startActivity(SelectSmileyActivity.createIntent(context2));
                return;
            // Any action other than 0 or 1 throws a NullPointerException.
            default:
                throw null;
        }
    }

    public SmileySelectClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
