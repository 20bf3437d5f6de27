/*
 * Click listener that dismisses the stored report sheet with state loss allowed, so a click after
 * state is saved does not throw.
 */
package app.dialog.report;

import android.view.View;
import android.view.ViewGroup;

/**
 * Callable object to handle view clicks
 */
public final class DismissClickListener implements View.OnClickListener {
    public final ReportDetailsSheet sheet;

    public final void onClick(View it) {
        sheet.dismissAllowingStateLoss();
    }

    public DismissClickListener(ReportDetailsSheet sheet, ViewGroup parent) {
        this.sheet = sheet;
    }
}
