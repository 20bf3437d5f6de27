package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stand-in for AndroidX ActionMenuView: a row showing the visible items of its menu, each as its
 * action view or else as an icon button that selects the item.
 */
public class ActionMenuView extends LinearLayout {
    MenuBuilder menu;

    public ActionMenuView(Context context) {
        super(context);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuBuilder getMenu() {
        if (menu == null) {
            menu = new MenuBuilder(getContext());
            menu.setOnItemsChanged(this::showItems);
        }
        return menu;
    }

    void showItems() {
        removeAllViews();
        // Every visible item gets a button; AndroidX puts items without showAsAction in overflow.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            View view = item.getActionView();
            if (view == null) {
                ImageButton button = new ImageButton(getContext());
                button.setImageDrawable(item.getIcon());
                button.setBackground(null);
                button.setContentDescription(item.getTitle());
                button.setOnClickListener(v -> menu.performItemAction(item, 0));
                view = button;
            } else if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }
}
