package app.list.item.named;

import android.graphics.drawable.Drawable;

/**
 * ListItem that contains a String (Label) and a Drawable-image.
 *
 * @see TextItem
 */
public class DrawableItem extends TextItem {

    /**
     * Image shown with the label; may be null, since the constructor does not check it.
     */
    public Drawable drawable;

    /**
     * The label passes to TextItem, which derives the item id from it.
     */
    public DrawableItem(String label, Drawable drawable) {
        super(label);
        this.drawable = drawable;
    }

}
