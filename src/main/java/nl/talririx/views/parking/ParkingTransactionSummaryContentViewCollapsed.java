/*
 * The collapsed content of the parking transaction popup: a stateless LinearLayout that inflates
 * its fixed layout into itself once both arguments pass their null checks.
 */
package nl.talririx.views.parking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

/** The collapsed content of the parking transaction popup. */
public final class ParkingTransactionSummaryContentViewCollapsed extends LinearLayout {

    public ParkingTransactionSummaryContentViewCollapsed(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        // Inflation runs last, so a rejected argument throws before any child view exists.
        View.inflate(context, R.layout.view_parking_transaction_popup_content_collapsed, this);
    }

}
