/*
 * Holds either literal text or a text resource id, depending on which constructor ran; the other
 * field stays null until code sets it through the public field.
 */
package app.list.numbered;

import app.model.item.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class TextOrResListItem implements ListItem {

    public Integer textRes;
    public String text;

    public TextOrResListItem(int textRes) {
        this.textRes = textRes;
    }

    public TextOrResListItem(String text) {
        if (text == null) {
            Intrinsics.checkNotNullParameter(null, "text");
            throw null;
        }

        this.text = text;
    }

    @Override
    public int getCount() {
        return 703;
    }

    /**
     * Text wins when both fields are set, and throwNpe throws when neither is. For example, new
     * TextOrResListItem(5) yields 5, since Integer's hash is its value.
     */
    @Override
    public int getItemId() {
        int hashCode;
        String text = this.text;
        if (text != null) {
            hashCode = text.hashCode();
        } else {
            Integer textRes = this.textRes;
            if (textRes == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            hashCode = textRes.hashCode();
        }

        return hashCode;
    }
}
