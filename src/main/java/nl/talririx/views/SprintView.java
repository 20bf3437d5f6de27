/*
 * A banner that slides in a text line announcing a new sprint time or top speed, sized to the
 * status bar's height. It subscribes to two speed statistics buses when the window gains focus and
 * drops them when focus is lost, so it only reacts while its screen is focused. Each qualifying
 * event sets formatted text, shows the banner through setSprintVisibility and posts a
 * SprintViewHideTask after a configured delay. A newer event cancels any pending hide first, and
 * the first value from each bus after subscribing is skipped.
 */
package nl.talririx.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.account.AccountManager;
import event.bus.SubscriptionManager;
import app.bus.SpeedStatisticsBusHolder;
import app.config.contract.AppUtils;
import app.ui.SprintViewHideTask;

import nl.talririx.controllers.activities.base.BaseActivity;

public class SprintView extends LinearLayout {

    public SubscriptionManager subscriptions = new SubscriptionManager();

    public TextView sprintText;
    public Animation hideAnimation, showAnimation;
    /**
     * The status bar height in pixels. It is used as the text view's height and as the Y value of
     * both animations.
     */
    public int sprintHeight;

    public Handler handler = new Handler();

    /**
     * Each flag makes the first value from its bus be ignored. Both are reset to true on focus
     * loss, so every new focus skips one value per bus again.
     */
    public boolean skipFirstSprint = true, skipFirstSpeed = true;

    public SprintView(Context context) {
        super(context);
        initViews();
    }

    public SprintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The text acts as a format pattern for the value. For example, a pattern of "%.1f s" with
     * 7.25 gives "7.3 s".
     */
    public void setSprintText(String text, float value) {
        sprintText.setText(String.format(text, value));
    }

    public final void initViews() {
        View view = inflate(getContext(), R.layout.view_sprint, this);
        sprintText = (TextView) view.findViewById(R.id.txtSprint);

        sprintHeight = AppUtils.Helpers.getStatusBarHeight(getContext());

        // With RELATIVE_TO_SELF, Y values are multiples of the text view's own height, so the hide
        // slide ends sprintHeight heights above its start and the show slide starts there.
        hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -sprintHeight);
        hideAnimation.setDuration(500);

        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -sprintHeight,
                Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(500);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Subscriptions are added each time focus is gained, and unsubscribeAll on focus loss
        // balances them.
        if (hasWindowFocus) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sprintText.getLayoutParams();
            layoutParams.height = sprintHeight;
            sprintText.setLayoutParams(layoutParams);

            subscriptions.subscriptions.add(SpeedStatisticsBusHolder.getZeroToHundredChanged().subscribe(time -> {

                if (skipFirstSprint) {
                    skipFirstSprint = false;
                    return;
                }

                // Non-positive times are dropped after the skip flag is already cleared, so they
                // do not reset the skip.
                if (time <= 0) return;

                // Passing null removes every pending callback on this handler. A queued hide is
                // cancelled, and the new event's delay starts over.
                if(handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                // Without a user service the event is consumed silently, and nothing is shown or
                // scheduled.
                if (AccountManager.getUserService(getContext()) != null) {
                    setSprintText(String.valueOf(getResources().getText(R.string.new_sprint_text)), time / 1000);
                    setSprintVisibility(VISIBLE);
                    handler.postDelayed(new SprintViewHideTask(this), getResources().getInteger(R.integer.sprint_view_duration));
                }

            }));

            subscriptions.subscriptions.add(SpeedStatisticsBusHolder.getHighestSpeedChanged().subscribe(highestSpeed -> {

                if (skipFirstSpeed) {
                    skipFirstSpeed = false;
                    return;
                }

                // Speeds at or below 135 are ignored, and the banner only fires above that value.
                if (highestSpeed <= 135) return;

                if(handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                if (AccountManager.getUserService(getContext()) != null) {
                    setSprintText(String.valueOf(getResources().getText(R.string.new_max_speed_text)), highestSpeed);
                    setSprintVisibility(VISIBLE);
                    handler.postDelayed(new SprintViewHideTask(this), getResources().getInteger(R.integer.sprint_view_duration));
                }

            }));

        } else {
            // Losing focus hides the banner, re-arms both skip flags, drops the subscriptions and
            // cancels any pending hide, so no hide task outlives the focus.
            setSprintVisibility(GONE);

            skipFirstSpeed = skipFirstSprint = true;
            subscriptions.unsubscribeAll();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Showing hides the status bar when the context is a BaseActivity, and it slides in only if
     * the view is not already visible, so repeated events do not restart the slide. Hiding
     * restores the status bar and always plays the hide animation before the visibility is set.
     */
    public final void setSprintVisibility(int visibility) {
        if (visibility == VISIBLE) {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).hideStatusBar();
            }

            if (getVisibility() != VISIBLE) {
                sprintText.startAnimation(showAnimation);
            }
        } else {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).showStatusBar();
            }

            sprintText.startAnimation(hideAnimation);
        }
        setVisibility(visibility);
    }
}
