/*
 * List item wrapping a non-null Runnable; its id is the caller-given stableKey, and its getCount
 * value switches on the active flag.
 */
package app.list.item.action;

import app.model.item.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback used for an Item within a list.
 *
 * @see ListItem
 */
public final class CallbackItem implements ListItem {

    public final Runnable action;
    public int stableKey;
    public boolean active;

    public CallbackItem(Runnable action, int stableKey, boolean active) {
        // A null action fails here, so action is never null after construction.
        if (action == null) {
            Intrinsics.checkNotNullParameter(null, "action");
            throw null;
        }
        this.action = action;
        this.stableKey = stableKey;
        this.active = active;
    }

    @Override
    public int getCount() {
        // Active gives 2182, inactive 2181.
        return active ? 2182 : 2181;
    }

    @Override
    public int getItemId() {
        return stableKey;
    }
}
