package app.galbezo.map;

import android.view.View;
import android.widget.Button;

/**
 * Stores the requested visibility on the host and applies it to its button if one exists.
 */
public final class ButtonVisibilityRunnable implements Runnable {

    public final PriceInputFragment host;
    public final boolean visible;


    public ButtonVisibilityRunnable(PriceInputFragment host, boolean visible) {
        this.host = host;
        this.visible = visible;
    }

    @Override
    public final void run() {
        final PriceInputFragment host = this.host;
        // The flag is kept even when there is no button yet.
        host.buttonVisible = visible;
        Button button = host.button;
        if (button != null) {
            button.setVisibility(host.buttonVisible ? View.VISIBLE : View.GONE);
        }
    }
}
