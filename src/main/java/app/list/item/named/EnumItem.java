package app.list.item.named;

import app.model.Emoji;

/**
 * ListItem that contains a String (Label) and an {@link Emoji} value.
 *
 * @see TextItem
 */
public class EnumItem extends TextItem {

    public Emoji kind;

    public EnumItem(String label, Emoji kind) {
        super(label);
        this.kind = kind;
    }

    public Emoji getKind() {
        return kind;
    }

    /**
     * Overrides the label-based id from TextItem.
     */
    @Override
    public int getItemId() {
        // Uses the label-based id from TextItem OR the ordinal. Bitwise OR can only set bits, so
        // different kinds may give the same id. A null kind throws.
        return super.getItemId() | kind.ordinal();
    }
}
