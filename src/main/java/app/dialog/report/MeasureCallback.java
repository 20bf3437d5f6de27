/*
 * Callback run once the report item view has been laid out; it hands the view's measured height to
 * the sheet's item-selected callback.
 */
package app.dialog.report;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.report.detail.view.BaseReportViewHolder;

public final class MeasureCallback extends Lambda implements Function0 {
    public Object invoke() {
        // The callback is read at run time, so one set on the sheet after this object was created
        // is still used; if none is set, nothing happens.
        Function1 onItemSelected = this.sheet.onItemSelected;
        if (onItemSelected != null) {
            BaseReportViewHolder reportViewHolder = this.holder;
            View itemView = reportViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            Integer height = itemView.getMeasuredHeight();
            onItemSelected.invoke(height);
        }

        return Unit.INSTANCE;
    }

    public final BaseReportViewHolder holder;
    public final ReportDetailsSheet sheet;

    public MeasureCallback(BaseReportViewHolder holder, ReportDetailsSheet sheet, ViewGroup parent) {
        super(0);
        this.holder = holder;
        this.sheet = sheet;
    }
}
