/*
 * Subclass that binds the edit screen's seven views, reads the destination from the "destination"
 * launch extra, and creates the ToolbarMenuHelper before the parent's onCreate. Setting the layout
 * triggers onViewChanged, which runs setupView, so menuPresenter and destination are ready by
 * then. Toolbar items are routed to goBack or saveDestination. reverseGeocode is overridden to
 * push the parent's lookup onto BackgroundExecutor.
 */
package nl.talririx.controllers.activities.destination;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import app.ui.menu.ToolbarMenuHelper;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.models.data.destinations.Destination;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DestinationRouteHomeWorkEditActivity_
    extends DestinationRouteHomeWorkEditActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    // Runs the geocoding off the main thread
    @Override
    public void reverseGeocode() {
        // Every call, including the one onCameraChange starts on its own thread, hands the lookup
        // to BackgroundExecutor and returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                // The qualified super call reaches the parent's lookup rather than this override,
                // which would otherwise re-enqueue itself endlessly.
                DestinationRouteHomeWorkEditActivity_.super.reverseGeocode();
            }
        });
    }

    /** The parent's reverse geocoding, run on the calling thread. */
    public final void callSuperReverseGeocode() {
        super.reverseGeocode();
    }

    /**
     * setupView reads the destination's type, so launches are expected to carry this extra;
     * without it the field stays as it was.
     */
    public final void loadDestinationExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("destination")) {
                this.destination = ((Destination) extras_.getParcelable("destination"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState_) {
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must exist before setContentView, because setupView calls attach and inflateMenu on it.
        this.menuPresenter = new ToolbarMenuHelper(this);
        loadDestinationExtras();
        super.onCreate(savedInstanceState_);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Triggers onViewChanged through the override below, and that runs setupView.
        setContentView(R.layout.activity_destination_route_home_work_edit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back item finishes without saving, and add saves and finishes; other ids fall
        // through to the base class.
        switch(item.getItemId()) {
            case R.id.back:
                goBack();
                return true;
            case R.id.add:
                saveDestination();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Notifying after inflation lets onViewChanged find the views, and each call rebinds them
        // and reruns setupView.
        viewBinder.notifyViewChanged(DestinationRouteHomeWorkEditActivity_.this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the destination is refreshed; setupView does not rerun, so the title and icon keep
        // reflecting the earlier destination's type.
        loadDestinationExtras();
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbarActionLeft = ((ActionMenuView) hasViews.internalFindViewById(R.id.toolbarActionLeft));
        this.toolbarActionRight = ((ActionMenuView) hasViews.internalFindViewById(R.id.toolbarActionRight));
        this.toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        this.loaderIcon = ((ProgressBar) hasViews.internalFindViewById(R.id.loaderIcon));
        this.locationStreet = ((TextView) hasViews.internalFindViewById(R.id.locationStreet));
        this.locationCity = ((TextView) hasViews.internalFindViewById(R.id.locationCity));
        this.homeWorkIcon = ((ImageView) hasViews.internalFindViewById(R.id.homeWorkIcon));
        // setupView uses the toolbar, label, loader and icon views, so all are bound before it
        // runs.
        setupView();
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        viewBinder.notifyViewChanged(DestinationRouteHomeWorkEditActivity_.this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
        viewBinder.notifyViewChanged(DestinationRouteHomeWorkEditActivity_.this);
    }

}
