package app.ui;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

import nl.talririx.views.CountryPickerView;

/**
 * Sizes the picker's content between its start and end size as the spring runs from 0 to 1. At
 * rest, once only, the items are enabled again when the list is open and the end action runs.
 */
public final class SpringUpdateListener extends SimpleSpringListener {
    public final CountryPickerView view;
    /**
     * A one-element array, so the flag can be shared and changed by reference; once true, later
     * rests do nothing.
     */
    public final boolean[] finished;
    public final boolean down;
    public final float startWidth;
    public final float endWidth;
    public final float startHeight;
    public final float endHeight;
    public final Runnable endAction;

    public SpringUpdateListener(CountryPickerView view, boolean[] finished, boolean down, float startWidth, float endWidth,
                                float startHeight, float endHeight, Runnable endAction) {
        this.view = view;
        this.finished = finished;
        this.down = down;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.endAction = endAction;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float progress = (float) spring.getCurrentValue();
        // Linear in progress and truncated to int: start 100, end 300 and progress 0.5 give 200. A
        // progress above 1 gives a size past the end size.
        view.contentLayout.getLayoutParams().width = (int) (startWidth + (endWidth - startWidth) * progress);
        view.contentLayout.getLayoutParams().height = (int) (startHeight + (endHeight - startHeight) * progress);
        view.contentLayout.requestLayout();
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        if (!finished[0]) {
            finished[0] = true;
            // The items are enabled only when down is true.
            view.adapter.setEnabled(down);
            endAction.run();
        }
    }
}
