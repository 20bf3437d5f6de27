/*
 * Drives the launcher's view binding and creation order. onCreate swaps in this activity's
 * notifier, creates the shared navigator once, reads the MAU extra and runs initialize before
 * super.onCreate, then sets the layout. Each setContentView overload notifies the injector, which
 * calls onViewChanged to bind the splash views and run setupViews. setIntent re-reads the MAU
 * extra, and IntentBuilder starts this activity from a context, fragment or support fragment.
 */
package nl.talririx.controllers.activities.launcher;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.nav.SharedNavigator;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class LauncherActivity_
    extends LauncherActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    /**
     * The flag keeps its previous value when the extras or the key are absent.
     */
    public final void readMauExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("mOpenedThroughMauNotification")) {
                this.openedThroughMau = extras.getBoolean("mOpenedThroughMauNotification");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity is registered as the view listener on its own injector, and the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        if (SharedNavigator.instance == null){
            // The navigator is built with no notifier installed, so its own construction cannot
            // register listeners on this activity's injector; the outer notifier is then put back.
            OnViewChangedNotifier outerNotifier = OnViewChangedNotifier.replaceNotifier(null);
            SharedNavigator.instance = new SharedNavigator(getApplicationContext());
            SharedNavigator.instance.onReady();
            OnViewChangedNotifier.replaceNotifier(outerNotifier);
        }
        serviceHolder = SharedNavigator.instance;
        readMauExtra();
        // initialize needs serviceHolder and openedThroughMau already set, hence this order.
        initialize();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_launcher);
    }

    @Override
    public void setContentView(int layoutResID) {
        this.getDelegate().setContentView(layoutResID);
        // Each overload notifies the injector, so onViewChanged and setupViews run after every
        // content change, not only the first.
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readMauExtra();
    }

    public static IntentBuilder newIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews events) {
        // These two lookups discard their results; only splashLogo and progressView are kept.
        events.internalFindViewById(R.id.main);
        events.internalFindViewById(R.id.nullMeasurementInitView);
        this.splashLogo = events.internalFindViewById(R.id.splashLogo);
        this.progressView = events.internalFindViewById(R.id.progress);
        // setupViews uses splashLogo without a null check, so the layout must contain that id.
        this.setupViews();
    }

    @Override
    public void setContentView(View view) {
        this.getDelegate().setContentView(view);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.getDelegate().setContentView(view, params);
        this.injector.notifyViewChanged((HasViews) this);
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, LauncherActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
