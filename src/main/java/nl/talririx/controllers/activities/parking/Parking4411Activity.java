/*
 * Gates parking on AppVariant, builds the toolbar controls and picks the first fragment from the
 * intent action. After that it keeps the toolbar in step with whichever fragment sits in
 * fragmentContainer. Back-stack listeners and a bus subscription are registered in onCreate. The
 * static access$ helpers take the activity as an argument and update the navigation icon, the
 * search button and the map fragment's state from parkingAvailability. Fragments are pushed either
 * through FragmentNavigation or through replaceFragment, and pressing back on an empty back stack
 * leaves for MainDrawerActivity.
 */
package nl.talririx.controllers.activities.parking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.FragmentNavigation;
import app.model.NavigationButton;
import app.model.SelectionState;
import app.misc.AppVariant;
import app.parking.map2.AddPaymentMethodFragment;
import app.parking.map2.ParkingDisabledFragment;
import app.parking.map2.ParkingHomeFragment;
import app.parking.map2.ParkingLicensePlateFragment;
import app.parking.map2.ParkingManualInputFragment;
import app.parking.map2.ParkingMapFragment;
import app.parking.walkthrough.WalkthroughFragment;
import ui.parking.ParkingActivityClickListener;
import ui.parking.ParkingBackClickListener;
import ui.parking.ParkingBackStackListener;
import ui.parking.ParkingBackStackRefreshListener;
import ui.parking.ParkingEditClickListener;
import ui.parking.ParkingLocationMapLambda;
import ui.parking.ParkingResetClickListener;
import ui.parking.ParkingUpdateSubscriber;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.services.parking.Parking4411BusKt;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.views.ImageViewWithHoverModeAlpha;
import kotlin.Pair;

/**
 * This class is responsible for managing the screens of Parking4411 and the navigation between its fragments.
 *
 * The action of the starting intent can open a specific parking screen directly; without a known action
 * the parking home screen is shown.
 */
public final class Parking4411Activity extends BaseActivity {

    /**
     * Starts as NONE_AVAILABLE; access$refreshFragmentState pushes it into a ParkingMapFragment
     * when one is in the container.
     */
    public SelectionState parkingAvailability;

    public Parking4411Activity() {
        this.parkingAvailability = SelectionState.NONE_AVAILABLE;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Finishing here returns before any layout, listener or subscription is set up.
        if (!AppVariant.isParkingSupported()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_parking_4411);
        ImageView imageView = (ImageViewWithHoverModeAlpha) findViewById(R.id.navigateButton);
        // The back listener is attached only when the layout has navigateButton.
        if (imageView != null) {
            imageView.setOnClickListener(new ParkingBackClickListener(this));
        }
        this.bindSearchButton();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // On a fresh start the back stack is empty, so this sets the close icon.
        updateNavigationIcon(supportFragmentManager);
        getSupportFragmentManager().addOnBackStackChangedListener(new ParkingBackStackRefreshListener(this));
        addSubscription(Parking4411BusKt.getBus4411Update().subscribe(new ParkingUpdateSubscriber(this)));
        // Each break leaves this labelled block, skipping the home-screen fallback below.
        openStartFragment:
        if (bundle == null) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (action != null) {
                // Each branch compares the hash first and then confirms with equals. An action
                // whose hash matches but whose text differs falls through to the home screen.
                int hashCode = action.hashCode();
                if (hashCode != 358413050) {
                    if (hashCode != 1083051827) {
                        if (hashCode == 1199728222 && action.equals("OpenParkingWalkThroughFragment")) {
                            FragmentNavigation.showFragment(this, R.id.fragmentContainer, new WalkthroughFragment(), null);
                            break openStartFragment;
                        }
                    } else if (action.equals("OpenParkingLocationFragment")) {
                        // May yield the payment-method screen rather than the map; see
                        // createLocationFragment.
                        Pair<Fragment, String> createLocationFragment = this.createLocationFragment();
                        FragmentNavigation.showFragment(this, R.id.fragmentContainer, createLocationFragment.getFirst(), createLocationFragment.getSecond());
                        break openStartFragment;
                    }
                } else if (action.equals("OpenParkingDisabledFragment")) {
                    // The disabled screen is shown without the app bar.
                    AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
                    appBarLayout.setVisibility(View.GONE);
                    FragmentNavigation.showFragment(this, R.id.fragmentContainer, new ParkingDisabledFragment(), null);
                    break openStartFragment;
                }
            }
            // Reached for a null action, an unknown action or a hash match that fails equals.
            FragmentNavigation.showFragment(this, R.id.fragmentContainer, new ParkingHomeFragment(), null);
        }

        getSupportFragmentManager().addOnBackStackChangedListener(new ParkingBackStackListener(this));
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // Both overloads write into the custom actionbarTitle view instead of the default title.
        TextView textView = (TextView) findViewById(R.id.actionbarTitle);
        textView.setText(charSequence);
    }

    @Override
    public void setTitle(int titleId) {
        ((TextView) findViewById(R.id.actionbarTitle)).setText(titleId);
    }

    /**
     * Empty means null or zero length. Example: with no stored payment method, this returns an
     * AddPaymentMethodFragment with a null tag and a ParkingLocationMapLambda callback. Otherwise
     * it returns the map fragment tagged parking_location_map_fragment.
     */
    public final Pair<Fragment, String> createLocationFragment() {
        CharSequence customerPaymentMethod = Parking4411Api.INSTANCE.getCustomerPaymentMethod(this);
        if (customerPaymentMethod == null || customerPaymentMethod.length() == 0) {
            AddPaymentMethodFragment paymentMethodFragment = new AddPaymentMethodFragment();
            paymentMethodFragment.onPaymentMethodAdded = new ParkingLocationMapLambda(this);
            return new Pair<Fragment, String>(paymentMethodFragment, null);
        }
        return new Pair<Fragment, String>(new ParkingMapFragment(), "parking_location_map_fragment");
    }

    public final void bindSearchButton() {
        ImageView imageView = (ImageViewWithHoverModeAlpha) findViewById(R.id.searchButton);
        imageView.setOnClickListener(new ParkingActivityClickListener(this));
    }

    /**
     * Chooses BACK when the back stack has entries and CLOSE when it is empty, giving
     * ic_arrow_back or ic_action_close. Example: one pushed entry gives the arrow, and popping
     * back to zero gives the close icon. The ic_hamburger_emoji default stays only for
     * HAMBURGER_EASTER_EGG, which neither fixed choice selects.
     */
    public final void updateNavigationIcon(FragmentManager fragmentManager) {
        int iconRes = R.drawable.ic_hamburger_emoji;
        if (fragmentManager.getBackStackEntryCount() > 0) {
            ImageViewWithHoverModeAlpha imageViewWithHoverModeAlpha = (ImageViewWithHoverModeAlpha) findViewById(R.id.navigateButton);
            NavigationButton navigationButton = NavigationButton.BACK;
            switch (navigationButton) {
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
            imageViewWithHoverModeAlpha.setImageDrawable(getDrawable(iconRes));
        } else {
            ImageViewWithHoverModeAlpha imageViewWithHoverModeAlpha2 = (ImageViewWithHoverModeAlpha) findViewById(R.id.navigateButton);
            NavigationButton navigationButton2 = NavigationButton.CLOSE;
            switch (navigationButton2) {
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
            imageViewWithHoverModeAlpha2.setImageDrawable(getDrawable(iconRes));
        }
    }

    public final void showLocationFragment() {
        Pair<Fragment, String> createLocationFragment = this.createLocationFragment();
        // Unlike the start path in onCreate, this goes through openFragment with the flag set to
        // true and the tag from createLocationFragment.
        FragmentNavigation.openFragment(this, R.id.fragmentContainer, createLocationFragment.getFirst(), true, createLocationFragment.getSecond());
    }

    public static final void showManualParkingFragment(Parking4411Activity parking4411Activity) {
        ImageViewWithHoverModeAlpha imageViewWithHoverModeAlpha = (ImageViewWithHoverModeAlpha) parking4411Activity.findViewById(R.id.searchButton);
        imageViewWithHoverModeAlpha.setVisibility(View.GONE);
        // Pushes the manual input screen tagged parking_manual_fragment, with a back-stack entry
        // and the slide animation.
        parking4411Activity.replaceFragment(new ParkingManualInputFragment(), true, "parking_manual_fragment", true);
    }

    public final void replaceFragment(Fragment fragment, boolean addToBackStack, String tag, boolean animate) {
        ImageViewWithHoverModeAlpha imageViewWithHoverModeAlpha = (ImageViewWithHoverModeAlpha) findViewById(R.id.searchButton);
        // The search button is hidden on every replacement; access$updateSearchButtonVisibility
        // can show it again for the map.
        imageViewWithHoverModeAlpha.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            // The four animations are enter, exit, pop-enter and pop-exit: a push slides in from
            // the right, and a pop slides back the other way.
            transaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_right);
        }
        if (addToBackStack) {
            // An unnamed entry, so back pops this replacement and the navigation icon turns to the
            // back arrow.
            transaction.addToBackStack((String) null);
        }
        transaction.replace(R.id.fragmentContainer, fragment, tag);
        // commit is asynchronous, so findFragmentById sees the new fragment only once the
        // transaction has run.
        transaction.commit();
    }

    /**
     * Bit 1 of mask selects the default: mask 1 forces forceHide to false whatever is passed, and
     * mask 0 keeps the passed value.
     */
    public static void updateNavEditVisibility$default(Parking4411Activity parking4411Activity, boolean forceHide, int mask) {
        if ((mask & 1) != 0) {
            forceHide = false;
        }
        parking4411Activity.updateNavEditVisibility(forceHide);
    }

    public final void updateNavEditVisibility(boolean forceHide) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Edit is shown only when the current fragment is a ParkingLicensePlateFragment and
        // forceHide is false. Every other case hides both edit and done.
        if (fragment == null || !(fragment instanceof ParkingLicensePlateFragment) || forceHide) {
            TextView textView = (TextView) findViewById(R.id.navBarEditTv);
            textView.setVisibility(View.GONE);
            TextView textView2 = (TextView) findViewById(R.id.navBarDoneTv);
            textView2.setVisibility(View.GONE);
            return;
        }
        TextView textView3 = (TextView) findViewById(R.id.navBarEditTv);
        textView3.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.navBarEditTv)).setOnClickListener(new ParkingEditClickListener(this, fragment));
    }

    public static final void access$clearSearchButtonListener(Parking4411Activity parking4411Activity) {
        ImageViewWithHoverModeAlpha imageViewWithHoverModeAlpha = (ImageViewWithHoverModeAlpha) parking4411Activity.findViewById(R.id.searchButton);
        // Replaces the search listener bound in bindSearchButton with the shared
        // ParkingResetClickListener instance.
        imageViewWithHoverModeAlpha.setOnClickListener(ParkingResetClickListener.INSTANCE);
    }

    public static final void access$refreshFragmentState(Parking4411Activity parking4411Activity) {

        Fragment fragment = parking4411Activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Any other fragment, or an empty container, is left untouched.
        if (fragment instanceof ParkingMapFragment) {
            ((ParkingMapFragment) fragment).setParkingState(parking4411Activity.parkingAvailability);
        }
    }

    public static final void access$updateSearchButtonVisibility(Parking4411Activity parking4411Activity) {

        Fragment fragment = parking4411Activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        ImageViewWithHoverModeAlpha imageViewWithHoverModeAlpha = (ImageViewWithHoverModeAlpha) parking4411Activity.findViewById(R.id.searchButton);
        int visibility = View.VISIBLE;
        // The search button is visible only on the map fragment with no active parking session.
        // Example: on the map during a session, it is hidden.
        if (!(fragment != null && (fragment instanceof ParkingMapFragment) && Parking4411Service.Companion.getInstance(parking4411Activity).getActiveParkingSession() == null)) {
            visibility = View.GONE;
        }
        imageViewWithHoverModeAlpha.setVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // At the root, back opens MainDrawerActivity and finishes instead of closing to
            // whatever lies below; otherwise the default handling pops the back stack.
            if (supportFragmentManager.getBackStackEntryCount() == 0) {
                startActivity(new Intent(this, MainDrawerActivity.class));
                finish();
                return;
            }
            super.onBackPressed();
        } catch (IllegalStateException ignored) {
        }
    }

    public static final void access$updateNavigationIcon(Parking4411Activity parking4411Activity, FragmentManager fragmentManager) {
        parking4411Activity.updateNavigationIcon(fragmentManager);
    }

}
