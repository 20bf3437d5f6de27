/*
 * Row showing a country name and code, taken from the item's label and subtitle. Tapping the row
 * runs the item's action when one is set.
 */
package app.ui.listitems;

import android.view.ViewGroup;
import android.widget.TextView;

import app.list.basic.ActionListItem;
import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;

import lu.rtl.newmedia.rtltrafic.R;

public class CountryPhoneViewHolder extends BaseViewHolder {

    public final TextView countryNameView;
    public final TextView countryCodeView;

    public CountryPhoneViewHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_country_phone, parent, false));
        countryNameView = (TextView) itemView.findViewById(R.id.txt_country_name);
        countryCodeView = (TextView) itemView.findViewById(R.id.txt_country_code);
    }

    @Override
    public void bind(ListItem listItem) {
        final ActionListItem actionListItem = (ActionListItem) listItem;
        countryNameView.setText(actionListItem.label);
        countryCodeView.setText(actionListItem.subtitle);
        // Each bind sets a new listener that replaces the previous item's. The listener reads
        // onClick at click time, so a null action makes the tap do nothing.
        itemView.setOnClickListener(view -> {
            if(actionListItem.onClick!=null){
                actionListItem.onClick.run();
            }
        });
    }
}
