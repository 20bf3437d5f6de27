package com.garvevo.mobilesdk.publisher.view.closebutton;

import android.content.Context;
import android.widget.Button;

/** Stand-in for the Garvevo ad SDK's CloseButtonProvider: gives the button that closes an ad. */
public abstract class CloseButtonProvider {
    public abstract Button getCloseButton(Context context);
}
