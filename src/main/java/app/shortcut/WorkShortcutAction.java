/*
 * Builds the work counterpart of the home launcher shortcut, then publishes the shared list
 * through ShortcutManager, as a one-argument Kotlin function that receives a Destination.
 * setDynamicShortcuts replaces every dynamic shortcut of the app with the list's contents. So a
 * home shortcut must already be in the same list when invoke runs, or it disappears.
 */
package app.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.launcher.LauncherActivity_;
import nl.talririx.fmcore.models.data.destinations.Destination;

public final class WorkShortcutAction extends Lambda implements Function1 {
    public final ArrayList shortcuts;
    public final ShortcutManager shortcutManager;
    public final Context context;

    public WorkShortcutAction(Context context, ArrayList shortcuts, ShortcutManager shortcutManager) {
        super(1);
        this.context = context;
        this.shortcuts = shortcuts;
        this.shortcutManager = shortcutManager;
    }

    @Override
    public Object invoke(Object o) {
        Destination destination = (Destination)o;
        // On null nothing is added.
        if (o != null) {
            // A non-null destination adds the work shortcut only when isHomeOrWork is false.
            if (!((Destination)o).isHomeOrWork()) {
                String destinationKey = "work";
                Intent intent = new Intent();
                intent.setAction("startRoute");
                intent.setComponent(new ComponentName(this.context.getPackageName(), LauncherActivity_.class.getName()));
                intent.putExtra("destination", destinationKey);
                ShortcutInfo shortcut = (new ShortcutInfo.Builder(this.context, "work_shortcut")).setShortLabel(this.context.getString(R.string.common_work)).setLongLabel(this.context.getString(R.string.long_press_start_route_work_long_label)).setIcon(Icon.createWithResource(this.context, R.drawable.pin_work)).setIntent(intent).build();
                this.shortcuts.add(shortcut);
            }
        }

        // This runs even when nothing was added, so the published set then matches whatever the
        // list already holds; an empty list clears all dynamic shortcuts.
        this.shortcutManager.setDynamicShortcuts(this.shortcuts);

        return Unit.INSTANCE;
    }
}
