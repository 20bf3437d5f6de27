/*
 * Horizontal strip that starts hidden on the nightmodeBlack background colour. Detaching cancels
 * every subscription held in its manager.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.AppVariant;
import event.bus.SubscriptionManager;

public final class VMSLayout extends LinearLayout {
  public final SubscriptionManager subscriptions = new SubscriptionManager();

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    AppVariant.isAdsEnabled();
  }

  @Override
  public void onDetachedFromWindow() {
    this.subscriptions.unsubscribeAll();
    super.onDetachedFromWindow();
  }

  public VMSLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setOrientation(LinearLayout.HORIZONTAL);
    // Starts GONE so it takes no layout space until another caller shows it.
    this.setVisibility(View.GONE);
    this.setBackgroundColor(ContextCompat.getColor(context, R.color.nightmodeBlack));
  }

  public VMSLayout(Context context) {
    this(context, (AttributeSet)null);
  }
}
