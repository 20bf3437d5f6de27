package nl.talririx.fmcore.views.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.mapscreen.listeners.ZoomRepeater;

/**
 * Pair of map zoom buttons (in above, out below). A tap zooms one step; with auto repeat on,
 * holding a button keeps zooming through a ZoomRepeater on the repeat handler until it is let go.
 */
public class MapZoomButton extends LinearLayout {
    public interface Listener {
        void zoomIn();

        void zoomOut();
    }

    public Listener zoomControl;
    public boolean autoRepeat = true;
    public final Handler repeatHandler = new Handler(Looper.getMainLooper());
    public final Button zoomInButton;
    public final Button zoomOutButton;

    public MapZoomButton(Context context) {
        this(context, null);
    }

    public MapZoomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        zoomInButton = addZoomButton(context, "+", true);
        zoomOutButton = addZoomButton(context, "\u2212", false);
    }

    private Button addZoomButton(Context context, String label, final boolean zoomIn) {
        Button button = new Button(context);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(v -> {
            if (zoomControl != null) {
                if (zoomIn) {
                    zoomControl.zoomIn();
                } else {
                    zoomControl.zoomOut();
                }
            }
        });
        button.setOnLongClickListener(v -> {
            // An unhandled long press lets the tap fire when the finger is lifted, so a hold still
            // zooms once.
            if (!autoRepeat) {
                return false;
            }
            // Repeating stops only when the handler is cleared on release, on cancel or on detach.
            repeatHandler.post(new ZoomRepeater(this, zoomIn));
            return true;
        });
        button.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Null as token removes every pending repeat, in either direction.
                repeatHandler.removeCallbacksAndMessages(null);
            }
            // Returning false leaves the event to the button, so tap and long press detection
            // still run.
            return false;
        });
        // Height 0 with weight 1 gives both buttons equal halves of the height.
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        return button;
    }

    public final void setOnZoomButtonPressedListener(Listener listener) {
        this.zoomControl = listener;
    }

    public final void setZoomListener(Listener listener) {
        this.zoomControl = listener;
    }

    public final void setAutoRepeat(boolean autoRepeat) {
        this.autoRepeat = autoRepeat;
    }

    public final void setZoomEnabled(boolean enabled) {
        zoomInButton.setEnabled(enabled);
        zoomOutButton.setEnabled(enabled);
    }

    public static final Listener getZoomControl(MapZoomButton button) {
        return button.zoomControl;
    }

    public static final Handler getRepeatHandler(MapZoomButton button) {
        return button.repeatHandler;
    }

    @Override
    protected void onDetachedFromWindow() {
        // No zoom repeat keeps running after the view leaves the window.
        repeatHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
