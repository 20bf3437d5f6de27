/*
 * Runs the profile image step of profile completion. On each resume it shows the current avatar,
 * when there is one, and attaches the tap handlers of the image and the upload button. A picked
 * image comes back through onActivityResult, is stored as a profile picture, is set as the
 * fullscreen activity's pending image, and that activity is then opened. The continue action opens
 * the main screen and finishes the host activity. Views are found through an id cache that is
 * emptied together with the view.
 */
package nl.talririx.controllers.fragments.completeprofile;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.account.AccountManager;
import app.ui.completeprofile.ProfileImageButtonListener;
import app.ui.completeprofile.ProfileImageClickListener;
import app.ui.input.BaseFormFragment;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.profileimage.ProfileImageFullscreenActivity;
import nl.talririx.views.nightmode.NightmodeCircleImageView;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class CompleteProfileImageFragment extends BaseFormFragment {
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complete_profile_image, container, false);
    }

    @Override
    public NightmodeTextInputLayout getInputLayout() {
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
        return (NightmodeTextView) findViewById(R.id.fragmentCompleteProfileImageContinueButton);
    }

    @Override
    public NightmodeImageView getClearIcon() {
        return null;
    }

    @Override
    public void onResume() {
        Bitmap avatar;
        // Sets Fragment's flag that the lifecycle call was handled; super.onResume is not called.
        this.mCalled = true;
        Context context = getContext();
        // With no user service or no avatar, the image keeps its layout default. The click
        // listeners are attached in every case.
        if (AccountManager.getUserService(context) != null) {
            avatar = AccountManager.getUserService(context).getAvatar();
            // The same bitmap is used for both day and night mode.
            if (avatar != null) {
                ((NightmodeCircleImageView) findViewById(R.id.fragmentCompleteProfileImage)).setDayDrawable(avatar);
                ((NightmodeCircleImageView) findViewById(R.id.fragmentCompleteProfileImage)).setNightDrawable(avatar);
            }
        }
        ((NightmodeCircleImageView) findViewById(R.id.fragmentCompleteProfileImage)).setOnClickListener(new ProfileImageClickListener(this));
        ((NightmodeTextView) findViewById(R.id.fragmentCompleteProfileUploadImageButton)).setOnClickListener(new ProfileImageButtonListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked: any result whose data decodes to a bitmap is
        // used.
        if (data != null) {
            Bitmap bitmapFromIntent = AppUtils.Helpers.getBitmapFromIntent(getContext(), data);
            if (bitmapFromIntent != null) {
                // Set before navigating, so the pending image is in place by the time the
                // fullscreen activity is opened.
                ProfileImageFullscreenActivity.setPendingImage(AppUtils.Helpers.insertProfilePicture(getContext(), bitmapFromIntent));
                View view = getView();
                if (view != null) {
                    // Without a view the picture is still saved, but no screen opens.
                    Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_completeProfileImageFragment_to_profileImageFullscreenActivity));
                }
            }
        }
    }

    @Override
    public void onActionClick() {
        // Records the event under the same name and skip value as the gender step.
        AppUtils.Helpers.logEventWithParams("account - profiel - geslacht", new AnalyticsParam[]{new AnalyticsParam("skip", "false")});
        View view = getView();
        if (view != null) {
            Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_completeProfileImageFragment_to_mainDrawerActivity));
        }
        Activity activity = getActivity();
        // Finishing after the navigation removes the completion flow from the back stack, so going
        // back from the main screen does not return here.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Same cached lookup as the other steps. A hit is returned, a miss searches the root view and
     * is cached, and when there is no view the result is null.
     */
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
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
}
