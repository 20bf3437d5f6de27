/*
 * Shows one favourite road row with its label, an on/off toggle image and a direction text, and
 * reports taps on the whole row to the list listener.
 */
package app.list.favorite;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.model.item.ListItem;
import app.list.summaries.SummaryListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;

public class FavoriteRoadHolder extends BaseViewHolder {

    /**
     * Field initialisers run after the super constructor has inflated the layout, so itemView is
     * already set when these lookups run.
     */
    public final TextView roadText = (TextView) itemView.findViewById(R.id.road);
    public final ImageView toggleImage = (ImageView) itemView.findViewById(R.id.toggle);
    public final TextView directionText = (TextView) itemView.findViewById(R.id.direction);

    public FavoriteRoadHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_favorite_road, parent, false));
        itemView.findViewById(R.id.roadContainer);
    }


    @Override
    public void bind(ListItem listItem) {

        SummaryListItem item = (SummaryListItem)listItem;

        roadText.setText(item.label);
        // The toggle drawable follows isEnabled on every bind, so a recycled row never keeps an
        // earlier item's state.
        toggleImage.setImageResource(item.isEnabled()?R.drawable.toggle_state_on:R.drawable.toggle_state_off);
        directionText.setText(item.value);

        itemView.setOnClickListener(v -> listener.onListItemClicked(item));
    }
}
