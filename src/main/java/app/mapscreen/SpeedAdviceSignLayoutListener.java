/*
 * One-shot global layout listener that shrinks a speed advice sign once its layout is known. In
 * compact mode the title and subtitle get the small text sizes. Outside portrait the sign itself
 * is resized to the small size and given the same small text sizes. The listener unregisters
 * itself after its first pass, so later layouts keep whatever it set.
 */
package app.mapscreen;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;

import nl.talririx.fmcore.views.SpeedAdviceSign;

public class SpeedAdviceSignLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SpeedAdviceSign sign;

    public SpeedAdviceSignLayoutListener(SpeedAdviceSign sign) {
        this.sign = sign;
    }

    @Override
    public void onGlobalLayout() {
        if (SpeedAdviceSign.isCompact(sign)) {
            TextView titleTextView = SpeedAdviceSign.getTitleView(sign);
            Resources titleTextViewresources = sign.getResources();
            // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling
            // it a second time by density.
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextViewresources.getDimension(R.dimen.cits_speed_advice_title_text_size_small));

            TextView subtitleTextView = SpeedAdviceSign.getSubtitleView(sign);
            Resources subtitleTextViewresources = sign.getResources();
            subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextViewresources.getDimension(R.dimen.cits_speed_advice_subtitle_text_size_small));
        }

        if (!AppUtils.Helpers.isPortrait(sign.getContext())) {
            // Width and height both take the small size dimension, giving a square sign, and
            // setLayoutParams is what applies the change to the next layout.
            ViewGroup.LayoutParams params = sign.getLayoutParams();
            params.width = (int) sign.getResources().getDimension(R.dimen.cits_speed_advice_size_small);
            params.height = (int) sign.getResources().getDimension(R.dimen.cits_speed_advice_size_small);
            sign.setLayoutParams(params);

            TextView titleTextView = SpeedAdviceSign.getTitleView(sign);
            Resources resources = sign.getResources();
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cits_speed_advice_title_text_size_small));

            TextView subtitleTextView = SpeedAdviceSign.getSubtitleView(sign);
            Resources subtitleTextViewResources = sign.getResources();
            subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextViewResources.getDimension(R.dimen.cits_speed_advice_subtitle_text_size_small));
        }
        // Removing itself here keeps the resize from repeating on every later layout pass,
        // including the one its own setLayoutParams call triggers.
        sign.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
