/**
 * Stand-in for StandOut's StandOutWindow: a service that shows floating windows. show() starts it with
 * a window id; it builds a Window, lets the subclass fill it, adds it through the WindowManager and runs
 * in the foreground with the subclass's notification; close intents remove the window again and the
 * service stops when none is left.
 */
package wei.mark.standout;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import wei.mark.standout.ui.Window;

public abstract class StandOutWindow extends Service {
    public static final String ACTION_SHOW = "SHOW";
    public static final String ACTION_CLOSE = "CLOSE";
    public static final String ACTION_CLOSE_ALL = "CLOSE_ALL";

    private final SparseArray<Window> windows = new SparseArray<>();
    private WindowManager windowManager;
    private float lastTouchX;
    private float lastTouchY;

    public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
        context.startService(new Intent(context, cls).putExtra("id", id).setAction(ACTION_SHOW));
    }

    public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
        context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
    }

    public static Intent getCloseIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
        return new Intent(context, cls).putExtra("id", id).setAction(ACTION_CLOSE);
    }

    public abstract String getAppName();

    public abstract int getAppIcon();

    public abstract void createAndAttachView(int id, FrameLayout frame);

    public abstract StandOutLayoutParams getParams(int id, Window window);

    public int getFlags(int id) {
        return 0;
    }

    public abstract String getNotificationChannelId(int id);

    public abstract Notification getPersistentNotification(int id);

    public boolean onShow(int id, Window window) {
        return false;
    }

    public boolean onClose(int id, Window window) {
        return false;
    }

    public void onTouch(int id, Window window, View view, MotionEvent event) {
    }

    /** Moves the window with the finger. */
    public boolean onTouchHandleMove(int id, Window window, View view, MotionEvent event) {
        if (window == null || event == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            StandOutLayoutParams params = window.getLayoutParams();
            params.x += (int) (event.getRawX() - lastTouchX);
            params.y += (int) (event.getRawY() - lastTouchY);
            updateViewLayout(id, params);
        }
        lastTouchX = event.getRawX();
        lastTouchY = event.getRawY();
        return true;
    }

    public final Window getWindow(int id) {
        return windows.get(id);
    }

    public void updateViewLayout(int id, StandOutLayoutParams params) {
        Window window = getWindow(id);
        if (window != null) {
            window.setLayoutParams(params);
            windowManager.updateViewLayout(window, params);
        }
    }

    /** Declared here with a nullable parameter, as the subclass overrides it. */
    @Override
    public void onConfigurationChanged(@Nullable Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        int id = intent != null ? intent.getIntExtra("id", 0) : 0;
        // Handles only show, close and close-all; StandOut also acts on hide, restore and send.
        if (ACTION_SHOW.equals(action)) {
            show(id);
        } else if (ACTION_CLOSE.equals(action)) {
            close(id);
        } else if (ACTION_CLOSE_ALL.equals(action)) {
            closeAll();
        }
        return START_NOT_STICKY;
    }

    /** Closes every window of this service, which then stops. */
    public final synchronized void closeAll() {
        while (windows.size() > 0) {
            close(windows.keyAt(0));
        }
        stopSelf();
    }

    private void show(int id) {
        if (getWindow(id) != null) {
            return;
        }
        Window window = new Window(this, id);
        createAndAttachView(id, window);
        if (onShow(id, window)) {
            return;
        }
        StandOutLayoutParams params = getParams(id, window);
        window.setLayoutParams(params);
        windowManager.addView(window, params);
        windows.put(id, window);
        startForeground(id + 1, getPersistentNotification(id));
    }

    private void close(int id) {
        Window window = getWindow(id);
        if (window == null || onClose(id, window)) {
            return;
        }
        windowManager.removeView(window);
        windows.remove(id);
        if (windows.size() == 0) {
            stopForeground(true);
            stopSelf();
        }
    }

    /** Layout parameters of a floating window: wrapped size at x, y from the top left corner, above other apps. */
    public class StandOutLayoutParams extends WindowManager.LayoutParams {
        public StandOutLayoutParams(int id, int w, int h, int xpos, int ypos) {
            super(w, h, Build.VERSION.SDK_INT >= 26 ? TYPE_APPLICATION_OVERLAY : TYPE_PHONE,
                    FLAG_NOT_TOUCH_MODAL | FLAG_WATCH_OUTSIDE_TOUCH | FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            gravity = Gravity.TOP | Gravity.LEFT;
            x = xpos;
            y = ypos;
        }
    }
}
