package app.list.item.named;

import android.graphics.Bitmap;

/**
 * ListItem that contains a String (Label) and a Bitmap-image.
 *
 * @see TextItem
 */
public class BitmapItem extends TextItem {

    /**
     * Image shown with the label; may be null, since the constructor does not check it.
     */
    public Bitmap bitmap;

    /**
     * The label passes to TextItem, which derives the item id from it.
     */
    public BitmapItem(String label, Bitmap bitmap) {
        super(label);
        this.bitmap = bitmap;
    }

}
