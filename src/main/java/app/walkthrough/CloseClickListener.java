/*
 * Closes the walkthrough from the end screen's close icon by delegating to finishWalkthrough,
 * without logging any analytics event, unlike the continue button.
 */
package app.walkthrough;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final WalkthroughEndFragment fragment;

    public CloseClickListener(WalkthroughEndFragment walkthroughEndFragment) {
        this.fragment = walkthroughEndFragment;
    }

    public final void onClick(View view) {
        WalkthroughEndFragment.finishWalkthrough(this.fragment);
    }
}
