package app.dialog.parking;

import android.app.AlertDialog;
import android.content.Context;

import java.text.DateFormat;

import kotlin.jvm.functions.Function1;

import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.services.parking.model.common.Parking4411Session;
import unnamed.ParkingSummaryClickListener;

/**
 * Summary of a parking session that has just been stopped (start, stop and costs). The OK button
 * hands the dialog to the callback, which closes it; without a callback it closes itself.
 */
public class ParkingSummaryDialog extends AlertDialog {
    public final Parking4411Session session;
    public final Function1<ParkingSummaryDialog, ?> callback;

    public ParkingSummaryDialog(Context context, Parking4411Session session, Function1<ParkingSummaryDialog, ?> callback) {
        super(context, R.style.Theme_Default_Dialog_Alert);
        this.session = session;
        this.callback = callback;
        setTitle(R.string.parking_history_common);
        // Short time only, no date, in the default locale: a session crossing midnight shows, for
        // example, 23:40 - 00:15.
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        StringBuilder text = new StringBuilder(time.format(session.getTimeStart()));
        if (session.getTimeStop() != null) {
            text.append(" - ").append(time.format(session.getTimeStop()));
        }
        // A cost of 1250 shows as € 12.50. The decimal separator follows the default locale, so
        // some devices show 12,50.
        if (session.getCost() != null) {
            // Costs are in cents.
            text.append("\n\u20ac ").append(String.format("%.2f", session.getCost() / 100f));
        }
        setMessage(text);
        // Placeholder listener; show() puts the real one on the button.
        setButton(BUTTON_POSITIVE, context.getText(R.string.action_ok), (dialog, which) -> { });
    }

    public static final Function1<ParkingSummaryDialog, ?> getCallback(ParkingSummaryDialog dialog) {
        return dialog.callback;
    }

    @Override
    public void show() {
        super.show();
        getButton(BUTTON_POSITIVE).setOnClickListener(new ParkingSummaryClickListener(1, this));
    }
}
