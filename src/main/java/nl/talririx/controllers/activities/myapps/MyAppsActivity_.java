package nl.talririx.controllers.activities.myapps;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ui.myapps.MyAppsClickListener;

import lu.rtl.newmedia.rtltrafic.R;

import p.a.a.b.a_2;
import p.a.a.b.b_2;
import p.a.a.b.c_2;

/**
 * Binds the views of activity_my_apps and fills the fields of MyAppsActivity once the layout is
 * set.
 */
public final class MyAppsActivity_ extends MyAppsActivity
    implements a_2, b_2
{

    public final c_2 viewNotifier = new c_2();

    @Override
    public <T extends View> T a(int resId) {
        return ((T) findViewById(resId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's notifier while the super class is created, then restore the previous one
        c_2 previousNotifier = c_2.a;
        // Swapped in before super.onCreate so that registration during the super call goes to this
        // activity's notifier.
        c_2.a = viewNotifier;
        c_2.a((b_2) this);
        super.onCreate(savedInstanceState);
        // Restored right after super.onCreate so later activities do not register on this
        // notifier.
        c_2.a = previousNotifier;
        setContentView(R.layout.activity_my_apps);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().c(layoutResID);
        // Each setContentView variant notifies after the layout is set, so the fields are bound
        // only once the views exist.
        this.viewNotifier.a((a_2) this);
    }

    @Override
    public void a(a_2 hasViews) {
        installedAppsText = ((TextView) hasViews.a(R.id.tv_installed_apps));
        progressBar = ((ProgressBar) hasViews.a(R.id.progressBar));
        travelButton = ((ImageView) hasViews.a(R.id.iv_touring_travel));
        travelInstalledIcon = ((ImageView) hasViews.a(R.id.iv_touring_travel_installed));
        assistButton = ((ImageView) hasViews.a(R.id.iv_touring_assist));
        assistInstalledIcon = ((ImageView) hasViews.a(R.id.iv_touring_assist_installed));
        mobilisButton = ((ImageView) hasViews.a(R.id.iv_touring_mobilis));
        mobilisInstalledIcon = ((ImageView) hasViews.a(R.id.iv_touring_mobilis_installed));
        {
            View view = hasViews.a(R.id.btn_close);
            // The close button is optional in the layout; without it no listener is attached.
            if (view!= null) {
                view.setOnClickListener(new MyAppsClickListener(this));
            }
        }
        // Runs last because it needs every field bound above; an id missing from the layout would
        // leave a field null here.
        this.updateInstalledStatus();
    }

    @Override
    public void setContentView(View view) {
        getDelegate().a(view);
        this.viewNotifier.a((a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().a(view, params);
        this.viewNotifier.a((a_2) this);
    }

}
