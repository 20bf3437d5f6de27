/*
 * A settings row for 4411 parking that inflates a fixed layout into itself and hands click
 * listeners to its inner mainLayout. Child views are found through a lazily created id-to-view
 * cache.
 */
package nl.talririx.views.parking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.views.settings.SettingsLayout;

/** A simple settings row for 4411 parking. */
public final class ParkingSettingsLayout extends SettingsLayout {

    public ParkingSettingsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        // Inflation runs only after both null checks pass, so the children that setOnClickListener
        // looks up exist only once construction has finished.
        View.inflate(context, R.layout.view_settings_parking_simple, this);
    }

    /**
     * Listeners go to mainLayout rather than to this row, so taps are caught by the inflated
     * content.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        ((RelativeLayout) findCachedView(R.id.mainLayout)).setOnClickListener(onClickListener);
    }

    /** Caches looked-up child views by id. */
    public HashMap _$_findViewCache;

    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        // On a miss the lookup falls back to findViewById. A null result is stored, but it reads
        // as a miss again next time, so the search repeats.
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
