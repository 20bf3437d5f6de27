/*
 * Navigation-style row driven by a NullableRangeListItem. Its minValue is the label's string
 * resource and day text color, maxOverride is the night text color, maxValue and minOverride are
 * the day and night background, and enabled decides whether the arrow shows. A null night value
 * makes both modes use the day resource. Taps go back to the holder's listener through
 * ClickableItemListener.
 */
package app.simple.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.util.LocalizedText;
import app.client.ui.list.common.NullableRangeListItem;

public final class SimpleRowHolder extends BaseViewHolder {
    public final NightmodeTextView textView;
    public final NightmodeConstraintLayout rowLayout;
    public final NightmodeImageView arrowView;

    @Override
    public void bind(ListItem model) {
        NullableRangeListItem listItem = (NullableRangeListItem)model;

        TextView textView = this.textView;
        if (textView != null) {
            String text;
            // Without an item the label is cleared, and the color and arrow steps below are
            // skipped, leaving whatever the previous bind set.
            if (listItem != null) {
                int titleRes = listItem.minValue;
                text = this.getContext().getString(titleRes);
            } else {
                text = null;
            }

            textView.setText(text);
        }

        // Unlike the header holder, the night text color here comes from maxOverride, not
        // maxValue.
        if ((listItem != null ? listItem.getMaxOverride() : null) != null) {
            this.bindTextColors(listItem.getMinValue(), listItem.getMaxOverride());
        } else if (listItem != null) {
            this.bindTextColors((Integer)listItem.getMinValue(), (Integer)null);
        }

        if (listItem != null) {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout when the row is
            // disabled.
            if (listItem.enabled) {
                this.arrowView.setVisibility(View.VISIBLE);
            } else {
                this.arrowView.setVisibility(View.INVISIBLE);
            }
        }

        // Example: a maxValue of X with a minOverride of Y paints X by day and Y by night; with
        // minOverride null, X is used in both modes.
        if ((listItem != null ? listItem.getMinOverride() : null) != null) {
            this.bindRowColors((Integer)listItem.getMaxValue(), (Integer)listItem.getMinOverride());
        } else if (listItem != null) {
            this.bindRowColors((Integer)listItem.getMaxValue(), (Integer)null);
        }

        this.itemView.setOnClickListener(new ClickableItemListener(this, listItem));
    }

    /**
     * Sets label colors from resource ids; a null night id means the day id is used in both modes.
     */
    public final void bindTextColors(int textRes, Integer nightRes) {
        if (nightRes != null) {
            this.textView.setDayTextColorRes(textRes);
            this.textView.setNightTextColorRes(nightRes);
        } else {
            this.textView.setDayTextColorRes(textRes);
            this.textView.setNightTextColorRes(textRes);
        }

    }

    /**
     * Applies the same null fallback to the row background.
     */
    public final void bindRowColors(int rowRes, Integer nightRes) {
        if (nightRes != null) {
            this.rowLayout.setDayBackgroundColor(rowRes);
            this.rowLayout.setNightBackgroundColor(nightRes);
        } else {
            this.rowLayout.setDayBackgroundColor(rowRes);
            this.rowLayout.setNightBackgroundColor(rowRes);
        }

    }

    public SimpleRowHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_simple_row, parent, false));
        View itemView = this.itemView;
        this.textView = (NightmodeTextView)itemView.findViewById(R.id.listItemSimpleRowText);
        itemView = this.itemView;
        this.rowLayout = (NightmodeConstraintLayout)itemView.findViewById(R.id.listItemSimpleRowLayout);
        itemView = this.itemView;
        this.arrowView = (NightmodeImageView)itemView.findViewById(R.id.listItemSimpleRowArrow);
    }
}
