/*
 * Handles taps on the three checkboxes of the are-you-safe fragment: car, wheels and alarm lights,
 * chosen by kind 0, 1 or 2. Each tap first toggles the checkbox image through the fragment's
 * toggle helper. It then looks up the same image again, together with its label, and re-applies
 * colours to both. Finally it logs an analytics event that names the checkbox. Every view comes
 * from the fragment's cached view lookup, so those views must exist in its layout when the tap
 * arrives.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import lu.rtl.newmedia.rtltrafic.R;

import anwb.fragments.AnwbAreYouSafeFragment;
import app.config.contract.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class AnwbCheckboxClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast to the are-you-safe fragment on each use, so it must be that
     * fragment.
     */
    public final Object fragment;
    public final int kind;

    public AnwbCheckboxClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind picks the checkbox: 0 for car, 1 for wheels, 2 for alarm lights.
        int i = this.kind;
        if (i == 0) {
            AnwbAreYouSafeFragment anwbAreYouSafeFragment = (AnwbAreYouSafeFragment) this.fragment;
            ImageView imageView = (ImageView) anwbAreYouSafeFragment.findCachedView(R.id.anwb_checkbox_car);
            // If the cached lookup finds no car checkbox view, this fails at once with an error
            // naming the view.
            Intrinsics.checkNotNullExpressionValue(imageView, "anwb_checkbox_car");
            AnwbAreYouSafeFragment.access$toggleCheckbox(anwbAreYouSafeFragment, imageView);
            // Colouring runs only after the toggle, so the image and label are coloured once the
            // toggle has already run; swapping the two steps would colour them first.
            AnwbAreYouSafeFragment anwbAreYouSafeFragment2 = (AnwbAreYouSafeFragment) this.fragment;
            ImageView imageView2 = (ImageView) anwbAreYouSafeFragment2.findCachedView(R.id.anwb_checkbox_car);
            Intrinsics.checkNotNullExpressionValue(imageView2, "anwb_checkbox_car");
            NightmodeTextView nightmodeTextView = (NightmodeTextView) ((AnwbAreYouSafeFragment) this.fragment).findCachedView(R.id.anwbCheckboxCarText);
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView, "anwbCheckboxCarText");
            AnwbAreYouSafeFragment.access$applyCheckboxColors(anwbAreYouSafeFragment2, imageView2, nightmodeTextView);
            // Logged after the views are updated; each checkbox has its own event text, so taps
            // can be counted per checkbox.
            AppUtils.Helpers.logEvent("ANWB - click - are you safe screen - car checkbox");
        } else if (i == 1) {
            AnwbAreYouSafeFragment anwbAreYouSafeFragment3 = (AnwbAreYouSafeFragment) this.fragment;
            ImageView imageView3 = (ImageView) anwbAreYouSafeFragment3.findCachedView(R.id.anwb_checkbox_wheels);
            Intrinsics.checkNotNullExpressionValue(imageView3, "anwb_checkbox_wheels");
            AnwbAreYouSafeFragment.access$toggleCheckbox(anwbAreYouSafeFragment3, imageView3);
            AnwbAreYouSafeFragment anwbAreYouSafeFragment4 = (AnwbAreYouSafeFragment) this.fragment;
            ImageView imageView4 = (ImageView) anwbAreYouSafeFragment4.findCachedView(R.id.anwb_checkbox_wheels);
            Intrinsics.checkNotNullExpressionValue(imageView4, "anwb_checkbox_wheels");
            NightmodeTextView nightmodeTextView2 = (NightmodeTextView) ((AnwbAreYouSafeFragment) this.fragment).findCachedView(R.id.anwbCheckboxWheelsText);
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView2, "anwbCheckboxWheelsText");
            AnwbAreYouSafeFragment.access$applyCheckboxColors(anwbAreYouSafeFragment4, imageView4, nightmodeTextView2);
            AppUtils.Helpers.logEvent("ANWB - click - are you safe screen - wheels checkbox");
        } else if (i == 2) {
            AnwbAreYouSafeFragment anwbAreYouSafeFragment5 = (AnwbAreYouSafeFragment) this.fragment;
            ImageView imageView5 = (ImageView) anwbAreYouSafeFragment5.findCachedView(R.id.anwb_checkbox_alarm_lights);
            Intrinsics.checkNotNullExpressionValue(imageView5, "anwb_checkbox_alarm_lights");
            AnwbAreYouSafeFragment.access$toggleCheckbox(anwbAreYouSafeFragment5, imageView5);
            AnwbAreYouSafeFragment anwbAreYouSafeFragment6 = (AnwbAreYouSafeFragment) this.fragment;
            ImageView imageView6 = (ImageView) anwbAreYouSafeFragment6.findCachedView(R.id.anwb_checkbox_alarm_lights);
            Intrinsics.checkNotNullExpressionValue(imageView6, "anwb_checkbox_alarm_lights");
            NightmodeTextView nightmodeTextView3 = (NightmodeTextView) ((AnwbAreYouSafeFragment) this.fragment).findCachedView(R.id.anwbCheckboxAlarmLightsText);
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView3, "anwbCheckboxAlarmLightsText");
            AnwbAreYouSafeFragment.access$applyCheckboxColors(anwbAreYouSafeFragment6, imageView6, nightmodeTextView3);
            AppUtils.Helpers.logEvent("ANWB - click - are you safe screen - alarm lights checkbox");
        } else {
            // Any other kind throws a NullPointerException before any view is touched.
            throw null;
        }
    }
}
