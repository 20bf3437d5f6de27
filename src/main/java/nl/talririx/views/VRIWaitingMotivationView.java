/*
 * Inflates view_vri_waiting_motivation and, once attached, hands a WaitingMotivationHider built
 * with this view to the next global layout. The static getSubscriptions exposes its subscription
 * manager, which is cleared on detach.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import event.bus.SubscriptionManager;
import app.report.util.ViewAnimUtils;
import app.ui.WaitingMotivationHider;

public final class VRIWaitingMotivationView extends RelativeLayout {
  public final SubscriptionManager subscriptions = new SubscriptionManager();
  public HashMap findViewCache;

  public View findCachedViewById(int id) {
    if(this.findViewCache == null) {
      this.findViewCache = new HashMap();
    }

    View view = (View)this.findViewCache.get(Integer.valueOf(id));
    if(view == null) {
      view = this.findViewById(id);
      this.findViewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  /**
   * Lets code outside the view add to the same manager that onDetachedFromWindow cancels.
   */
  public static final SubscriptionManager getSubscriptions(VRIWaitingMotivationView view) {
    return view.subscriptions;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Deferred until the next global layout instead of running during attach.
    ViewAnimUtils.runOnGlobalLayout(this, new WaitingMotivationHider(this));
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.subscriptions.unsubscribeAll();
  }

  public VRIWaitingMotivationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.view_vri_waiting_motivation, this);
  }
}
