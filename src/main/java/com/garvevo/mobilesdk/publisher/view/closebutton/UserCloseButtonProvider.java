/*
 * Wraps a caller-supplied Button so it can serve as a close button, registering its hash code in a
 * static set so that no two providers can share one button. Each hand-out first detaches the
 * button from whatever parent currently holds it.
 */
package com.garvevo.mobilesdk.publisher.view.closebutton;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.HashSet;

/**
 * Close button provider for close buttons supplied by the user
 */
public class UserCloseButtonProvider extends CloseButtonProvider {

    public static HashSet<Integer> closeButtonHashcodes = new HashSet<>();
    public Button userCloseButton = null;

    public UserCloseButtonProvider(Button closeButton) {
        // The set is static and never cleared here, so it spans all instances; a second provider
        // built for the same button throws.
        if (closeButtonHashcodes.contains(closeButton.hashCode())) {
            throw new IllegalArgumentException("You can not use the same close button in multiple configurations.");
        }
        closeButtonHashcodes.add(closeButton.hashCode());
        userCloseButton = closeButton;
    }

    private void removeFromPreviousParent() {
        if (userCloseButton.getParent() != null) {
            ((ViewGroup) userCloseButton.getParent()).removeView(userCloseButton);
        }
    }

    @Override
    public Button getCloseButton(Context context) {
        removeFromPreviousParent();
        return userCloseButton;
    }
}
