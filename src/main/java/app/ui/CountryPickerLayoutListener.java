/*
 * Once the country picker has been laid out, switches its layout params to MATCH_PARENT in both
 * directions and requests a new layout. Because the listener removes itself first, this happens
 * only once.
 */
package app.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import nl.talririx.views.CountryPickerView;

public class CountryPickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CountryPickerView view;

    public CountryPickerLayoutListener(CountryPickerView countryPickerView) {
        this.view = countryPickerView;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first matters because requestLayout triggers another layout pass
        // that would otherwise call this again.
        this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Changing the params alone does not re-measure the view; requestLayout makes the new size
        // take effect.
        this.view.requestLayout();
    }
}
