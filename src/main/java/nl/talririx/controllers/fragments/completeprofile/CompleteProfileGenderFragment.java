/*
 * Runs the gender step of profile completion. A male and a female button pick a value, a later
 * button skips, and the continue button moves on to the profile image step. When the view is
 * created, the gender stored in the profile is shown without being saved again. A pick made
 * through the setGender accessor restyles both buttons and, when asked, saves the gender's ordinal
 * through the profile together with a result listener. All view lookups go through an id-keyed
 * cache that is emptied when the view is destroyed, so lookups only work while the view exists.
 */
package nl.talririx.controllers.fragments.completeprofile;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.profile.ProfileSource;
import app.account.AccountManager;
import app.model.Gender;
import app.dialog.listeners.InformationDialog;
import app.ui.completeprofile.GenderResultListener;
import app.ui.completeprofile.SkipGenderClickListener;
import app.ui.input.BaseFormFragment;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

import unnamed.GenderSelectListener;

public final class CompleteProfileGenderFragment extends BaseFormFragment {
    /**
     * Fetched once in the constructor and used both to read the stored gender and to save a new
     * one.
     */
    public final ProfileSource account;

    /**
     * Maps a view id, boxed as an Integer, to the view found for it; the map is raw-typed.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complete_profile_gender, container, false);
    }

    @Override
    public NightmodeTextInputLayout getInputLayout() {
        // This step has no text field, so it supplies no input layout, no edit text and no clear
        // icon.
        return null;
    }

    @Override
    public NightmodeTextInputEditText getEditText() {
        return null;
    }

    @Override
    public boolean isActionEnabled() {
        return true;
    }

    @Override
    public NightmodeTextView getTextView() {
        return (NightmodeTextView) findViewById(R.id.fragmentCompleteProfileGenderContinueButton);
    }

    @Override
    public NightmodeImageView getClearIcon() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((NightmodeTextView) findViewById(R.id.fragmentCompleteProfileGenderLaterButton)).setOnClickListener(new SkipGenderClickListener(this));
        ((NightmodeTextView) findViewById(R.id.fragmentCompleteProfileGenderMale)).setOnClickListener(new GenderSelectListener(0, this));
        ((NightmodeTextView) findViewById(R.id.fragmentCompleteProfileGenderFemale)).setOnClickListener(new GenderSelectListener(1, this));
        Gender[] values = Gender.values();
        ProfileSource profileSource = this.account;
        // The stored value is an index into Gender.values(): a stored 2 selects
        // Gender.values()[2]. It must therefore be in range, and the enum order must match what
        // updateGender saved. The false flag keeps this display from writing the value back.
        updateGenderSelection(values[profileSource.getGender()], false);
    }

    @Override
    public void onActionClick() {
        // Logged before the view check, so the event is recorded even when navigation cannot
        // happen.
        AppUtils.Helpers.logEventWithParams("account - profiel - geslacht", new AnalyticsParam[]{new AnalyticsParam("skip", "false")});
        View view = getView();
        if (view != null) {
            Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_completeProfileGenderFragment_to_completeProfileImageFragment));
        }
    }

    // Accessors used by the listeners of this screen
    public static final ProfileSource getAccount(CompleteProfileGenderFragment fragment) {
        return fragment.account;
    }

    /**
     * Lets the selection listeners apply a gender; the flag decides whether the gender is also
     * saved.
     */
    public static final void setGender(CompleteProfileGenderFragment fragment, Gender gender, boolean triggerSave) {
        fragment.updateGenderSelection(gender, triggerSave);
    }

    public final void updateGenderSelection(Gender gender, boolean triggerSave) {
        // The chosen button is marked selected with white text and the other button gets the
        // primary button color. UNKNOWN leaves both buttons unselected.
        switch (gender) {
            case MALE: {
                NightmodeTextView femaleView = (NightmodeTextView) findViewById(R.id.fragmentCompleteProfileGenderFemale);
                femaleView.setSelected(false);
                femaleView.setDayTextColorRes(R.color.primaryButtonColor);
                femaleView.setNightTextColorRes(R.color.primaryButtonColor);
                NightmodeTextView maleView = (NightmodeTextView) findViewById(R.id.fragmentCompleteProfileGenderMale);
                maleView.setSelected(true);
                maleView.setDayTextColorRes(android.R.color.white);
                maleView.setNightTextColorRes(android.R.color.white);
                break;
            }
            case FEMALE: {
                NightmodeTextView femaleView = (NightmodeTextView) findViewById(R.id.fragmentCompleteProfileGenderFemale);
                femaleView.setSelected(true);
                femaleView.setDayTextColorRes(android.R.color.white);
                femaleView.setNightTextColorRes(android.R.color.white);
                NightmodeTextView maleView = (NightmodeTextView) findViewById(R.id.fragmentCompleteProfileGenderMale);
                maleView.setSelected(false);
                maleView.setDayTextColorRes(R.color.primaryButtonColor);
                maleView.setNightTextColorRes(R.color.primaryButtonColor);
                break;
            }
            case UNKNOWN: {
                NightmodeTextView femaleView = (NightmodeTextView) findViewById(R.id.fragmentCompleteProfileGenderFemale);
                femaleView.setSelected(false);
                femaleView.setDayTextColorRes(R.color.primaryButtonColor);
                femaleView.setNightTextColorRes(R.color.primaryButtonColor);
                NightmodeTextView maleView = (NightmodeTextView) findViewById(R.id.fragmentCompleteProfileGenderMale);
                maleView.setSelected(false);
                maleView.setDayTextColorRes(R.color.primaryButtonColor);
                maleView.setNightTextColorRes(R.color.primaryButtonColor);
                break;
            }
            // Any other constant leaves the buttons' styling as it was, but a requested save still
            // happens.
            default:
                break;
        }
        if (triggerSave) {
            // The ordinal is saved, which is the same index that onViewCreated reads back.
            this.account.updateGender(gender.ordinal(), new GenderResultListener(this));
        }
    }

    public static final void showError(CompleteProfileGenderFragment fragment, int fieldNameResId) {
        // Shows nothing once the fragment is detached or has no context.
        if (fragment.isAdded()) {
            Context context = fragment.getContext();
            if (context != null) {
                String string = fragment.getString(R.string.oops);
                // The name of the field is formatted into the error text.
                String message = fragment.getString(R.string.error_updating_user_field, fragment.getString(fieldNameResId));
                new InformationDialog(context, string, message, null, null, 24).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied along with the view, so a new view hierarchy is never served views
        // from the old one.
        clearCache();
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Looks in the cache first, then falls back to the root view and caches what it finds.
     */
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A cached null counts as a miss, so an id that was not found before is searched again.
        if (view != null) {
            return view;
        }
        View rootView = getView();
        // Before the view exists, or after it is gone, this returns null without caching. Callers
        // that cast and use the result therefore need a live view.
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }

    @Override
    public String getTitle() {
        return "";
    }

    public CompleteProfileGenderFragment() {
        ProfileSource profileSource = AccountManager.getUserService(getContext());
        this.account = profileSource;
    }
}
