package app.ui.settings2;

import android.view.View;

import java.util.Map;

import kotlin.jvm.internal.Ref;

import nl.talririx.views.settings.SettingsMultiCheckLayout;

/**
 * Click on a row of a SettingsMultiCheckLayout: in single-select mode the rows are drawn again
 * with this row checked; then the row's action runs.
 */
public final class SettingsMultiCheckClickListener implements View.OnClickListener {
    public final Map.Entry entry;
    public final SettingsMultiCheckLayout layout;
    public final Map<String, ? extends Runnable> items;
    public final String selectedKey;
    public final Ref.BooleanRef isFirst;

    public SettingsMultiCheckClickListener(Map.Entry entry, SettingsMultiCheckLayout layout, Map<String, ? extends Runnable> items, String selectedKey, Ref.BooleanRef isFirst) {
        this.entry = entry;
        this.layout = layout;
        this.items = items;
        this.selectedKey = selectedKey;
        this.isFirst = isFirst;
    }

    @Override
    public void onClick(View view) {
        // Only single-select redraws, making the clicked key the checked one; in multi-select the
        // rows are left as they are.
        if (!layout.multiSelect) {
            // The redraw comes before the row's action, so the action runs with the new check
            // already shown.
            layout.populate(items, (String) entry.getKey());
        }
        ((Runnable) entry.getValue()).run();
    }
}
