/*
 * Handles the result of saving a new birthday. If the fragment is still added, it logs an
 * analytics event keyed "birthday". On failure it restores the earlier birthday text and flags the
 * field; on success it writes the chosen date into the date-of-birth placeholder. The fragment and
 * the earlier text are reached through the BirthdayDateSetListener and then its
 * BirthdayClickListener.
 */
package anwb.nightmode.listeners;

import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils.Helpers;
import app.result.ResultCallback;
import app.config.contract.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeTextView;

public final class BirthdayUpdateCallback implements ResultCallback {

    public BirthdayUpdateCallback(BirthdayDateSetListener birthdayDateSetListener, Calendar calendar) {
        this.dateListener = birthdayDateSetListener;
        this.birthdayCalendar = calendar;
    }

    @Override
    public final void onOutcome(boolean success, int resultCode, String message) {
        // When the fragment is no longer added, nothing runs: no view update and no analytics
        // event.
        if (this.dateListener.clickHandler.fragment.isAdded()) {
            Helpers.logEventWithParams("account - profiel wijzigen",
                    new AnalyticsParam("success", success ? "true" : "false"),
                    new AnalyticsParam("key", "birthday"));
            if (!success) {
                NightmodeTextView nightmodeTextView = (NightmodeTextView) this.dateListener.clickHandler.fragment._$_findCachedViewById(R.id.accountEditProfileDobTvPlaceholder);
                // The text reverts to the one captured when the picker was opened, not to a value
                // re-read from the account.
                nightmodeTextView.setText(this.dateListener.clickHandler.currentBirthday);
                this.dateListener.clickHandler.fragment.showFieldError(R.string.birthdate);
                return;
            }
            NightmodeTextView nightmodeTextView2 = (NightmodeTextView) this.dateListener.clickHandler.fragment._$_findCachedViewById(R.id.accountEditProfileDobTvPlaceholder);
            SimpleDateFormat createDateFormat = AppUtils.Helpers.createDateFormat();
            Calendar calendar = this.birthdayCalendar;
            // The label is formatted from the calendar set in onDateSet, so it shows the picked
            // date without reading the account again.
            nightmodeTextView2.setText(createDateFormat.format(calendar != null ? calendar.getTime() : null));
        }
    }

    public final BirthdayDateSetListener dateListener;
    public final Calendar birthdayCalendar;
}
