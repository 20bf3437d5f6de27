package androidx.appcompat.view.menu;

import android.content.Context;

/**
 * Stand-in for AndroidX MenuBuilder: the platform's own menu implementation (the one menu
 * inflation fills), which also tells a listener when its items change.
 */
public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {
    Runnable onItemsChanged;

    public MenuBuilder(Context context) {
        super(context);
    }

    /** Lets an ActionMenuView show the items again when they change. */
    public void setOnItemsChanged(Runnable listener) {
        onItemsChanged = listener;
    }

    @Override
    public void onItemsChanged(boolean structureChanged) {
        super.onItemsChanged(structureChanged);
        if (onItemsChanged != null) onItemsChanged.run();
    }
}
