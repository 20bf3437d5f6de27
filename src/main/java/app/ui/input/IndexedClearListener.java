/*
 * Clear-icon click handler for one field of a multi-field form. On each click it fetches the edit
 * text at index from getEditTexts and empties it, which fires its watchers.
 */
package app.ui.input;

import android.view.View;
import android.widget.EditText;

public final class IndexedClearListener implements View.OnClickListener {
    public final int index;
    public final BaseAccountFragment host;

    @Override
    public final void onClick(View view) {
        EditText editText = host.getEditTexts()[index];
        if (editText != null) {
            editText.setText("");
        }
    }

    public IndexedClearListener(int index, BaseAccountFragment host) {
        super();
        this.index = index;
        this.host = host;
    }

}
