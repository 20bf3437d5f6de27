/*
 * Runs a parking flow in one fragment container. On creation it shows the active-session details
 * if the parking service reports a running session, and otherwise shows the map. The flow builds
 * up its state step by step: setParkingLocationCode stores the location code and, once the user is
 * logged in, loads customers. fetchLicensePlates stores the chosen customer, and
 * startParkingSession stores the plate and starts a session only when plate, code and customer are
 * all set. Chosen values live in public fields and are also copied into the license-plate
 * fragment. The header's navigate control is either an icon button or a text button, never both
 * visible.
 */
package nl.talririx.controllers.activities.parking.touring;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.misc.AppVariant;
import app.config.contract.AppUtils;
import app.core.AppUtilsKt;
import app.animation.BackStackChangeListener;
import app.dialog.alert.StyledAlertDialog;
import app.model.PaymentStatus;
import app.parking.location.CustomerFragment;
import app.parking.location.LicensePlateFragment;
import app.parking.location.ManualLocationFragment;
import app.parking.location.ParkingLoginFragment;
import app.parking.location.ParkingMapFragment;
import app.parking.location.ParkingSessionDetailsFragment;
import app.parking.location.UnknownLocationRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lu.rtl.newmedia.rtltrafic.R;

import parking4411.listeners.BackClickListener;
import parking4411.listeners.BackNavClickListener;
import parking4411.listeners.CloseClickListener;
import parking4411.listeners.CustomerSelectedHandler;
import parking4411.listeners.CustomersLoadedHandler;
import parking4411.listeners.DialPhoneClickListener;
import parking4411.listeners.DialogCancelListener;
import parking4411.listeners.FinishClickListener;
import parking4411.listeners.FragmentTitleUpdater;
import parking4411.listeners.LicensePlatesLoadedHandler;
import parking4411.listeners.LogoutClickListener;
import parking4411.listeners.NotLoggedInCancelListener;
import parking4411.listeners.RetryClickListener;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.common.Parking4411Customer;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;
import nl.talririx.services.parking.model.common.Parking4411Location;
import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.views.ImageViewWithHoverModeAlpha;
import nl.talririx.views.TextViewWithHoverModeAlpha;

import unnamed.LoginDialogClickListener;

public final class Parking4411ActivityOld extends BaseActivity implements ParkingLoginFragment.LoginCallback
{

    /**
     * Each fragment is created once per activity instance and reused, so re-adding one brings back
     * the same object with whatever fields were set on it earlier.
     */
    public final ParkingMapFragment locationState = new ParkingMapFragment();
    public final ManualLocationFragment inputFragment = new ManualLocationFragment();
    public final CustomerFragment summaryFragment = new CustomerFragment();
    public final LicensePlateFragment selectionState = new LicensePlateFragment();
    public final ParkingLoginFragment loginFragment = new ParkingLoginFragment();
    public final ParkingSessionDetailsFragment activeSessionFragment = new ParkingSessionDetailsFragment();

    /**
     * These fields stay null until their step runs, and startParkingSession checks the code,
     * customer and plate for null. parkingLocation is passed to the service without a null check.
     */
    public String parkingLocationCode;
    public Parking4411Customer customer;
    public Parking4411LicensePlate licensePlate;
    public Parking4411Location parkingLocation;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Only the Touring or Talririx variants may open this screen. On any other variant the
        // activity finishes before a layout is set, so no view lookups below may run first.
        if(!AppVariant.isTouringOrTalririx())
        {
            finish();
            return;
        }
        setContentView(R.layout.activity_parking_4411_old);
        // One Location object is fetched once and handed to both fragments that need a user
        // position.
        Location currentUserLocation = AppUtils.Helpers.getLocationOrDefault(this);
        locationState.userLocation = currentUserLocation;
        activeSessionFragment.userLocation = currentUserLocation;

        // Listen for fragment changes in the container
        FragmentTitleUpdater listener = new FragmentTitleUpdater(this);
        // A failure while registering the title updater does not abort onCreate; the screen still
        // opens, just without title updates.
        try
        {
            getSupportFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(this, R.id.fragmentContainer, listener));
        }
        catch(Exception x)
        {
            // Failures while registering the listener are ignored.
        }
        // The header starts in close mode, with a close icon and FinishClickListener.
        // setNavigateButtonMode(false) or setNavigateText switch it later.
        setNavigateButtonMode(true);


        ImageViewWithHoverModeAlpha phoneButton = findViewById(R.id.phoneButton);
        phoneButton.setOnClickListener(new DialPhoneClickListener(this));

        // Determine if we are in a parking session. If so, we will display that right away.
        Parking4411Session session = Parking4411Service.Companion.getInstance(this).getActiveParkingSession();
        Parking4411Location loc = Parking4411Service.Companion.getInstance(this).getActiveParkingSessionLocation();
        if(session!=null)
        {
            // The log-out button stays hidden while a session is running, whatever the login
            // state.
            setLogOutButtonVisible(false);
            activeSessionFragment.currentParkingSession = session;
            activeSessionFragment.parkingLocation = loc;
            // The error view exists only if the fragment already has a cached view. If it does,
            // the runnable runs later on the UI thread through the view's message queue, carrying
            // the session location.
            TextView unknownLocationError = (TextView)activeSessionFragment.findCachedView(R.id.unknownLocationError);
            if(unknownLocationError!=null)
            {
                unknownLocationError.post(new UnknownLocationRunnable(activeSessionFragment, loc));
            }
            AppUtilsKt.addFragment(this, R.id.fragmentContainer, activeSessionFragment, null);
        }
        else
        {
            setLogOutButtonVisible(true);
            AppUtilsKt.addFragment(this, R.id.fragmentContainer, locationState, null);
        }
    }

    /**
     * With visible true, the button is shown only when the API reports a logged-in user. Both
     * other paths hide it, and GONE removes it from the layout.
     */
    public void setLogOutButtonVisible(boolean visible)
    {
        if(visible)
        {
            if(Parking4411Api.INSTANCE.isUserLoggedIn(this))
            {
                ImageViewWithHoverModeAlpha logOut = findViewById(R.id.logOutButton);
                logOut.setVisibility(View.VISIBLE);
                // The click listener is set again each time the button is shown.
                findViewById(R.id.logOutButton).setOnClickListener(new RetryClickListener(this));
            }
            else
            {
                ImageViewWithHoverModeAlpha logOut = findViewById(R.id.logOutButton);
                logOut.setVisibility(View.GONE);
            }
        }
        else
        {
            ImageViewWithHoverModeAlpha logOut = findViewById(R.id.logOutButton);
            logOut.setVisibility(View.GONE);
        }
    }

    public void showInputFragment()
    {
        AppUtilsKt.addFragmentWithAnimation(this, R.id.fragmentContainer, inputFragment, false, null);
    }

    /**
     * The request is asynchronous: CustomersLoadedHandler keeps this activity and the callback,
     * and the result reaches the caller through that handler rather than as a return value.
     */
    @Override
    public void fetchCustomer(final Function1<? super Parking4411Customer, Unit> callback)
    {
        Parking4411Api.INSTANCE.getCustomersForAccount(this, new CustomersLoadedHandler(this, callback));
    }

    public void fetchLicensePlates(Parking4411Customer customer, Function1<? super Boolean, Unit> callback)
    {
        // The customer is stored on the activity and on the license-plate fragment before the
        // request, so both hold it even if the plate request fails.
        this.customer = customer;
        this.selectionState.currentCustomer = customer;
        Parking4411Api.INSTANCE.getLicensePlatesForCustomer(this, customer, new LicensePlatesLoadedHandler(this, callback));
    }

    public void setParkingLocationCode(String parkingLocationCode)
    {
        // The code is stored in both places first, so it is kept even when the login dialog
        // interrupts the flow.
        this.parkingLocationCode = parkingLocationCode;
        this.selectionState.currentParkingLocationCode = parkingLocationCode;
        if(!Parking4411Api.INSTANCE.isUserLoggedIn(this))
        {
            AlertDialog.Builder builder = new StyledAlertDialog(this);
            builder.setTitle(getString(R.string.parking_4411_login_header));
            // One listener class serves both buttons; the first argument, 0 or 1, is what tells
            // them apart.
            builder.setPositiveButton(R.string.login, new LoginDialogClickListener(0, this));
            builder.setNegativeButton(R.string.register, new LoginDialogClickListener(1, this));
            NotLoggedInCancelListener closeListener = NotLoggedInCancelListener.instance;
            builder.setNeutralButton(R.string.action_close, closeListener);
            AlertDialog alertDialog = builder.show();
            // Dialog buttons only exist after show(), so the neutral button is recolored after the
            // dialog is shown.
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.primaryTextColorGrayed));
        }
        else
        {
            // The progress bar is turned on here; this method does not hide it again.
            setProgressVisible(true);
            fetchCustomer(new CustomerSelectedHandler(this));
        }
    }

    @Override
    public void setProgressVisible(boolean visible)
    {
        // GONE rather than INVISIBLE, so the hidden bar takes no space.
        ProgressBar progressBar = findViewById(R.id.simpleProgress);
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * This is icon mode: the text button is hidden. Passing true gives the close icon with
     * FinishClickListener, false gives the back arrow with BackClickListener, and the flag is also
     * handed to the listener.
     */
    public void setNavigateButtonMode(boolean close)
    {
        TextViewWithHoverModeAlpha navigateTextButton = findViewById(R.id.navigateTextButton);
        navigateTextButton.setVisibility(View.GONE);

        ImageViewWithHoverModeAlpha navigateButton = findViewById(R.id.navigateButton);
        navigateButton.setVisibility(View.VISIBLE);
        if(close)
        {
            navigateButton.setImageResource(R.drawable.common_close);
            navigateButton.setOnClickListener(new FinishClickListener(this, close));
        }
        else
        {
            navigateButton.setImageResource(R.drawable.back_arrow);
            navigateButton.setOnClickListener(new BackClickListener(this, close));
        }
    }

    /**
     * Text mode mirrors setNavigateButtonMode: it hides the icon button and shows the text,
     * choosing CloseClickListener or BackNavClickListener by close. It is static and works on the
     * given activity.
     */
    public static void setNavigateText(Parking4411ActivityOld activity, String text, boolean close)
    {
        ImageView navigateButton = activity.findViewById(R.id.navigateButton);
        navigateButton.setVisibility(View.GONE);

        TextView navigateTextButton = activity.findViewById(R.id.navigateTextButton);
        navigateTextButton.setVisibility(View.VISIBLE);
        navigateTextButton.setText(text);
        if(close)
        {
            navigateTextButton.setOnClickListener(new CloseClickListener(activity, text, close));
        }
        else
        {
            navigateTextButton.setOnClickListener(new BackNavClickListener(activity, text, close));
        }
    }

    public AlertDialog getLogoutDialog(Context context)
    {
        // The dialog is built on the passed context, while its strings and colors come from this
        // activity's resources.
        AlertDialog.Builder builder = new StyledAlertDialog(context);
        builder.setTitle(getResources().getString(R.string.parking_logout_dialog_title));
        builder.setMessage(getResources().getString(R.string.parking_logout_dialog_message));
        builder.setPositiveButton(R.string.logout, new LogoutClickListener(this, context));
        builder.setNegativeButton(R.string.cancel, DialogCancelListener.instance);
        // The dialog is shown at once and returned. The positive button's color can only be set
        // after show().
        AlertDialog alertDialog = builder.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.button_no));
        return alertDialog;
    }

    public void startParkingSession(Parking4411LicensePlate licensePlate, Function1<? super Boolean, Unit> callback)
    {
        // The plate is stored even when the session is not started.
        this.licensePlate = licensePlate;
        // If any of the three values is null, nothing is started and the callback is not invoked.
        if(this.licensePlate!=null && this.parkingLocationCode!=null && this.customer!=null)
        {
            Parking4411Service service = Parking4411Service.Companion.getInstance(this);
            service.startParkingSession(this.parkingLocationCode, this.customer, this.licensePlate, this.parkingLocation, callback);
        }
    }

    public void handleStartError(PaymentStatus errorCode, int errorMsgRes, Function1<? super Boolean, Unit> callback)
    {
        // For INVALID_TOKEN, errorMsgRes is ignored and a fixed invalid-token message is posted
        // instead. The login fragment opens in LOGIN mode and the callback gets true. Any other
        // status posts errorMsgRes and the callback gets false.
        if(errorCode==PaymentStatus.INVALID_TOKEN)
        {
            AppUtilsKt.postMessage(this, R.string.parking_4411_error_invalid_token);
            loginFragment.setAuthMode(ParkingLoginFragment.AuthMode.LOGIN);
            AppUtilsKt.addFragmentWithAnimation(this, R.id.fragmentContainer, loginFragment, false, null);
            callback.invoke(true);
        }
        else
        {
            AppUtilsKt.postMessage(this, errorMsgRes);
            callback.invoke(false);
        }
    }
}
