package nl.talririx.controllers.activities.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.entry.EntryCallback;
import app.misc.Prefs;
import app.model.SettingsFragmentFactory;
import app.model.keyed.KeyedValue;
import app.ui.menu.ActionMenuHelper;
import app.ui.menu.ToolbarMenuHelper;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.base.BaseActivity;

/**
 * Hosts the settings screens: the screen given by the extra "mFirstSettingsScreen" (by number, see
 * SettingsFragmentFactory), the auto-start screen for "auto_start_key", otherwise the settings
 * home. Screens open further screens on its back stack. It gives them a toolbar with a title and
 * a right-hand action menu, and a drawer at the end in which a sound is picked.
 */
public class SettingsActivity extends BaseActivity {
    /**
     * Intent extra that holds the number of the first screen; it is passed to
     * SettingsFragmentFactory.createFragment.
     */
    public static final String EXTRA_FIRST_SCREEN = "mFirstSettingsScreen";
    public static final int SCREEN_HOME = -1;
    public static final int SCREEN_AUTO_START = 3;

    public int mFirstSettingsScreen = SCREEN_HOME;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public ActionMenuView rightActionMenu;
    public ListView soundList;
    public Map<String, String> soundEntries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no extra the home screen (-1) opens.
        mFirstSettingsScreen = intent.getIntExtra(EXTRA_FIRST_SCREEN, SCREEN_HOME);
        // "auto_start_key" wins over any screen number given in the extra.
        if (intent.getBooleanExtra("auto_start_key", false)) {
            mFirstSettingsScreen = SCREEN_AUTO_START;
        }
        // The views must exist first, because the transaction below targets
        // R.id.fragmentContainer, which buildViews gives to the container.
        setContentView(buildViews());
        // Only on a fresh start: after recreation the fragment manager restores the screens
        // already open, and a replace would drop them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, SettingsFragmentFactory.createFragment(mFirstSettingsScreen), null)
                    .commit();
        }
    }

    private DrawerLayout buildViews() {
        drawerLayout = new DrawerLayout(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.color.settings_background);

        toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        rightActionMenu = new ActionMenuView(this);
        // The action menu sits inside the toolbar at its end, so inflateMenu fills the toolbar's
        // right-hand side.
        toolbar.addView(rightActionMenu, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.END));
        content.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.default_toolbar_height)));

        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragmentContainer);
        // A height of 0 with weight 1 makes the screen container take all the height the toolbar
        // leaves.
        content.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        drawerLayout.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        soundList = new ListView(this);
        soundList.setBackgroundColor(Color.WHITE);
        soundList.setVisibility(ListView.GONE);
        // The sound list is the drawer at the end; showSoundPicker and onBackPressed open and
        // close it by Gravity.END.
        drawerLayout.addView(soundList, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        return drawerLayout;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public void setTitleText(String title) {
        toolbar.setTitle(title);
    }

    public Menu getRightActionMenu() {
        return rightActionMenu.getMenu();
    }

    /**
     * Replaces the right-hand actions with the menu through the app's menu helper: each item shows
     * as an icon view (its action view), and a tap on it runs its action.
     */
    public void inflateMenu(int menuRes, HashMap<Integer, Runnable> actions) {
        Menu menu = getRightActionMenu();
        // The menu is cleared first, so items from the previous screen do not stay next to the new
        // ones.
        menu.clear();
        // A new helper is made on every call.
        ActionMenuHelper menuHelper = new ToolbarMenuHelper(this);
        menuHelper.attach(this);
        menuHelper.inflateMenu(menuRes, rightActionMenu.getMenu(), actions);
    }

    /** Same, with one action for every item of the menu. */
    public void inflateMenuWithAction(int menuRes, Runnable action) {
        Menu menu = getRightActionMenu();
        menu.clear();
        // Every item gets the same action; returning true marks the click as handled.
        getMenuInflater().inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setOnMenuItemClickListener(clicked -> {
                action.run();
                return true;
            });
        }
    }

    /** The sounds that can be picked: file name (as stored in the preferences) to display name. */
    public Map<String, String> getSoundEntries() {
        // The list is built on the first call and kept. LinkedHashMap keeps the order of the asset
        // listing, which is the order of the picker rows.
        if (soundEntries == null) {
            soundEntries = new LinkedHashMap<>();
            // If listing the assets fails, the empty map is kept and is never read again.
            try {
                String[] files = getAssets().list("mp3");
                if (files != null) {
                    for (String file : files) {
                        // "door_bell.mp3" gives "door bell": length minus 4 drops ".mp3". The
                        // check is case-sensitive, so "Bell.MP3" is shown as "Bell.MP3".
                        String name = file.endsWith(".mp3") ? file.substring(0, file.length() - 4) : file;
                        soundEntries.put(file, name.replace('_', ' '));
                    }
                }
            } catch (IOException e) {
                // No sounds to offer.
            }
        }
        return soundEntries;
    }

    /** Opens the drawer with the sounds; the picked one is stored under the key and passed on. */
    public void showSoundPicker(KeyedValue<String> preference, EntryCallback callback) {
        // Without a preference to store into, the drawer does not open.
        if (preference == null) {
            return;
        }
        // The entries are copied into a list in the same order as the names, so a clicked row
        // position finds its entry.
        final List<Map.Entry<String, String>> entries = new ArrayList<>(getSoundEntries().entrySet());
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> entry : entries) {
            names.add(entry.getValue());
        }
        soundList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Each call replaces the listener, so only the latest preference and callback are used.
        soundList.setOnItemClickListener((parent, view, position, id) -> {
            Map.Entry<String, String> picked = entries.get(position);
            // The file name (the key) is stored, not the display name; the callback gets the whole
            // entry.
            Prefs.setStringPref(this, preference, picked.getKey());
            drawerLayout.closeDrawer(Gravity.END);
            if (callback != null) {
                callback.onEntry(picked);
            }
        });
        drawerLayout.openDrawer(Gravity.END);
    }

    /** Back first closes the sound drawer, then goes back through the screens. */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }
}
