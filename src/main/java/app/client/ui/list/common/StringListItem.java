/*
 * Wraps a mutable string. getItemId and hashCode both return the string's hash, so a null value
 * makes either one throw. getCount is fixed at 223.
 */
package app.client.ui.list.common;

import app.model.item.ListItem;

public class StringListItem implements ListItem {

    public String value;

    public StringListItem(String value) {
        this.value = value;
    }

    @Override
    public int getCount() {
        return 223;
    }

    @Override
    public int getItemId(){
        return value.hashCode();
    }
    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
