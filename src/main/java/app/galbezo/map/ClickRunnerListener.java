/*
 * Click listener that submits the road fragment's report whenever its view is tapped, whichever
 * view it is.
 */
package app.galbezo.map;

import android.view.View;

public final class ClickRunnerListener implements View.OnClickListener {

    public final RoadFragment owner;


    public ClickRunnerListener(RoadFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.submitReport();
    }
}
