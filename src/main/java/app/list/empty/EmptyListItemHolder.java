/*
 * Renders a spacer row whose height and background colours come from a ButtonListItem. The
 * constructor inflates the row and keeps its background view. bind first applies the item's style
 * value as the background's pixel height, then hands the title and subtitle resources to
 * setHeights, which applies them as day and night background colours. A null item leaves both the
 * height and the colours as they were.
 */
package app.list.empty;

import android.view.View;
import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.model.item.ListItem;
import app.list.buttons.ButtonListItem;
import app.ui.base.BaseViewHolder;
import nl.talririx.views.nightmode.NightmodeView;
import app.util.LocalizedText;

public final class EmptyListItemHolder extends BaseViewHolder {
    /**
     * Background view whose height and colours bind changes; it is looked up once in the
     * constructor.
     */
    public NightmodeView backgroundLayout;

    public EmptyListItemHolder(ViewGroup viewGroup) {
        super(LocalizedText.inflate(viewGroup, R.layout.list_item_empty, viewGroup, false));
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        this.backgroundLayout = view.findViewById(R.id.listItemEmptyLayout);
    }

    @Override
    public void bind(ListItem listItem) {
        ButtonListItem buttonListItem = (ButtonListItem)listItem;

        if (buttonListItem != null) {
            // style goes straight into LayoutParams.height, so it is a pixel count or a
            // LayoutParams constant; for example style 48 makes the background 48 px tall.
            int n = buttonListItem.style;
            View view = this.backgroundLayout;
            Intrinsics.checkExpressionValueIsNotNull(view, "backgroundLayout");
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            Intrinsics.checkExpressionValueIsNotNull(layoutParams, "backgroundLayout.layoutParams");
            layoutParams.height = n;
            view = this.backgroundLayout;
            Intrinsics.checkExpressionValueIsNotNull(view, "backgroundLayout");
            // Setting the params back on the view is what requests a new layout; changing the
            // height field alone would not resize a view that is already laid out.
            view.setLayoutParams(layoutParams);
        }
        // titleRes is the day colour and subtitleRes the night colour; with no titleRes the
        // colours stay as they were, even when a subtitle is set.
        if ((buttonListItem != null ? buttonListItem.getSubtitleRes() : null) != null) {
            Integer titleRes = buttonListItem.getTitleRes();
            if (titleRes != null) {
                this.setHeights(titleRes, buttonListItem.getSubtitleRes());
            }
        } else if (buttonListItem != null) {
            Integer titleRes = buttonListItem.getTitleRes();
            if (titleRes != null) {
                this.setHeights(titleRes, null);
            }
        }
    }

    // Without a night colour the day colour is used in both modes.
    public final void setHeights(int dayColorRes, Integer nightColorRes) {
        if (nightColorRes != null) {
            this.backgroundLayout.setDayBackgroundColorRes(dayColorRes);
            this.backgroundLayout.setNightBackgroundColorRes(nightColorRes);
        } else {
            this.backgroundLayout.setDayBackgroundColorRes(dayColorRes);
            this.backgroundLayout.setNightBackgroundColorRes(dayColorRes);
        }
    }
}
