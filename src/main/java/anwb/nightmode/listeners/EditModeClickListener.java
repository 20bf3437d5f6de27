/*
 * When clicked, switches one profile field from its read-only label to an editable field. The edit
 * text and its icon become visible, the label is removed from the layout, the keyboard is
 * requested for the edit text, and the cursor moves to the end of the existing text.
 */
package anwb.nightmode.listeners;

import android.text.Editable;
import android.view.View;

import app.misc.KeyboardFocusHelper;

import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

/**
 * Shows the edit field and its icon in place of the label, opens the keyboard and moves the cursor to the end.
 */
public final class EditModeClickListener implements View.OnClickListener {

    public EditModeClickListener(final String origin, final NightmodeEditText editText,
                          final NightmodeImageView icon, final NightmodeTextView text) {
        this.editText = editText;
        this.icon = icon;
        this.label = text;
    }

    @Override
    public final void onClick(final View view) {
        this.editText.setVisibility(View.VISIBLE);
        this.icon.setVisibility(View.VISIBLE);
        // GONE, not INVISIBLE, so the label stops taking space and the edit text takes its place.
        this.label.setVisibility(View.GONE);

        KeyboardFocusHelper.instance.showKeyboardFor(this.editText);

        final Editable text = this.editText.getText();
        // The selection is set to the text length, for example 5 for "Alice", which puts the
        // cursor after the last character. This is skipped when getText returns null.
        if (text != null) {
            this.editText.setSelection(text.length());
        }
    }

    public final NightmodeEditText editText;

    public final NightmodeImageView icon;

    public final NightmodeTextView label;

}
