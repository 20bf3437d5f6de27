/*
 * Row that shows only a TitleListItem's title, inflated from the same simple-text layout as the
 * clickable text row but with no click handling.
 */
package app.simple.list;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.R;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.util.LocalizedText;
import app.client.ui.list.common.TitleListItem;

public class PlainTextHolder extends BaseViewHolder {
    public final TextView textView;

    public PlainTextHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, lu.rtl.newmedia.rtltrafic.R.layout.list_item_simple_text, parent, false));
        // The id resolves against the imported library R, not the app R used for the layout.
        textView = itemView.findViewById(R.id.text);
    }

    @Override public void bind(ListItem model) {
        TitleListItem data = (TitleListItem) model;
        textView.setText(data.title);
    }
}
