package whatsnew.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.settings.SettingsActivity_;

/**
 * "What's new" of this version: destinations from the calendar. The positive button opens the
 * calendar settings (screen 36).
 */
public class WhatsNewCalendarDialog extends AlertDialog {
    public WhatsNewCalendarDialog(Context context) {
        super(context, R.style.Theme_Default_Dialog_Alert);
        setTitle(R.string.calendar);
        setMessage(context.getText(R.string.select_calendars));
        // "No thanks" goes through cancel(), so a cancel listener set on the dialog fires for this
        // choice.
        setButton(BUTTON_NEGATIVE, context.getText(R.string.common_no_thanks), (dialog, which) -> cancel());
        // The extra "mFirstSettingsScreen" picks the settings screen shown first. Here it is 36,
        // the calendar settings.
        setButton(BUTTON_POSITIVE, context.getText(R.string.select_calendars), (dialog, which) ->
                context.startActivity(new Intent(context, SettingsActivity_.class).putExtra("mFirstSettingsScreen", 36)));
    }
}
