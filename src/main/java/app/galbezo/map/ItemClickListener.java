/*
 * Click listener for one row of RoadHmpFragment's list. A tap posts a HmpSelectRunnable carrying
 * that row's PassedHmp to the fragment's activity UI thread.
 */
package app.galbezo.map;

import android.app.Activity;
import android.view.View;

import app.state.HmpState.PassedHmp;

public final class ItemClickListener implements View.OnClickListener {

    public final RoadHmpFragment.ItemListener listener;
    public final PassedHmp item;


    public ItemClickListener(RoadHmpFragment.ItemListener listener, PassedHmp item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        final RoadHmpFragment fragment = listener.owner;
        final PassedHmp hmp = item;


        final Activity activity = fragment.getActivity();
        // A fragment with no activity ignores the click.
        if (activity != null) {
            activity.runOnUiThread(new HmpSelectRunnable(fragment, hmp));
        }
    }
}
