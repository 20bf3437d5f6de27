package app.ui;

import android.view.View;

import app.model.item.ListItem;

/**
 * Search list row for a default destination (home, work): title, optional subtitle, icon and the
 * click action.
 */
public final class SearchDefaultDestinationItem implements ListItem {
    private final String title;
    private final String subtitle;
    private final int iconRes;
    private final View.OnClickListener onClickListener;

    public SearchDefaultDestinationItem(String title, String subtitle, int iconRes, View.OnClickListener onClickListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.onClickListener = onClickListener;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public int getItemId() {
        // The id comes from the title alone, so rows with equal titles share one id; a null title
        // gives 0.
        return title != null ? title.hashCode() : 0;
    }

    @Override
    public int getCount() {
        return 900;
    }
}
