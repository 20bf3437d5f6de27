package nl.talririx.controllers.activities.base;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.base.listeners.BaseAppEventListener;
import app.config.contract.AppUtils;
import app.language.LanguageResolver;
import app.permission.PermissionHelper;

import event.bus.SubscriptionManager;

import rx.Subscription;

/**
 * Base of the app's activities: shows them in the user's language, keeps their bus
 * subscriptions so they can be dropped together, closes them when the app or its service
 * stops, and hands the answers to permission requests on to PermissionHelper.
 */
public class BaseActivity extends AppCompatActivity {

    public final SubscriptionManager mSubscriptionManager = new SubscriptionManager();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context makes resources loaded by this activity use the user's language.
        super.attachBaseContext(LanguageResolver.INSTANCE.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the manager so onDestroy drops it with the others.
        addSubscription(AppUtils.Helpers.getGlobalEventBus().subscribe(new BaseAppEventListener(this)));
    }

    @Override
    public void onDestroy() {
        // Subscriptions are dropped before the framework destroys the activity.
        unsubscribeToAll();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super first so fragments get the result, then PermissionHelper.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns the same subscription so the caller can keep it for removeSubscription.
     */
    public Subscription addSubscription(Subscription subscription) {
        mSubscriptionManager.subscriptions.add(subscription);
        return subscription;
    }

    public void removeSubscription(Subscription subscription) {
        mSubscriptionManager.unsubscribe(subscription);
    }

    public void unsubscribeToAll() {
        mSubscriptionManager.unsubscribeAll();
    }

    /**
     * Affects only this activity's window; showStatusBar clears the same flag.
     */
    public void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
