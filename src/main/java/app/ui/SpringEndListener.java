package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import nl.talririx.views.CountryPickerView;

/**
 * When the list has grown to its full size, draws the list background again and runs the end
 * action.
 */
public final class SpringEndListener extends AnimatorListenerAdapter {
    public final CountryPickerView view;
    public final Runnable endAction;

    public SpringEndListener(CountryPickerView view, Runnable endAction) {
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Turned back on before endAction runs. Android also calls onAnimationEnd after a cancel,
        // so a cancelled animation still runs the end action.
        view.countryList.setDrawBackground(true);
        endAction.run();
    }
}
