/*
 * Passes fragment back-stack changes on to a caller-supplied function. Each time the activity's
 * support FragmentManager reports a change, the fragment now in the given container is looked up
 * and handed to the callback.
 */
package app.animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
   @Override
   public final void onBackStackChanged() {
      // findFragmentById gives null when the container holds no fragment, and that null goes to
      // the callback unchanged.
      Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(this.containerId);
      this.callback.invoke(fragment);
   }

   public final FragmentActivity activity;
   public final int containerId;
   public final Function1 callback;

   public BackStackChangeListener(FragmentActivity activity, int containerId, Function1 callback) {
      this.activity = activity;
      this.containerId = containerId;
      this.callback = callback;
   }
}
