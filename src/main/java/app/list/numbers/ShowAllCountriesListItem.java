/*
 * Holds no state; its id is the hash of the fixed string "ShowAllCountriesListItem210", so all
 * instances share one id.
 */
package app.list.numbers;

import app.model.item.ListItem;

public class ShowAllCountriesListItem implements ListItem {

    @Override
    public int getItemId() {
        return new StringBuilder().append("ShowAllCountriesListItem").append(210).toString().hashCode();
    }

    @Override
    public int getCount() {
        return 210;
    }
}
