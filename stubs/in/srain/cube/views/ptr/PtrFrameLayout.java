/**
 * Stand-in for Ultra Pull-To-Refresh's PtrFrameLayout: a frame whose content can be pulled down when
 * the handler allows it; pulled past the header's height and released, it keeps the header shown and
 * calls the handler's onRefreshBegin until refreshComplete().
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {
    protected static final int STATE_RESET = 0, STATE_PULL = 1, STATE_RELEASE_TO_REFRESH = 2, STATE_REFRESHING = 3;

    private final int touchSlop;
    private PtrHandler ptrHandler;
    private View headerView;
    private boolean disableWhenHorizontalMove;
    private float downX, downY, offset;
    private int state = STATE_RESET;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    protected void setHeaderView(View header) {
        headerView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private View getContentView() {
        return getChildAt(getChildCount() - 1);
    }

    public void refreshComplete() {
        // The content jumps back at once; the library scrolls it back over time.
        moveTo(0);
        setState(STATE_RESET);
    }

    /** Called on every change of the pull state, for the header to show it. */
    protected void onStateChanged(int state) {
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            onStateChanged(newState);
        }
    }

    private void moveTo(float y) {
        offset = y;
        getContentView().setTranslationY(y);
        if (headerView != null) {
            headerView.setTranslationY(y - headerView.getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && state == STATE_RESET) {
            float dx = event.getX() - downX, dy = event.getY() - downY;
            if (disableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy)) {
                return false;
            }
            return dy > touchSlop && ptrHandler != null && ptrHandler.checkCanDoRefresh(this, getContentView(), headerView);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == STATE_REFRESHING) {
            return true;
        }
        int headerHeight = headerView != null ? headerView.getHeight() : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel; the library divides it by its resistance, 1.7 by
                // default.
                moveTo(Math.max(0, (event.getY() - downY) / 2));
                setState(offset >= headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_RELEASE_TO_REFRESH && ptrHandler != null) {
                    moveTo(headerHeight);
                    setState(STATE_REFRESHING);
                    ptrHandler.onRefreshBegin(this);
                } else {
                    refreshComplete();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
