package app.galbezo.map;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Spans a grid header across three columns.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    // The first item takes three spans, every other item one
    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 3 : 1;
    }
}
