/*
 * Binds a plain section title into the address list. The constructor inflates the address row
 * layout and keeps only its title view, and bind casts the item to TitleListItem and copies its
 * title text, with no click handling attached.
 */
package app.ui.address.title;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.R;

import app.list.titled.TitleListItem;
import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;

public class AddressTitleViewHolder extends BaseViewHolder {

    @NonNull public final TextView titleView;

    public AddressTitleViewHolder(@NonNull final ViewGroup parent) {
        super(LocalizedText.inflate(parent, lu.rtl.newmedia.rtltrafic.R.layout.list_item_address, parent, false));

        titleView = itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(final ListItem item) {
        final TitleListItem listItem = (TitleListItem) item;
        titleView.setText(listItem.title);
    }
}
