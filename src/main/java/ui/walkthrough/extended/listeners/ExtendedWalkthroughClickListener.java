/*
 * Click handler that calls goToNextPage on the held ExtendedWalkthroughActivity_ for every click,
 * whichever view was clicked, advancing the walkthrough one page.
 */
package ui.walkthrough.extended.listeners;

import android.view.View;

import nl.talririx.controllers.activities.walkthrough.extended.ExtendedWalkthroughActivity_;

public class ExtendedWalkthroughClickListener implements View.OnClickListener {

    public final ExtendedWalkthroughActivity_ activity;

    public ExtendedWalkthroughClickListener(ExtendedWalkthroughActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToNextPage();
    }
}
