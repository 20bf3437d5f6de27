/*
 * Shows a SubtitledListItem as a two-line row, copying its title and subtitle into the two text
 * views found once in the constructor.
 */
package app.list.info;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.R;

import app.model.item.ListItem;
import app.list.subtitled.SubtitledListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;

public class InfoHolder extends BaseViewHolder {
    public final TextView titleText;
    public final TextView subtitleText;

    public InfoHolder(final ViewGroup parent) {
        super(LocalizedText.inflate(parent, lu.rtl.newmedia.rtltrafic.R.layout.list_item_info, parent, false));

        this.titleText = this.itemView.findViewById(R.id.title);
        this.subtitleText = this.itemView.findViewById(lu.rtl.newmedia.rtltrafic.R.id.subtitle);
    }

    @Override
    public void bind(ListItem listItem) {
        // Any other item type makes this cast throw ClassCastException; a null item passes the
        // cast and then fails on the field read.
        SubtitledListItem subtitledListItem = (SubtitledListItem) listItem;

        this.titleText.setText(subtitledListItem.title);
        this.subtitleText.setText(subtitledListItem.subtitle);
    }
}
