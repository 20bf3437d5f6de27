package nl.talririx.controllers.activities.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.core.AppUtilsKt;
import app.destination.db.ContextWelreNixDatabase;
import app.destination.db.WelreNixDatabase;
import app.misc.AppUtils;
import app.misc.Prefs;
import app.state.LocationState;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.data.model.reports.WelreNix;

/**
 * Speed cameras to mute or unmute, as a checked list (checked = muted): with listType 1 the
 * cameras around the last known position (the ones just passed), with listType 2 the muted ones.
 * The cameras are read off the main thread; refreshOverlay shows them.
 */
public class SettingsFlitspaalActivity extends BaseActivity {
    public static final int LIST_PASSED = 1;
    public static final int LIST_MUTED = 2;

    public int listType = LIST_PASSED;
    public ListView listView;
    public List<WelreNix> speedCams = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the list of passed cameras is shown. Any value other than 2 also
        // gives that list.
        listType = getIntent().getIntExtra("listType", LIST_PASSED);
        setTitle(R.string.screen_settings_home_flitspaalbeheer_title);
        listView = new ListView(this);
        // Multiple choice lets each row hold its own check, which is the muted state of that
        // camera.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(this::onSpeedCamClicked);
        setContentView(listView);
        loadSpeedCams();
    }

    public void loadSpeedCams() {
        // The database is read off the main thread, and refreshOverlay is called from this thread.
        new Thread(() -> {
            WelreNixDatabase database = new ContextWelreNixDatabase(getApplicationContext());
            List<?> cams;
            if (listType == LIST_MUTED) {
                // The muted ids are kept in one preference string, which AppUtils.splitTilde
                // splits.
                cams = database.getSpeedCamsByIds(AppUtils.splitTilde(Prefs.getStringPref(this, Prefs.flitspaalFilterId)));
            } else {
                cams = database.getSpeedCamsAround(LocationState.lastKnownLocation);
            }
            // The results are collected in a new list and swapped in whole, rather than filled
            // into the list being shown.
            List<WelreNix> loaded = new ArrayList<>();
            // A null result leaves the list empty.
            if (cams != null) {
                for (Object cam : cams) {
                    // Every element must be a WelreNix; any other type throws here, on the loader
                    // thread.
                    loaded.add((WelreNix) cam);
                }
            }
            speedCams = loaded;
            refreshOverlay();
        }).start();
    }

    /** Shows the cameras read last; the generated subclass runs it on the main thread. */
    public void refreshOverlay() {
        List<String> titles = new ArrayList<>();
        for (WelreNix cam : speedCams) {
            titles.add(cam.getTitle(this));
        }
        // A new adapter clears all checks, so they are set again below from the stored state.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, titles));
        for (int i = 0; i < speedCams.size(); i++) {
            // Row i shows speedCams.get(i), so rows and the list must stay in the same order.
            listView.setItemChecked(i, AppUtilsKt.isWelreNixFavorite(speedCams.get(i), this));
        }
    }

    public void onSpeedCamClicked(AdapterView<?> parent, View view, int position, long id) {
        WelreNix cam = speedCams.get(position);
        // The toggle returns the new state or null. On null, the stored state is read back so the
        // check matches what is stored.
        Boolean muted = AppUtilsKt.toggleWelreNixFavorite(cam, this);
        listView.setItemChecked(position, muted != null ? muted : AppUtilsKt.isWelreNixFavorite(cam, this));
    }
}
