package nl.talririx.services.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.language.LanguageResolver;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.launcher.LauncherActivity_;

/**
 * Home screen widget with two buttons that start the route home or to work, the same way the
 * launcher shortcuts do (action "startRoute" with destination "home" or "work"). The labels follow
 * the app language.
 */
public class RoutePlannerWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Only the labels use the app-language context; the package name and intents use the plain
        // one.
        Context localized = LanguageResolver.INSTANCE.wrapContext(context);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_route_planner);
            views.setTextViewText(R.id.widgetRouteHome, localized.getString(R.string.common_home));
            views.setTextViewText(R.id.widgetRouteWork, localized.getString(R.string.common_work));
            // Request codes 1 and 2 keep the two PendingIntents apart. They differ only in extras,
            // which do not count when intents are matched, so with equal codes FLAG_UPDATE_CURRENT
            // would give both buttons the last destination.
            views.setOnClickPendingIntent(R.id.widgetRouteHome, startRoute(context, "home", 1));
            views.setOnClickPendingIntent(R.id.widgetRouteWork, startRoute(context, "work", 2));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    public static PendingIntent startRoute(Context context, String destination, int requestCode) {
        Intent intent = new Intent("startRoute");
        intent.setComponent(new ComponentName(context.getPackageName(), LauncherActivity_.class.getName()));
        intent.putExtra("destination", destination);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE: the launcher receives the intent as built here and cannot change it.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
