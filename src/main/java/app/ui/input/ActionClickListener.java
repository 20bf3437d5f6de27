/*
 * Forwards a click on the fragment's action text view to onActionClick; ClickableTextFragment
 * attaches one in onViewCreated.
 */
package app.ui.input;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ClickableTextFragment fragment;

    public ActionClickListener(ClickableTextFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onActionClick();
    }

}
