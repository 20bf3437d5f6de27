/*
 * Section header row whose text, colors and top margin all come from a RangeListItem. Its minValue
 * is a string resource; the min and max values give the day and night text colors; the max and min
 * overrides give the day and night background; and step is the top margin. Each color pair falls
 * back to the day resource for night as well when the night value is null. A tap hands the bound
 * item back through ClickableHeaderListener.
 */
package app.simple.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.util.LocalizedText;
import app.client.ui.list.common.RangeListItem;

public final class SimpleHeaderHolder extends BaseViewHolder {
    public final NightmodeTextView textView;
    public final NightmodeRelativeLayout headerLayout;

    @Override
    public void bind(ListItem model) {
        RangeListItem listItem = (RangeListItem)model;
        TextView textView = this.textView;
        if (textView != null) {
            String text;
            // A null item clears the text, and the color and margin steps below are then skipped.
            if (listItem != null) {
                int titleRes = listItem.minValue;
                text = this.getContext().getString(titleRes);
            } else {
                text = null;
            }

            textView.setText(text);
        }

        // Example: a minValue of color A with a maxValue of B gives A by day and B by night; with
        // maxValue null, both modes use A.
        if ((listItem != null ? listItem.getMaxValue() : null) != null) {
            this.bindTextColors(listItem.getMinValue(), listItem.getMaxValue());
        } else if (listItem != null) {
            this.bindTextColors((Integer)listItem.getMinValue(), (Integer)null);
        }

        if ((listItem != null ? listItem.getMinOverride() : null) != null) {
            this.bindRowColors((Integer)listItem.getMaxOverride(), (Integer)listItem.getMinOverride());
        } else if (listItem != null) {
            this.bindRowColors((Integer)listItem.getMaxOverride(), (Integer)null);
        }

        // Fresh params are built on each bind, so a recycled header bound with a null item gets
        // zero margins rather than the previous step.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (listItem != null) {
            params.setMargins(0, listItem.step, 0, 0);
        }

        View headerText = this.textView;
        headerText.setLayoutParams(params);
        this.itemView.setOnClickListener(new ClickableHeaderListener(this, listItem));
    }

    /**
     * Sets the day and night text colors from color resource ids; a null night id reuses the day
     * id.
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
     * Applies the same null fallback to the background of the header layout.
     */
    public final void bindRowColors(int rowRes, Integer nightRes) {
        if (nightRes != null) {
            this.headerLayout.setDayColor(rowRes);
            this.headerLayout.setNightColor(nightRes);
        } else {
            this.headerLayout.setDayColor(rowRes);
            this.headerLayout.setNightColor(rowRes);
        }

    }

    public SimpleHeaderHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_simple_text_header, parent, false));
        View itemView = this.itemView;
        this.textView = (NightmodeTextView)itemView.findViewById(R.id.listItemSimpleHeaderText);
        itemView = this.itemView;
        this.headerLayout = (NightmodeRelativeLayout)itemView.findViewById(R.id.list_item_simple_text_header_layout);
    }
}
