/*
 * Shows the registration step where the user opts in to newsletter and promotional mail, and
 * carries the earlier registration entries forward. onCreate copies six values out of the
 * navigation arguments into fields, and the static getters hand them to other classes. Each getter
 * throws if its field was never set. onViewCreated labels the two checkboxes with the app name and
 * attaches their listeners and the continue-button listener. setLoading swaps the button text for
 * a progress bar while work runs. View lookups go through getCachedView, whose cache is emptied in
 * onDestroyView.
 */
package nl.talririx.controllers.fragments.register;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.register.flow.NewsButtonClickListener;
import app.register.flow.RegisterReceiveNewsArgs;

import app.util.LocalizedText;

import app.ui.base2.BaseFragment;

import nl.talririx.views.nightmode.NightmodeCheckBox;
import nl.talririx.views.nightmode.NightmodeTextView;

import unnamed.SettingsToggleListener2;

public final class RegisterReceiveNewsFragment extends BaseFragment {
    /**
     * Maps boxed view ids to views found under the current root view; created on first lookup and
     * emptied when the view is destroyed.
     */
    public HashMap viewCache;
    public String countryPrefix;
    public String phoneNumber;
    public String email;
    public String password;
    public String firstName;
    public String lastName;


    /**
     * Static accessor used from outside the fragment; like the five getters below it, it throws
     * Kotlin's UninitializedPropertyAccessException when onCreate found no arguments, so it must
     * only be called after onCreate has received a bundle.
     */
    public static final String getCountryPrefix(RegisterReceiveNewsFragment fragment) {
        String countryPrefix = fragment.countryPrefix;
        if (countryPrefix == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countryPrefix");
            // Not reached, because the call above always throws; it only ends the branch for the
            // compiler.
            throw null;
        }

        return countryPrefix;
    }

    public static final String getPhoneNumber(RegisterReceiveNewsFragment fragment) {
        String phoneNumber = fragment.phoneNumber;
        if (phoneNumber == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
            throw null;
        }

        return phoneNumber;
    }

    public static final String getEmail(RegisterReceiveNewsFragment fragment) {
        String email = fragment.email;
        if (email == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }

        return email;
    }

    public static final String getPassword(RegisterReceiveNewsFragment fragment) {
        String password = fragment.password;
        if (password == null) {
            Intrinsics.throwUninitializedPropertyAccessException("password");
            throw null;
        }

        return password;
    }

    public static final String getFirstName(RegisterReceiveNewsFragment fragment) {
        String firstName = fragment.firstName;
        if (firstName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstName");
            throw null;
        }

        return firstName;
    }

    public static final String getLastName(RegisterReceiveNewsFragment fragment) {
        String lastName = fragment.lastName;
        if (lastName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastName");
            throw null;
        }

        return lastName;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field stays null, and each static getter then throws on access.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A fresh args object is parsed for each of the six fields;
            // checkNotNullExpressionValue throws a NullPointerException as soon as any value comes
            // back null, which leaves the later fields unset.
            RegisterReceiveNewsArgs args = RegisterReceiveNewsArgs.fromBundle(bundle);
            Intrinsics.checkNotNullExpressionValue(args, "RegisterReceiveNewsFragmentArgs.fromBundle(it)");
            String countryPrefix = args.getCountryPrefix();
            Intrinsics.checkNotNullExpressionValue(countryPrefix, "RegisterReceiveNewsFragm…mBundle(it).countryPrefix");
            this.countryPrefix = countryPrefix;
            args = RegisterReceiveNewsArgs.fromBundle(bundle);
            Intrinsics.checkNotNullExpressionValue(args, "RegisterReceiveNewsFragmentArgs.fromBundle(it)");
            String phoneNumber = args.getPhoneNumber();
            Intrinsics.checkNotNullExpressionValue(phoneNumber, "RegisterReceiveNewsFragm…romBundle(it).phoneNumber");
            this.phoneNumber = phoneNumber;
            args = RegisterReceiveNewsArgs.fromBundle(bundle);
            Intrinsics.checkNotNullExpressionValue(args, "RegisterReceiveNewsFragmentArgs.fromBundle(it)");
            String email = args.getEmail();
            Intrinsics.checkNotNullExpressionValue(email, "RegisterReceiveNewsFragm…Args.fromBundle(it).email");
            this.email = email;
            args = RegisterReceiveNewsArgs.fromBundle(bundle);
            Intrinsics.checkNotNullExpressionValue(args, "RegisterReceiveNewsFragmentArgs.fromBundle(it)");
            String password = args.getPassword();
            Intrinsics.checkNotNullExpressionValue(password, "RegisterReceiveNewsFragm…s.fromBundle(it).password");
            this.password = password;
            args = RegisterReceiveNewsArgs.fromBundle(bundle);
            Intrinsics.checkNotNullExpressionValue(args, "RegisterReceiveNewsFragmentArgs.fromBundle(it)");
            String firstName = args.getFirstName();
            Intrinsics.checkNotNullExpressionValue(firstName, "RegisterReceiveNewsFragm….fromBundle(it).firstName");
            this.firstName = firstName;
            args = RegisterReceiveNewsArgs.fromBundle(bundle);
            Intrinsics.checkNotNullExpressionValue(args, "RegisterReceiveNewsFragmentArgs.fromBundle(it)");
            String lastName = args.getLastName();
            Intrinsics.checkNotNullExpressionValue(lastName, "RegisterReceiveNewsFragm…s.fromBundle(it).lastName");
            this.lastName = lastName;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_register_receive_news, container, false);
    }

    /**
     * Runs after onCreateView, so getCachedView can find the inflated views here; before that it
     * would return null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        ((NightmodeTextView) this.getCachedView(R.id.fragmentRegisterReceiveNewsContinueButton)).setOnClickListener((View.OnClickListener) (new NewsButtonClickListener(this)));
        // Captured for the two SettingsToggleListener2 instances attached at the end, which get
        // index 0 for the newsletter box and 1 for the promo box.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        NightmodeCheckBox fragmentRegisterReceiveNewsToggle = (NightmodeCheckBox) getCachedView(R.id.fragmentRegisterReceiveNewsToggle);
        Intrinsics.checkNotNullExpressionValue(fragmentRegisterReceiveNewsToggle, "fragmentRegisterReceiveNewsToggle");
        // The app name comes from another module's string resources and fills the placeholder in
        // each checkbox label.
        String appName = this.getString(com.garvevo.mobilesdk.R.string.app_name);
        fragmentRegisterReceiveNewsToggle.setText(this.getString(R.string.register_newsletter, appName));
        NightmodeCheckBox fragmentRegisterReceiveNewsPromoToggle = (NightmodeCheckBox) getCachedView(R.id.fragmentRegisterReceiveNewsPromoToggle);
        Intrinsics.checkNotNullExpressionValue(fragmentRegisterReceiveNewsPromoToggle, "fragmentRegisterReceiveNewsPromoToggle");
        String promoAppName = this.getString(com.garvevo.mobilesdk.R.string.app_name);
        fragmentRegisterReceiveNewsPromoToggle.setText(this.getString(R.string.register_promo, promoAppName));
        ((NightmodeCheckBox) getCachedView(R.id.fragmentRegisterReceiveNewsToggle)).setOnCheckedChangeListener(new SettingsToggleListener2(0, context));
        ((NightmodeCheckBox) getCachedView(R.id.fragmentRegisterReceiveNewsPromoToggle)).setOnCheckedChangeListener(new SettingsToggleListener2(1, context));
    }

    /**
     * Static so that outside code such as the continue listener can drive it. Passing true shows
     * the progress bar and blanks the button text so the spinner sits alone. Passing false hides
     * the bar with GONE so it takes no space, and restores the create-account label.
     */
    public static final void setLoading(RegisterReceiveNewsFragment fragment, boolean beLoading) {
        if (beLoading) {
            ProgressBar progress = (ProgressBar) fragment.getCachedView(R.id.fragmentRegisterReceiveNewsContinueButtonProgress);
            Intrinsics.checkNotNullExpressionValue(progress, "fragmentRegisterReceiveNewsContinueButtonProgress");
            progress.setVisibility(View.VISIBLE);
            NightmodeTextView continueButton = (NightmodeTextView) fragment.getCachedView(R.id.fragmentRegisterReceiveNewsContinueButton);
            Intrinsics.checkNotNullExpressionValue(continueButton, "fragmentRegisterReceiveNewsContinueButton");
            continueButton.setText((CharSequence) "");
        } else {
            ProgressBar progress = (ProgressBar) fragment.getCachedView(R.id.fragmentRegisterReceiveNewsContinueButtonProgress);
            Intrinsics.checkNotNullExpressionValue(progress, "fragmentRegisterReceiveNewsContinueButtonProgress");
            progress.setVisibility(View.GONE);
            NightmodeTextView continueButton = (NightmodeTextView) fragment.getCachedView(R.id.fragmentRegisterReceiveNewsContinueButton);
            // Unlike the branch above, this path does no null check of its own on the button
            // before handing it over.
            LocalizedText.setTextResource(continueButton, "fragmentRegisterReceiveNewsContinueButton", fragment, R.string.create_account);
        }

    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Looks up a view once and then serves it from the map until clearCache runs, so repeated
     * calls in onViewCreated and setLoading cost a single findViewById each.
     */
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            // No root view exists before onCreateView or after onDestroyView; null is returned and
            // nothing is cached then.
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            // A null result from findViewById is stored too, but the null check above treats it as
            // a miss, so that id is searched again on the next call.
            this.viewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without clearing, a recreated view would be served views from the destroyed hierarchy.
        this.clearCache();
    }
}
