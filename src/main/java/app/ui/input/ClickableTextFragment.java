/*
 * Base for screens with one action text view. It enables and colours that view according to
 * isActionEnabled and routes its clicks to onActionClick through ActionClickListener.
 */
package app.ui.input;

import android.os.Bundle;
import android.view.View;

import app.ui.base2.BaseFragment;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.nightmode.NightmodeTextView;

public abstract class ClickableTextFragment extends BaseFragment {

    public abstract NightmodeTextView getTextView();
    public abstract void onActionClick();
    public abstract boolean isActionEnabled();

    /**
     * Call again whenever isActionEnabled may have changed. Disabled means not clickable with
     * grayed text in both day and night modes; enabled means white text.
     */
    public final void applyEnabledState() {
        NightmodeTextView textView = this.getTextView();
        if(textView != null) {
            textView.setEnabled(this.isActionEnabled());
            textView.setClickable(this.isActionEnabled());
            int resource = isActionEnabled() ? android.R.color.white : R.color.primaryTextColorGrayed;
            textView.setDayTextColorRes(resource);
            textView.setNightTextColorRes(resource);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Applied before the click listener is attached, so the view starts in the right state.
        this.applyEnabledState();
        NightmodeTextView second = this.getTextView();
        if(second != null) {
            second.setOnClickListener(new ActionClickListener(this));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

}
