package androidx.recyclerview.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for AndroidX ItemTouchHelper: a horizontal fling over an item, in a direction the
 * callback allows, swipes that item away (no drag to reorder).
 */
public class ItemTouchHelper {
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    final Callback callback;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // Only a fling swipes here and onMove is never called; AndroidX also swipes by
                // dragging and reorders through onMove.
                if (down == null || Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                int direction = velocityX < 0 ? LEFT : RIGHT;
                float x = down.getX() + recyclerView.getScrollX(), y = down.getY() + recyclerView.getScrollY();
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                        if ((callback.getSwipeDirs(recyclerView, holder) & direction) == 0) return false;
                        callback.onSwiped(holder, direction);
                        return true;
                    }
                }
                return false;
            }
        });
        recyclerView.setOnTouchListener((view, event) -> detector.onTouchEvent(event));
    }

    /** Decides which items move and how. */
    public abstract static class Callback {
        public abstract int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }

    public abstract static class SimpleCallback extends Callback {
        final int dragDirs;
        final int swipeDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            this.dragDirs = dragDirs;
            this.swipeDirs = swipeDirs;
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return swipeDirs;
        }
    }
}
