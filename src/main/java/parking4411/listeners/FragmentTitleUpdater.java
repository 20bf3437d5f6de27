/*
 * Runs when the activity's shown fragment changes and sets up the action bar for it: title text,
 * logout button, navigate button mode and phone button visibility. The given fragment is compared
 * by equality against the activity's customer fragment, license plate fragment, login fragment and
 * input fragment, in that order. Any other fragment gets the general parking title with navigate
 * mode true. The logout and phone buttons are made visible only in that fallback branch.
 */
package parking4411.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.parking.location.ParkingLoginFragment;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;
import nl.talririx.views.ImageViewWithHoverModeAlpha;

public final class FragmentTitleUpdater extends Lambda implements Function1 {
    public final Parking4411ActivityOld activity;

    @Override
    public Object invoke(Object obj) {
        Fragment currentFrag = (Fragment) obj;

        // Intrinsics.areEqual tolerates nulls on either side, so a null argument does not throw
        // here.
        if (Intrinsics.areEqual(currentFrag, this.activity.summaryFragment)) {
            TextView textView = (TextView) this.activity.findViewById(R.id.actionbarTitle);
            // checkExpressionValueIsNotNull throws if the layout lacks the view, so a missing id
            // fails at this point rather than with a later NullPointerException.
            Intrinsics.checkExpressionValueIsNotNull(textView, "actionbarTitle");
            textView.setText(this.activity.getString(R.string.parking_select_customer));

            this.activity.setLogOutButtonVisible(false);
            this.activity.setNavigateButtonMode(false);

            // The phone button is looked up as ImageViewWithHoverModeAlpha, but only its ImageView
            // visibility is used.
            ImageView imageView = (ImageViewWithHoverModeAlpha) this.activity.findViewById(R.id.phoneButton);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "phoneButton");
            imageView.setVisibility(View.GONE);

        } else if (Intrinsics.areEqual(currentFrag, this.activity.selectionState)) {
            TextView textView = (TextView) this.activity.findViewById(R.id.actionbarTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "actionbarTitle");
            textView.setText(this.activity.getString(R.string.parking_select_license_plate));

            this.activity.setNavigateButtonMode(false);
            this.activity.setLogOutButtonVisible(false);

            ImageView imageView = (ImageViewWithHoverModeAlpha) this.activity.findViewById(R.id.phoneButton);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "phoneButton");
            imageView.setVisibility(View.GONE);

        } else if (Intrinsics.areEqual(currentFrag, this.activity.loginFragment)) {

            this.activity.setLogOutButtonVisible(false);

            // REGISTER mode gets a register title and a Done navigate label; every other mode gets
            // the login title and navigate button mode false.
            ParkingLoginFragment.AuthMode authMode = this.activity.loginFragment.authMode;
            if (authMode == ParkingLoginFragment.AuthMode.REGISTER) {
                TextView textView = (TextView) this.activity.findViewById(R.id.actionbarTitle);
                Intrinsics.checkExpressionValueIsNotNull(textView, "actionbarTitle");
                textView.setText(this.activity.getString(R.string.register));

                Parking4411ActivityOld parking4411ActivityOld = this.activity;
                String doneText = parking4411ActivityOld.getString(R.string.done);
                Intrinsics.checkExpressionValueIsNotNull(doneText, "getString(R.string.done)");
                // Register mode does not call setNavigateButtonMode; instead, the navigate button
                // receives the Done label through setNavigateText.
                Parking4411ActivityOld.setNavigateText(parking4411ActivityOld, doneText, false);
            } else {
                TextView textView = (TextView) this.activity.findViewById(R.id.actionbarTitle);
                Intrinsics.checkExpressionValueIsNotNull(textView, "actionbarTitle");
                textView.setText(this.activity.getString(R.string.login));

                this.activity.setNavigateButtonMode(false);
            }

            ImageView imageView = (ImageViewWithHoverModeAlpha) this.activity.findViewById(R.id.phoneButton);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "phoneButton");
            imageView.setVisibility(View.GONE);

        } else if (Intrinsics.areEqual(currentFrag, this.activity.inputFragment)) {

            // The input fragment is handled like the customer and plate screens, except that its
            // title is the manual-parking header.
            TextView textView = (TextView) this.activity.findViewById(R.id.actionbarTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "actionbarTitle");
            textView.setText(this.activity.getString(R.string.parking_4411_manual_parking_header));

            this.activity.setLogOutButtonVisible(false);
            this.activity.setNavigateButtonMode(false);

            ImageView imageView = (ImageViewWithHoverModeAlpha) this.activity.findViewById(R.id.phoneButton);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "phoneButton");
            imageView.setVisibility(View.GONE);

        } else {

            // This is the only branch that turns controls back on, so moving from any of the four
            // screens to another fragment restores the logout and phone buttons.
            TextView textView = (TextView) this.activity.findViewById(R.id.actionbarTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "actionbarTitle");
            textView.setText(this.activity.getString(R.string.common_parking));

            this.activity.setNavigateButtonMode(true);
            this.activity.setLogOutButtonVisible(true);

            ImageView imageView = (ImageViewWithHoverModeAlpha) this.activity.findViewById(R.id.phoneButton);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "phoneButton");
            imageView.setVisibility(View.VISIBLE);

        }
        return Unit.INSTANCE;
    }

    public FragmentTitleUpdater(Parking4411ActivityOld parking4411ActivityOld) {
        super(1);
        this.activity = parking4411ActivityOld;
    }
}
