/*
 * Fragment confirming an updated payment method. It inflates its layout, hooks the close button to
 * PaymentMethodCloseListener and logs a shown event with type payment_method_added. The close
 * button lookup is written inline against the same kind of id-to-view cache, which is cleared when
 * the view is destroyed or clearCache is called.
 */
package app.parking.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.ui.base2.BaseFragment;

public final class PaymentMethodUpdatedFragment extends BaseFragment {

  public HashMap viewCache;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_parking_payment_method_updated, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    // Cached lookup of the close button
    View closeView = null;
    // The map is created on first use.
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View cachedView = (View) viewCache.get(R.id.closeButton);
    if (cachedView == null) {
      View rootView = getView();
      // Without a root view, closeView stays null and nothing is cached; the setOnClickListener
      // call below needs a non-null view.
      if (rootView != null) {
        closeView = rootView.findViewById(R.id.closeButton);
        viewCache.put(R.id.closeButton, closeView);
      }
    } else {
      // A cache hit skips findViewById.
      closeView = cachedView;
    }
    TextView closeTv = (TextView) closeView;
    closeTv.setOnClickListener(new PaymentMethodCloseListener(this));
    AppUtils.Helpers.logEventWithParams("parking whatsnew showed", new AnalyticsParam[]{new AnalyticsParam("type", "payment_method_added")});
  }

  @Override
  public void clearCache() {
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public String getTitle() {
    return "";
  }
}
