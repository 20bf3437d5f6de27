/*
 * Stores the show-advertisements slider's new state in the fmProUserShowAds preference.
 */
package anwb.nightmode.listeners;

import android.content.Context;

import app.model.item.ListItem;
import app.callbacks.item.ItemCallback;
import app.client.ui.list.common.SliderListItem;
import app.misc.PrefKeys;
import lu.rtl.newmedia.rtltrafic.R;

public final class AdvertisementToggleListener<T extends ListItem> implements ItemCallback<ListItem> {
   public final AccountFragment fragment;

   public AdvertisementToggleListener(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItem(ListItem item, Boolean checked) {
      SliderListItem sliderItem = item instanceof SliderListItem?(SliderListItem)item:null;
      // Only a SliderListItem whose minValue equals the R.string.show_advertisements id reacts,
      // since Integer.hashCode is the value itself; other items are ignored.
      if(sliderItem != null && Integer.valueOf(sliderItem.minValue).hashCode() == R.string.show_advertisements) {
         Context context = this.fragment.getContext();
         if(context != null) {
            Context it = context;
            // checked is unboxed here, so a null value throws NullPointerException; a missing
            // context skips the write.
            PrefKeys.fmProUserShowAds.putBoolean(it, checked.booleanValue());
         }
      }

   }
}
