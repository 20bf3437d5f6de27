/*
 * Empty click handler; since it holds no state, one shared instance serves every dimmed next
 * button.
 */
package app.dialog.privacy.walkthrough;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
