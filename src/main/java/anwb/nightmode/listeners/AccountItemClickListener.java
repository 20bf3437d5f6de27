/*
 * Routes taps on account list rows to an action chosen by the row's minValue, which holds a string
 * resource id. The edit-password and edit-profile rows swap in a new fragment through the
 * fragment's replaceFragment helper, and the logout row branches on login state. Any other row, or
 * an item that is not a NullableRangeListItem, does nothing.
 */
package anwb.nightmode.listeners;

import android.content.Context;

import app.model.item.ListItem;
import app.callbacks.click.ListItemClickListener;
import app.client.ui.list.common.NullableRangeListItem;
import app.config.contract.AppUtils;
import app.ui.base2.BaseFragment;
import app.misc.PrefKeys;
import lu.rtl.newmedia.rtltrafic.R;
import kotlin.jvm.internal.Intrinsics;

public final class AccountItemClickListener<T extends ListItem> implements ListItemClickListener<ListItem> {
   public final AccountFragment fragment;

   public AccountItemClickListener(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onListItemClicked(ListItem item) {
      NullableRangeListItem rangeItem = item instanceof NullableRangeListItem?(NullableRangeListItem)item:null;
      if(rangeItem != null) {
         // Integer.hashCode returns the int itself, so this switch compares minValue directly with
         // the resource ids; for example, a row whose minValue is R.string.logout takes the logout
         // case.
         switch(Integer.valueOf(rangeItem.minValue).hashCode()) {
         case R.string.edit_password:
            BaseFragment.replaceFragment$default(this.fragment, new ChangePasswordFragment(), false, false, false, 14, (Object)null);
            break;
         case R.string.edit_profile:
            BaseFragment.replaceFragment$default(this.fragment, new EditProfileFragment(), false, false, false, 14, (Object)null);
            break;
         case R.string.logout:
            AccountFragment accountFragment = this.fragment;
            Context context = accountFragment.getContext();
            // Without a context the logout row is ignored. When logged in, the saved login is
            // blanked to an empty string and the profile listener is re-registered; otherwise a
            // logout dialog is built instead.
            if(context != null) {
               if(AppUtils.Helpers.isLoggedIn(context)) {
                  Intrinsics.checkNotNullExpressionValue(context, "context");
                  PrefKeys.accountSavedLogin.putString(context, "");
                  accountFragment.registerProfileListener(context);
               } else {
                  Intrinsics.checkNotNullExpressionValue(context, "context");
                  accountFragment.buildLogoutDialog(context);
               }
            }
            break;
         default:
            break;
         }

      }
   }
}
