/*
 * The expanded content of the parking transaction popup: a stateless LinearLayout that inflates
 * its fixed layout into itself on construction.
 */
package nl.talririx.views.parking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

/** The full content of the parking transaction popup. */
public final class ParkingTransactionSummaryContentFull extends LinearLayout {

    public ParkingTransactionSummaryContentFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // Only the XML constructor exists, and it rejects a null attribute set.
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        View.inflate(context, R.layout.view_parking_transaction_popup_content_full, this);
    }
}
