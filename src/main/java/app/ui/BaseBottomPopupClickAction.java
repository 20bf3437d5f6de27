/*
 * Click callback for a bottom popup: when invoked, it forwards a click to the popup's own click
 * listener and returns Unit.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import nl.talririx.views.BaseBottomPopupView;

public final class BaseBottomPopupClickAction extends Lambda implements Function0 {
    public final BaseBottomPopupView popup;

    public BaseBottomPopupClickAction(BaseBottomPopupView baseBottomPopupView) {
        super(0);
        this.popup = baseBottomPopupView;
    }

    @Override
    public Object invoke() {
        View.OnClickListener clickListener = this.popup.getClickListener();
        // A popup with no listener set is a no-op, and the popup itself is passed as the clicked
        // view.
        if (clickListener != null) {
            clickListener.onClick(this.popup);
        }
        return Unit.INSTANCE;
    }
}
