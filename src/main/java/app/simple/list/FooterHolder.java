/*
 * Footer row that shows a StringListItem's value in one TextView.
 */
package app.simple.list;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.R;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.util.LocalizedText;
import app.client.ui.list.common.StringListItem;

public class FooterHolder extends BaseViewHolder {
    public final TextView textView;

    public FooterHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, lu.rtl.newmedia.rtltrafic.R.layout.list_item_footer, parent, false));
        // R here is the imported library class, so this id comes from that package, while the
        // layout above is named through the app's own R.
        textView = itemView.findViewById(R.id.text);
    }

    @Override public void bind(ListItem model) {
        StringListItem data = (StringListItem) model;
        textView.setText(data.value);
    }
}
