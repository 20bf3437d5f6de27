package nl.talririx.controllers.activities.launcher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import p.a.a.a.e_2;
import p.a.a.b.c_2;

import app.nav.SharedNavigator;

public final class LauncherActivity_
    extends LauncherActivity
    implements p.a.a.b.a_2, p.a.a.b.b_2
{
    public final c_2 injector = new c_2();

    @Override
    public <T extends View> T a(int viewId) {
        return findViewById(viewId);
    }

    /**
     * Only overwrites the flag when the key is present, so an intent without it keeps the earlier
     * value.
     */
    public final void readMauExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("mOpenedThroughMauNotification")) {
                this.openedThroughMau = extras.getBoolean("mOpenedThroughMauNotification");
            }
        }
    }

    /**
     * Order matters: the navigator, the MAU flag and initialize() must be ready before
     * super.onCreate. The notifier is cleared while the shared navigator is built so its setup is
     * not routed into this activity's injector, then restored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.a;
        c_2.a = this.injector;
        c_2.a((p.a.a.b.b_2) this);
        if (SharedNavigator.instance == null){
            c_2 outerNotifier = c_2.a;
            c_2.a = null;
            SharedNavigator.instance = new SharedNavigator(getApplicationContext());
            SharedNavigator.instance.onReady();
            c_2.a = outerNotifier;
        }
        serviceHolder = SharedNavigator.instance;
        readMauExtra();
        initialize();
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before setContentView, whose binding goes through this
        // instance's own injector.
        c_2.a = previousNotifier;
        setContentView(R.layout.activity_launcher);
    }

    @Override
    public void setContentView(int layoutResID) {
        this.getDelegate().c(layoutResID);
        this.injector.a((p.a.a.b.a_2) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the MAU extra so that a new intent delivered to an existing instance updates
        // openedThroughMau.
        this.readMauExtra();
    }

    public static IntentBuilder newIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Called once the layout is bound; splashLogo and progressView must be assigned before
     * setupViews uses them.
     */
    @Override
    public void a(p.a.a.b.a_2 events) {
        events.a(R.id.main);
        events.a(R.id.nullMeasurementInitView);
        this.splashLogo = events.a(R.id.splashLogo);
        this.progressView = events.a(R.id.progress);
        this.setupViews();
    }

    @Override
    public void setContentView(View view) {
        this.getDelegate().a(view);
        this.injector.a((p.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.getDelegate().a(view, params);
        this.injector.a((p.a.a.b.a_2) this);
    }

    public static class IntentBuilder
        extends p.a.a.a.a_2<IntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, LauncherActivity_.class);
        }

        /**
         * Starts through the most specific host available (support fragment, then fragment, then
         * activity), so the result returns to the caller. A plain Context cannot receive results
         * and just starts the activity.
         */
        @Override
        public e_2 a(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(b_4, requestCode);
            } else if (fragment!= null) {
                fragment.startActivityForResult(b_4, requestCode, c);
            } else if (a instanceof Activity) {
                b.h.a.b_2.a(((Activity) a), b_4, requestCode, c);
            } else {
                a.startActivity(b_4, c);
            }
            return new e_2(a);
        }

    }

}
