/*
 * Declares the contract for an activity-bound component that exposes a ProfileSource, receives
 * activity results and runs account operations (sign-up, register, log-in, code request). Each
 * operation reports back through a StatusCallback passed with the call, while setListener and
 * setLocationListener install longer-lived listeners.
 */
package app.callbacks.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.callbacks.result.StatusCallback;
import app.callbacks.location.LocationCallback;
import app.profile.ProfileSource;

public interface NavigationCallbacks {

    public ProfileSource getPresenter();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void setListener(StatusCallback signInCallback);

    public void attach(Activity activity, StatusCallback callback);

    public void setLocationListener(LocationCallback locationCallback);

    public void signUp(String userName, String password, Bundle registrationData, StatusCallback callback);

    public void clear();

    /**
     * Password comes before userName here, unlike signUp; both are Strings, so the compiler cannot
     * catch a swapped argument order.
     */
    public void register(String password, String userName, String email, StatusCallback callback);

    public void logIn(String password, String userName, StatusCallback callback);

    public void requestCode(String password, StatusCallback callback);
}
