package nl.talririx.controllers.activities.parking.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.AppUtilsKt;
import app.parking.location.ParkingLoginFragment;
import app.parking.onboarding.NlEnabledFragment;
import app.parking.onboarding.ParkingConnectAccountFragment;
import app.parking.onboarding.ParkingGeneralFragment;
import app.parking.onboarding.ParkingIntroductionFragment;
import app.parking.onboarding.ParkingIntroductionRotterdamFragment;
import app.parking.onboarding.ParkingLicensePlatesFragment;
import app.parking.onboarding.ParkingNotificationFragment;
import app.parking.onboarding.ParkingPricingFragment;
import app.parking.onboarding.PaymentMethodUpdatedFragment;
import app.parking.onboarding.SignInCompletedFragment;
import app.parking.onboarding.TransactionCostChangedFragment;
import app.ui.base2.BaseFragment;
import app.whatsnew.WhatsNewFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.common.Parking4411Customer;
import ui.parking.onboarding.CustomerLookupLambda;
import ui.parking.onboarding.LicensePlateCheckLambda;
import ui.parking.onboarding.OnboardingBackClickListener;
import ui.parking.onboarding.OnboardingBackStackListener;
import ui.parking.onboarding.OnboardingCloseClickListener;
import ui.parking.onboarding.OnboardingCompleteLambda;
import ui.parking.onboarding.OnboardingEnableClickListener;
import ui.parking.onboarding.OnboardingPageChangeListener;
import ui.parking.onboarding.PaymentCheckLambda;

/**
 * Connects the 4411 parking account. Its action picks the start: the "what's new" slides
 * ("whatsnew_default", "whatsnew_rotterdam"), whose button leads to connecting the account; the
 * connect screen itself ("whatsnew_login", or no action); or a single notice
 * ("whatsnew_transaction_cost", "whatsnew_nl_enabled", "whatsnew_payment_method_updated"). After
 * the web login it looks up the customer and its license plates, then checks plates and payment
 * method and shows the result (SignInCompletedFragment).
 */
public class ParkingOnboardingActivity extends BaseActivity implements ParkingLoginFragment.LoginCallback {
    /**
     * Index of the slide shown, written through setCurrentSlide.
     */
    public int currentSlide;
    public boolean rotterdam;
    public boolean paymentFlow;
    public LinearLayout toolbar;
    public ImageView navigationButton;
    public ImageView closeButton;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildViews());
        getSupportFragmentManager().addOnBackStackChangedListener(new OnboardingBackStackListener(this));
        // Only on a fresh start. After recreation the fragment manager restores the shown fragment
        // and its back stack.
        if (savedInstanceState == null) {
            showStart(getIntent().getAction());
        }
        // Sets the back arrow for the current back stack, which may be non-empty after recreation.
        updateNavigationIcon(this);
    }

    /**
     * Layout in code: a toolbar (back, spacer, close) over the fragment container, with the
     * progress bar centred on top of both.
     */
    private View buildViews() {
        int barHeight = (int) getResources().getDimension(R.dimen.default_toolbar_height);
        FrameLayout root = new FrameLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        toolbar = new LinearLayout(this);
        navigationButton = new ImageView(this);
        navigationButton.setScaleType(ImageView.ScaleType.CENTER);
        navigationButton.setImageResource(R.drawable.ic_arrow_back_black);
        navigationButton.setOnClickListener(new OnboardingBackClickListener(this));
        toolbar.addView(navigationButton, new LinearLayout.LayoutParams(barHeight, barHeight));
        // The weighted spacer pushes the close button to the right end.
        toolbar.addView(new View(this), new LinearLayout.LayoutParams(0, barHeight, 1f));
        closeButton = new ImageView(this);
        closeButton.setScaleType(ImageView.ScaleType.CENTER);
        closeButton.setImageResource(R.drawable.ic_close_black);
        // Hidden until setupCloseButton shows it for the slides.
        closeButton.setVisibility(View.GONE);
        toolbar.addView(closeButton, new LinearLayout.LayoutParams(barHeight, barHeight));
        column.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));
        FrameLayout container = new FrameLayout(this);
        // Fragment transactions target this id, and restored fragments are put back into the view
        // with it.
        container.setId(R.id.fragmentContainer);
        // Height 0 with weight 1 gives the container all the space below the toolbar.
        column.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(column);
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        // Added last, so it draws above the content.
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /**
     * A null or unknown action falls through to the connect screen.
     */
    public void showStart(String action) {
        Fragment start;
        if ("whatsnew_default".equals(action) || "whatsnew_rotterdam".equals(action)) {
            rotterdam = "whatsnew_rotterdam".equals(action);
            WhatsNewFragment slides = new WhatsNewFragment();
            // Five pages; only the first differs between the Rotterdam and default variants.
            List<BaseFragment> pages = new ArrayList<>(Arrays.asList(
                    rotterdam ? new ParkingIntroductionRotterdamFragment() : new ParkingIntroductionFragment(),
                    new ParkingGeneralFragment(), new ParkingLicensePlatesFragment(), new ParkingNotificationFragment(),
                    new ParkingPricingFragment()));
            slides.fragments = pages;
            slides.pageChangeListeners.add(new OnboardingPageChangeListener(this, rotterdam));
            slides.continueClickListener = new OnboardingEnableClickListener(this, rotterdam);
            start = slides;
            // Only the slides show the close button.
            setupCloseButton(this, true);
        } else if ("whatsnew_transaction_cost".equals(action)) {
            start = new TransactionCostChangedFragment();
        } else if ("whatsnew_nl_enabled".equals(action)) {
            start = new NlEnabledFragment();
        } else if ("whatsnew_payment_method_updated".equals(action)) {
            start = new PaymentMethodUpdatedFragment();
        } else {
            start = new ParkingConnectAccountFragment();
        }
        // Not added to the back stack, so the start screen sits at its bottom.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, start, null).commit();
    }

    /** From the slides to connecting the account. */
    public static final void showMainFragment(ParkingOnboardingActivity activity) {
        // Hides the close button before the connect screen takes over.
        setupCloseButton(activity, false);
        AppUtilsKt.addFragmentWithAnimation(activity, R.id.fragmentContainer, new ParkingConnectAccountFragment(), true, null);
    }

    public static final int getCurrentSlide(ParkingOnboardingActivity activity) {
        return activity.currentSlide;
    }

    public static final void setCurrentSlide(ParkingOnboardingActivity activity, int slide) {
        activity.currentSlide = slide;
    }

    public static final void setRotterdam(ParkingOnboardingActivity activity, boolean rotterdam) {
        activity.rotterdam = rotterdam;
    }

    public static final void setPaymentFlow(ParkingOnboardingActivity activity, boolean paymentFlow) {
        activity.paymentFlow = paymentFlow;
    }

    /** The close button leaves the onboarding for the main screen. */
    public static final void setupCloseButton(ParkingOnboardingActivity activity, boolean visible) {
        activity.closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        // CLEAR_TOP with SINGLE_TOP brings a running main screen forward and drops the activities
        // above it instead of starting a new one.
        Intent main = new Intent(activity, MainDrawerActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A hidden button also loses its listener.
        activity.closeButton.setOnClickListener(visible ? new OnboardingCloseClickListener(activity, main) : null);
    }

    /** A back arrow while there is a screen to go back to. */
    public static final void updateNavigationIcon(ParkingOnboardingActivity activity) {
        // Zero entries means the start screen is showing.
        boolean canGoBack = activity.getSupportFragmentManager().getBackStackEntryCount() > 0;
        // INVISIBLE rather than GONE keeps the arrow's space in the toolbar.
        activity.navigationButton.setVisibility(canGoBack ? View.VISIBLE : View.INVISIBLE);
    }

    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** After the web login: the customer of the account, then its license plates. */
    @Override
    public void fetchCustomer(Function1<? super Parking4411Customer, Unit> callback) {
        Parking4411Service.Companion.getInstance(this).selectCustomer(new CustomerLookupLambda(this, callback));
    }

    /**
     * Checks that the account has a license plate and a payment method, then shows the result
     * screen (after onComplete). A skipped check counts as passed.
     */
    public void checkPrerequisites(boolean skipLicensePlates, boolean skipPaymentMethod, Function0<Unit> onComplete) {
        SignInCompletedFragment flow = new SignInCompletedFragment();
        // Holders the callbacks write each check's outcome into, where next reads it.
        Ref.BooleanRef licensePlateState = new Ref.BooleanRef();
        Ref.BooleanRef paymentState = new Ref.BooleanRef();
        licensePlateState.element = skipLicensePlates;
        paymentState.element = skipPaymentMethod;
        // The same next is handed to both checks' callbacks.
        OnboardingCompleteLambda next = new OnboardingCompleteLambda(this, licensePlateState, paymentState, onComplete, flow);
        // Both requests may run at once; neither waits for the other.
        if (!skipLicensePlates) {
            Parking4411Api.INSTANCE.getLicensePlatesForCustomer(this, null, new LicensePlateCheckLambda(licensePlateState, flow, next));
        }
        if (!skipPaymentMethod) {
            Parking4411Service.Companion.getInstance(this).checkIfPaymentMethodIsAvailable(new PaymentCheckLambda(paymentState, flow, next));
        }
        // With nothing to check, no callback would call next, so it runs right away.
        if (skipLicensePlates && skipPaymentMethod) {
            next.invoke();
        }
    }

    // Default-argument forms; mask bits 1, 2 and 4 mean the first, second and third argument were
    // omitted (false, false, null).
    public static final void checkPrerequisites$default(ParkingOnboardingActivity activity, boolean skipLicensePlates, boolean skipPaymentMethod, Function0<Unit> onComplete, int mask) {
        // An omitted flag becomes false. For example, mask 3 calls checkPrerequisites(false,
        // false, onComplete), and mask 4 keeps the flags but passes null for onComplete.
        activity.checkPrerequisites((mask & 1) == 0 && skipLicensePlates, (mask & 2) == 0 && skipPaymentMethod, (mask & 4) != 0 ? null : onComplete);
    }

    /**
     * Same as checkPrerequisites$default.
     */
    public static final void checkPrerequisitesWithDefaults(ParkingOnboardingActivity activity, boolean skipLicensePlates, boolean skipPaymentMethod, Function0<Unit> onComplete, int mask) {
        checkPrerequisites$default(activity, skipLicensePlates, skipPaymentMethod, onComplete, mask);
    }

    /**
     * Same as checkPrerequisites$default.
     */
    public static final void checkPrerequisitesFor$default(ParkingOnboardingActivity activity, boolean skipLicensePlates, boolean skipPaymentMethod, Function0<Unit> onComplete, int mask) {
        checkPrerequisites$default(activity, skipLicensePlates, skipPaymentMethod, onComplete, mask);
    }

    /**
     * Gives listeners outside this class the default back handling.
     */
    public void superBackPressed() {
        super.onBackPressed();
    }

    /** Without a payment method: it is added on the 4411 website, and the onboarding ends. */
    public void showFinishScreen() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_parking_4411_login_page))));
        // Finishing means returning from the browser does not land in the onboarding again.
        finish();
    }
}
