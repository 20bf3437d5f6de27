/*
 * Builds the drawer's header row from the signed-in account and keeps it in step with the drawer's
 * open state. bind reads the account and subscription state to show the first name, a Pro or
 * superhero label and the avatar, or, with no account, only the create-account button. While the
 * row is attached to a window it listens on the main drawer bus through ConfettiOnOpenListener,
 * and it drops that subscription on detach. The static contextOf lets the click listeners reach
 * the holder's context.
 */
package app.list.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.account.AccountManager;
import app.profile.ProfileSource;
import app.navigation.checker.DimensionUtils;
import app.bus.MainDrawerBusHolder;
import app.list.numbered.SeparatorListItem;
import app.model.item.ListItem;
import app.misc.SubscriptionManager;
import app.ui.base.BaseViewHolder;
import nl.talririx.views.ConfettiLayout;
import nl.talririx.views.nightmode.NightmodeCircleImageView;
import nl.talririx.views.nightmode.NightmodeTextView;
import app.util.LocalizedText;

import rx.Subscription;
import unnamed.AccountHeaderClickListener;

public final class MenuHeaderHolder extends BaseViewHolder implements View.OnAttachStateChangeListener {
    /**
     * Item from the last bind, null until then; CreateAccountClickListener reports it to the list
     * listener after a tap.
     */
    public SeparatorListItem currentItem;
    public final NightmodeCircleImageView profileImage;
    public final NightmodeTextView nameText;
    public final TextView profileStateText;
    public final TextView createAccountButton;
    public final ConfettiLayout confetti;
    public final FrameLayout parentLayout;
    /**
     * Holds the drawer bus subscription made on attach so that detach can release it.
     */
    public final event.bus.SubscriptionManager subscriptions;

    /**
     * Used by ConfettiOnOpenListener and CreateAccountClickListener to reach the holder's context.
     */
    public static final Context contextOf(MenuHeaderHolder holder) {
        return holder.getContext();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        event.bus.SubscriptionManager subscriptionList = this.subscriptions;
        // A fresh subscription on each attach, paired with unsubscribeAll on detach, keeps the
        // listener alive only while the row is on screen, so recycled rows do not collect
        // subscriptions from earlier attachments.
        Subscription subscription = MainDrawerBusHolder.getMainDrawerBus().subscribe(new ConfettiOnOpenListener(this));
        subscriptionList.subscriptions.add(subscription);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.subscriptions.unsubscribeAll();
    }

    /**
     * ConfettiOnOpenListener reads the confetti view through this and checks it for null before
     * use.
     */
    public final ConfettiLayout getConfetti() {
        return this.confetti;
    }

    @Override
    public void bind(ListItem listItem) {
        this.currentItem = (SeparatorListItem)listItem;

        // A signed-in account hides the create-account button and fills in the name, state label
        // and avatar; without one, only the create-account button is shown.
        if (AccountManager.currentUserAccount(this.getContext()) != null) {
            ProfileSource profileSource = AccountManager.currentUserAccount(this.getContext());
            Intrinsics.checkExpressionValueIsNotNull(profileSource, "AccountManager.currentUserAccount(context)");
            boolean isProUser = SubscriptionManager.isProUser(this.getContext());
            boolean isSuperHeroUser = SubscriptionManager.isTrialActive(this.getContext());
            // The account's first name is what is shown as the name here.
            CharSequence name = profileSource.getFirstName();

            // A null first name leaves the name view's visibility and text as they were; an empty
            // one hides the view.
            if (name != null) {
                boolean isNameSet = name.length() > 0;
                if (isNameSet) {
                    TextView nameView = this.nameText;
                    Intrinsics.checkExpressionValueIsNotNull(nameView, "name");
                    nameView.setVisibility(View.VISIBLE);
                    nameView = this.nameText;
                    Intrinsics.checkExpressionValueIsNotNull(nameView, "name");
                    nameView.setText(name);
                    // The name and the avatar each get an AccountHeaderClickListener built with
                    // this holder, with first argument 0 here and 1 for the avatar.
                    this.nameText.setOnClickListener(new AccountHeaderClickListener(0, this));
                } else {
                    TextView nameView = this.nameText;
                    Intrinsics.checkExpressionValueIsNotNull(nameView, "name");
                    nameView.setVisibility(View.GONE);
                }
            }

            // With neither Pro nor a trial, the state label is hidden and, in portrait, the header
            // is given a fixed height of 160 dp.
            if (!isProUser && !isSuperHeroUser) {
                TextView stateView = this.profileStateText;
                Intrinsics.checkExpressionValueIsNotNull(stateView, "profileState");
                stateView.setVisibility(View.GONE);
                View view = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                Resources resources = view.getResources();
                Intrinsics.checkExpressionValueIsNotNull(resources, "itemView.resources");
                // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; in landscape the height is
                // left unchanged.
                if (resources.getConfiguration().orientation == 1) {
                    FrameLayout layout = this.parentLayout;
                    Intrinsics.checkExpressionValueIsNotNull(layout, "parentLayout");
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    Intrinsics.checkExpressionValueIsNotNull(layoutParams, "parentLayout.layoutParams");
                    layoutParams.height = DimensionUtils.dpToPx(160);
                    layout = this.parentLayout;
                    Intrinsics.checkExpressionValueIsNotNull(layout, "parentLayout");
                    // The new height takes effect only once the params are set back on the layout.
                    layout.setLayoutParams(layoutParams);
                }
            } else {
                TextView stateView = this.profileStateText;
                Intrinsics.checkExpressionValueIsNotNull(stateView, "profileState");
                stateView.setVisibility(View.VISIBLE);
                stateView = this.profileStateText;
                Intrinsics.checkExpressionValueIsNotNull(stateView, "profileState");
                // A trial takes precedence: when both checks are true, the label shows the
                // superhero string rather than the Pro one.
                stateView.setText((CharSequence)(isSuperHeroUser ? this.getString(R.string.superhero) : this.getString(R.string.pro)));
            }

            Context context = this.getContext();
            if (AccountManager.currentUserAccount(context) != null) {
                Bitmap bitmap = AccountManager.currentUserAccount(context).getAvatar();
                if (bitmap != null) {
                    // The same bitmap is set for day and night, so the avatar does not change with
                    // night mode; a null avatar keeps whatever image the view had.
                    this.profileImage.setDayDrawable(bitmap);
                    this.profileImage.setNightDrawable(bitmap);
                }
            }

            this.profileImage.setOnClickListener(new AccountHeaderClickListener(1,this));
            TextView button = this.createAccountButton;
            Intrinsics.checkExpressionValueIsNotNull(button, "createAccountBtn");
            button.setVisibility(View.GONE);
        } else {
            TextView nameView = this.nameText;
            Intrinsics.checkExpressionValueIsNotNull(nameView, "name");
            nameView.setVisibility(View.GONE);
            TextView textView = this.profileStateText;
            Intrinsics.checkExpressionValueIsNotNull(textView, "profileState");
            textView.setVisibility(View.GONE);
            textView = this.createAccountButton;
            Intrinsics.checkExpressionValueIsNotNull(textView, "createAccountBtn");
            textView.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind; it reads currentItem when tapped, so it
            // reports whichever item was bound last.
            this.createAccountButton.setOnClickListener(new CreateAccountClickListener(this));
        }

    }

    public MenuHeaderHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_menu_header, parent, false));
        this.profileImage = (NightmodeCircleImageView)this.itemView.findViewById(R.id.listItemMenuHeaderProfileImage);
        this.nameText = (NightmodeTextView)this.itemView.findViewById(R.id.listItemMenuHeaderProfileNameText);
        this.profileStateText = this.itemView.findViewById(R.id.listItemMenuHeaderProfileStateText);
        this.createAccountButton = this.itemView.findViewById(R.id.listItemMenuHeaderBtnCreateAccount);
        this.confetti = this.itemView.findViewById(R.id.listItemMenuHeaderConfetti);
        this.parentLayout = this.itemView.findViewById(R.id.listItemMenuHeaderFrameLayout);
        this.subscriptions = new event.bus.SubscriptionManager();
        // Registering the holder here is what triggers the attach and detach callbacks that manage
        // the bus subscription.
        this.itemView.addOnAttachStateChangeListener(this);
    }

}
