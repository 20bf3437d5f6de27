/*
 * Builds a launcher shortcut that starts a route to the home destination, as a one-argument Kotlin
 * function that receives a Destination. It only adds the shortcut to a list it shares with its
 * creator. Publishing that list to the system is left to whoever holds it, such as
 * WorkShortcutAction, which passes its list to ShortcutManager.
 */
package app.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.launcher.LauncherActivity_;
import nl.talririx.fmcore.models.data.destinations.Destination;

public final class HomeShortcutAction extends Lambda implements Function1 {
    public final ArrayList shortcuts;
    public final Context context;

    /**
     * super(1) gives the Kotlin lambda an arity of one, which matches Function1.
     */
    public HomeShortcutAction(Context context, ArrayList shortcuts) {
        super(1);
        this.context = context;
        this.shortcuts = shortcuts;
    }

    @Override
    public Object invoke(Object o) {
        Destination destination = (Destination)o;
        if (destination != null) {
            // The shortcut is built only when a non-null destination reports isHomeOrWork as
            // false; in every other case the list is left unchanged.
            if (!((Destination)o).isHomeOrWork()) {
                String destinationKey = "home";
                Intent intent = new Intent();
                intent.setAction("startRoute");
                intent.setComponent(new ComponentName(this.context.getPackageName(), LauncherActivity_.class.getName()));
                intent.putExtra("destination", destinationKey);
                // Tapping the shortcut sends the startRoute intent to LauncherActivity_ with the
                // destination extra set to home.
                ShortcutInfo shortcut = (new ShortcutInfo.Builder(this.context, "home_shortcut")).setShortLabel(this.context.getString(R.string.common_home)).setLongLabel(this.context.getString(R.string.long_press_start_route_home_long_label)).setIcon(Icon.createWithResource(this.context, R.drawable.pin_home)).setIntent(intent).build();
                this.shortcuts.add(shortcut);
            }
        }

        return Unit.INSTANCE;
    }
}
