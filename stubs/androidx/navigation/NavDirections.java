package androidx.navigation;

import android.os.Bundle;

/** Stand-in for AndroidX NavDirections: an action id and the arguments it carries. */
public interface NavDirections {
    int getActionId();

    Bundle getArguments();
}
