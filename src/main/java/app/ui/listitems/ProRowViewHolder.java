/*
 * Row showing subscription status. bind sets the title by whether the user is pro or in a trial,
 * and shows or hides the arrow from the item's visible flag. It also either formats the trial end
 * date into the date view or hides that view. The views are looked up once in the constructor and
 * reused on every bind. Each bind replaces the click listener, so clicks report the current item.
 */
package app.ui.listitems;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import app.list.basic.EmptyListItem;
import app.misc.SubscriptionManager;
import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class ProRowViewHolder extends BaseViewHolder {

    public final NightmodeTextView titleView;
    public final NightmodeTextView dateView;
    public final NightmodeImageView arrowView;

    public ProRowViewHolder(ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_pro_row, parent, false));
        // The Kotlin checks in this class throw if the value is null; parent has already been used
        // by the super call at this point.
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        NightmodeTextView textView = (NightmodeTextView)view.findViewById(R.id.listItemProText);
        view = itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        NightmodeTextView dateView = (NightmodeTextView) view.findViewById(R.id.listItemProDate);
        view = itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        NightmodeImageView arrowView = (NightmodeImageView)view.findViewById(R.id.listItemProRowArrow);
        this.titleView = textView;
        this.dateView = dateView;
        this.arrowView = arrowView;
    }

    @Override
    public void bind(ListItem listItem) {
        EmptyListItem proRow = (EmptyListItem)listItem;
        // Pro status wins over an active trial. When neither holds, the title keeps whatever text
        // it had, either from the layout or from an earlier bind.
        if (SubscriptionManager.isProUser(getContext())) {
            TextView textView = this.titleView;
            Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
            textView.setText(getString(R.string.talririx_pro));
        } else if (SubscriptionManager.isTrialActive(getContext())) {
            TextView textView = this.titleView;
            Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
            textView.setText(getString(R.string.talririx_superHero));
        }

        ImageView showRightArrow;
        // A null item leaves the arrow visibility unchanged.
        if (proRow != null) {
            if (proRow.visible) {
                showRightArrow = arrowView;
                Intrinsics.checkExpressionValueIsNotNull(showRightArrow, "showRightArrow");
                showRightArrow.setVisibility(View.VISIBLE);
            } else {
                showRightArrow = arrowView;
                Intrinsics.checkExpressionValueIsNotNull(showRightArrow, "showRightArrow");
                showRightArrow.setVisibility(View.GONE);
            }
        }

        // The end date text is read twice, once for the empty test and once as the format
        // argument.
        if (!TextUtils.isEmpty(SubscriptionManager.getTrialEndDateText(getContext()))) {
            TextView textView = dateView;
            Intrinsics.checkExpressionValueIsNotNull(textView, "dateView");
            String format = getString(R.string.geldig_tm_text);
            Intrinsics.checkExpressionValueIsNotNull(format, "getString(R.string.geldig_tm_text)");
            Object[] args = new Object[]{SubscriptionManager.getTrialEndDateText(getContext())};
            // For example, a format of "until %s" with end date text "X" gives "until X".
            String string = String.format(format, Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(string, "java.lang.String.format(format, *args)");
            textView.setText(string);
        } else {
            TextView textView = dateView;
            Intrinsics.checkExpressionValueIsNotNull(textView, "dateView");
            // Hidden when there is no end date text; the other branch sets only the text.
            textView.setVisibility(View.GONE);
        }
        // The listener captures this bind's item, which may be null.
        itemView.setOnClickListener(new ProRowClickListener(this, proRow));
    }
}
