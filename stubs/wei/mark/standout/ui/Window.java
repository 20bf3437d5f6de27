/** Stand-in for StandOut's Window: the frame that the service adds to the WindowManager; touches go to the owner's onTouch. */
package wei.mark.standout.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import wei.mark.standout.StandOutWindow;

@SuppressLint("ViewConstructor")
public class Window extends FrameLayout {
    public final int id;
    private final StandOutWindow owner;

    public Window(StandOutWindow owner, int id) {
        super(owner);
        this.owner = owner;
        this.id = id;
    }

    @Override
    public StandOutWindow.StandOutLayoutParams getLayoutParams() {
        return (StandOutWindow.StandOutLayoutParams) super.getLayoutParams();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        owner.onTouch(id, this, this, event);
        return false;
    }
}
