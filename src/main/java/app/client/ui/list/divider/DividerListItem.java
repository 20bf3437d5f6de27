/*
 * A stateless divider row: getCount is 224 and every instance shares one id, the hash of the class
 * object.
 */
package app.client.ui.list.divider;

import app.model.item.ListItem;

public final class DividerListItem implements ListItem {

	@Override
	public int getCount() {
		return 224;
	}

	@Override
	public int getItemId() {
		return DividerListItem.class.hashCode();
	}
}
