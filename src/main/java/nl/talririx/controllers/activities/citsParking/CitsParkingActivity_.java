/*
 * Wires up the parking screen: it reads the parking and destination from intent extras, binds
 * every view field by id once content is set, and routes the close menu item to closeScreen. A
 * view-change notifier drives the binding. onCreate makes this activity's notifier current while
 * registering itself, and each setContentView variant then notifies it, which runs onViewChanged
 * and finally setupToolbar.
 */
package nl.talririx.controllers.activities.citsParking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.menu.ToolbarMenuHelper;

import nl.talririx.views.nightmode.NightmodeTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CitsParkingActivity_ extends CitsParkingActivity implements HasViews, OnViewChangedListener {

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lets the notifier look up views through this activity while binding.
    return this.findViewById(id);
  }

  /**
   * Holds this activity as its registered listener, and setContentView notifies it to bind the
   * views.
   */
  public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public CitsParkingActivity_() {
  }

  /**
   * A missing bundle or key leaves the field as it was, so a new intent without mDestination keeps
   * the old destination.
   */
  public final void loadExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("mCitsParking")) {
        this.parking = (nl.talririx.fmcore.models.data.cits.CitsParking) extras_.getParcelable("mCitsParking");
      }

      if (extras_.containsKey("mDestination")) {
        this.destination = (nl.talririx.fmcore.models.data.destinations.Destination) extras_.getParcelable("mDestination");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is saved so the registration below lands in this activity's own
    // notifier, and the global one is put back after super.onCreate.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The helper and extras are set before the layout is applied. setContentView binds the views
    // and calls setupToolbar, which uses the helper, and onResume later reads the parking.
    this.presenter = new ToolbarMenuHelper(this);
    this.loadExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Setting the layout triggers onViewChanged, so the view fields are bound before onResume.
    this.setContentView(R.layout.activity_cits_parking);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The close item finishes the screen, and other items fall through to the default handling.
      case R.id.close: {
        this.closeScreen();
        return true;
      }
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void setContentView(int layoutResID) {
    // Goes through the appcompat delegate and then notifies, so the views are looked up again
    // whenever the content changes.
    this.getDelegate().setContentView(layoutResID);
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Reloads the extras so that keys in the new intent replace the stored values.
    super.setIntent(newIntent);
    this.loadExtras();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.titleView = (TextView) hasViews.internalFindViewById(R.id.toolbarTitle);
    this.toolbarActionView = (ActionMenuView) hasViews.internalFindViewById(R.id.toolbarActionLeft);
    this.errorDialogView = (View) hasViews.internalFindViewById(R.id.viewErrorDialog);
    this.errorDialogEditText = (TextView) hasViews.internalFindViewById(R.id.txtErrorDialogEdit);
    this.errorDialogCloseText = (TextView) hasViews.internalFindViewById(R.id.txtErrorDialogClose);
    this.parkingTitleText = (TextView) hasViews.internalFindViewById(R.id.txtParkingTitle);
    this.parkingSubtitleText = (TextView) hasViews.internalFindViewById(R.id.txtParkingSubtitle);
    this.freeSpacesText = (NightmodeTextView) hasViews.internalFindViewById(R.id.txtFreeParkingSpaces);
    this.addressText = (TextView) hasViews.internalFindViewById(R.id.txtAddress);
    this.navigateButton = (Button) hasViews.internalFindViewById(R.id.btnNavigate);
    this.openingHoursView = (View) hasViews.internalFindViewById(R.id.viewOpeningHours);
    NightmodeTextView openingHoursTitle = (NightmodeTextView) hasViews.internalFindViewById(R.id.lblOpeningHours);
    this.openingHoursContent = (LinearLayout) hasViews.internalFindViewById(R.id.viewOpeningHoursContent);
    this.openingHoursShadow = (View) hasViews.internalFindViewById(R.id.viewOpeningHoursShadow);
    this.ratesView = (View) hasViews.internalFindViewById(R.id.viewRates);
    this.ratesText = (NightmodeTextView) hasViews.internalFindViewById(R.id.txtRates);
    this.ratesShadow = (View) hasViews.internalFindViewById(R.id.viewRatesShadow);
    this.otherView = (View) hasViews.internalFindViewById(R.id.viewOther);
    this.other1LeftText = (TextView) hasViews.internalFindViewById(R.id.txtOther1Left);
    this.other1RightText = (NightmodeTextView) hasViews.internalFindViewById(R.id.txtOther1Right);
    this.other2LeftText = (TextView) hasViews.internalFindViewById(R.id.txtOther2Left);
    this.other2RightText = (NightmodeTextView) hasViews.internalFindViewById(R.id.txtOther2Right);
    this.leftRightSpacingView = (View) hasViews.internalFindViewById(R.id.leftRightSpacingView);
    this.vehicleSettingsButton = (Button) hasViews.internalFindViewById(R.id.btnVehicleSettings);
    // Runs last so the title view and the action view are bound before it uses them.
    this.setupToolbar();
  }

  @Override
  public void setContentView(View view) {
    this.getDelegate().setContentView(view);
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    this.getDelegate().setContentView(view, params);
    this.injectionHelper.notifyViewChanged(this);
  }
}
