/*
 * Collects an email address for registration, enabling continue only when the trimmed input
 * matches Android's email pattern, then navigates to the password step with the trimmed address.
 * onCreate reads an optional flag from the arguments that decides, in onViewCreated, whether the
 * Facebook button and its "or" label are hidden or get a click listener. onViewCreated also
 * attaches the editor and close listeners, logs two analytics events and applies the initial
 * enabled state. setFacebookButtonLoading swaps the Facebook button between a spinner and its
 * label. View lookups go through a per-view cache that onDestroyView empties.
 */
package nl.talririx.controllers.fragments.register;

import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.navigation.Navigation;

import androidx.navigation.NavController;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui.input.BaseFormFragment;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.register.flow.ActionRegisterEmailFragmentToRegisterPasswordFragment;
import app.register.flow.FacebookButtonClickListener;
import app.register.flow.RegisterEmailCloseClickListener;
import app.register.flow.RegisterEmailEditorActionListener;
import app.register.flow.RegisterEmailFragmentArgs;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeProgressbar;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class RegisterEmailFragment extends BaseFormFragment {
    /**
     * Set in onCreate and read in onViewCreated, so it takes effect only for views created after
     * the arguments are read.
     */
    public boolean hideFacebookButton;

    /**
     * Static switch for the Facebook button: when loading, the progress bar shows and the label is
     * emptied; otherwise the progress bar is gone and the localized label returns. Both branches
     * look up views through the cache, so the fragment's view must exist when this is called.
     */
    public static final void setFacebookButtonLoading(RegisterEmailFragment fragment, boolean isLoading) {
        if (isLoading) {
            ProgressBar progressBar = (NightmodeProgressbar) fragment.getCachedView(R.id.fragmentRegisterEmailFbButtonProgress);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "fragmentRegisterEmailFbButtonProgress");
            progressBar.setVisibility(View.VISIBLE);
            TextView button = (NightmodeTextView) fragment.getCachedView(R.id.fragmentRegisterEmailFbButton);
            Intrinsics.checkExpressionValueIsNotNull(button, "fragmentRegisterEmailFbButton");
            button.setText((CharSequence) "");
            ((NightmodeTextView) fragment.getCachedView(R.id.fragmentRegisterEmailFbButton)).applyCompoundDrawables(true);
        } else {
            ProgressBar progressBar = (NightmodeProgressbar) fragment.getCachedView(R.id.fragmentRegisterEmailFbButtonProgress);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "fragmentRegisterEmailFbButtonProgress");
            progressBar.setVisibility(View.GONE);
            TextView button = (NightmodeTextView) fragment.getCachedView(R.id.fragmentRegisterEmailFbButton);
            Intrinsics.checkExpressionValueIsNotNull(button, "fragmentRegisterEmailFbButton");
            button.setText(fragment.getString(R.string.further_with_facebook));
            ((NightmodeTextView) fragment.getCachedView(R.id.fragmentRegisterEmailFbButton)).applyCompoundDrawables(false);
        }

    }

    /**
     * These overrides give the base form its single input layout, edit text, clear icon and
     * continue button from the cache.
     */
    @Override
    public TextInputLayout getInputLayout() {
        return (NightmodeTextInputLayout) getCachedView(R.id.fragmentRegisterEmailLayout);
    }

    @Override
    public EditText getEditText() {
        return (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterEmailInputEditText);
    }

    @Override
    public ImageView getClearIcon() {
        return (NightmodeImageView) getCachedView(R.id.fragmentRegisterEmailCancel);
    }

    @Override
    public NightmodeTextView getTextView() {
        return (NightmodeTextView) getCachedView(R.id.fragmentRegisterEmailContinueButton);
    }

    @Override
    public void onActionClick() {
        View view = getView();

        if (view != null) {
            NavController nav = Navigation.findNavController(view);
            // The edit text is read directly from the cache, so this relies on the view existing,
            // which the getView() check above ensures.
            Editable text = ((NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterEmailInputEditText)).getText();
            String email = String.valueOf(text != null ? StringsKt.trim(text) : null);

            nav.navigate(new ActionRegisterEmailFragmentToRegisterPasswordFragment(email, null));
        }

    }

    @Override
    public boolean isActionEnabled() {
        // Each step is null-checked before trimming; getEditText is called up to three times, each
        // resolved through the cache.
        CharSequence trimmedInput = getEditText() == null ? null : getEditText().getText() == null ? null : StringsKt.trim(getEditText().getText());
        return Patterns.EMAIL_ADDRESS.matcher(trimmedInput).matches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        boolean hideButton;

        if (args != null) {
            HashMap map = new HashMap();
            // The class loader is set on the bundle before any value is read from it.
            args.setClassLoader(RegisterEmailFragmentArgs.class.getClassLoader());
            // The key is copied into the map only when the arguments contain it.
            if (args.containsKey("hideFacebookButton")) {
                map.put("hideFacebookButton", args.getBoolean("hideFacebookButton"));
            }
            hideButton = (Boolean) map.get("hideFacebookButton");
        } else {
            // Without arguments the Facebook button stays visible.
            hideButton = false;
        }

        hideFacebookButton = hideButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        } else {
            return inflater.inflate(R.layout.fragment_register_email, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        super.onViewCreated(view, savedInstanceState);

        NightmodeTextInputEditText inputEdit = (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterEmailInputEditText);
        inputEdit.setOnEditorActionListener(new RegisterEmailEditorActionListener(RegisterEmailFragment.this));

        // Hiding removes both the button and the "or" label from layout; when shown, only the
        // button gets a click listener.
        if (hideFacebookButton) {
            TextView fb = (NightmodeTextView) getCachedView(R.id.fragmentRegisterEmailFbButton);
            fb.setVisibility(View.GONE);
            TextView or = (NightmodeTextView) getCachedView(R.id.fragmentRegisterEmailOrButton);
            or.setVisibility(View.GONE);
        } else {
            NightmodeTextView fb = (NightmodeTextView) getCachedView(R.id.fragmentRegisterEmailFbButton);
            fb.setOnClickListener(new FacebookButtonClickListener(RegisterEmailFragment.this));
        }

        // Both events are logged every time the view is created, including after returning to this
        // screen.
        AppUtils.Helpers.logEvent("register - action - continue button tapped");
        AppUtils.Helpers.logEventWithParams("register - action - register button tapped", new AnalyticsParam[]{new AnalyticsParam("Button", "Continue")});

        NightmodeTextView close = (NightmodeTextView) getCachedView(R.id.fragmentRegisterEmailAlreadyAccountButton);
        close.setOnClickListener(new RegisterEmailCloseClickListener(RegisterEmailFragment.this));

        // Sets the continue button's state from the current text once all listeners are in place.
        applyEnabledState();
    }

    /**
     * View cache keyed by boxed view id, valid only for the current view hierarchy.
     */
    public HashMap cachedViews;

    @Override
    public void clearCache() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    /**
     * Same lookup as in the other register screens: a miss calls findViewById and stores the
     * result, a missing view returns null without storing, and a stored null triggers a fresh
     * lookup next time.
     */
    public View getCachedView(final int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }

        View view = (View) cachedViews.get(id);

        if (view == null) {
            View viewFinder = getView();
            if (viewFinder == null) return null;

            view = viewFinder.findViewById(id);
            cachedViews.put(id, view);
        }

        return view;
    }

    @Override
    public String getTitle() {
        // Title is always empty.
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is destroyed so the next hierarchy is looked up fresh.
        clearCache();
    }
}
