/*
 * Shows a fixed placeholder country row with "...." in light text on a fixed opaque background.
 * All of this is set once in the constructor because it never changes per item. bind only casts
 * the item to ShowAllCountriesListItem and makes a tap pass it to the holder's listener.
 */
package app.ui.country;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.R;

import app.list.numbers.ShowAllCountriesListItem;
import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;

public class PlaceholderCountryViewHolder extends BaseViewHolder {
    public final TextView titleView;

    public PlaceholderCountryViewHolder(@NonNull final ViewGroup parent) {
        super(LocalizedText.inflate(parent, lu.rtl.newmedia.rtltrafic.R.layout.list_item_country, parent, false));
        titleView = itemView.findViewById(R.id.text);
        titleView.setTextColor(itemView.getResources().getColor(lu.rtl.newmedia.rtltrafic.R.color.primaryTextColorLight));
        titleView.setText("....");

        itemView.setBackgroundColor(Color.argb(255,236,238,239));
    }

    @Override
    public void bind(final ListItem item) {
        ShowAllCountriesListItem listItem = (ShowAllCountriesListItem) item;
        itemView.setOnClickListener(v -> listener.onListItemClicked(listItem));
    }
}
