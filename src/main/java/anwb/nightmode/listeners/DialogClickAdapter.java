/*
 * Adapts a two-argument Kotlin function to Android's DialogInterface.OnClickListener, passing the
 * dialog and the boxed button index on to it.
 */
package anwb.nightmode.listeners;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

public final class DialogClickAdapter implements DialogInterface.OnClickListener {

    public final Function2 callback;

    public DialogClickAdapter(int titleRes, int messageRes, int buttonRes, Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The function's return value is ignored.
        this.callback.invoke(dialogInterface, Integer.valueOf(which));
    }
}
