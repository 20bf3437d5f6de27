/*
 * Fixed row inflated from a layout. bind only checks that the item is not null, and the cast
 * throws ClassCastException for any item that is not a divider item.
 */
package app.ui.usersahead;

import android.view.ViewGroup;

import app.client.ui.list.divider.DividerListItem;
import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

public final class UsersAheadViewHolder extends BaseViewHolder {


    public UsersAheadViewHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_users_ahead, parent, false));
        Intrinsics.checkParameterIsNotNull(parent, "parent");
    }

    @Override
    public void bind(ListItem listItem) {
        Intrinsics.checkParameterIsNotNull((DividerListItem) listItem, "listItem");
    }
}
