/*
 * Inflates the search row inside the parent without attaching it; binding casts the item to
 * SearchListItem, so any other item type fails with a ClassCastException.
 */
package app.search.list;

import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import n.a.j.d.search.SearchListItem;
import app.util.LocalizedText;

public class SearchHolder extends BaseViewHolder {

    public SearchHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_search, parent, false));
    }

    @Override public void bind(ListItem model) {
        SearchListItem data = (SearchListItem) model;
    }
}
