/*
 * Navigation helpers for the main drawer: one builds a new login email action each call, and the
 * other returns the main drawer action from AppUtilsKt.
 */
package nl.talririx.controllers.activities.main;

import androidx.navigation.NavDirections;

import app.core.AppUtilsKt;
import app.core.ActionGlobalLoginEmailFragment;

public class MainDrawerActivityDirections {
  public static ActionGlobalLoginEmailFragment actionGlobalLoginEmailFragment() {
    return new ActionGlobalLoginEmailFragment();
  }

  public static NavDirections actionGlobalMainDrawerActivity() {
    return AppUtilsKt.mainDrawerAction();
  }
}
