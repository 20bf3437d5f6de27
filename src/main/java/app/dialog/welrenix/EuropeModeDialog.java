/*
 * Shows a per-country Europe mode popup. It picks one of three layouts, fills in the title and
 * status text, and offers an opt-out box for that country. It may also close itself after 30
 * seconds through CloseCountdownTimer. Any cancel clears the first-popup flag and stops the timer,
 * onStop also stops it, and onStart may speak a welcome message.
 */
package app.dialog.welrenix;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.audio.AudioQueuePlayer;
import app.countries.CountryHelper;
import app.misc.PrefKeys;
import app.misc.MessageResolver;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

public class EuropeModeDialog extends Dialog implements DialogInterface.OnCancelListener {
    /**
     * Must not be null, because it is unboxed with intValue throughout.
     */
    public final Integer countryId;
    public boolean speakWelcome;
    /**
     * Stays null unless onCreate started the countdown, which is why it is null-checked before
     * cancelling.
     */
    public CountDownTimer countDownTimer;

    public EuropeModeDialog(Context context, Integer countryId, boolean speakWelcome) {
        super(context, R.style.Theme_Talririx_NoTitleBar_Fullscreen);
        this.countryId = countryId;
        this.speakWelcome = speakWelcome;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requested before setContentView, because window features must be set before any content
        // is added.
        requestWindowFeature(1);
        // Country id 37 gets the "unknown" layout and the app name as title
        if (CountryHelper.isSupportedCountry(this.countryId.intValue())) {
            // Supported countries are tested first, so the 37 branch applies only when that id is
            // not supported.
            setContentView(R.layout.dialog_welcome_supported_country);
        } else if (this.countryId.equals(Integer.valueOf(37))) {
            setContentView(R.layout.dialog_speedcams_europe_unknown);
        } else {
            setContentView(R.layout.dialog_speedcams_europe);
        }
        // findViewById returns null when the chosen layout lacks an id, and the null checks below
        // allow for that.
        TextView titleView = (TextView) findViewById(R.id.title);
        TextView contentView = (TextView) findViewById(R.id.content);
        Button button = (Button) findViewById(R.id.closeButton);
        CheckBox checkBox = (CheckBox) findViewById(R.id.dontShowCheckBox);
        String title;
        if (this.countryId.equals(Integer.valueOf(37))) {
            title = getContext().getString(R.string.app_name);
        } else {
            title = getContext().getString(R.string.europe_mode_title, new Object[]{CountryHelper.getCountryName(this.countryId)});
        }
        String statusText = MessageResolver.getStatusText(this.countryId, getContext());
        if (titleView != null) {
            titleView.setText(title);
        }
        if (contentView != null) {
            contentView.setText(statusText);
        }
        if (button != null) {
            button.setOnClickListener(view -> cancel());
        }
        if (checkBox != null) {
            // The opt-out box starts ticked when this country's code is already in the ignored
            // set.
            if (PrefKeys.ignoreCountriesPopup.get(getContext()).contains(CountryHelper.getCountryCode(this.countryId))) {
                checkBox.setChecked(true);
            }
            checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                // On every toggle, reads the current set, adds or removes this country's code, and
                // writes the set back.
                Set<String> set = PrefKeys.ignoreCountriesPopup.get(getContext());
                if (isChecked) {
                    set.add(CountryHelper.getCountryCode(this.countryId));
                } else {
                    set.remove(CountryHelper.getCountryCode(this.countryId));
                }
                PrefKeys.ignoreCountriesPopup.set(getContext(), set);
            });
        }
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Example: the first popup for an unsupported country, with the flag still true, gets no
        // timer and stays open until closed. Once onCancel clears the flag, later popups close
        // after 30000 ms with a tick every 1000 ms. Supported countries always get the timer.
        if (!PrefKeys.firstEuropeModePopUp.get(getContext()) || CountryHelper.isSupportedCountry(this.countryId.intValue())) {
            this.countDownTimer = new CloseCountdownTimer(this, 30000, 1000, button);
            this.countDownTimer.start();
        }
        // Routes every cancel, including the close button, the timer's onFinish and the back key,
        // into onCancel below.
        setOnCancelListener(this);
    }

    public static String formatCountdown(EuropeModeDialog dialog, long millis) {
        return dialog.formatTime(millis);
    }

    public final String formatTime(long millis) {
        // Truncates to whole seconds, so 29999 ms gives "(29)" and 999 ms gives "(0)".
        return "(" + TimeUnit.MILLISECONDS.toSeconds(millis) + ")";
    }

    @Override
    public void onStop() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the message can be spoken more than once; id 37 never speaks.
        if (this.speakWelcome && !this.countryId.equals(Integer.valueOf(37))) {
            AudioQueuePlayer.companion.getInstance(getContext()).playTts(CountryHelper.getWelcomeMessage(this.countryId.intValue(), getContext()));
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Clearing the flag means later popups for unsupported countries get the auto-close timer.
        PrefKeys.firstEuropeModePopUp.set(getContext(), false);
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
