/*
 * Hides the report details overlay when run. If the top panel is visible and no earlier hide of it
 * is still running, the top panel is animated out over 300 ms, either fading alpha from 1 to 0 or
 * sliding up by its measured height. HideAnimatorListener then sets it GONE. The bottom panel is
 * hidden through hideBottomPanel.
 */
package app.reports.details;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

public class HideDetailsRunnable implements Runnable {
    public final ReportDetailsViewImpl owner;

    public HideDetailsRunnable(ReportDetailsViewImpl reportDetailsView) {
        this.owner = reportDetailsView;
    }

    @Override
    public void run() {
        ReportDetailsView2 reportDetailsView = this.owner;
        if (reportDetailsView.topPanel.getVisibility() == View.VISIBLE) {
            if (reportDetailsView.topHideAnimator == null || !reportDetailsView.topHideAnimator.isRunning()) {
                if (reportDetailsView.useAlpha) {
                    reportDetailsView.topHideAnimator = ObjectAnimator.ofFloat(reportDetailsView.topPanel, View.ALPHA, new float[]{1.0f, 0.0f});
                } else {
                    // Starts the slide from the rest position. With a measured height of 120 the
                    // panel moves from 0 to -120, fully above its slot.
                    reportDetailsView.topPanel.setTranslationY(0.0f);
                    LinearLayout linearLayout = reportDetailsView.topPanel;
                    reportDetailsView.topHideAnimator = ObjectAnimator.ofFloat(linearLayout, "translationY", new float[]{0.0f, (float) (linearLayout.getMeasuredHeight() * -1)});
                }
                reportDetailsView.topHideAnimator.setDuration(300);
                reportDetailsView.topHideAnimator.addListener(reportDetailsView.new HideAnimatorListener(reportDetailsView.topPanel));
                reportDetailsView.topHideAnimator.start();
            }
        }
        reportDetailsView.hideBottomPanel();
        // Clearing the report makes the WelreNix edit and remove listeners do nothing, because
        // they check the report at click time. It also makes fitCameraToReport skip the camera
        // move.
        reportDetailsView.report = null;
    }
}
