/*
 * Countdown that closes the animal-on-road fragment when it finishes and shows the remaining
 * seconds on its close button meanwhile.
 */
package app.roadinfo;

import android.os.CountDownTimer;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

public final class CloseCountdownTimer extends CountDownTimer {


    public final AnimalOnRoadFragment fragment;

    public CloseCountdownTimer(AnimalOnRoadFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.close();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        final TextView closeButton = (TextView) fragment.findView(R.id.btnClose);
        // A missing close button fails this check and throws.
        Intrinsics.checkNotNullExpressionValue(closeButton, "btnClose");
        // Seconds are floored by integer division, so 4999 ms remaining shows (4).
        closeButton.setText(fragment.getString(R.string.action_close) + " (" + millisUntilFinished / 1000 + ")");
    }

}
