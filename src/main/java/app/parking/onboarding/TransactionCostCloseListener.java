/*
 * Close button handler for TransactionCostChangedFragment. It invokes the activity's back
 * handling, and does nothing when getActivity returns null because the fragment is detached.
 */
package app.parking.onboarding;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class TransactionCostCloseListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }

        public final TransactionCostChangedFragment fragment;

    public TransactionCostCloseListener(TransactionCostChangedFragment fragment) {
        this.fragment = fragment;
    }
}
