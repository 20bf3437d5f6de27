package app.smiley.picker;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Close button of the smiley picker: closes the picker's activity.
 */
public final class CloseSmileyListener implements View.OnClickListener {
    public final SmileyHomeFragment fragment;

    public CloseSmileyListener(SmileyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        // Ignored once the fragment is detached.
        if (activity != null) {
            // Ends the whole activity, not just this fragment.
            activity.finish();
        }
    }
}
