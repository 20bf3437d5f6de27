/*
 * Subclass of MyAppsActivity that binds its view fields from the layout and then runs
 * updateInstalledStatus. onCreate sets the layout after super.onCreate. Every setContentView
 * overload tells viewNotifier, which calls back onViewChanged on this activity. That callback
 * looks up the views, gives the close button its listener and computes the installed status.
 */
package nl.talririx.controllers.activities.myapps;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ui.myapps.MyAppsClickListener;

import lu.rtl.newmedia.rtltrafic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAppsActivity_ extends MyAppsActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // Unchecked cast to whatever type the caller assigns: a mismatch fails with
        // ClassCastException at the caller, and an id absent from the layout yields null.
        return ((T) findViewById(resId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's notifier while the super class is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Registered while viewNotifier is the current notifier, so this activity is the listener
        // that viewNotifier later calls.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; the notification it sends goes through
        // this activity's own viewNotifier field.
        setContentView(R.layout.activity_my_apps);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields must be assigned before updateInstalledStatus below, which uses each of them.
        installedAppsText = ((TextView) hasViews.internalFindViewById(R.id.tv_installed_apps));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        travelButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_touring_travel));
        travelInstalledIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_touring_travel_installed));
        assistButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_touring_assist));
        assistInstalledIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_touring_assist_installed));
        mobilisButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_touring_mobilis));
        mobilisInstalledIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_touring_mobilis_installed));
        {
            View view = hasViews.internalFindViewById(R.id.btn_close);
            // The close listener is attached only when the layout contains btn_close.
            if (view!= null) {
                view.setOnClickListener(new MyAppsClickListener(this));
            }
        }
        this.updateInstalledStatus();
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

}
