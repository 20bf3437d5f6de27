/*
 * Draws a horizontal divider drawable above RecyclerView items. getItemOffsets reserves the
 * divider's intrinsic height as top space for items at adapter position 1 or later, and onDraw
 * paints the drawable across the parent's width minus its padding. skipNext is shared between
 * callers and onDraw: setting it suppresses one divider in the next draw pass.
 */
package app.ui.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lu.rtl.newmedia.rtltrafic.R;

public class DividerDecoration extends RecyclerView.ItemDecoration{

    // when set, the divider of the next drawn child is skipped once
    public boolean skipNext = false;
    public Drawable divider;

    public DividerDecoration(Context context) {
        // Loaded once per instance; its intrinsic height sets both the reserved gap and the height
        // of the drawn band.
        divider = context.getResources().getDrawable(R.drawable.list_divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams itemViewHolderLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        itemViewHolderLayoutParams.getViewAdapterPosition();

        // RESET
        outRect.set(0, 0, 0, 0);

        // no divider above the first item
        int adapterPosition = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition returns NO_POSITION (-1) for a view with no adapter position, so
        // such views get no gap, just like position 0.
        if (adapterPosition < 1) {
            return;
        }

        outRect.top = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            // Checked on the first loop pass, so when set it skips child index 0 only and then
            // clears itself.
            if(skipNext){
                skipNext = false;
                continue;
            }

            // Walks the children that are currently attached, matching the count from
            // parent.getChildCount.
            View current = parent.getLayoutManager().getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) current.getLayoutParams();
            // The band starts at the child's top minus its top margin. Example: top 120, margin 0
            // and a 2 px divider give bounds from 120 to 122.
            int offset = current.getTop() - params.topMargin;

            int dividerTop = offset;
            int dividerBottom = dividerTop + divider.getIntrinsicHeight();

            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(c);
        }
    }
}
