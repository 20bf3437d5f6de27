/*
 * Click listener that runs an action only after a set number of clicks within a time window,
 * optionally toasting the clicks still needed. The count starts a 5-second window at the first
 * counted click; if the target isn't reached by then, the count resets.
 */
package app.clicks;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import lu.rtl.newmedia.rtltrafic.R;

public class ClickCounter implements View.OnClickListener {

    /**
     * Bound to the looper of the thread that builds this listener, so construct it on a looper
     * thread such as the main thread.
     */
    public Handler handler = new Handler();
    public int clickCount = 0;
    public int clicksTillToast;
    public int clicksTillExecute;
    public Runnable action;

    public ClickCounter(int clicksTillExecute, int clicksTillToast, Runnable action) {
        if (clicksTillExecute < 0) {
            throw new IllegalArgumentException("clicksTillExecute can't be less than 0");
        }
        if (clicksTillToast > clicksTillExecute) {
            throw new IllegalArgumentException("clicksTillToast can't be more than clicksTillExecute");
        }
        this.clicksTillToast = clicksTillToast;
        this.clicksTillExecute = clicksTillExecute;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Example with clicksTillExecute 7 and clicksTillToast 3: clicks 1 to 6 count up, toasts
        // show 3, 2 and 1 remaining on clicks 4 to 6, and click 7 runs the action. With
        // clicksTillExecute 0 or 1, the first click runs it.
        if (clickCount >= clicksTillExecute - 1) {
            action.run();
            clickCount = 0;
            // Clears the pending reset so an old window can't zero a fresh count.
            handler.removeCallbacksAndMessages(null);
        } else {
            clickCount++;
            // A clicksTillToast of 0 turns toasts off.
            if(clicksTillToast != 0 && clicksTillExecute - clickCount <= clicksTillToast) {
                Toast.makeText(view.getContext(), view.getContext().getString(R.string.log_count_toast_text, clicksTillExecute - clickCount), Toast.LENGTH_SHORT).show();
            }
            // Each counted click posts another reset. The earliest one fires 5 s after the first
            // counted click, zeroes the count and removes the rest.
            handler.postDelayed(() -> {
                clickCount = 0;
                handler.removeCallbacksAndMessages(null);
            }, 5000);
        }
    }
}
