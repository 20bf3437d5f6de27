/*
 * Callback for bridge-closed timing. It receives an elapsed value, a total and a text, turns the
 * first two into a capped percentage for the holder's progress bar, and hides the bar and text
 * once the closure is complete.
 */
package app.dashboard.traject;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ProgressUpdateAction extends Lambda implements Function3 {
    public final BridgeClosedHolder owner;

    @Override
    public Object invoke(Object value, Object value2, Object minutesLeftString) {
        int progress = ((Number) value).intValue();
        int closedProgress = ((Number) value2).intValue();
        String text = (String) minutesLeftString;
        owner.titleView.getDistanceView().setUpdates(false);

        if (progress >= 0) {
            owner.progressBar.setVisibility(View.VISIBLE);
            owner.progressText.setVisibility(View.VISIBLE);
        }
        // Float division: progress 30 of 120 gives 25, and 150 of 120 gives 125, which is capped
        // to 100. A zero total with positive progress gives infinity, which is also capped.
        float percentage = (float) progress / closedProgress * 100.0f;
        if (percentage > (float)100) {
            percentage = 100f;
        }

        owner.progressBar.setProgress(percentage);

        owner.progressText.setText(text);

        if (percentage >= 100.0f) {
            owner.progressBar.setVisibility(View.GONE);
            owner.progressText.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    public ProgressUpdateAction(BridgeClosedHolder owner) {
        super(3);
        this.owner = owner;
    }
}
