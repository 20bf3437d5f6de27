package app.parking.onboarding;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;
import nl.talririx.views.LoaderButton;

/**
 * Deferred action for a ParkingOnboardingActivity. When invoked, it ends the add-license-plate
 * button's loading state and makes the add-later button visible and clickable. Views are found on
 * the activity on each call, so both ids must be in its current layout.
 */
public final class ShowAddLaterAction extends Lambda<Unit> implements Function0<Unit> {

    @Override
    public Unit invoke() {
        ParkingOnboardingActivity parkingOnboardingActivity = this.activity;
        ((LoaderButton) parkingOnboardingActivity.findViewById(R.id.addLicensePlateBtn)).setLoading(false);
        TextView textView = (TextView) parkingOnboardingActivity.findViewById(R.id.addLaterBtn);
        textView.setVisibility(View.VISIBLE);
        TextView textView2 = (TextView) parkingOnboardingActivity.findViewById(R.id.addLaterBtn);
        textView2.setClickable(true);
        return Unit.INSTANCE;
    }

    public final ParkingOnboardingActivity activity;

    public ShowAddLaterAction(ParkingOnboardingActivity activity) {
        // Arity zero for the Kotlin Lambda base, matching the no-argument invoke.
        super(0);
        this.activity = activity;
    }
}
