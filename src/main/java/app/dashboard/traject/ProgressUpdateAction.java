package app.dashboard.traject;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Callback receiving progress, total and a text, and driving the bridge-closed row's progress bar
 * and label.
 */
public final class ProgressUpdateAction extends Lambda implements Function3 {
    public final BridgeClosedHolder owner;

    @Override
    public Object invoke(Object value, Object value2, Object minutesLeftString) {
        int progress = ((Number) value).intValue();
        int closedProgress = ((Number) value2).intValue();
        String text = (String) minutesLeftString;
        owner.titleView.getDistanceView().setUpdates(false);

        // Bar and text show only for non-negative progress; values past the total hide them again
        // below.
        if (progress >= 0) {
            FrameLayout frameLayout = owner.progressBar;
            frameLayout.setVisibility(View.VISIBLE);
            TextView textView = owner.progressText;
            textView.setVisibility(View.VISIBLE);
        }
        // Example: progress 30 of 120 gives 25%; a total of 0 yields Infinity or NaN in float, and
        // Infinity is clamped to 100.
        float percentage = (float) progress / closedProgress * 100.0f;
        if (percentage > (float)100) {
            percentage = 100f;
        }

        owner.progressBar.setProgress(percentage);

        TextView textView2 = owner.progressText;
        textView2.setText(text);

        // A finished closure (100% or more) hides the bar and its label.
        if (percentage >= 100.0f) {
            FrameLayout frameLayout2 = owner.progressBar;
            frameLayout2.setVisibility(View.GONE);
            TextView textView3 = owner.progressText;
            textView3.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    public ProgressUpdateAction(BridgeClosedHolder owner) {
        super(3);
        this.owner = owner;
    }
}
