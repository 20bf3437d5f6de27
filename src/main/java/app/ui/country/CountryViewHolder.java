/*
 * Renders a country row from an IntegerListItem. One special number shows the show-all-countries
 * label in a light color. Every other number shows its country name, with highlighted items in the
 * selected color. Clicks pass the item to the holder's listener when one is set.
 */
package app.ui.country;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.R;

import app.countries.CountryHelper;
import app.list.numbers.IntegerListItem;
import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;

public class CountryViewHolder extends BaseViewHolder {
    public final TextView titleView;

    public CountryViewHolder(@NonNull final ViewGroup parent) {
        super(LocalizedText.inflate(parent, lu.rtl.newmedia.rtltrafic.R.layout.list_item_country, parent, false));
        titleView = itemView.findViewById(R.id.text);
    }

    @Override
    public void bind(final ListItem item) {
        IntegerListItem integerListItem = (IntegerListItem) item;
        // The special value is checked first, so it never gets a country name or a highlight
        // color.
        if(integerListItem.number.equals(37)) {
            titleView.setTextColor(itemView.getResources().getColor(lu.rtl.newmedia.rtltrafic.R.color.primaryTextColorLight));
            titleView.setText(lu.rtl.newmedia.rtltrafic.R.string.show_all_countries);
        } else {
            // Both branches set a text color, so a recycled row does not keep the previous item's
            // color.
            titleView.setTextColor(itemView.getResources().getColor(integerListItem.highlighted ? lu.rtl.newmedia.rtltrafic.R.color.main_fab_textcolor_selected : lu.rtl.newmedia.rtltrafic.R.color.primaryTextColor));
            titleView.setText(CountryHelper.getCountryName(integerListItem.number));
        }

        if (this.listener != null) {
            this.itemView.setOnClickListener(v -> this.listener.onListItemClicked(integerListItem));
        }
    }
}
