/*
 * A stateless search row: getCount is 217 and every instance shares the id taken from a constant
 * string's hash.
 */
package n.a.j.d.search;

import app.model.item.ListItem;

public class SearchListItem implements ListItem {

    @Override
    public int getCount() {
        return 217;
    }

    @Override
    public int getItemId(){
        return "SearchListItem".hashCode();
    }
}
