/*
 * Binds a two-line route row: the item is cast to PairItem, its first and second strings fill the
 * title and subtitle, and its flag picks the title color.
 */
package app.route.list;

import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.list.item.pair.PairItem;
import app.util.LocalizedText;

public class RouteHolder extends BaseViewHolder {
    public final TextView routeTitleText;
    public final TextView routeSubtitleText;

    public RouteHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_route, parent, false));
        routeTitleText = itemView.findViewById(R.id.routeTitle);
        routeSubtitleText = itemView.findViewById(R.id.routeSubtitle);
    }

    @Override public void bind(ListItem model) {
        PairItem data = (PairItem) model;
        // Flagged items get the primary color and others get the tint. The color is set on every
        // bind, so a recycled row never keeps the previous item's color.
        routeTitleText.setTextColor(itemView.getResources().getColor(data.flagged? R.color.primaryColor : R.color.primaryColorTint));
        routeTitleText.setText(data.first);
        routeSubtitleText.setText(data.second);
    }
}
