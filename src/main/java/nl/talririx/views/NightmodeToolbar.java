/*
 * Custom toolbar that inflates a layout with a title and two icon rows, and turns the items of an
 * XML menu resource into tinted icon views. initViews runs from each constructor and keeps the
 * host Activity and its MenuInflater when the context is an Activity; without them inflateMenu
 * does nothing. inflateMenu clears one side, builds a fresh MenuBuilder, creates one icon per item
 * and sends clicks to the fragment's onOptionsItemSelected if one is set, otherwise to the
 * activity's. setFragment later rewires existing icons to the fragment. The two icon maps, keyed
 * by menu item id, are shared by inflating, rebinding, clearing and the title margin.
 */
package nl.talririx.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

public class NightmodeToolbar extends RelativeLayout {

    public LinearLayout iconsLeft;
    public LinearLayout iconsRight;
    public NightmodeTextView titleView;

    /**
     * Set by initViews only when the context is an Activity; while null, inflateMenu returns at
     * once.
     */
    public Activity activity;
    public Fragment fragment;
    public MenuInflater menuInflater;
    /**
     * Replaced on each inflate of its side and null before that, which clearIcons and
     * bindItemClicks allow for.
     */
    public MenuBuilder leftMenu;
    public MenuBuilder rightMenu;
    /**
     * Width and height in pixels of each icon, taken from the toolbar height dimension so the
     * icons are square; also the unit for the title margins.
     */
    public int iconSize;

    /**
     * Icon views keyed by menu item id; a later item with the same id replaces the earlier one in
     * the map.
     */
    public Map<Integer, ImageViewWithHoverModeAlpha> leftIconViews = new HashMap<>();
    public Map<Integer, ImageViewWithHoverModeAlpha> rightIconViews = new HashMap<>();

    public NightmodeToolbar(Context context) {
        super(context);
        initViews();
    }

    public NightmodeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void inflateLeftMenu(int menuId) {
        inflateMenu(menuId, true);
    }

    public void inflateRightMenu(int menuId) {
        inflateMenu(menuId, false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Rebinding both sides makes icons inflated before a fragment was set dispatch to the fragment
     * instead of the activity.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        bindItemClicks(true);
        bindItemClicks(false);
    }

    public void clearLeftIcons() {
        clearIcons(true);
    }

    public void clearRightIcons() {
        clearIcons(false);
    }

    /** Clears the icons and menus of both sides. */
    public void clearMenu() {
        clearIcons(true);
        clearIcons(false);
    }

    /**
     * Removes the views, the menu items and the map entries together, so later margin sums and
     * rebinding see no stale icons.
     */
    public final void clearIcons(boolean left) {
        if (left) {
            iconsLeft.removeAllViews();
            if (leftMenu != null) {
                leftMenu.clear();
            }
            leftIconViews.clear();
        } else {
            iconsRight.removeAllViews();
            if (rightMenu != null) {
                rightMenu.clear();
            }
            rightIconViews.clear();
        }
    }

    /**
     * Without a fragment nothing changes, and the activity listeners set at inflate time stay in
     * place.
     */
    public final void bindItemClicks(boolean left) {
        if (fragment == null) {
            return;
        }
        MenuBuilder menu = left ? leftMenu : rightMenu;
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                // Only items that have an icon view in the map get rebound.
                View view = (left ? leftIconViews : rightIconViews).get(item.getItemId());
                if (view != null) {
                    view.setOnClickListener(v -> fragment.onOptionsItemSelected(item));
                }
            }
        }
    }

    public final void inflateMenu(int menuId, boolean left) {
        if (activity == null || menuInflater == null) { return; }
        // Clearing first makes a second inflate of the same side replace its icons instead of
        // appending to them.
        clearIcons(left);
        MenuBuilder menu;
        if (left) {
            leftMenu = new MenuBuilder(getContext());
            menu = leftMenu;
        } else {
            rightMenu = new MenuBuilder(getContext());
            menu = rightMenu;
        }
        menuInflater.inflate(menuId, menu);
        for (int i=0; i<menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            ImageViewWithHoverModeAlpha imageView = new ImageViewWithHoverModeAlpha(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
            imageView.setLayoutParams(params);
            imageView.setImageDrawable(item.getIcon());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // Icons get black tint in day mode and white in night mode.
            imageView.setDayTint(ContextCompat.getColor(getContext(), R.color.nightmodeBlack));
            imageView.setNightTint(ContextCompat.getColor(getContext(), R.color.nightmodeWhite));
            if (fragment != null) {
                // The lambda reads the fragment field when clicked, and the item is captured per
                // icon.
                imageView.setOnClickListener(v -> fragment.onOptionsItemSelected(item));
            } else {
                imageView.setOnClickListener(v -> activity.onOptionsItemSelected(item));
            }
            // Left icons are added to the row at once, in menu order.
            if (left) {
                leftIconViews.put(item.getItemId(), imageView);
                iconsLeft.addView(imageView);
            } else {
                rightIconViews.put(item.getItemId(), imageView);
            }
        }
        // Right icons are added from the map to the layout and kept in the map, so setFragment
        // rebinds them and they count toward the margin.
        if (!left) {
            Iterator<Map.Entry<Integer, ImageViewWithHoverModeAlpha>> iterator = rightIconViews.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, ImageViewWithHoverModeAlpha> entry = iterator.next();
                iconsRight.addView(entry.getValue());
            }
        }
        // Example: 2 left icons, 3 right and iconSize 56 give a margin of 3 * 56 = 168 on both
        // sides, so the title stays centred and clear of the wider row.
        int iconsMargin = Math.max(leftIconViews.size(), rightIconViews.size()) * iconSize;
        // The cast holds because the title sits inside a RelativeLayout in toolbar_custom.
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.leftMargin = iconsMargin;
        titleParams.rightMargin = iconsMargin;
        titleView.setLayoutParams(titleParams);
    }

    public final void initViews() {
        // Inflates toolbar_custom directly into this view, so the lookups below search this
        // toolbar's own children.
        View view = inflate(getContext(), R.layout.toolbar_custom, this);
        NightmodeRelativeLayout viewGroup = view.findViewById(R.id.customToolbarViewGroup);
        titleView = view.findViewById(R.id.customToolbarTitle);
        iconsLeft = view.findViewById(R.id.customToolbarIconsLeft);
        iconsRight = view.findViewById(R.id.customToolbarIconsRight);
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
            menuInflater = activity.getMenuInflater();
        }
        // getDimension returns pixels as a float, which the cast truncates.
        iconSize = (int) getResources().getDimension(R.dimen.default_toolbar_height);
    }

}
