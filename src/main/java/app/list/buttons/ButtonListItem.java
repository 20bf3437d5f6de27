/*
 * Holds a button's style value and optional title and subtitle resource ids; its id is the
 * instance's identity hash, not a value derived from those fields.
 */
package app.list.buttons;

import app.model.item.ListItem;

import app.navigation.checker.DimensionUtils;

public final class ButtonListItem implements ListItem {

    public final int style;
    public final Integer titleRes, subtitleRes;

    public ButtonListItem() {
        // The no-argument form uses dpToPx(0) as the style and the platform transparent color id
        // as titleRes, and leaves the subtitle null.
        this(DimensionUtils.dpToPx(0), android.R.color.transparent, null);
    }

    public final Integer getTitleRes() {
        return titleRes;
    }

    public final Integer getSubtitleRes() {
        return subtitleRes;
    }

    @Override
    public int getItemId() {
        // Two buttons with equal fields are still told apart by instance, because Object's
        // hashCode is used.
        return hashCode();
    }

    public ButtonListItem(int style, Integer titleRes, Integer subtitleRes) {
        this.style = style;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }

    @Override
    public int getCount() {
        return 225;
    }
}
