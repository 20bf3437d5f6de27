/*
 * Shared, stateless click handler that ignores every click; WalkthroughTermsFragment2 installs it
 * to disarm its next button.
 */
package app.walkthrough;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        /* Nothing */
    }
}
