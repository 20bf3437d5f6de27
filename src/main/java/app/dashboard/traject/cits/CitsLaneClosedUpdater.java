/*
 * Applies a lane-closure point pair to the holder on the UI thread. Index 0 drives the progress
 * bar, and index 1, when positive, becomes a distance-left text. A null array hides both views.
 */
package app.dashboard.traject.cits;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;

public final class CitsLaneClosedUpdater extends Lambda implements Function1 {
    public final CitsLaneClosedLocationLoader owner;
    public final Float[] durations;

    @Override
    public Object invoke(Object it) {
        Float[] durations = this.durations;
        if (durations != null) {
            if (durations[1] > 0) {
                owner.owner.owner.getStatusTextView()
                        .setText(owner.owner.owner.getContext()
                        .getString(R.string.traject_report_x_left,
                        AppUtils.Helpers.formatDistanceLong(owner.owner.owner.getContext(),
                                Math.round(this.durations[1].floatValue() / 25) * 25, true)));
            } else {
                // Zero or a negative value clears the text, but the view is still made visible
                // below.
                owner.owner.owner.getStatusTextView().setText("");
            }

            // A max of 1 makes index 0 a fraction of the whole bar, for example 0.4 fills 40
            // percent.
            owner.owner.owner.getLaneClosedProgressBar().setProgress(this.durations[0].floatValue(), 1f);
            owner.owner.owner.getLaneClosedProgressBar().setVisibility(View.VISIBLE);
            owner.owner.owner.getStatusTextView().setVisibility(View.VISIBLE);
        } else {
            owner.owner.owner.getStatusTextView().setVisibility(View.GONE);
            owner.owner.owner.getLaneClosedProgressBar().setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    public CitsLaneClosedUpdater(CitsLaneClosedLocationLoader owner, Float[] durations) {
        super(1);
        this.owner = owner;
        this.durations = durations;
    }
}
