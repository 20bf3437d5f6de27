/*
 * Click handler that forwards any click on its view to the held WalkthroughActivity's
 * onBackPressed, so the view acts like the back key.
 */
package ui.walkthrough.listeners;

import android.view.View;

import nl.talririx.controllers.activities.walkthrough.WalkthroughActivity;

public final class WalkthroughBackListener implements View.OnClickListener {

    public final WalkthroughActivity activity;

    public WalkthroughBackListener(WalkthroughActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        activity.onBackPressed();
    }
}
