/*
 * Cell of a smiley picker that shows one choice as an emoji character, a drawable or a bitmap,
 * with an optional label. The item's subtype decides which view is used. The item's selected flag
 * marks the cell, and a click passes the item to the listener when one is set.
 */
package n.a.b.f.smileypicker;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.list.item.named.BitmapItem;
import app.list.item.named.DrawableItem;
import app.list.item.named.EnumItem;
import app.list.item.named.TextItem;
import app.util.LocalizedText;

public class SmileyPickerViewHolder extends BaseViewHolder {
    public ImageView smileyImage;
    public ImageView smileyBitmapImage;
    public TextView smileyEmojiText;
    public TextView smileyTitle;

    public SmileyPickerViewHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_smiley_picker, parent, false));

        // The four views use framework android.R ids, so the layout must declare them.
        smileyImage = (ImageView) findChildView(android.R.id.icon);
        smileyBitmapImage = (ImageView) findChildView(android.R.id.icon2);
        smileyEmojiText = (TextView) findChildView(android.R.id.icon1);
        smileyTitle = (TextView) findChildView(android.R.id.title);
    }

    @Override
    public void bind(final ListItem listItem) {
        final TextItem item = (TextItem) listItem;

        // TextUtils.isEmpty covers both null and empty labels, and either one hides the title.
        if (TextUtils.isEmpty(item.getLabel())) {
            smileyTitle.setVisibility(View.GONE);
        } else {
            smileyTitle.setVisibility(View.VISIBLE);
            smileyTitle.setText(item.getLabel());
        }

        // Exactly one of the three media views is shown for each known kind; a TextItem of none of
        // these kinds leaves them as the previous bind set them.
        if (item instanceof EnumItem) {
            smileyEmojiText.setVisibility(View.VISIBLE);
            smileyImage.setVisibility(View.GONE);
            smileyBitmapImage.setVisibility(View.GONE);

            // Character.toChars returns a surrogate pair for code points above 0xFFFF, so the text
            // can hold two chars.
            smileyEmojiText.setText(new String(Character.toChars(((EnumItem) item).getKind().getCodePoint())));
        } else if (item instanceof DrawableItem) {
            smileyEmojiText.setVisibility(View.GONE);
            smileyImage.setVisibility(View.VISIBLE);
            smileyBitmapImage.setVisibility(View.GONE);

            smileyImage.setImageDrawable(((DrawableItem) item).drawable);
        } else if (item instanceof BitmapItem) {
            smileyEmojiText.setVisibility(View.GONE);
            smileyImage.setVisibility(View.GONE);
            smileyBitmapImage.setVisibility(View.VISIBLE);

            smileyBitmapImage.setImageBitmap(((BitmapItem) item).bitmap);
        }

        itemView.setSelected(item.selected);
        itemView.setOnClickListener(view -> {
            // The listener is checked at click time, so one set after bind is still used.
            if (listener != null) {
                listener.onListItemClicked(item);
            }
        });

    }
}
