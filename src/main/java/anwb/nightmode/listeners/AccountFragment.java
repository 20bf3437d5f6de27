/*
 * Shows the account screen: a header with the user's name, email, avatar, a Pro or trial label and
 * an optional score, above a list of account actions. onViewCreated stores the user session and,
 * when Firebase is enabled, the remote config and analytics instances that onResume later reads.
 * onResume fills the header, rebuilds the whole item list and, for users with neither Pro nor an
 * active trial, starts a remote config fetch whose listeners get the config used for the banner
 * variant (showProBannerB and updateProBanner). Views are found through getCachedView, a
 * per-fragment map from view id to view that is emptied when the view is destroyed. setActive,
 * registerProfileListener, buildLogoutDialog and onProBannerClicked are not called within this
 * class.
 */
package anwb.nightmode.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeCircleImageView;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeRecyclerView;
import nl.talririx.views.nightmode.NightmodeTextView;

import app.misc.AppVariant;
import app.misc.PrefKeys;
import app.misc.SubscriptionManager;
import app.profile.ProfileSource;
import app.navigation.checker.DimensionUtils;
import app.list.basic.EmptyListItem;
import app.client.ui.list.common.NullableRangeListItem;
import app.client.ui.list.common.RangeListItem;
import app.client.ui.list.common.SliderListItem;
import app.ui.list.decoration.ListDividerDecoration;
import app.config.contract.AppUtils;
import app.account.AccountManager;
import app.billing.ProPurchaseManager;
import app.dialog.alert.StyledAlertDialog;
import items.adapter.ItemListAdapter;
import app.ui.base2.BaseFragment;

public final class AccountFragment extends BaseFragment {
    public boolean active = true;
    /**
     * Set in onViewCreated only when a context exists and Firebase is enabled, so it can still be
     * null in onResume, which checks it before every use.
     */
    public FirebaseRemoteConfig remoteConfig;
    public FirebaseAnalytics analytics;
    /**
     * Picks banner variant B in updateProBanner and the "B" or "A" value logged on a banner click;
     * false by default, matching the remote config default that onResume sets.
     */
    public boolean showProBannerB;

    /**
     * Created once in the constructor and reused; each onResume replaces all its items rather than
     * building a new adapter.
     */
    public final ItemListAdapter recyclerAdapter;
    /**
     * Taken from AccountManager in onViewCreated; when null, the name and email header views are
     * left as laid out.
     */
    public ProfileSource userSession;
    /**
     * Maps view ids to views for getCachedView; emptied in onDestroyView so views from a destroyed
     * hierarchy are not handed out after the view is recreated.
     */
    public HashMap _$_findViewCache;

    /**
     * The adapter is set up with night dividers and a divider offset of 0, on the adapter and on
     * any existing decoration. Click and toggle handling go to listeners that hold this fragment.
     */
    public AccountFragment() {
        ItemListAdapter adapter = new ItemListAdapter();
        adapter.setNightDividers(true);
        adapter.enabled = true;
        adapter.dividerOffset = 0.0F;
        ListDividerDecoration dividerDecoration = adapter.dividerDecoration;
        if (dividerDecoration != null) {
            dividerDecoration.dividerOffset = 0.0F;
        }
        adapter.viewFactory = new AccountItemClickListener(AccountFragment.this);
        adapter.actionListener = new AdvertisementToggleListener(AccountFragment.this);
        recyclerAdapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the fragment's subscriptions; onDestroy of the base has already done so.
        clearSubscriptions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until the first getCachedView call creates the map.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name and email rows are only updated when a session exists.
        if (userSession != null) {
            String fullname = userSession.getFirstName();
            if (!TextUtils.isEmpty(fullname)) {
                ((NightmodeTextView) getCachedView(R.id.accountHeaderName)).setVisibility(View.VISIBLE);
                ((NightmodeTextView) getCachedView(R.id.accountHeaderName)).setText(fullname);
            } else {
                ((NightmodeTextView) getCachedView(R.id.accountHeaderName)).setVisibility(View.GONE);
            }

            String email = userSession.getUserName();
            // The email row shows only a non-empty value that matches Android's email pattern; a
            // user name such as "driver42" hides the row.
            if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ((NightmodeTextView) getCachedView(R.id.accountHeaderEmail)).setText(email);
                ((NightmodeTextView) getCachedView(R.id.accountHeaderEmail)).setVisibility(View.VISIBLE);
            } else {
                ((NightmodeTextView) getCachedView(R.id.accountHeaderEmail)).setVisibility(View.GONE);
            }
        }
        if (AccountManager.getUserService(getContext()) != null) {
            Bitmap avatar = AccountManager.getUserService(getContext()).getAvatar();
            // With no avatar the layout's drawable stays; when there is one, it is set as both the
            // day and the night drawable, so night mode shows the same photo.
            if (avatar != null) {
                ((NightmodeCircleImageView) getCachedView(R.id.accountHeaderProfilePhoto)).setDayDrawable(avatar);
                ((NightmodeCircleImageView) getCachedView(R.id.accountHeaderProfilePhoto)).setNightDrawable(avatar);
            }
        }

        // The trial is checked before Pro, so a user for whom both hold sees the superhero label,
        // not the Pro label.
        if (SubscriptionManager.isTrialActive(getContext())) {
            ((NightmodeTextView) getCachedView(R.id.accountHeaderProLabel)).setVisibility(View.VISIBLE);
            ((NightmodeTextView) getCachedView(R.id.accountHeaderProLabel)).setText(getString(R.string.superhero));
        } else if (SubscriptionManager.isProUser(getContext())) {
            ((NightmodeTextView) getCachedView(R.id.accountHeaderProLabel)).setVisibility(View.VISIBLE);
            ((NightmodeTextView) getCachedView(R.id.accountHeaderProLabel)).setText(getString(R.string.pro));
        } else {
            ((NightmodeTextView) getCachedView(R.id.accountHeaderProLabel)).setVisibility(View.GONE);
        }

        if (AppVariant.isScoreEnabled()) {
            ((NightmodeTextView) getCachedView(R.id.accountHeaderScore)).setVisibility(View.VISIBLE);
            // A missing session or score falls back to "0", so the header then shows the
            // account_score text with 0.
            String email = userSession != null ? userSession.getScore() : null;
            if (email == null) {
                email = "0";
            }
            ((NightmodeTextView) getCachedView(R.id.accountHeaderScore)).setText(getString(R.string.account_score, Integer.parseInt(email)));
            // An AccountScoreCallback is registered with the account service on every resume while
            // scores are enabled.
            AccountManager.getAccountService(getContext()).setLocationListener(new AccountScoreCallback(AccountFragment.this));
            ((NightmodeTextView) getCachedView(R.id.accountHeaderScore)).setOnClickListener(new ScoreInfoClickListener(AccountFragment.this));
        }

        // Resulting order for Pro or trial users: Pro features header, empty item, ads slider,
        // Your profile header, then the rows that every user gets: edit profile, edit password
        // (only when isLoggedIn is false) and logout.
        List recyclerItems = new ArrayList();
        if (SubscriptionManager.isProUser(getContext()) || SubscriptionManager.isTrialActive(getContext())) {
            recyclerItems.add((new RangeListItem(R.string.pro_features, R.color.settings_header_title, Integer.valueOf(R.color.settings_header_title), R.color.settings_background, Integer.valueOf(R.color.primaryColorInverse), DimensionUtils.dpToPx(24))));
            recyclerItems.add((new EmptyListItem(false)));

            Context it = getContext();
            if (it != null) {
                // The slider starts from the stored fmProUserShowAds preference; with no context,
                // the slider row is left out.
                boolean showAds = PrefKeys.fmProUserShowAds.isEnabled(it);
                recyclerItems.add(new SliderListItem(R.string.show_advertisements, R.color.account_row_text_color, Integer.valueOf(android.R.color.white), null, null, showAds, 24));
            }

            recyclerItems.add((new RangeListItem(R.string.your_profile, R.color.settings_header_title, Integer.valueOf(R.color.settings_header_title), R.color.settings_background, Integer.valueOf(R.color.primaryColorInverse), DimensionUtils.dpToPx(24))));
        }

        recyclerItems.add((new NullableRangeListItem(R.string.edit_profile, R.color.account_row_text_color, Integer.valueOf(android.R.color.white), android.R.color.white, Integer.valueOf(R.color.primaryColorInverse), true)));

        // The password row is offered only when AppUtils.Helpers.isLoggedIn is false. The logout dialog
        // applies the same test to its remember-email option.
        if (!AppUtils.Helpers.isLoggedIn(getContext())) {
            recyclerItems.add((new NullableRangeListItem(R.string.edit_password, R.color.account_row_text_color, Integer.valueOf(android.R.color.white), android.R.color.white, Integer.valueOf(R.color.primaryColorInverse), true)));
        }

        // Logout uses the warning colour and passes null for the second colour that the other rows
        // give as white.
        recyclerItems.add((new NullableRangeListItem(R.string.logout, R.color.warning_color, null, android.R.color.white, Integer.valueOf(R.color.primaryColorInverse), true)));

        // Replacing every item on each resume means a subscription or login change shows up when
        // the user comes back to this screen.
        recyclerAdapter.updateItems(recyclerItems);
        recyclerAdapter.setNightDividers(true);
        // Null when the fragment has no view, in which case the list setup is skipped.
        NightmodeRecyclerView recyclerView = (NightmodeRecyclerView) getCachedView(R.id.accountRecyclerview);
        if (recyclerView != null) {
            Context it = recyclerView.getContext();
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(it);
            // Item prefetching is turned off for this list.
            linearLayoutManager.setItemPrefetchEnabled(false);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(recyclerAdapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
            // relayout of itself.
            recyclerView.setHasFixedSize(true);
            recyclerView.setFocusable(false);
        }

        // The banner test runs only for users with neither Pro nor an active trial; for others no
        // fetch is made here.
        if (AppVariant.isFirebaseEnabled() && !SubscriptionManager.isProUser(getContext()) && !SubscriptionManager.isTrialActive(getContext())) {

            if (remoteConfig != null) {
                remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
            }

            if (remoteConfig != null) {
                Map<String, Object> configDefaults = new HashMap();
                // With this default, a config that holds no fetched value reads as false, which
                // gives variant A.
                configDefaults.put("showProBannerB", false);

                remoteConfig.setDefaults(configDefaults);
            }

            if (remoteConfig != null) {
                // The cache expiry is 12 hours, 43200 seconds, so a fetch inside that window may
                // be served from the cached values.
                Task<Void> configTask = remoteConfig.fetch(TimeUnit.HOURS.toSeconds(12L));

                if (configTask != null) {
                    // Both listeners receive this fragment and the config instance.
                    configTask.addOnSuccessListener(new ProBannerSuccessListener(this, remoteConfig));
                    configTask.addOnFailureListener(new ProBannerFailureListener(this, remoteConfig));
                }
            }
        }

        ((NightmodeImageView) getCachedView(R.id.proBanner)).setOnClickListener((new ActionClickListener(this)));

    }

    /**
     * Static so callers pass the fragment explicitly; it only sets the field.
     */
    public static final void setActive(AccountFragment fragment, boolean active) {
        fragment.active = active;
    }

    /**
     * Chooses the drawable pair for variant B or variant A from showProBannerB and then makes the
     * banner visible; with no view found, nothing happens.
     */
    public final void updateProBanner() {
        NightmodeImageView proBanner = (NightmodeImageView) getCachedView(R.id.proBanner);
        if (this.showProBannerB) {
            if (proBanner != null) {
                proBanner.setDayDrawable(R.drawable.pro_banner_2);
                proBanner.setNightDrawable(R.drawable.pro_banner_2_night);
            }
        } else {
            if (proBanner != null) {
                proBanner.setDayDrawable(R.drawable.pro_banner);
                proBanner.setNightDrawable(R.drawable.pro_banner_night);
            }
        }
        if (proBanner != null) {
            proBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitle() {
        String string = this.getString(R.string.menu_my_profile);
        // Throws if getString ever returned null, so the title is never null.
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.menu_my_profile)");
        return string;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null view fails the Kotlin parameter check, which throws, so no setup runs.
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        userSession = AccountManager.getUserService(getContext());

        Context context = getContext();

        // Firebase instances are only requested when there is a context and the app variant
        // enables Firebase.
        if (context != null && AppVariant.isFirebaseEnabled()) {
            try {
                remoteConfig = FirebaseRemoteConfig.getInstance();
                analytics = FirebaseAnalytics.getInstance(context);
            } catch (IllegalStateException e) {
                e.printStackTrace();

                if (!SubscriptionManager.isProUser(getContext()) && !SubscriptionManager.isTrialActive(getContext())) {
                    // In that case the banner is shown at once with the current showProBannerB
                    // value, false by default.
                    updateProBanner();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // May be null if the fragment is detached; it is passed as is to updateProfileImage.
        FragmentActivity context = getActivity();
        NightmodeCircleImageView editPhoto = (NightmodeCircleImageView) getCachedView(R.id.accountHeaderProfilePhoto);

        // The "data" extra carries the captured bitmap, which is shown at once and then sent as the
        // new profile image.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            if (data.hasExtra("data")) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (editPhoto != null) {
                    editPhoto.setImageBitmap(bitmap);
                }

                // The null third argument is passed on unchanged.
                AppUtils.Helpers.updateProfileImage(context, bitmap, null);
            }
        }
    }

    public final void registerProfileListener(Context it) {
        // Sets a LoginRedirectCallback holding this fragment as the account service listener for
        // the given context.
        AccountManager.getAccountService(it).setListener(new LoginRedirectCallback(AccountFragment.this));
    }

    public final AlertDialog buildLogoutDialog(Context mContext) {
        // The remember-email option starts out checked.
        final boolean rememberEmail = true;
        StyledAlertDialog alert = new StyledAlertDialog(mContext);

        alert.setTitle(R.string.log_out_confirm);
        alert.setPositiveButton(R.string.logout, new EmailDialogClickListener(this, mContext));
        alert.setNegativeButton(R.string.cancel, DismissDialogClickListener.instance);

        if (!AppUtils.Helpers.isLoggedIn(mContext)) {
            String text = getString(R.string.remember_email);
            boolean[] checkedItems = new boolean[]{rememberEmail};

            alert.setMultiChoiceItems(new CharSequence[]{text}, checkedItems, new MultiChoiceListener(this));
        }

        // show() both displays the dialog and returns it, so the caller gets a dialog that is
        // already visible.
        return alert.show();
    }

    public static final void onProBannerClicked(AccountFragment fragment) {
        // A click that arrives after the fragment is detached does nothing.
        if (fragment.isAdded()) {
            FirebaseAnalytics firebaseAnalytics = fragment.analytics;
            if (firebaseAnalytics != null) {
                Bundle data = new Bundle();
                // Logs which banner variant was clicked, "B" or "A", as the content parameter.
                data.putString(FirebaseAnalytics.Param.CONTENT, fragment.showProBannerB ? "B" : "A");
                firebaseAnalytics.logEvent("PRO_BANNER_CLICKED", data);
            }

            FragmentActivity it = fragment.getActivity();
            if (it != null) {
                // The purchase is started with the fragment's activity, and its result goes to a
                // ProPurchaseResultHandler holding the activity and the fragment.
                ProPurchaseManager.INSTANCE.launchProPurchase(it, new ProPurchaseResultHandler(it, fragment));
            }
        }
    }

    @Override
    public void clearCache() {
        // Same effect as in onDestroyView: the next lookups go back to findViewById.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Returns the cached view for id, or finds it in the fragment's view and caches it; returns
     * null when the fragment has no view. An id that is not found is stored as null, so later
     * calls look it up again.
     */
    public View getCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View view1 = this.getView();

            if (view1 == null) {
                return null;
            }

            view = view1.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
