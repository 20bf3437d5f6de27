package app.traffic.util;

import android.content.Context;

import app.misc.PrefKeys;
import n.a.f.q.preferences.PreferenceStore;

/**
 * The stored usage counters: time spent in the foreground and the number of app starts.
 */
public enum UsageStats {
    /** Kept under the background key, where AnalyticsService adds the foreground time. */
    FOREGROUND_TIME(PrefKeys.appUsedBackground),
    APP_STARTS(PrefKeys.startupCount);

    /**
     * Typed PreferenceStore<?> so both keys fit; callers pick getDuration or getCount to match the
     * value each key holds.
     */
    public final PreferenceStore<?> store;

    UsageStats(PreferenceStore<?> store) {
        this.store = store;
    }

    public long getDuration(Context context) {
        return store.getLong(context);
    }

    public int getCount(Context context) {
        return store.getInt(context);
    }
}
