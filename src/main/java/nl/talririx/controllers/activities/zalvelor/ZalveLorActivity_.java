/*
 * Extends ZalveLorActivity to create its helpers and bind its views through an
 * OnViewChangedNotifier. onCreate builds the toolbar menu helper and the road database before the
 * parent's onCreate. Each setContentView variant then inflates through the AppCompat delegate and
 * notifies the notifier, which calls onViewChanged. That looks up every view field and finally
 * calls setupViews. IntentBuilder starts this activity from a support fragment, a platform
 * fragment or a context.
 */
package nl.talririx.controllers.activities.zalvelor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import lu.rtl.newmedia.rtltrafic.R;

import app.destination.db.AppRoadDatabase;
import app.ui.menu.ToolbarMenuHelper;

import nl.talririx.views.CountryPickerView;
import nl.talririx.views.SearchLayout;
import nl.talririx.views.ShadowBarLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZalveLorActivity_ extends ZalveLorActivity implements HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier lifecycleInjector = new OnViewChangedNotifier();

  public static ZalveLorActivity_.IntentBuilder intent(Context context) {
    return new ZalveLorActivity_.IntentBuilder(context);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Only the notifier that is current at registration time receives the listener. That is why
    // registration sits between swapping in lifecycleInjector and restoring the previous notifier.
    OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(lifecycleInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Both must exist before setContentView, because setupViews uses actionMenuHelper and the
      // favourite methods read roadDatabase.
      actionMenuHelper =  new ToolbarMenuHelper(this);
      roadDatabase =  new AppRoadDatabase(this);
      super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(oldInjector);
    // Runs last and starts the chain: view lookup, then setupViews, then the first load.
    setContentView(R.layout.activity_favorite_roads);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
        // A close item finishes the activity and reports the event as handled; any other item goes
        // to the parent.
        if ((item.getItemId() == R.id.close)) {
            close();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

  @Override
  public void setContentView(int layoutResID) {
    getDelegate().setContentView(layoutResID);

      // Every setContentView call rebinds the views and re-runs setupViews. A second call
      // therefore adds another scroll listener and starts another load.
      lifecycleInjector.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A missing id leaves the field null, and a view of another type throws ClassCastException on
    // the cast. Either one breaks setupViews.
    this.recyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.zalveLorRecyclerView);
        this.countryPickerView = (CountryPickerView) hasViews.internalFindViewById(R.id.countryPickerView);
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        this.closeMenuView = (ActionMenuView) hasViews.internalFindViewById(R.id.toolbarActionClose);
        this.searchLayout = (SearchLayout) hasViews.internalFindViewById(R.id.customSearch);
        this.shadowBarLayout = (ShadowBarLayout) hasViews.internalFindViewById(R.id.shadowBar);
        setupViews();
  }

  @Override
  public void setContentView(View view) {
    getDelegate().setContentView(view);
    lifecycleInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    getDelegate().setContentView(view, params);
    lifecycleInjector.notifyViewChanged(this);

  }

  public static class IntentBuilder extends ActivityIntentBuilder<ZalveLorActivity_.IntentBuilder> {
    public Fragment fragment;

    public androidx.fragment.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, ZalveLorActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      androidx.fragment.app.Fragment supportFragment = this.supportFragment;
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        Fragment fragment = this.fragment;
        if (fragment != null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          Context context = this.context;
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
