/*
 * Click listener for the buttons of an OverlayMenuDialog, where the mode fixed at construction
 * picks the MenuAction: 0 OPEN_APP_BUTTON, 1 REPORT_BUTTON, 2 ROTATE, 3 CLOSE_BUTTON. Every branch
 * cancels the dialog first and then passes its action to the dialog's onSelected callback. That
 * callback is read at click time, so one set after the listener is built is still used; with no
 * callback the click only closes the dialog.
 */
package unnamed;

import android.view.View;

import app.dialog.overlay.OverlayMenuDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Simple [View.OnClickListener] which closes the [OverlayMenuDialog] and passes the chosen
 * [OverlayMenuDialog.MenuAction] to its selection callback.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    /**
     * The OverlayMenuDialog whose buttons use this listener; it is cast on every click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        ((OverlayMenuDialog) this.target).cancel();
                        Function1 onSelected = OverlayMenuDialog.getOnSelected((OverlayMenuDialog) this.target);
                        if (onSelected != null) {
                            Unit unit = (Unit) onSelected.invoke(OverlayMenuDialog.MenuAction.CLOSE_BUTTON);
                            return;
                        }
                        return;
                    }
                    // Any mode outside 0 to 3 throws a NullPointerException on click, before the
                    // dialog is touched.
                    throw null;
                }
                ((OverlayMenuDialog) this.target).cancel();
                Function1 onSelected2 = OverlayMenuDialog.getOnSelected((OverlayMenuDialog) this.target);
                if (onSelected2 != null) {
                    Unit unit2 = (Unit) onSelected2.invoke(OverlayMenuDialog.MenuAction.ROTATE);
                    return;
                }
                return;
            }
            ((OverlayMenuDialog) this.target).cancel();
            Function1 onSelected3 = OverlayMenuDialog.getOnSelected((OverlayMenuDialog) this.target);
            if (onSelected3 != null) {
                Unit unit3 = (Unit) onSelected3.invoke(OverlayMenuDialog.MenuAction.REPORT_BUTTON);
                return;
            }
            return;
        }
        ((OverlayMenuDialog) this.target).cancel();
        Function1 onSelected4 = OverlayMenuDialog.getOnSelected((OverlayMenuDialog) this.target);
        if (onSelected4 != null) {
            Unit unit4 = (Unit) onSelected4.invoke(OverlayMenuDialog.MenuAction.OPEN_APP_BUTTON);
        }
    }

    public DialogButtonListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
