/*
 * Click listener that turns a tap on a view in the emoji picker into a back press on the activity
 * hosting the fragment.
 */
package app.smiley.picker;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class BackPressListener implements View.OnClickListener {
    public final EmojiPickerFragment activity;

    public BackPressListener(EmojiPickerFragment emojiPickerFragment) {
        this.activity = emojiPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity() returns null once the fragment is detached, and the tap is then ignored.
        FragmentActivity activity = this.activity.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
