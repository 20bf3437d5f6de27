/*
 * Shows the about screen in a toolbar activity that hosts an AboutFragment in the fragment
 * container and keeps its title in a dedicated toolbar TextView. onCreate sets the layout, picks
 * the home indicator icon, formats the title with the app name, and wires the navigation click, a
 * tap counter on the toolbar and a back-stack listener. Only on a fresh start does it then add the
 * fragment. Pressing back with an empty fragment back stack opens MainDrawerActivity and finishes
 * this activity instead of just closing it. Both setTitle overloads write into the toolbar
 * TextView rather than the action bar.
 */
package nl.talririx.controllers.activities.about;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.about.ui.listeners.AboutBackClickListener;
import app.about.ui.listeners.AboutBackStackListener;
import app.about.ui.listeners.TopSecretRevealRunnable;
import settings.about.AboutFragment;
import app.model.NavigationButton;
import app.clicks.ClickCounter;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

/**
 * About and version information screen.
 */
public final class AboutActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        try {
            // An empty back stack means the user is on the root about page, so back explicitly
            // opens the main drawer screen; the return keeps super from also handling the press.
            if ( this.getSupportFragmentManager().getBackStackEntryCount() == 0 ) {
                final Intent intent = new Intent( this, MainDrawerActivity.class );
                this.startActivity( intent );
                this.finish();
                return;
            }
            super.onBackPressed();
        } catch ( final IllegalStateException e ) {
            return;
        }
    }

    @Override
    public void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        this.setContentView( R.layout.activity_about );

        // Init actionbar
        this.setSupportActionBar( this.findViewById( R.id.toolbar ) );
        final ActionBar actionBar = this.getSupportActionBar();
        if ( actionBar != null ) {
            // Cleared because the visible title goes into the toolbarTitle TextView instead.
            actionBar.setTitle( "" );
            actionBar.setDisplayHomeAsUpEnabled( true );

            // What to show in the actionbar: back when fragments are stacked, close otherwise
            final NavigationButton navigationButton = this.getSupportFragmentManager().getBackStackEntryCount() > 0 ? NavigationButton.BACK : NavigationButton.CLOSE;
            // Default icon, kept by HAMBURGER_EASTER_EGG, which assigns none of its own.
            int iconRes = R.drawable.ic_hamburger_emoji;
            switch ( navigationButton ) {
                case BACK:
                    iconRes = R.drawable.ic_arrow_back;
                    break;
                case CLOSE:
                    iconRes = R.drawable.ic_action_close;
                    break;
                case HOME:
                    iconRes = R.drawable.ic_menu;
                    break;
                case NIGHTMODE_BACK:
                    iconRes = R.drawable.ic_arrow_back_black;
                    break;
                case NIGHTMODE_CLOSE:
                    iconRes = R.drawable.ic_close_black;
                    break;
                case HAMBURGER_EASTER_EGG:
                    break;
            }
            actionBar.setHomeAsUpIndicator( iconRes );
        }
        // Toolbar title
        final TextView titleView = this.findViewById( R.id.toolbarTitle );
        // Throws straight away if the layout has no toolbarTitle, instead of failing later at
        // setText.
        Intrinsics.checkNotNullExpressionValue( titleView, "toolbarTitle" );
        final String title = this.getString( R.string.nav_about );
        Intrinsics.checkNotNullExpressionValue( title, "getString(R.string.nav_about)" );
        // The about string is a format pattern and its placeholder receives the app name from the
        // SDK resources; Arrays.copyOf with length 1 only passes that single argument through.
        final String format = String.format( title, Arrays.copyOf( new Object[] {
                this.getString( com.garvevo.mobilesdk.R.string.app_name )
        }, 1 ) );
        Intrinsics.checkNotNullExpressionValue( format, "java.lang.String.format(format, *args)" );
        titleView.setText( format );

        // Navigation click on the toolbar
        final Toolbar toolbar = this.findViewById( R.id.toolbar );
        if ( toolbar != null ) {
            // Handles taps on the navigation icon only; taps elsewhere on the toolbar go to the
            // counter below.
            toolbar.setNavigationOnClickListener( new AboutBackClickListener( this ) );
        }

        // Clicker
        final Toolbar clicker = this.findViewById( R.id.toolbar );
        // Passes 5, 3 and a TopSecretRevealRunnable bound to this activity to ClickCounter, which
        // decides how taps are counted.
        clicker.setOnClickListener( new ClickCounter( 5, 3, new TopSecretRevealRunnable( this ) ) );

        // Added before the early return so it is attached on recreation as well as on a fresh
        // start.
        this.getSupportFragmentManager().addOnBackStackChangedListener( new AboutBackStackListener( this ) );

        // Restored state already holds the fragment
        if ( savedInstanceState != null ) {
            return;
        }

        // Add the about fragment
        final FragmentTransaction fm = this.getSupportFragmentManager().beginTransaction();
        final AboutFragment fragment = new AboutFragment();
        // The fragment is tagged about and added without addToBackStack, so it does not count
        // toward the empty back stack check in onBackPressed.
        fm.add( R.id.fragmentContainer, fragment, "about" );
        fm.commit();
    }

    @Override
    public void setTitle( final CharSequence title ) {
        // Set the toolbar title.
        final TextView titleView = this.findViewById( R.id.toolbarTitle );
        Intrinsics.checkNotNullExpressionValue( titleView, "toolbarTitle" );
        // super is not called, so the action bar title stays empty as set in onCreate.
        titleView.setText( title );
    }

    @Override
    public void setTitle( final int titleId ) {
        final TextView titleView = this.findViewById( R.id.toolbarTitle );
        // The TextView resolves the string resource id itself.
        titleView.setText( titleId );
    }
}
