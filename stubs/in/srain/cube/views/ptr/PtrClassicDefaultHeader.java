/** Stand-in for Ultra Pull-To-Refresh's PtrClassicDefaultHeader: a title showing the pull state and the time of the last update. */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

public class PtrClassicDefaultHeader extends LinearLayout {
    private final TextView title;
    private final TextView lastUpdate;
    private final SharedPreferences lastUpdates;
    private String lastUpdateKey;
    private int state;

    public PtrClassicDefaultHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        title = new TextView(context);
        title.setId(R.id.ptr_classic_header_rotate_view_header_title);
        lastUpdate = new TextView(context);
        lastUpdate.setId(R.id.ptr_classic_header_rotate_view_header_last_update);
        addView(title);
        addView(lastUpdate);
        lastUpdates = context.getSharedPreferences("cube_ptr_classic_last_update", Context.MODE_PRIVATE);
        onStateChanged(PtrFrameLayout.STATE_RESET);
    }

    public void setLastUpdateTimeKey(String key) {
        lastUpdateKey = key;
        showLastUpdate();
    }

    private void showLastUpdate() {
        long time = lastUpdateKey == null ? 0 : lastUpdates.getLong(lastUpdateKey, 0);
        lastUpdate.setText(time == 0 ? "" : "Last update: " + DateFormat.getTimeFormat(getContext()).format(time));
        lastUpdate.setVisibility(time == 0 ? GONE : VISIBLE);
    }

    void onStateChanged(int state) {
        if (this.state == PtrFrameLayout.STATE_REFRESHING && lastUpdateKey != null) {
            lastUpdates.edit().putLong(lastUpdateKey, System.currentTimeMillis()).apply();
        }
        this.state = state;
        title.setText(state == PtrFrameLayout.STATE_RELEASE_TO_REFRESH ? "Release to refresh"
                : state == PtrFrameLayout.STATE_REFRESHING ? "Updating..." : "Pull down to refresh");
        showLastUpdate();
    }
}
