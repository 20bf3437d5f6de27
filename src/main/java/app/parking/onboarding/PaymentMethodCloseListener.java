/*
 * Close button handler for PaymentMethodUpdatedFragment. It triggers the activity's back handling,
 * or does nothing if the fragment is detached and getActivity returns null.
 */
package app.parking.onboarding;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class PaymentMethodCloseListener implements View.OnClickListener {
      @Override
      public final void onClick(View view) {
          FragmentActivity activity = fragment.getActivity();
          if (activity != null) {
              activity.onBackPressed();
          }
      }

      public final PaymentMethodUpdatedFragment fragment;

    public PaymentMethodCloseListener(PaymentMethodUpdatedFragment fragment) {
        this.fragment = fragment;
    }
}
