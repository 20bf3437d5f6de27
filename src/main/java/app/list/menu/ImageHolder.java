/*
 * Shows an image row whose IntListItem value is a drawable resource id loaded through the holder's
 * context; a null item clears the image.
 */
package app.list.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.model.item.ListItem;
import app.list.numbered.IntListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;

public final class ImageHolder extends BaseViewHolder {
    public final ImageView image;

    @Override
    public void bind(ListItem listItem) {
        IntListItem item = (IntListItem)listItem;
        ImageView iv = this.image;
        Intrinsics.checkExpressionValueIsNotNull(iv,"image");
        Drawable drawable;
         // Setting a null drawable empties the view, so a recycled row does not keep the previous
         // item's image.
         if(item==null) {
            drawable = null;
        } else {
             Context c = this.getContext();
            // getDrawable throws Resources.NotFoundException when value is not an existing
            // drawable resource id.
            drawable = c.getDrawable(item.value);
        }

        iv.setImageDrawable(drawable);
    }

    public ImageHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_menu_image, parent, false));
        this.image = (ImageView)this.itemView.findViewById(R.id.listItemMenuImage);
    }
}
