/*
 * Action behind MainMapFragment's route bus subscription. Each event is cast to RouteEvent, and
 * whether it carries a route is passed to the hosting activity.
 */
package app.ui.map;

import androidx.fragment.app.FragmentActivity;

import app.event.bus.RouteEvent;

import nl.talririx.controllers.activities.main.MainDrawerActivity;

import rx.functions.Action1;

/**
 * Shows the tabs only while no route is active.
 */
public final class TabsUpdateSubscriber<T> implements Action1 {
    public final MainMapFragment fragment;


    public TabsUpdateSubscriber(MainMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object it) {
        // An event that is not a RouteEvent throws a ClassCastException here.
        RouteEvent event = (RouteEvent) it;

        FragmentActivity activity = fragment.getActivity();
        // If the fragment is detached or hosted by another activity type, this yields null and the
        // event is ignored.
        MainDrawerActivity mainDrawerActivity = (MainDrawerActivity) (!(activity instanceof MainDrawerActivity) ? null : activity);
        if (mainDrawerActivity != null) {
            mainDrawerActivity.showTabs(event.route == null);
        }
    }
}
