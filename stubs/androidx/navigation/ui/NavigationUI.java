package androidx.navigation.ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

/** Stand-in for AndroidX NavigationUI: shows the current destination's label as the action bar title. */
public final class NavigationUI {
    public static void setupActionBarWithNavController(final AppCompatActivity activity, NavController navController) {
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            ActionBar actionBar = activity.getSupportActionBar();
            // Only the title is set here; AndroidX also shows Up away from the start destination.
            if (actionBar != null && destination.getLabel() != null) actionBar.setTitle(destination.getLabel());
        });
    }
}
