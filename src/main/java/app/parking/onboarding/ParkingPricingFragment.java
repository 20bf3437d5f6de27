/*
 * Shows the pricing walkthrough page and fills its description with the stored transaction cost.
 * onViewCreated does the view-cache lookup inline instead of through a helper. It then reads an
 * integer preference, scales it down by 100 and passes it as the single format argument of the
 * description resource.
 */
package app.parking.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.base2.BaseFragment;
import app.core.AppUtilsKt;
import app.misc.Prefs;

public final class ParkingPricingFragment extends BaseFragment {
    public HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_whats_new_pricing, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap<Integer, View> cache = this.viewCache;
        if(cache!=null)cache.clear();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Inline copy of the cache lookup. On a first call the map is empty, so getView(), already
        // set during onViewCreated, is searched and the result is stored.
        if(this.viewCache==null)this.viewCache = new HashMap();
        View cachedView = null;
        HashMap<Integer, View> localcache = this.viewCache;
        View storedView = localcache.get(R.id.descriptionTv);
        cachedView = storedView;
        if(storedView==null){
            View fragmentView = this.getView();
            if(fragmentView!=null){
                cachedView = fragmentView.findViewById(R.id.descriptionTv);
                this.viewCache.put(R.id.descriptionTv, cachedView);
            }
        }
        TextView descriptionTv = (TextView)cachedView;
        Context context = view.getContext();
        // The int is cast to float before dividing, so the division keeps the fraction: a stored
        // 35 becomes 0.35f, where integer division would give 0.
        Float transactionCost = Float.valueOf((float)Prefs.getIntPrefFromContext(view.getContext(), Prefs.parkingTransactionCost).intValue()/100);
        descriptionTv.setText(AppUtilsKt.getFormattedHtmlText(context, R.string.parking_pricing_cheaper_description, transactionCost));
    }

    @Override
    public void clearCache() {
        if(this.viewCache!=null)this.viewCache.clear();
    }

    @Override
    @NotNull
    public String getTitle() {
        return "";
    }
}
