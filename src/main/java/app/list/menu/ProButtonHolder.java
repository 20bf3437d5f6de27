/*
 * Configures the drawer's single action button from account and subscription state. Without an
 * account, bind shows a grey login button that runs LoginRedirectAction. A signed-in user of the
 * Talririx flavor with neither a trial nor Pro gets a white become-Pro button with a trophy that
 * runs SuperHeroDialogClosedAction. Every other case hides the button. setupButton applies text,
 * colours, background, compound drawables and the click action in one place.
 */
package app.list.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.account.AccountManager;
import app.misc.AppVariant;
import app.misc.SubscriptionManager;
import app.model.item.ListItem;
import app.list.numbered.DividerListItem;
import app.ui.base.BaseViewHolder;
import nl.talririx.views.nightmode.NightmodeTextView;
import app.util.LocalizedText;

public final class ProButtonHolder extends BaseViewHolder {
    public final NightmodeTextView button;

    /**
     * Static accessors that LoginRedirectAction and ResultHandler use for the holder's context and
     * strings.
     */
    public static final Context contextOf(ProButtonHolder holder) {
        return holder.getContext();
    }

    /**
     * GONE takes the button out of the layout as well as out of sight.
     */
    public final void hideButton() {
        TextView button = this.button;
        Intrinsics.checkExpressionValueIsNotNull(button, "button");
        button.setVisibility(View.GONE);
    }

    public static final String stringOf(ProButtonHolder holder, int resId) {
        return holder.getString(resId);
    }

    @Override
    public void bind(ListItem listItem) {
        // The item is only passed on to the click actions; the button's look depends on account
        // and subscription state alone.
        DividerListItem item = (DividerListItem)listItem;
        // Signed-in users with a trial or Pro, or without the Talririx flavor, get no button.
        if (AccountManager.currentUserAccount(this.getContext()) != null) {
            if (SubscriptionManager.isTrialActive(this.getContext())) {
                this.hideButton();
            } else {
                if (SubscriptionManager.isProUser(this.getContext())) {
                    if (AppVariant.isTalririxFlavor()) {
                        this.hideButton();
                    } else {
                        this.hideButton();
                    }
                } else if (AppVariant.isTalririxFlavor()) {
                    // Mask 448 is 256 + 128 + 64, so the top, right and bottom drawables are
                    // cleared and only the trophy stays on the left.
                    setupButton(
                            this, R.string.nav_become_pro_drawer,
                            R.color.button_white, R.color.button_white, R.color.button_white, R.drawable.button_drawer_pro, R.drawable.ic_trophy, 0, 0, 0, (Function0)(new SuperHeroDialogClosedAction(this, item)), 448);
                } else {
                    this.hideButton();
                }
            }
        } else {
            // Mask 480 adds bit 32 to 448, which clears all four drawables; the three text colour
            // resources are the same grey.
            setupButton(
                    this, R.string.login,
                    R.color.primaryTextColorGrayed, R.color.primaryTextColorGrayed, R.color.primaryTextColorGrayed, R.drawable.button_drawer_normal, 0, 0, 0,  0, (Function0)(new LoginRedirectAction(this, item)), 480);
        }

    }

    // Bits 32, 64, 128 and 256 of defaultsMask clear the left, top, right and bottom drawables.
    public static void setupButton(
            ProButtonHolder holder, int textRes,
            int textColorRes, int dayTextColorRes, int nightTextColorRes, int backgroundRes, int drawable_1, int drawable_2, int drawable_3, int drawable_4, Function0 action, int defaultsMask) {
        // Each set bit replaces the passed id with 0, which
        // setCompoundDrawablesWithIntrinsicBounds treats as no drawable.
        int drawable_left = (defaultsMask & 32) != 0 ? 0 : drawable_1;
        int drawable_top = (defaultsMask & 64) != 0 ? 0 : drawable_2;
        int drawable_right = (defaultsMask & 128) != 0 ? 0 : drawable_3;
        int drawable_bottom = (defaultsMask & 256) != 0 ? 0 : drawable_4;
        TextView button = holder.button;
        Intrinsics.checkExpressionValueIsNotNull(button, "button");
        button.setText((CharSequence)holder.getString(textRes));
        // Visibility is set back to VISIBLE here because an earlier bind of this recycled row may
        // have hidden the button.
        button.setVisibility(View.VISIBLE);
        Context context = holder.getContext();
        button = holder.button;
        Intrinsics.checkExpressionValueIsNotNull(button, "button");
        button.setTextColor(ContextCompat.getColor(context, textColorRes));
        holder.button.setDayTextColorRes(dayTextColorRes);
        holder.button.setNightTextColorRes(nightTextColorRes);
        button = holder.button;
        Intrinsics.checkExpressionValueIsNotNull(button, "button");
        button.setBackground(holder.getContext().getDrawable(backgroundRes));
        holder.button.setCompoundDrawablesWithIntrinsicBounds(drawable_left, drawable_top, drawable_right, drawable_bottom);
        // A new ActionClickListener replaces any earlier click listener, so the button runs only
        // the action from this bind.
        holder.button.setOnClickListener(new ActionClickListener(action));
    }

    public ProButtonHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_menu_button, parent, false));
        this.button = this.itemView.findViewById(R.id.listItemMenuButtonNightmodeButton);
    }

}
