/*
 * Asks Google Play services whether high-accuracy location is available and, when GPS is missing
 * or unusable, offers the system resolution flow through a custom dialog. connect starts the
 * client, and onConnected then runs the settings check. Its callback either shows
 * showResolutionDialog or disconnects. Declining, cancelling or failing to start the resolution
 * disconnects the client. The outcome of a started resolution returns to the activity under
 * RESOLUTION_REQUEST_CODE.
 */
package app.location;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.facebook.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import app.language.LanguageResolver;
import app.dialog.alert.StyledAlertDialog;
import app.misc.PrefKeys;

public class GpsSettingsChecker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public GoogleApiClient googleApiClient;
    public Activity activity;
    public static int RESOLUTION_REQUEST_CODE = 1840;

    public GpsSettingsChecker(Activity activity) {
        this.activity = activity;
        // The client is built on the activity context as wrapped by LanguageResolver.
        googleApiClient = new GoogleApiClient.Builder(LanguageResolver.INSTANCE.wrapContext(this.activity))
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public void connect() {
        try {
            // A failure to connect, e.g. without Google services, is swallowed and no settings
            // check runs.
            if (googleApiClient != null && !googleApiClient.isConnected()) {
                googleApiClient.connect();
            }
        } catch (Exception ex) {
            String errMsg = "No Google services available: " + ex;
        }
    }

    public void disconnect() {
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY));
        LocationSettingsRequest locationSettingsRequest = builder.build();
        PendingResult<LocationSettingsResult> pendingResult = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequest);
        pendingResult.setResultCallback(result -> {
            final Status status = result.getStatus();

            LocationSettingsStates states = result.getLocationSettingsStates();

            // Only an absent or unusable GPS leads anywhere; when GPS works, the client simply
            // stays connected.
            if (states == null || !states.isGpsPresent() || !states.isGpsUsable()) {
                // GPS missing or not usable
                if (LocationSettingsStatusCodes.RESOLUTION_REQUIRED == status.getStatusCode() && PrefKeys.popupNoGps.get(activity) && !PrefKeys.staticMode.get(activity)) {
                    try {
                        showResolutionDialog(status);
                    } catch (WindowManager.BadTokenException btex) {
                        String errMsg = "Activity not running: " + btex;
                    }
                } else {
                    disconnect();
                }
            }
        });
    }

    @Override
    public void onConnectionSuspended(int result) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    public final void showResolutionDialog(final Status status) {

        StyledAlertDialog builder = new StyledAlertDialog(this.activity, R.style.Theme_AppCompat_Light_Dialog_Alert);

        View dialogView = LayoutInflater.from(activity)
                .inflate(lu.rtl.newmedia.rtltrafic.R.layout.dialog_incorrect_gps, null);

        AppCompatCheckBox checkbox = dialogView.findViewById(lu.rtl.newmedia.rtltrafic.R.id.dontShowCheckBox);
        // The box means "don't show again", so the stored preference is its inverse.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> PrefKeys.popupNoGps.set(activity, !isChecked));

        // Tapping anywhere in the container toggles the box, which fires the listener above and so
        // updates the preference too.
        dialogView.findViewById(lu.rtl.newmedia.rtltrafic.R.id.dontShowCheckBoxContainer).setOnClickListener(view -> {
            AppCompatCheckBox cb = dialogView.findViewById(lu.rtl.newmedia.rtltrafic.R.id.dontShowCheckBox);
            cb.toggle();
        });

        // The dialog uses the inflated view as is, with no layout id and no default spacing.
        builder.setView(dialogView);

        builder.setPositiveButton(lu.rtl.newmedia.rtltrafic.R.string.action_yes, (dialog, which) -> {
            try {
                // Launches the system dialog that lets the user enable location; its answer comes
                // back to the activity with RESOLUTION_REQUEST_CODE.
                status.startResolutionForResult(activity, RESOLUTION_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                String errMsg = "Exception starting resolution for GPS problems: " + e;
                disconnect();
            }
            dialog.cancel();
        });

        builder.setNegativeButton(lu.rtl.newmedia.rtltrafic.R.string.action_no, (dialog, id) -> {
            disconnect();
            dialog.cancel();
        });
        // Dismissing the dialog with back or an outside touch also releases the client.
        builder.setOnCancelListener((DialogInterface.OnCancelListener) dialog -> disconnect());
        builder.setCancelable(true);
        builder.show();
    }
}
