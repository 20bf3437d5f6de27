package galbezo.confirm;

import android.app.AlertDialog;
import android.content.Context;

import app.rating.ReportRater;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.fmcore.data.model.reports.GalbeZo;

/**
 * Correction dialog for a speed trap: asks whether it is still there and sends the answer as a
 * rating. With showBack the dialog also has a back button that only closes it.
 */
public class GalbeZoDialog extends AlertDialog {
    public GalbeZo galbeZo;
    public boolean showBack;

    public GalbeZoDialog(Context context) {
        super(context, R.style.Theme_Default_Dialog_Alert);
    }

    @Override
    public void show() {
        // Title, message and buttons are set at each show, so galbeZo and showBack are read when
        // shown, not when built.
        setTitle(R.string.action_give_correction);
        setMessage(getContext().getText(R.string.common_is_the_speed_trap_still_here));
        setButton(BUTTON_POSITIVE, getContext().getText(R.string.action_yes), (dialog, which) -> rate(true));
        setButton(BUTTON_NEGATIVE, getContext().getText(R.string.action_no), (dialog, which) -> rate(false));
        // Without showBack only yes and no are offered.
        if (showBack) {
            setButton(BUTTON_NEUTRAL, getContext().getText(R.string.action_back), (dialog, which) -> cancel());
        }
        super.show();
    }

    private void rate(boolean stillThere) {
        // Without a galbeZo no rating is sent, but the dialog still closes.
        if (galbeZo != null) {
            new ReportRater().start(getContext(), galbeZo, stillThere);
        }
        cancel();
    }
}
