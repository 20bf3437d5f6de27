/*
 * Settings list of options built from a map of keys to actions. Each option is shown either as a
 * check-and-text row for multi-select or as a normal row with a checkmark for single select.
 * populate clears the inner container, adds one row per entry in the map's iteration order and
 * marks the starting selection. It also gives each row a SettingsMultiCheckClickListener holding
 * the entry, this layout, the whole map, the selected key and a shared first-item flag.
 * setMultiSelect must be called before populate, because the mode is read for each row as it is
 * built.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.ui.settings2.SettingsCheckAndTextLayout;
import app.ui.settings2.SettingsMultiCheckClickListener;

import nl.talririx.views.nightmode.NightmodeLinearLayout;

public final class SettingsMultiCheckLayout extends SettingsLayout {
    public boolean multiSelect;
    public HashMap _$_findViewCache;

    /**
     * Creates the cache on first use, then returns the stored view for the id or finds and stores
     * it; a null lookup is stored, yet it is retried next time because get then returns null.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public SettingsMultiCheckLayout(Context context) {
        super(context);
        if (context != null) {
            View.inflate(getContext(), R.layout.view_settings_multi_check, this);
            // The list itself shows no separator and reserves no bottom padding for one.
            setShowSeparator(false);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public SettingsMultiCheckLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context != null) {
            if (attributeSet != null) {
                View.inflate(getContext(), R.layout.view_settings_multi_check, this);
                setShowSeparator(false);
            } else {
                Intrinsics.checkNotNullParameter(null, "attrs");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    public final void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public final void populate(Map<String, ? extends Runnable> items, String selectedKey) {
        SettingsLayout settingsLayout;
        if (items != null) {
            ((NightmodeLinearLayout) _$_findCachedViewById(R.id.main)).removeAllViews();
            // The loop and every row's listener share one mutable flag object, which is true only
            // while the first entry is handled.
            Ref.BooleanRef isFirst = new Ref.BooleanRef();
            isFirst.element = true;
            for (Map.Entry entry : items.entrySet()) {
                if (this.multiSelect) {
                    Context context = getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    settingsLayout = new SettingsCheckAndTextLayout(context, (String) entry.getKey());
                } else {
                    Context context = getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    settingsLayout = new SettingsNormalLayout(context, (String) entry.getKey(), "textWithCheck");
                }
                if (this.multiSelect) {
                    // Check-and-text rows have their separators hidden; normal rows keep theirs.
                    settingsLayout.setShowSeparator(false);
                }
                settingsLayout.setOnClickListener(new SettingsMultiCheckClickListener(entry, this, items, selectedKey, isFirst));
                // Without a selected key the first item is checked
                if ((selectedKey == null && isFirst.element) || Intrinsics.areEqual((Object) (String) entry.getKey(), (Object) selectedKey)) {
                    // Example: for keys A, B and C, a null selectedKey checks A, selectedKey "B"
                    // checks B, and a key not in the map checks none.
                    if (this.multiSelect) {
                        SettingsCheckAndTextLayout settingsCheckAndTextLayout = (SettingsCheckAndTextLayout) settingsLayout;
                        ImageView imageView = (ImageView) settingsCheckAndTextLayout.getChildViewById(R.id.checked);
                        Intrinsics.checkExpressionValueIsNotNull(imageView, "checked");
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        ((SettingsNormalLayout) settingsLayout).showCheckmark();
                    }
                }
                ((NightmodeLinearLayout) _$_findCachedViewById(R.id.main)).addView(settingsLayout);
                isFirst.element = false;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "items");
        throw null;
    }
}
