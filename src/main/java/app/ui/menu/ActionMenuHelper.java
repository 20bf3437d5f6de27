package app.ui.menu;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * Simple helper class to assist with inflating menu items and adding click listeners to them.
 */

public class ActionMenuHelper {

    /**
     * Stays -1 until attach(). Cast to int, -1 equals MATCH_PARENT, so icons would fill their
     * parent.
     */
    public float iconSize = -1f;
    public Activity activity;
    public Fragment fragment;
    public MenuInflater menuInflater;

    /**
     * Method that inflates a menu.
     *
     * @param menuRes      the menu to inflate
     * @param menuBase     a {@link MenuBuilder} object to inflate into
     * @param clickActions a {@link Map} containing {@link MenuItem} ids and their {@link
     *                     Runnable}s that should be executed upon clicking it
     */
    public void inflateMenu(int menuRes,
                            MenuBuilder menuBase,
                            Map<Integer, Runnable> clickActions) {

        // menuInflater is set only by attach(), so attach() must run before this.
        menuInflater.inflate(menuRes, menuBase);

        for (int i = 0; i < menuBase.size(); i++) {

            final MenuItem item = menuBase.getItem(i);

            RelativeLayout toolbarItem;

            if (fragment != null) {
                // A set fragment takes precedence over activity and must be attached to an
                // activity.
                toolbarItem = (RelativeLayout) fragment.getActivity().getLayoutInflater()
                        .inflate(R.layout.view_menu_item, null);
            } else {
                toolbarItem = (RelativeLayout) activity.getLayoutInflater()
                        .inflate(R.layout.view_menu_item, null);
            }

            toolbarItem.setLayoutParams(new ViewGroup.LayoutParams(
                    (int) iconSize,
                    (int) iconSize
            ));

            ImageView icon = toolbarItem.findViewById(R.id.imageView);
            icon.setImageDrawable(item.getIcon());

            final Runnable action;

            // With two or more entries, actions are looked up by item id. With one or zero
            // entries, key -1 applies to every item, so {-1: r} makes every icon run r.
            if (clickActions != null && clickActions.size() > 1) {
                action = clickActions.get(item.getItemId());
            } else if (clickActions != null) {
                action = clickActions.get(-1);
            } else {
                action = null;
            }

            // Items without an action fall back to onOptionsItemSelected.
            if (action == null) {
                if (fragment != null) {
                    icon.setOnClickListener(view -> fragment.onOptionsItemSelected(item));
                } else {
                    icon.setOnClickListener(view -> activity.onOptionsItemSelected(item));
                }
            } else {
                icon.setOnClickListener(new RunnableClickListener(action));
            }

            icon.setOnLongClickListener(null);
            // The custom action view replaces the default item view, so clicks reach only the icon
            // listeners set above.
            item.setActionView(toolbarItem);
        }
    }

    /**
     * Attach an activity.
     */
    public void attach(Activity activity) {

        this.activity = activity;
        menuInflater = this.activity.getMenuInflater();
        iconSize = this.activity.getResources().getDimension(R.dimen.action_bar_icon_size);
    }
}
