/*
 * Shows the completion page of the parking sign-in walkthrough. Its icon, title, description and
 * action-button text all come from completeState through the CompleteState enum. The state must be
 * set before the view is created, because onViewCreated reads it once and nothing refreshes the
 * views afterwards. The close button gets an Intent chosen from the host activity: a
 * ParkingIntentAction extra is turned into an intent by ParkingIntents, otherwise
 * MainDrawerActivity is targeted, and with no activity the listener receives null.
 */
package app.parking.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.main.MainDrawerActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.base2.BaseFragment;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils.Helpers;
import app.licenseplate.ParkingIntents;

public final class SignInCompletedFragment extends BaseFragment {
    public HashMap<Integer, View> viewCache;
    /**
     * Starts as SUCCESS; setCompleteState may replace it, subject to the NO_PAYMENT_METHOD rule.
     */
    @NotNull
    public CompleteState completeState = CompleteState.SUCCESS;

    // once NO_PAYMENT_METHOD is set, later values are ignored
    public final void setCompleteState(@NotNull CompleteState value) {
        // Example: NO_PAYMENT_METHOD followed by NO_LICENSE_PLATE leaves NO_PAYMENT_METHOD, while
        // SUCCESS followed by NO_LICENSE_PLATE ends at NO_LICENSE_PLATE.
        if(this.completeState!=CompleteState.NO_PAYMENT_METHOD)this.completeState = value;
    }

    @NotNull
    public final CompleteState getCompleteState() {
        return this.completeState;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_whats_new_sign_in_completed, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap<Integer, View> cache = this.viewCache;
        if(cache!=null)cache.clear();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Logged on each view creation, whichever state is shown.
        Helpers.logEventWithParams("parking walkthrough view", (new AnalyticsParam[]{new AnalyticsParam("view", "5 completed")}));
        TextView iconTv = (TextView)this.findCachedView(R.id.iconTv);
        // Every emoji code point used here lies above 0xFFFF, so toChars returns a two-char
        // surrogate pair, which String.valueOf joins into one string.
        String iconText = String.valueOf(Character.toChars(this.completeState.getEmojiCodePoint()));
        iconTv.setText(iconText);
        ((TextView)this.findCachedView(R.id.titleTv))
                .setText(this.completeState.getTitleRes());
        ((TextView)this.findCachedView(R.id.descriptionTv))
                .setText(this.completeState.getDescriptionRes());
        TextView actionBtn = (TextView)this.findCachedView(R.id.actionBtn);
        actionBtn.setText(this.completeState.getButtonTextRes());
        actionBtn.setOnClickListener(new ParkingOnboardingClickListener(this));
        Intent targetIntent = null;
        // getActivity() is null when the fragment is not attached; targetIntent then stays null
        // and is passed to the close listener as it is.
        Activity activity = this.getActivity();
        if(activity!=null){
            // The extra is read from the intent that started the host activity, not from the
            // fragment's arguments.
            String action = activity.getIntent()
                    .getStringExtra("ParkingIntentAction");
            if(action!=null)
            {
                ParkingIntents parkingIntents = ParkingIntents.instance;
                Context context = view.getContext();
                targetIntent = parkingIntents.createIntent(context, action);
            }
            else
            {
                // without an action, open the main drawer activity
                targetIntent = new Intent(view.getContext(), MainDrawerActivity.class);
            }
        }
        ((TextView)this.findCachedView(R.id.closeButton))
                .setOnClickListener(new ParkingCloseClickListener(this, targetIntent));
    }

    @Override
    public void clearCache() {
        if(this.viewCache!=null)this.viewCache.clear();
    }

    /**
     * A miss searches getView() and caches the result, null included, and a cached null is
     * searched again next time. With no view, null is returned and nothing is cached.
     */
    public View findCachedView(int id) {
        if(this.viewCache==null)this.viewCache = new HashMap();
        View cachedView = null;
        HashMap<Integer, View> localcache = this.viewCache;
        View view = localcache.get(id);
        cachedView = view;
        if(view==null){
            View fragmentView = this.getView();
            if(fragmentView==null){
                return null;
            }
            cachedView = fragmentView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    @Override
    @NotNull
    public String getTitle() {
        return "";
    }

    /**
     * Each getter switches over the three constants, and its throwing default branch is reached
     * only if a constant is added without a matching case. NO_PAYMENT_METHOD and NO_LICENSE_PLATE
     * share the emoji and title but differ in description and button text.
     */
    public enum CompleteState {
        SUCCESS,
        NO_PAYMENT_METHOD,
        NO_LICENSE_PLATE;
        CompleteState() {
        }

        public final int getEmojiCodePoint() {
            switch(this){
                case SUCCESS:
                    return 0x1f38a;
                case NO_PAYMENT_METHOD:
                case NO_LICENSE_PLATE:
                    return 0x1f4aa;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        public final int getTitleRes() {
            switch(this){
                case SUCCESS:
                    return R.string.boomchakalaka;
                case NO_PAYMENT_METHOD:
                case NO_LICENSE_PLATE:
                    return R.string.almost_done_common;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        public final int getDescriptionRes() {
            switch(this){
                case SUCCESS:
                    return R.string.parking_register_success_description;
                case NO_PAYMENT_METHOD:
                    return R.string.parking_signin_complete_missing_payment_method;
                case NO_LICENSE_PLATE:
                    return R.string.parking_signin_complete_missing_license_plate;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        public final int getButtonTextRes() {
            switch(this){
                case SUCCESS:
                    return R.string.view_how_it_works;
                case NO_PAYMENT_METHOD:
                    return R.string.parking_add_payment_method_action_underlined;
                case NO_LICENSE_PLATE:
                    return R.string.parking_add_license_plate_action_underlined;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
