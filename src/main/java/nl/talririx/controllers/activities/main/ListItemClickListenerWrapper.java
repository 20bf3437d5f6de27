/*
 * Adapts a Kotlin Function1 to ListItemClickListener, handing each clicked ListItem to the
 * function and discarding what it returns.
 */
package nl.talririx.controllers.activities.main;

import kotlin.jvm.functions.Function1;

import app.model.item.ListItem;
import app.callbacks.click.ListItemClickListener;

public final class ListItemClickListenerWrapper implements ListItemClickListener {
    public final Function1 function;

    public ListItemClickListenerWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onListItemClicked(ListItem listItem) {
        function.invoke(listItem);
    }
}
